/*
 * On click, opens /info/SubjectDetailActivity through ARouter. The project entity's subject_id is
 * passed under the key "subject_id", built as a chained builder call.
 */
package com.dorvirex.search.ui.total

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.search.entity.SearchMultiItemEntity

class SubjectClickListener(private val entity: SearchMultiItemEntity): View.OnClickListener {

    override fun onClick(it: View?) {
        val bundle= Bundle()
        bundle.putString("subject_id",entity.project.subject_id)
        ARouter.getInstance().build("/info/SubjectDetailActivity")
            .with(bundle)
            .navigation()

    }
}
