/*
 * Opens the subject detail screen through ARouter when clicked. It passes the bound entity's
 * subject_id under the "subject_id" bundle key and ignores the clicked view.
 */
package com.dorvirex.information.ui.recommend.subject.list

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.information.entity.SubjectDetailWrapResponse.SubjectDetailEntity

internal class OpenSubjectDetailListener(private val entity: SubjectDetailEntity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putString("subject_id", entity.subject_id)
        ARouter.getInstance()
            .build("/info/SubjectDetailActivity")
            .with(bundle)
            .navigation()
    }
}
