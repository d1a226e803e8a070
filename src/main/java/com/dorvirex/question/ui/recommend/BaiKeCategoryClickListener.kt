/*
 * Handles a tap by navigating through ARouter to the /baike/BaiKeCategoryActivity route, passing
 * no extras.
 */
package com.dorvirex.question.ui.recommend

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal class BaiKeCategoryClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        //百科分类
        ARouter.getInstance().build("/baike/BaiKeCategoryActivity").navigation()
    }

    companion object {
        /**
         * Holds no state, so one shared listener can serve every view.
         */
        val instance = BaiKeCategoryClickListener()
    }
}
