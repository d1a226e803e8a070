/*
 * Opens the topic detail screen for the topic a question belongs to, taking the topic from the
 * question's problem_topic_id.
 */
package com.dorvirex.question.ui.detail

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity.QuestionListEntity

internal class TopicClickListener(private val question: QuestionListEntity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A fresh Bundle is built on each click, and the clicked view v is not used.
        val bundle = Bundle()
        bundle.putString("topic_id", question.problem_topic_id)
        ARouter.getInstance().build("/topic/TopicDetailActivity")
            .with(bundle)
            .navigation()
    }
}
