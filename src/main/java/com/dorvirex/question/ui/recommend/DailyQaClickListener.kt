/*
 * Click listener whose onClick ignores every tap.
 */
package com.dorvirex.question.ui.recommend

import android.view.View

internal class DailyQaClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        //每日一问：点击无操作
    }

    companion object {
        /**
         * One stateless listener shared by all callers.
         */
        val instance = DailyQaClickListener()
    }
}
