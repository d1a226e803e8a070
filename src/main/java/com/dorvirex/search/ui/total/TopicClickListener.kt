/*
 * On click, opens /topic/TopicDetailActivity through ARouter. The topic entity's _id field is
 * passed under the Bundle key "topic_id".
 */
package com.dorvirex.search.ui.total

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.search.entity.SearchMultiItemEntity

class TopicClickListener(private val entity: SearchMultiItemEntity): View.OnClickListener {

    override fun onClick(it: View?) {
        val bundle= Bundle()
        bundle.putString("topic_id",entity.topic._id)
        ARouter.getInstance().build("/topic/TopicDetailActivity")
            .with(bundle)
            .navigation()

    }

}
