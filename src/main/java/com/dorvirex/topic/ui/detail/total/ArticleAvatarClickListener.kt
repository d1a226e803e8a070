/*
 * Opens the personal page of an article entry's author when the avatar view it is set on is
 * clicked.
 */
package com.dorvirex.topic.ui.detail.total

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.topic.entity.TopicMultiItemEntity

internal class ArticleAvatarClickListener(private val entity: TopicMultiItemEntity) : View.OnClickListener {
    override fun onClick(it: View?) {
        val bundle = Bundle()
        // The author's id goes under the key "id", the same key every author-page listener here
        // uses.
        bundle.putString("id", entity.other.author_id)
        ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
    }
}
