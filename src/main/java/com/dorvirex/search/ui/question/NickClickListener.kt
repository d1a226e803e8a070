/*
 * Click handler for a question row's nickname: like the avatar handler, it passes answer_user_id
 * as "id" and opens /author/PersonalActivity through ARouter.
 */
package com.dorvirex.search.ui.question

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity

internal class NickClickListener(private val entity: QuestionListWrapEntity.QuestionListEntity):View.OnClickListener{
    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putString("id", entity.answer_user_id)
        ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()    }
}
