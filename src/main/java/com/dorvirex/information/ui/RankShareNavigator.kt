/*
 * Runs after storage permission is granted and opens the ranking share screen through ARouter,
 * passing the rank name and time.
 */
package com.dorvirex.information.ui

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.base.base.PermissionCallback

class RankShareNavigator(private val click: RankShareClickListener) : PermissionCallback {
    override fun onPermissionCall() {
        // Skips navigation when shareEntity is null or its rank_name is empty; rank_time may still
        // be null.
        if (!TextUtils.isEmpty(click.outer.jsInterface.activity.shareEntity?.rank_name)) {
            val bundle = Bundle()
            bundle.putString("rankType", click.outer.jsInterface.activity.shareEntity?.rank_name)
            bundle.putString("rankTime", click.outer.jsInterface.activity.shareEntity?.rank_time)
            ARouter.getInstance().build("/author/TLRankingShareActivity").with(bundle).navigation()
        }
    }

}
