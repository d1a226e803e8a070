/*
 * On click, opens /baike/BaiKeDetailActivity through ARouter. The entry is passed by the baike
 * entity's name under the key "name", not by an id.
 */
package com.dorvirex.search.ui.total

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.search.entity.SearchMultiItemEntity

class BaikeClickListener(private val entity: SearchMultiItemEntity): View.OnClickListener {

    override fun onClick(it: View?) {
        val bundle= Bundle()
        bundle.putString("name",entity.getBaiKe().name)
        ARouter.getInstance().build("/baike/BaiKeDetailActivity").with(bundle).navigation()

    }

}
