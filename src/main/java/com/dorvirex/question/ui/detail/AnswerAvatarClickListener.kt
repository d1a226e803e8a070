/*
 * Sends a click on an answer avatar to the "/author/PersonalActivity" route, carrying in a Bundle
 * the id of the user who answered the question.
 */
package com.dorvirex.question.ui.detail

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity.QuestionListEntity

internal class AnswerAvatarClickListener(private val question: QuestionListEntity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        // The id is read from the question on each click, under the same "id" key the
        // question-avatar listener uses for the asker.
        bundle.putString("id", question.answer_user_id)
        ARouter.getInstance().build("/author/PersonalActivity")
            .with(bundle)
            .navigation()
    }
}
