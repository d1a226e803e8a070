/*
 * Opens the subject detail screen through ARouter when a subject entry's "more" view is clicked.
 */
package com.dorvirex.topic.ui.detail.total

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.topic.entity.TopicMultiItemEntity

internal class SubjectMoreClickListener(private val entity: TopicMultiItemEntity) : View.OnClickListener {
    override fun onClick(it: View?) {
        val bundle = Bundle()
        // The same route and "subject_id" key as SubjectTitleClickListener send both views to one
        // screen.
        bundle.putString("subject_id", entity.subject.subject_id)
        ARouter.getInstance().build("/info/SubjectDetailActivity").with(bundle).navigation()
    }
}
