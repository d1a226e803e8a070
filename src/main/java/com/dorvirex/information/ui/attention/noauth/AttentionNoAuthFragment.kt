/*
 * Shows a fixed empty-state screen for users who are not logged in: a no-author image, a message,
 * and a login button that routes to the login activity through ARouter.
 */
package com.dorvirex.information.ui.attention.noauth

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.base.base.BaseFragment
import com.lib.base.base.n.ImmersiveHelper
import com.dorvirex.information.R

class AttentionNoAuthFragment : BaseFragment() {
    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_information_attention_no_auth)
        val emptyIv = findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv = findViewById<AppCompatTextView>(R.id.empty_tv)
        emptyIv.setImageResource(R.drawable.ic_no_author)
        emptyTv.text = "您尚无关注的作家"
        findViewById<View>(R.id.login_tv).setOnClickListener(LoginClickListener)
    }

    // Opens the login screen
    private object LoginClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
