/*
 * Opens the in-app news detail screen through ARouter for an entry, rather than going through a
 * URL and AdRouter.
 */
package com.dorvirex.topic.ui.detail.total

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.topic.entity.TopicMultiItemEntity

internal class NewsItemClickListener(private val entity: TopicMultiItemEntity) : View.OnClickListener {
    override fun onClick(it: View?) {
        val bundle = Bundle()
        // The id travels under the key "s_id", while the Zixun listeners put s_id into a URL
        // instead.
        bundle.putString("s_id", entity.other.s_id)
        ARouter.getInstance().build("/newsinfo/NewsInfoDetailActivity").with(bundle).navigation()
    }
}
