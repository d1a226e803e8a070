/*
 * On click, opens /newsinfo/NewsInfoDetailActivity through ARouter. It passes the kuaixun item's
 * s_id under the key "s_id", not under "id" as other listeners here do.
 */
package com.dorvirex.search.ui.total

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.search.entity.SearchMultiItemEntity

class NewsClickListener(private val entity: SearchMultiItemEntity): View.OnClickListener {

    override fun onClick(it: View?) {
        val bundle= Bundle()
        bundle.putString("s_id",entity.getKuaiXun().s_id)
        ARouter.getInstance().build("/newsinfo/NewsInfoDetailActivity").with(bundle).navigation()

    }

}
