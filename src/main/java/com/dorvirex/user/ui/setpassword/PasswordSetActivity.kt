/*
 * Lets a user set a password by typing it twice, then hands both entries to the presenter. Text
 * watchers on both fields recompute one readiness flag, kept in the confirm button's selected
 * state, and the click handler calls the presenter only while that flag is set. Each eye icon
 * toggles masking for its own field. When the view callback reports success, the cached session
 * user is marked as having a password and saved, and the screen closes.
 */
package com.dorvirex.user.ui.setpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.lib.base.animation.addClickScale
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarHelper
import com.dorvirex.data.store.UserSession
import com.dorvirex.user.R
import com.dorvirex.user.presenter.PasswordSetPresenter

/**
 * Registered under this route path so it can be opened through ARouter. The class is both the MVP
 * view and the click listener for the confirm button.
 */
@Route(path = "/user/PasswordSetActivity")
class PasswordSetActivity : ToolbarMvpActivity<SetPasswordView, SetPasswordPresenter>(),
    View.OnClickListener, SetPasswordView {
    private lateinit var passwordEdit: AppCompatEditText
    private lateinit var passwordAgainEdit: AppCompatEditText
    /**
     * Its selected state doubles as the enabled flag that onClick reads, and only the two text
     * watchers set it.
     */
    private lateinit var sureTv: AppCompatTextView

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_user_activity_password_set)
        passwordEdit = findViewById(R.id.password_edit)
        passwordAgainEdit = findViewById(R.id.password_again_edit)
        sureTv = findViewById(R.id.sure_tv)
        sureTv.addClickScale()
        sureTv.setOnClickListener(this)

        val isShowPassword = findViewById<AppCompatImageView>(R.id.password_show_iv1)
        // Selected means the field shows plain text, so starting unselected matches the default
        // masked field.
        isShowPassword.isSelected = false
        isShowPassword.setOnClickListener {
            if (isShowPassword.isSelected) {
                passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                passwordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            // Swapping the transformation method can move the cursor, so it is put back at the end
            // of the current text.
            passwordEdit.setSelection(passwordEdit.length())
            isShowPassword.isSelected = !isShowPassword.isSelected
        }
        val isShowPasswordAgain = findViewById<AppCompatImageView>(R.id.password_show_iv2)
        isShowPasswordAgain.isSelected = false
        isShowPasswordAgain.setOnClickListener {
            if (isShowPasswordAgain.isSelected) {
                passwordAgainEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                passwordAgainEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            passwordAgainEdit.setSelection(passwordAgainEdit.length())
            isShowPasswordAgain.isSelected = !isShowPasswordAgain.isSelected
        }

        // Each watcher reads its own new text plus the other field's current text, so editing
        // either field re-evaluates the pair.
        passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                sureTv.isSelected =
                    checkPasswordPair(s.toString(), passwordAgainEdit.text.toString())
            }

        })
        passwordAgainEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                sureTv.isSelected =
                    checkPasswordPair(passwordEdit.text.toString(), s.toString())
            }

        })

        // The keyboard request is posted to the field with a 100 ms delay instead of being made
        // directly during this setup call.
        passwordEdit.postDelayed(object : Runnable {
            override fun run() {
                KeyboardUtils.showSoftInput(passwordEdit)
            }
        }, 100)
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.module_user_password_set))
    }

    override fun createPresenter(): SetPasswordPresenter {
        return PasswordSetPresenter()
    }

    /**
     * True only when both strings have at least 8 characters. For example, "abcdefgh" with
     * "1234567" gives false because the second has 7. The two entries are not compared with each
     * other here.
     */
    private fun checkPasswordPair(first: String, second: String): Boolean {
        return !TextUtils.isEmpty(first) && first.length >= 8 && !TextUtils.isEmpty(second) && second.length >= 8
    }

    /**
     * Sets is_password to 1 on the cached session user, persists it so later reads of UserSession
     * see it, then finishes.
     */
    override fun showSetSuccess() {
        val userInfo = UserSession.instance.userInfo
        userInfo.is_password = 1
        UserSession.instance.saveUserInfo(userInfo)
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sure_tv -> {
                // An unselected button still receives clicks, so this check blocks submission
                // until both fields pass checkPasswordPair.
                if (sureTv.isSelected) {
                    presenter.setPassword(
                        passwordEdit.text.toString(), passwordAgainEdit.text.toString()
                    )
                }
            }
        }
    }
}
