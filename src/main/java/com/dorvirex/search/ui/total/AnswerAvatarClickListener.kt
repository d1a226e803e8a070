/*
 * On click, opens the /author/PersonalActivity route through ARouter, passing the question's
 * answer_user_id in a Bundle under the key "id" so that user's profile is shown.
 */
package com.dorvirex.search.ui.total

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.search.entity.SearchMultiItemEntity

class AnswerAvatarClickListener(private val entity: SearchMultiItemEntity): View.OnClickListener {

    override fun onClick(it: View?) {
        val bundle= Bundle()
        bundle.putString("id",entity.getQuestion().answer_user_id)
        ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()

    }

}
