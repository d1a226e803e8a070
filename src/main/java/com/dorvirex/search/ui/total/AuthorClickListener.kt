/*
 * On click, opens /author/PersonalActivity through ARouter with the author's s_id under the key
 * "id", the same key the answer listeners use.
 */
package com.dorvirex.search.ui.total

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.search.entity.SearchMultiItemEntity

class AuthorClickListener(private val entity: SearchMultiItemEntity): View.OnClickListener {

    override fun onClick(it: View?) {
        val bundle= Bundle()
        bundle.putString("id",entity.author.s_id)
        ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()

    }

}
