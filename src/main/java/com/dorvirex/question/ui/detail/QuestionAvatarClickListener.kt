/*
 * Sends a click on a question avatar to the personal page route, carrying the asker's user id.
 */
package com.dorvirex.question.ui.detail

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity.QuestionListEntity

internal class QuestionAvatarClickListener(private val question: QuestionListEntity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        // This uses the same "id" key as the answer-avatar listener, so the personal page receives
        // either user's id in the same way.
        bundle.putString("id", question.user_id)
        ARouter.getInstance().build("/author/PersonalActivity")
            .with(bundle)
            .navigation()
    }
}
