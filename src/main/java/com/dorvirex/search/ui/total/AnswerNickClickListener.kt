/*
 * Does the same as AnswerAvatarClickListener: on click it navigates to /author/PersonalActivity
 * with the question's answer_user_id stored under the Bundle key "id".
 */
package com.dorvirex.search.ui.total

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.search.entity.SearchMultiItemEntity

class AnswerNickClickListener(private val entity: SearchMultiItemEntity): View.OnClickListener {

    override fun onClick(it: View?) {
        val bundle= Bundle()
        bundle.putString("id",entity.getQuestion().answer_user_id)
        ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()

    }

}
