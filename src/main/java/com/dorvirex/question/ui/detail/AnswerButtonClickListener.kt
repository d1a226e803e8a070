/*
 * Opens the answer screen for a question when clicked, passing its title and id through ARouter so
 * that screen knows which question it answers.
 */
package com.dorvirex.question.ui.detail

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity.QuestionListEntity

internal class AnswerButtonClickListener(private val question: QuestionListEntity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putString("question", question.title)
        // The question's _id goes under "problem_id", not the "id" key used by the avatar
        // listeners.
        bundle.putString("problem_id", question._id)
        ARouter.getInstance().build("/question/QsAnswerActivity").with(bundle).navigation()
    }
}
