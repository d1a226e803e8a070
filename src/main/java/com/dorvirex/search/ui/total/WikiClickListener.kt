/*
 * On click, opens /wiki/WikiDetailActivity through ARouter, passing the wiki entity's s_id under
 * the Bundle key "wiki_id".
 */
package com.dorvirex.search.ui.total

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.search.entity.SearchMultiItemEntity

class WikiClickListener(private val entity: SearchMultiItemEntity): View.OnClickListener {

    override fun onClick(it: View?) {
        val bundle= Bundle()
        bundle.putString("wiki_id",entity.wiki.s_id)
        ARouter.getInstance().build("/wiki/WikiDetailActivity").with(bundle).navigation()

    }

}
