/*
 * Click handler for a question row's avatar: it puts the answering user's answer_user_id into a
 * Bundle under "id" and navigates through ARouter to /author/PersonalActivity.
 */
package com.dorvirex.search.ui.question

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity

internal class AvatarClickListener(private val entity: QuestionListWrapEntity.QuestionListEntity):View.OnClickListener{
    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putString("id", entity.answer_user_id)
        ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
    }
}
