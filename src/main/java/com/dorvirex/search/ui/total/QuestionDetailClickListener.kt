/*
 * On click, opens /question/QsDetailActivity through ARouter. The question is identified by its
 * _id, passed in the Bundle under the key "_id".
 */
package com.dorvirex.search.ui.total

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.search.entity.SearchMultiItemEntity

class QuestionDetailClickListener(private val entity: SearchMultiItemEntity): View.OnClickListener {

    override fun onClick(it: View?) {
        val bundle= Bundle()
        bundle.putString("_id",entity.getQuestion()._id)
        ARouter.getInstance().build("/question/QsDetailActivity").with(bundle).navigation()

    }

}
