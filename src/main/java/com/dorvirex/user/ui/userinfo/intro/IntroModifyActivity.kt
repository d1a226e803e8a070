/*
 * Lets the user edit the profile intro and submit it through the presenter. setupImmersive
 * inflates the layout, wires a watcher that keeps the submit button selected only while the field
 * is non-empty, and prefills the field from UserSession. A click sends the field text to the
 * presenter only when the button is selected. showIntro writes the intro into the cached user
 * info, saves it, posts UserInfoModifyEvent and closes the screen.
 */
package com.dorvirex.user.ui.userinfo.intro

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.lib.base.animation.addClickScale
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.dorvirex.data.event.UserInfoModifyEvent
import com.dorvirex.data.store.UserSession
import com.dorvirex.user.R
import com.dorvirex.user.presenter.IntroModifyPresenter
import org.greenrobot.eventbus.EventBus

class IntroModifyActivity : ToolbarMvpActivity<IntroView, IntroPresenter>(), IntroView, View.OnClickListener {

    private lateinit var introEdit: AppCompatEditText
    private lateinit var submitBtn: AppCompatTextView

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_user_activity_modify_intro)

        introEdit = findViewById(R.id.intro_edit)
        submitBtn = findViewById(R.id.submit_tv)

        introEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The selected state acts as the enabled flag that onClick checks, so an empty
                // field blocks submission.
                submitBtn.isSelected = hasIntroText(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        submitBtn.addClickScale()
        submitBtn.setOnClickListener(this)

        val intro = UserSession.getInstance().getUserInfo().intro
        // setText fires the watcher, so a prefilled intro also leaves the submit button selected
        // before the cursor is moved to the end.
        if (!TextUtils.isEmpty(intro)) {
            introEdit.setText(intro)
            introEdit.setSelection(introEdit.text!!.length)
        }
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.module_user_info_intro))
    }

    override fun createPresenter(): IntroPresenter {
        return IntroModifyPresenter()
    }

    private fun hasIntroText(content: String?): Boolean = !TextUtils.isEmpty(content)

    override fun showIntro(intro: String?) {
        val userInfo = UserSession.getInstance().getUserInfo()
        userInfo.intro =
                if (TextUtils.isEmpty(intro)) introEdit.text.toString() else intro!!
        UserSession.getInstance().saveUserInfo(userInfo)

        // This is posted after saveUserInfo, so the session already holds the new intro when the
        // event goes out.
        EventBus.getDefault().post(UserInfoModifyEvent())
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.submit_tv -> if (submitBtn.isSelected) {
                presenter.updateIntro(introEdit.text.toString())
            }
        }
    }

}
