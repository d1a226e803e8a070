/*
 * Opens the article author's personal page when the name view is clicked, with the same route and
 * id as ArticleAvatarClickListener.
 */
package com.dorvirex.topic.ui.detail.total

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.topic.entity.TopicMultiItemEntity

internal class ArticleNameClickListener(private val entity: TopicMultiItemEntity) : View.OnClickListener {
    override fun onClick(it: View?) {
        val bundle = Bundle()
        // This reads author_id from entity.other, so it matches the avatar listener for the same
        // entry.
        bundle.putString("id", entity.other.author_id)
        ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
    }
}
