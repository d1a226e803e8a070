/*
 * Clicking the bound view routes through ARouter to the personal page, passing the answer author's
 * id taken from the list item.
 */
package com.dorvirex.topic.ui.detail.question

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.topic.entity.TopicDetailEntity

internal class AuthorNameClickListener(
    private val item: TopicDetailEntity.TopicDetailListEntity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A fresh Bundle per click, so each navigation carries only this item's id.
        val bundle = Bundle()
        bundle.putString("id", item.answer_user_id)
        ARouter.getInstance().build("/author/PersonalActivity")
            .with(bundle)
            .navigation()
    }
}
