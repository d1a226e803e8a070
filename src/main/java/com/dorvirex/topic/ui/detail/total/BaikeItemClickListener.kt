/*
 * Opens the BaiKe detail screen through ARouter for a Baike entry when its view is clicked.
 */
package com.dorvirex.topic.ui.detail.total

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.topic.entity.TopicMultiItemEntity

internal class BaikeItemClickListener(private val entity: TopicMultiItemEntity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        // Unlike the other listeners, this reads from entity.baiKe and passes the entry's name,
        // not an id, under the key "name".
        bundle.putString("name", entity.baiKe.name)
        ARouter.getInstance().build("/baike/BaiKeDetailActivity").with(bundle).navigation()
    }
}
