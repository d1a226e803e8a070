/*
 * Handles avatar clicks on an answer item by routing through ARouter to the personal page with the
 * answer author's id.
 */
package com.dorvirex.topic.ui.detail.question

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.topic.entity.TopicDetailEntity

internal class AvatarClickListener(private val item: TopicDetailEntity.TopicDetailListEntity) :
    View.OnClickListener {
    override fun onClick(it: View?) {
        val bundle = Bundle()
        // Same key and route as the author-name listener, so the avatar and the name open the same
        // page.
        bundle.putString("id", item.answer_user_id)
        ARouter.getInstance()
            .build("/author/PersonalActivity")
            .with(bundle)
            .navigation()
    }
}
