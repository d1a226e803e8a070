/*
 * Opens the answering user's personal page when the answer's name view is clicked, just as
 * QuestionAnswerAvatarClickListener does.
 */
package com.dorvirex.topic.ui.detail.total

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.topic.entity.TopicMultiItemEntity

internal class QuestionAnswerNameClickListener(private val entity: TopicMultiItemEntity) : View.OnClickListener {
    override fun onClick(it: View?) {
        val bundle = Bundle()
        // The same answer_user_id and "id" key as the avatar listener keep both views on one
        // destination.
        bundle.putString("id", entity.other.answer_user_id)
        ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
    }
}
