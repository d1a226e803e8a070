/*
 * Opens the question detail screen through ARouter for a question entry when its view is clicked.
 */
package com.dorvirex.topic.ui.detail.total

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.topic.entity.TopicMultiItemEntity

internal class QuestionItemClickListener(private val entity: TopicMultiItemEntity) : View.OnClickListener {
    override fun onClick(it: View?) {
        val bundle = Bundle()
        // The question id goes under the key "_id", matching the field name on entity.other.
        bundle.putString("_id", entity.other._id)
        ARouter.getInstance().build("/question/QsDetailActivity").with(bundle).navigation()
    }
}
