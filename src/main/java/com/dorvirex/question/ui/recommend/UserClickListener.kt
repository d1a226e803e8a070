/*
 * Click handler tied to one DailyStarUser: on click it puts the user's user_id under the key "id"
 * in a Bundle and navigates through ARouter to the /author/PersonalActivity route.
 */
package com.dorvirex.question.ui.recommend

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity

internal class UserClickListener(private val user: QuestionListWrapEntity.DailyStarUser) : View.OnClickListener {
    override fun onClick(view: View) {
        val bundle = Bundle()
        bundle.putString("id", user.user_id)
        ARouter.getInstance()
            .build("/author/PersonalActivity")
            .with(bundle)
            .navigation()
    }
}
