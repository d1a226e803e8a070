/*
 * Binds a phone number to an account whose openid, unionid, headimgurl and nickname arrive as
 * intent extras. Text watchers on the phone and code fields set each button's selected state, and
 * that state is what lets a click through. Bind clicks hand the number, the code and those extras
 * to presenter.login. The overridden LoginView callbacks then drive the resend countdown, the
 * already-bound dialog and the post-login step, which posts LoginStatusEvent and finishes. The
 * countdown subscription and the dialog are held in fields so they can be replaced or disposed.
 */
package com.dorvirex.user.ui.login

import android.app.AlertDialog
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
import com.lib.base.animation.setOnDebounceClickListener
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog
import com.lib.base.util.NetworkUtils
import com.lib.base.view.PhoneNumberEditText
import com.dorvirex.api.device.DeviceInfo
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.api.net.RxHelper
import com.dorvirex.data.WebUrls
import com.dorvirex.data.event.LoginStatusEvent
import com.dorvirex.data.AppRouter
import com.dorvirex.data.store.UserSession
import com.dorvirex.user.R
import com.dorvirex.user.presenter.BindPhonePresenter
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * Serves as its own LoginView and click listener, so the presenter from createPresenter and every
 * button report back to this instance.
 */
class BindPhoneActivity : ToolbarMvpActivity<LoginView, LoginPresenter>(), View.OnClickListener, LoginView {

    private lateinit var mAccountEdit: PhoneNumberEditText
    private lateinit var mCodeEdit: AppCompatEditText
    private lateinit var mGetCodeTv: AppCompatTextView
    private lateinit var mBindTv: AppCompatTextView
    private var lastPhoneText: String? = null
    /**
     * Holds the running countdown so a new one can cancel it and onDestroy can stop ticks that
     * would touch views after teardown.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Keeps the current already-bound dialog so a repeat call can dismiss it before building
     * another.
     */
    private var dialog: NormalDialog? = null

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_user_activity_bind_phone)

        mAccountEdit = findViewById(R.id.account_edit)
        mCodeEdit = findViewById(R.id.code_edit)
        mGetCodeTv = findViewById(R.id.get_code_tv)
        mBindTv = findViewById(R.id.bind_tv)
        mGetCodeTv.addClickScale()
        mGetCodeTv.setOnClickListener(this)
        mBindTv.addClickScale()
        mBindTv.setOnDebounceClickListener(this)
        findViewById<AppCompatTextView>(R.id.switch_tv).setOnClickListener(this)

        // Every edit of the phone field re-checks both buttons, because bind validity depends on
        // the phone as well as the code.
        mAccountEdit.setListener(object : PhoneNumberEditText.TextChangeListener {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                lastPhoneText = s.toString()
            }
            override fun afterTextChanged(s: Editable?) {
                mGetCodeTv.isSelected = isGetCodeEnabled(mAccountEdit.phoneNumberText)
                mBindTv.isSelected = isBindInputValid(mAccountEdit.phoneNumberText, mCodeEdit.text.toString())
            }
        })

        mCodeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Uses the freshly edited code with the current phone, so bind lights up on the
                // sixth code digit only if the phone already has 11.
                mBindTv.isSelected = isBindInputValid(mAccountEdit.phoneNumberText, s.toString())
            }
        })

        // The short delay lets the layout attach before the soft keyboard is requested for the
        // phone field.
        mAccountEdit.postDelayed({
            KeyboardUtils.showSoftInput(mAccountEdit)
        }, 100)

        // A true hide_flash extra removes the switch button, so finish through that button is no
        // longer offered.
        intent?.extras?.let { extras ->
            if (extras.getBoolean("hide_flash", false)) {
                findViewById<AppCompatTextView>(R.id.switch_tv).visibility = View.GONE
            }
        }
    }

    // The code button stays disabled while the resend countdown is running.
    private fun isGetCodeEnabled(phone: String): Boolean {
        // The "countdown" tag is set on each countdown tick and cleared at zero. Typing a valid
        // number during a countdown therefore leaves the button unselected, and onClick ignores
        // it.
        return mGetCodeTv.tag != "countdown" && !TextUtils.isEmpty(phone) && phone.length == 11
    }

    private fun isBindInputValid(phone: String, code: String): Boolean {
        // Only length is checked. For example, a 10-digit phone with a 6-digit code, or an
        // 11-digit phone with a 5-digit code, both return false.
        return !TextUtils.isEmpty(phone) && phone.length == 11 && !TextUtils.isEmpty(code) && code.length == 6
    }

    override fun showCountdown(time: Long) {
        // Disposing the previous countdown first keeps two timers from writing alternating labels
        // to the same button.
        countdownDisposable?.dispose()
        countdownDisposable = RxHelper.intervalCountdown(time).subscribe { aLong ->
            mGetCodeTv.tag = "countdown"
            mGetCodeTv.isSelected = false
            mGetCodeTv.text = "${aLong}s后获取"
            // On the zero tick the tag is cleared and the button is re-evaluated against the phone
            // typed meanwhile, and its label is reset to the string resource.
            if (aLong != null && 0L == aLong) {
                mGetCodeTv.tag = ""
                mGetCodeTv.isSelected = isGetCodeEnabled(mAccountEdit.phoneNumberText)
                mGetCodeTv.text = resources.getString(R.string.module_user_get_code)
            }
        }
    }

    override fun createPresenter(): LoginPresenter = BindPhonePresenter()

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.get_code_tv) {
            // Selected state stands in for enabled. Unselected clicks do nothing, so no code is
            // requested for a bad number or during a countdown.
            if (mGetCodeTv.isSelected) {
                presenter.sendCode(mAccountEdit.phoneNumberText)
            }
        } else if (id == R.id.bind_tv) {
            KeyboardUtils.hideSoftInput(this)
            if (mBindTv.isSelected) {
                val extras = intent.extras
                // Without extras the click does nothing. Missing individual keys are sent as empty
                // strings.
                if (extras != null) {
                    val openid = extras.getString("openid", "")
                    val unionid = extras.getString("unionid", "")
                    val headimgurl = extras.getString("headimgurl", "")
                    val nickname = extras.getString("nickname", "")
                    presenter.login(mAccountEdit.phoneNumberText, mCodeEdit.text.toString(), openid, unionid, headimgurl, nickname)
                }
            }
        } else if (id == R.id.switch_tv) {
            finish()
        }
    }

    /**
     * The third argument depends on whether the device is on Wi-Fi at call time. It is passed
     * straight through to reportUserDevices along with the session login info.
     */
    private fun reportStatistics(unionid: String) {
        StatisticsClient.getInstance().reportUserDevices(
            UserSession.getInstance().loginInfo,
            unionid,
            if (NetworkUtils.isWifi(this)) DeviceInfo.nextEvenRandom() else DeviceInfo.nextOddRandom(),
            DeviceInfo.getConstantCode() * 2
        )
    }

    override fun showPhoneBound() {
        dialog?.let {
            DialogUtils.dismissSafely(it)
            dialog = null
        }

        val view = layoutInflater.inflate(R.layout.lib_base_common_dialog, null)
        val titleTv = view.findViewById<AppCompatTextView>(R.id.title_tv)
        val contentTv = view.findViewById<AppCompatTextView>(R.id.content_tv)
        val cancelTv = view.findViewById<AppCompatTextView>(R.id.cancel_tv)
        val sureTv = view.findViewById<AppCompatTextView>(R.id.sure_tv)
        titleTv.text = resources.getString(R.string.module_user_phone_by_bind)
        contentTv.text = resources.getString(R.string.module_user_phone_by_bind_hint)
        cancelTv.text = resources.getString(R.string.module_user_phone_by_bind_back)
        sureTv.text = resources.getString(R.string.module_user_phone_by_bind_help)
        cancelTv.setOnClickListener { DialogUtils.dismissSafely(dialog); finish() }
        sureTv.setOnClickListener { DialogUtils.dismissSafely(dialog); AppRouter.openWebUrl(WebUrls.HELP_DOCUMENT_URL) }
        // The dialog is created not touchable outside, so the user leaves it only through its two
        // buttons. Back finishes the screen, and help opens the help document URL.
        dialog = DialogUtils.createNormalDialogNotTouchable(this, view, true)
        DialogUtils.showSafely(this, dialog)
    }

    override fun onLoggedIn(unionid: String) {
        // Statistics are reported before the branch, so both verified and unverified logins send
        // them.
        reportStatistics(unionid)
        // Verified users finish at once. Everyone else is prompted, and either button still posts
        // LoginStatusEvent and finishes.
        if (UserSession.getInstance().userInfo.verified_status == 1) {
            EventBus.getDefault().post(LoginStatusEvent())
            finish()
        } else {
            AlertDialog.Builder(this)
                .setTitle("完成实名认证体验完整功能")
                .setMessage("完成实名后您将能体验完整的星河生态功能，若未实名可能导致部分功能受限。")
                .setNegativeButton("忽略") { _, _ -> EventBus.getDefault().post(LoginStatusEvent()); finish() }
                .setPositiveButton("前往认证") { _, _ ->
                    ARouter.getInstance().build("/user/RealNameActivity").navigation()
                    EventBus.getDefault().post(LoginStatusEvent())
                    finish()
                }
                .show()
        }
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {}

    override fun onDestroy() {
        super.onDestroy()
        // Disposal runs after super.onDestroy so that no pending tick updates the code button once
        // the activity is gone.
        countdownDisposable?.dispose()
    }
}
