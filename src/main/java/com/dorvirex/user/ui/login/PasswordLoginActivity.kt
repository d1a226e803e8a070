/*
 * Collects an account and a password, lets the login button act only when both fields pass the
 * length check, and hands the values to the presenter once the phone permission callback fires.
 * Two text watchers keep the button's selected state in sync with the inputs, and that state is
 * the only gate onClick checks. After the presenter reports success through showLoginPage, the
 * page reports device data, posts a login event and closes, first asking about real-name status
 * when needed. On the verified path it may also open a web page for a cached push id.
 */
package com.dorvirex.user.ui.login

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.lib.base.animation.addClickScale
import com.lib.base.base.PermissionCallback
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.util.DownloadUtils
import com.dorvirex.api.device.DeviceInfo
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.data.event.LoginStatusEvent
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.UserSession
import com.dorvirex.user.R
import com.dorvirex.user.presenter.PasswordLoginPresenter
import com.dorvirex.user.ui.forgetpassword.PasswordForgetActivity
import org.greenrobot.eventbus.EventBus

/**
 * 密码登录页面
 */
class PasswordLoginActivity : ToolbarMvpActivity<PasswordLoginView, PasswordLoginPresenter2>(), View.OnClickListener,
    PasswordLoginView {

    /**
     * Bound in setupImmersive; reading any of these four before that runs throws because they are
     * lateinit.
     */
    private lateinit var accountEdit: AppCompatEditText
    private lateinit var passwordEdit: AppCompatEditText
    private lateinit var forgetPasswordTv: AppCompatTextView
    private lateinit var loginTv: AppCompatTextView

    /**
     * Overwritten with the account text as it was before each edit.
     */
    private var lastAccount: String? = null

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        // The layout must be set before the findViewById calls below, or they find nothing to
        // bind.
        viewControl.setLayoutRes(R.layout.module_user_activity_password_login)
        accountEdit = findViewById(R.id.account_edit) as AppCompatEditText
        passwordEdit = findViewById(R.id.password_edit) as AppCompatEditText
        forgetPasswordTv = findViewById(R.id.forget_password_tv) as AppCompatTextView
        loginTv = findViewById(R.id.login_tv) as AppCompatTextView

        // Assigning flags replaces every paint flag, including anti-aliasing, with only the
        // underline, which is why the next line turns anti-aliasing back on.
        forgetPasswordTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        forgetPasswordTv.paint.isAntiAlias = true
        forgetPasswordTv.setOnClickListener(this)

        // isSelected doubles as this button's enabled state; onClick ignores taps while it is
        // false.
        loginTv.addClickScale()
        loginTv.setOnClickListener(this)

        accountEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                lastAccount = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Example: account "a" with password "1234567" gives false; typing one more password
            // character gives true.
            override fun afterTextChanged(s: Editable?) {
                loginTv.isSelected = isInputValid(s.toString(), passwordEdit.text.toString())
            }

        })

        // Mirrors the account watcher, so an edit in either field re-evaluates the button.
        passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                loginTv.isSelected = isInputValid(accountEdit.text.toString(), s.toString())
            }

        })

        // Opens the soft keyboard on the account field 100 ms after setup instead of at once.
        accountEdit.postDelayed(object : Runnable {
            override fun run() {
                KeyboardUtils.showSoftInput(accountEdit)
            }
        }, 100)

    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.module_user_login_password))
    }

    override fun createPresenter(): PasswordLoginPresenter2 {
        return PasswordLoginPresenter()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.forget_password_tv -> navigateTo(PasswordForgetActivity::class.java)
            R.id.login_tv -> {
                // The login request is sent only from inside the permission callback, so it never
                // runs unless that callback fires.
                if (loginTv.isSelected) {
                    getPhonePermission(object : PermissionCallback {
                        override fun onPermissionCall() {
                            // The !! throws if no presenter is attached at this point.
                            presenter!!.login(accountEdit.text.toString(), passwordEdit.text.toString())
                        }
                    })
                }
            }
        }
    }

    /**
     * Runs after a successful login. If verified_status is not 1, a dialog appears, and either
     * button still posts LoginStatusEvent and closes the page. The positive button opens the
     * real-name screen first.
     */
    override fun showLoginPage() {
        // Reports with an empty channel string before any dialog or navigation.
        trackLogin("")
        // Any value other than 1, including 0, takes the dialog path.
        if (UserSession.getInstance().getUserInfo().verified_status != 1) {
            AlertDialog.Builder(PasswordLoginActivity@ this)
                .setTitle("完成实名认证体验完整功能")
                .setMessage("完成实名后您将能体验完整的星桥生态功能，若未实名可能导致部分功能受限。")
                .setNegativeButton("忽略", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        EventBus.getDefault().post(LoginStatusEvent())
                        finish()
                    }
                })
                .setPositiveButton("前往认证", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        ARouter.getInstance().build("/user/RealNameActivity").navigation()
                        EventBus.getDefault().post(LoginStatusEvent())
                        finish()
                    }
                })
                .show()
        } else {
            // finish() only asks the activity to close; the push check below still runs afterward.
            EventBus.getDefault().post(LoginStatusEvent())
            finish()
            //首页推送消息跳转
            val cacheManager: AppCacheManager = AppCacheManager.getInstance()
            val PushIdDetail: String = cacheManager.getString("pushEvent")
            // Example: "0" and the two-character string "\"\"" are skipped, while "123" opens the
            // report page for id 123.
            if (PushIdDetail.length > 0 && (PushIdDetail != "0") && (PushIdDetail != "\"\"")) {
                AppRouter.openFullScreenWeb(WebUrls.industryReportUrl(PushIdDetail), "1")
                // Resetting to "0" keeps the same push id from opening again on a later login;
                // only this verified branch reads or clears it.
                AppCacheManager.getInstance().saveString("pushEvent", "0")
            }
        }
    }

    /**
     * 是否密码输入合法
     */
    private fun isInputValid(account: String, password: String): Boolean {
        // Length counts characters, so a password of exactly 8 passes and one of 7 fails.
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password) && password.length >= 8
    }

    private fun trackLogin(channel: String) {
        // The third argument is an even random value when DownloadUtils.isAvailable returns true
        // and an odd one otherwise; the fourth is the constant code doubled.
        StatisticsClient.getInstance().reportUserDevices(
            UserSession.getInstance().loginInfo,
            channel,
            if (DownloadUtils.isAvailable(this)) DeviceInfo.nextEvenRandom() else DeviceInfo.nextOddRandom(),
            DeviceInfo.getConstantCode() * 2
        )
    }

}
