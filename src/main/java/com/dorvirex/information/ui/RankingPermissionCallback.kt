/*
 * Once permission is granted, opens the ranking share screen through ARouter, with the share
 * entity's rank_name and rank_time in a bundle.
 */
package com.dorvirex.information.ui

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.base.base.PermissionCallback

internal class RankingPermissionCallback(private val rankingClick: RankingClickListener): PermissionCallback {
    override fun onPermissionCall() {
        // Navigation is skipped if the entity is null or rank_name is empty. rank_time may still
        // be null. The entity is looked up again for each field.
        if (!TextUtils.isEmpty(JsWebActivity.getShareEntity(rankingClick.callAndroid.jsInterface.activity)?.rank_name)) {
            val bundle = Bundle()
            bundle.putString("rankType", JsWebActivity.getShareEntity(rankingClick.callAndroid.jsInterface.activity)?.rank_name)
            bundle.putString(
                "rankTime",
                JsWebActivity.getShareEntity(rankingClick.callAndroid.jsInterface.activity)?.rank_time
            )
            ARouter.getInstance().build("/author/TLRankingShareActivity").with(bundle).navigation()
        }
    }

}
