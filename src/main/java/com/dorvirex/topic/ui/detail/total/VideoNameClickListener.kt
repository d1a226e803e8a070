/*
 * Opens the video uploader's personal page when the name view is clicked, just as
 * VideoAvatarClickListener does.
 */
package com.dorvirex.topic.ui.detail.total

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.topic.entity.TopicMultiItemEntity

internal class VideoNameClickListener(private val entity: TopicMultiItemEntity) : View.OnClickListener {
    override fun onClick(it: View?) {
        val bundle = Bundle()
        // The user_id field here matches the avatar listener, so both views lead to the same page.
        bundle.putString("id", entity.other.user_id)
        ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
    }
}
