/*
 * Opens the personal page of a video entry's uploader when the avatar view is clicked.
 */
package com.dorvirex.topic.ui.detail.total

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.topic.entity.TopicMultiItemEntity

internal class VideoAvatarClickListener(private val entity: TopicMultiItemEntity) : View.OnClickListener {
    override fun onClick(it: View?) {
        val bundle = Bundle()
        // Video entries carry the uploader as user_id, not author_id, and it still goes under the
        // "id" key.
        bundle.putString("id", entity.other.user_id)
        ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
    }
}
