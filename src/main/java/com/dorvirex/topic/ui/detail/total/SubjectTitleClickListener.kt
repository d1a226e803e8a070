/*
 * Opens the subject detail screen through ARouter when a subject entry's title is clicked.
 */
package com.dorvirex.topic.ui.detail.total

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.topic.entity.TopicMultiItemEntity

internal class SubjectTitleClickListener(private val entity: TopicMultiItemEntity) : View.OnClickListener {
    override fun onClick(it: View?) {
        val bundle = Bundle()
        // The subject id comes from entity.subject, not entity.other, and goes under the key
        // "subject_id".
        bundle.putString("subject_id", entity.subject.subject_id)
        ARouter.getInstance().build("/info/SubjectDetailActivity").with(bundle).navigation()
    }
}
