/*
 * Opens the personal page of the user who answered a question entry when the answer avatar is
 * clicked.
 */
package com.dorvirex.topic.ui.detail.total

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.topic.entity.TopicMultiItemEntity

internal class QuestionAnswerAvatarClickListener(private val entity: TopicMultiItemEntity) : View.OnClickListener {
    override fun onClick(it: View?) {
        val bundle = Bundle()
        // This uses answer_user_id, not author_id, so the page shown is the answerer's, under the
        // usual "id" key.
        bundle.putString("id", entity.other.answer_user_id)
        ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
    }
}
