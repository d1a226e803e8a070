/*
 * Runs a login screen that offers two routes, one through WxLogin and a one-key phone login, and
 * one to PasswordLoginActivity, both gated on an agreement toggle. A WxLogin success goes to
 * presenter2.register; onRegisterSuccess then chooses between the one-key login flow and
 * BindPhoneActivity. The one-key flow passes the carried openid, unionid and returned token to
 * presenter2.login. onLoggedIn reports statistics, may ask for real-name verification, and posts
 * LoginStatusEvent. This activity subscribes to that event on EventBus and finishes on it. The
 * AppCacheManager flags isFlashPre and isFlashInit are shared through this flow and updated by
 * phone-info and setup callbacks.
 */
package com.dorvirex.user.ui.login

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chuanglan.shanyan_sdk.a_2
import com.chuanglan.shanyan_sdk.e.d_2
import com.chuanglan.shanyan_sdk.e.f_2
import com.chuanglan.shanyan_sdk.e.g
import com.lib.base.animation.addClickScale
import com.lib.base.base.mvp.BaseMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.common.LoadingDialogUtils
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog
import com.lib.base.util.DownloadUtils
import com.lib.base.util.LogUtil
import com.lib.share.auth.WxLogin
import com.meizu.cloud.pushsdk.util.MzSystemUtils
import com.dorvirex.api.device.DeviceInfo
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.data.WebUrls
import com.dorvirex.data.event.LoginPrepareEvent
import com.dorvirex.data.event.LoginStatusEvent
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.data.AppRouter
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.UserSession
import com.dorvirex.user.R
import com.dorvirex.user.flashlogin.FlashLoginUi
import com.dorvirex.user.flashlogin.PhoneAuth
import com.dorvirex.user.presenter.WxLoginPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 授权登录
 */
@Route(path = "/user/LoginSwitchActivity")
class LoginSwitchActivity : BaseMvpActivity<SmsLoginView, SmsLoginPresenter>(), SmsLoginView, View.OnClickListener {


    /**
     * Holds the currently shown phone-bound dialog so that a repeat call to showPhoneBound can
     * dismiss it before creating a new one.
     */
    private var phoneBindDialog: NormalDialog? = null
    private lateinit var closeIv: AppCompatImageView
    private lateinit var loginWxTv: AppCompatTextView
    private lateinit var loginTlbcTv: AppCompatTextView
    private lateinit var agreeIv: AppCompatImageView
    private lateinit var loginAgreeHintTv: AppCompatTextView

    private lateinit var wxLoginClient: WxLogin
    /**
     * Set when a WxLogin attempt starts. It is cleared by either login callback or by the delayed
     * check in onResume, which also hides the loading hint.
     */
    private var loginInProgress = false

    /**
     * 检测是否同意协议
     */
    private fun isAgreeChecked(): Boolean {
        // Reads the toggle state kept by agreeIv's selected flag, which initView resets to false
        // and onClick flips. Both login buttons check it first and do nothing further when it
        // returns false.
        val result = agreeIv.isSelected
        if (!result) MessageUtils.showToast("请先同意以下协议")
        return result
    }

    /**
     * 拉起闪验登录页
     */
    private fun startOneKeyLogin(bundle: Bundle) {
        // The bundle is also captured by both callbacks below, which read openid and unionid from
        // it or forward it to BindPhoneActivity.
        a_2.b().f(FlashLoginUi.buildAuthConfig(this, bundle))
        a_2.b().e(false,
                  object : g {
                      // Only code 1000 counts as success here; any other code falls through to the
                      // same error handling the second callback uses for unknown codes.
                      override fun a(code: Int, result: String?) {
                          if (1000 == code) {
                              LogUtil.log("test", "拉起授权页成功： code==$code   result==$result")
                          } else {
                              LogUtil.log("test", "拉起授权页失败： code==$code   result==$result")
                              // With flash_status 0 the user only sees an error dialog and stays
                              // here; any other value continues to BindPhoneActivity with the same
                              // bundle, without the hide_flash flag.
                              if (AppCacheManager.getInstance()
                                              .launcherConfig.flash_status == 0) {
                                  PhoneAuth.showErrorDialog(this@LoginSwitchActivity,
                                                            "获取手机号失败",
                                                            "请使用SIM卡并打开数据流量进行验证\n错误码：$code\n$result")
                              } else {
                                  navigateWithBundle(BindPhoneActivity::class.java, bundle)
                              }
                          }
                      }
                  },
                  object : f_2 {
                      override fun a(code: Int, result: String?) {
                          when (code) {
                              // Code 1000 parses result as JSON and takes its token field; a
                              // result that is not JSON or lacks that key makes the JSONObject
                              // call throw a JSONException.
                              1000 -> {
                                  LogUtil.log("test",
                                            "用户点击登录获取token成功： code==$code   result==$result")
                                  LoadingDialogUtils.showLoadingHint(this@LoginSwitchActivity, "")
                                  presenter2.login(bundle.getString("openid") ?: "",
                                                   bundle.getString("unionid") ?: "",
                                                   JSONObject(result).getString("token"))
                              }
                              // The return leaves the callback early, so a cancel skips the
                              // phone-info refresh and the closing call after the when block.
                              1011 -> {
                                  LogUtil.log("test", "$code   result==$result")
                                  MessageUtils.showToast("已取消一键登录")
                                  return
                              }
                              else -> {
                                  LogUtil.log("test", "$code   result==$result")
                                  if (AppCacheManager.getInstance()
                                                  .launcherConfig.flash_status == 0) {
                                      PhoneAuth.showErrorDialog(this@LoginSwitchActivity,
                                                                "获取手机号失败",
                                                                "请使用SIM卡并打开数据流量进行验证\n错误码：$code\n$result")
                                  } else {
                                      navigateWithBundle(BindPhoneActivity::class.java, bundle)
                                  }
                              }
                          }
                          // Every branch except 1011 reaches this refresh, which updates
                          // isFlashPre through TokenPhoneCallback ready for the next attempt.
                          PhoneAuth.getPhoneInfo(this@LoginSwitchActivity, TokenPhoneCallback())
                          a_2.b()
                              .a()
                      }

                  })
    }

    /**
     * Passes an even random value when DownloadUtils.check succeeds and an odd one otherwise, plus
     * getConstantCode doubled, alongside the stored login info and unionid.
     */
    private fun reportLoginStatistics(unionid: String) {
        StatisticsClient.getInstance()
                .reportUserDevices(UserSession.getInstance()
                                           .getLoginInfo(),
                                   unionid,
                                   if (DownloadUtils.check(this))
                                       DeviceInfo.nextEvenRandom()
                                   else
                                       DeviceInfo.nextOddRandom(),
                                   DeviceInfo.getConstantCode() * 2)
    }

    /**
     * Records in AppCacheManager.isFlashPre whether the last phone-info lookup succeeded;
     * onRegisterSuccess reads that flag to skip a new lookup.
     */
    private class TokenPhoneCallback : PhoneAuth.Callback {
        override fun onSuccess(phone: String) {
            AppCacheManager.getInstance()
                    .isFlashPre = true
        }

        override fun onError(errorMsg: String) {
            AppCacheManager.getInstance()
                    .isFlashPre = false
        }
    }

    /**
     * Behaves the same as TokenPhoneCallback; initView uses it for the lookup made when the screen
     * opens.
     */
    private class PhoneAuthCallback : PhoneAuth.Callback {
        override fun onSuccess(phone: String) {
            AppCacheManager.getInstance()
                    .isFlashPre = true
        }

        override fun onError(errorMsg: String) {
            AppCacheManager.getInstance()
                    .isFlashPre = false
        }
    }

    /**
     * The loading hint is not dismissed on success; onRegisterSuccess dismisses it on each of its
     * paths once register hands back the user data.
     */
    private fun startWxLogin() {
        LoadingDialogUtils.showLoadingHint(this, "")
        loginInProgress = true
        wxLoginClient.login(this,
                            object : WxLogin.LoginCallback {
                                override fun onFail(msg: String?) {
                                    loginInProgress = false
                                    LoadingDialogUtils.dismissLoading()
                                    if (!TextUtils.isEmpty(msg)) MessageUtils.showToast(msg)
                                }

                                override fun onSuccess(openid: String,
                                                       nickname: String,
                                                       sex: String?,
                                                       province: String,
                                                       city: String,
                                                       country: String?,
                                                       headimgurl: String,
                                                       unionid: String) {
                                    loginInProgress = false
                                    presenter2.register(openid, unionid, headimgurl, nickname)
                                }

                            })
    }

    /**
     * Runs once from setupImmersive after the layout is set, so the findViewById calls below
     * depend on that order.
     */
    private fun initView() {
        // 预启动sdk
        Companion.prepareOneKeyLogin(this)

        closeIv = findViewById(R.id.close_iv)
        loginWxTv = findViewById(R.id.login_wx_tv)
        loginTlbcTv = findViewById(R.id.login_tlbc_tv)
        agreeIv = findViewById(R.id.agree_iv)
        loginAgreeHintTv = findViewById(R.id.login_agree_hint_tv)

        closeIv.setOnClickListener(this)
        loginWxTv.addClickScale()
        loginWxTv.setOnClickListener(this)
        agreeIv.setOnClickListener(this)
        loginTlbcTv.addClickScale()
        loginTlbcTv.setOnClickListener(this)

        // 默认未同意
        agreeIv.isSelected = false
        // The span offsets below are fixed character ranges into this string resource (11 until
        // 19, then 20 until 26, end exclusive). If the resource text changes, these must change
        // with it, or the links land on the wrong words.
        val builder = SpannableStringBuilder(resources.getString(R.string.module_user_login_agree_doc))
        // 用户协议
        builder.setSpan(object : ClickableSpan() {
            // Opens the agreement page in the app's web view.
            override fun onClick(p0: View) {
                AppRouter.openWebUrl(WebUrls.agreementFrameUrl())
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.lib_base_app_4B8DFF)
            }
        }, 11, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 隐私条款
        builder.setSpan(object : ClickableSpan() {
            // The privacy URL depends on the result of MzSystemUtils.isMeizu for this context.
            override fun onClick(p0: View) {
                AppRouter.openWebUrl(WebUrls.privacyUrl(MzSystemUtils.isMeizu(this@LoginSwitchActivity)))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.lib_base_app_4B8DFF)
            }
        }, 20, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the ClickableSpans would render but never receive taps.
        loginAgreeHintTv.movementMethod = LinkMovementMethod.getInstance()
        loginAgreeHintTv.text = builder

        // Primes isFlashPre on screen open so a later WxLogin success can usually go straight to
        // the one-key login flow.
        PhoneAuth.getPhoneInfo(this, PhoneAuthCallback())
    }

    override fun setupImmersive(savedInstanceState: Bundle?,
                                viewControl: ImmersiveHelper) {
        // Registered here and unregistered in onDestroy; the registration lets loginStatusEvent
        // close this screen.
        EventBusHelper.register(this)
        viewControl.setLayoutRes(R.layout.module_user_activity_login_switch)
        initView()
        // Created after initView; that is safe because only the click handlers and onDestroy use
        // wxLoginClient.
        wxLoginClient = WxLogin()
    }

    @SuppressLint("MissingPermission")
    override fun onRegisterSuccess(openid: String,
                                   unionid: String,
                                   headimgurl: String,
                                   nickname: String) {
        // These keys are the contract with startOneKeyLogin, which reads openid and unionid back,
        // and with BindPhoneActivity, which receives the whole bundle.
        val bundle = Bundle().apply {
            putString("openid", openid)
            putString("unionid", unionid)
            putString("headimgurl", headimgurl)
            putString("nickname", nickname)
        }
        // A cached successful lookup skips the second phone-info request and opens the one-key
        // flow at once.
        if (AppCacheManager.getInstance()
                        .isFlashPre) {
            LoadingDialogUtils.dismissLoading()
            startOneKeyLogin(bundle)
        } else {
            // Without a cached success, phone info is fetched again. The outcome updates
            // isFlashPre before deciding where to go.
            PhoneAuth.getPhoneInfo(this, object : PhoneAuth.Callback {
                override fun onSuccess(phone: String) {
                    LoadingDialogUtils.dismissLoading()
                    // 拉起授权页
                    startOneKeyLogin(bundle)
                    AppCacheManager.getInstance()
                            .isFlashPre = true
                }

                override fun onError(errorMsg: String) {
                    LoadingDialogUtils.dismissLoading()
                    AppCacheManager.getInstance()
                            .isFlashPre = false
                    if (AppCacheManager.getInstance()
                                    .launcherConfig.flash_status == 0) {
                        PhoneAuth.showErrorDialog(this@LoginSwitchActivity,
                                                  "获取手机号失败",
                                                  errorMsg)
                    } else {
                        // Only this path sets hide_flash before BindPhoneActivity; the fallbacks
                        // inside startOneKeyLogin forward the bundle without it.
                        bundle.putBoolean("hide_flash", true)
                        navigateWithBundle(BindPhoneActivity::class.java, bundle)
                    }
                }
            })
        }
    }

    /**
     * 登录状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginStatusEvent(event: LoginStatusEvent) {
        // Runs for every LoginStatusEvent, including those this activity posts itself from
        // onLoggedIn and both dialog listeners, so finishing a login also closes this screen.
        a_2.b()
            .a()
        finish()
    }

    override fun onClick(view: View?) {
        // A null view or an unlisted id matches no branch and is ignored.
        when (view?.id) {
            R.id.close_iv -> {
                finish()
            }
            R.id.login_wx_tv -> {
                if (isAgreeChecked()) {
                    // A version mismatch posts LoginPrepareEvent first, but the login still
                    // proceeds right after.
                    if (!AppCacheManager.getInstance()
                                    .isVersionMatched()) {
                        EventBus.getDefault()
                                .post(LoginPrepareEvent())
                    }
                    startWxLogin()
                }
            }
            R.id.login_tlbc_tv -> {
                if (isAgreeChecked()) {
                    if (!AppCacheManager.getInstance()
                                    .isVersionMatched()) {
                        EventBus.getDefault()
                                .post(LoginPrepareEvent())
                    }
                    // The same agreement and version checks guard this route as the WxLogin one.
                    navigateTo(PasswordLoginActivity::class.java)
                }
            }
            R.id.agree_iv -> {
                // Flipping the selected state is the only way the agreement becomes accepted.
                agreeIv.isSelected = !agreeIv.isSelected
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        // wxLoginClient is lateinit and set in setupImmersive, so it is expected to be initialized
        // by the time the activity is destroyed.
        wxLoginClient.release(this)
    }

    companion object {

        /**
         * 预启动闪验sdk
         */
        fun prepareOneKeyLogin(context: Context) {
            // The flag is cleared before each setup call and set back to true only when the
            // callback reports code 1022. Any other code, or no callback at all, leaves it false.
            AppCacheManager.getInstance()
                    .isFlashInit = false
            a_2.b().d(context,
                      "",
                      object : d_2 {
                          override fun a(code: Int,
                                         result: String?) {
                              LogUtil.log("test",
                                          "$code   result==$result")
                              if (code == 1022) {
                                  AppCacheManager.getInstance()
                                          .isFlashInit = true
                              }
                          }
                      })
        }
    }

    override fun createPresenter(): SmsLoginPresenter {
        // Supplies a WxLoginPresenter as this screen's SmsLoginPresenter.
        return WxLoginPresenter()
    }

    /**
     * Called after presenter2.login; statistics are reported first, whatever the verification
     * status.
     */
    override fun onLoggedIn(unionid: String) {
        reportLoginStatistics(unionid)
        val userInfo = UserSession.getInstance()
                .getUserInfo()
        // 判断是否实名认证
        if (userInfo.verified_status != 1) {
            // Both buttons post LoginStatusEvent, which closes this screen. "前往认证" (go to
            // verification) opens RealNameActivity first.
            AlertDialog.Builder(this)
                    .setTitle("完成实名认证体验完整功能")
                    .setMessage("完成实名后您将能体验完整的星云生态功能，若未实名可能导致部分功能受限。")
                    .setNegativeButton("忽略", DialogCancelListener)
                    .setPositiveButton("前往认证", RealNameDialogListener)
                    .show()
        } else {
            EventBus.getDefault()
                    .post(LoginStatusEvent())
        }

        // A pending push event is handled after the verification prompt is set up, in either
        // branch.
        val cacheManager = AppCacheManager.getInstance()
        val pushEvent = cacheManager.getString("pushEvent")
        if (pushEvent.isNotEmpty()) {
            // Empty, "0" and a two-character quoted empty string are treated as no event. Any
            // other value opens the report page and is then overwritten with "0" so it opens only
            // once.
            if (pushEvent != "0" && pushEvent != "\"\"") {
                val url = WebUrls.industryReportUrl(pushEvent)
                AppRouter.openFullScreenWeb(url, "1")
                cacheManager.saveString("pushEvent", "0")
            }
        }
    }

    override fun showPhoneBound() {
        // Dismisses and drops any earlier instance so only one phone-bound dialog is tracked at a
        // time.
        if (phoneBindDialog != null) {
            DialogUtils.dismissSafely(phoneBindDialog)
            phoneBindDialog = null
        }
        val dialogView = layoutInflater.inflate(R.layout.lib_base_common_dialog, null)
        val titleTv = dialogView.findViewById<AppCompatTextView>(R.id.title_tv)
        val contentTv = dialogView.findViewById<AppCompatTextView>(R.id.content_tv)
        val cancelTv = dialogView.findViewById<AppCompatTextView>(R.id.cancel_tv)
        val sureTv = dialogView.findViewById<AppCompatTextView>(R.id.sure_tv)

        titleTv.text = resources.getString(R.string.module_user_phone_by_bind)
        contentTv.text = resources.getString(R.string.module_user_phone_by_bind_hint)
        cancelTv.text = resources.getString(R.string.module_user_phone_by_bind_back)
        sureTv.text = resources.getString(R.string.module_user_phone_by_bind_help)

        cancelTv.setOnClickListener {
            DialogUtils.dismissSafely(phoneBindDialog)
        }
        sureTv.setOnClickListener {
            DialogUtils.dismissSafely(phoneBindDialog)

            AppRouter.openWebUrl(WebUrls.helpDocumentUrl)
        }
        // Both buttons dismiss through the phoneBindDialog field, so it must be assigned before
        // the user can tap them.
        phoneBindDialog = DialogUtils.createNormalDialogNotTouchable(this, dialogView, true)
        DialogUtils.showSafely(this, phoneBindDialog)
    }

    override fun onResume() {
        super.onResume()
        // One second after every resume, a WxLogin attempt still marked in progress is treated as
        // abandoned: the flag is cleared and the loading hint hidden. A callback that arrives
        // first clears the flag itself, so this check then does nothing.
        loginWxTv.postDelayed(object : Runnable {
            override fun run() {
                if (loginInProgress) {
                    loginInProgress = false
                    LoadingDialogUtils.dismissLoading()
                }
            }
        }, 1000)
    }

    /**
     * The "忽略" (ignore) choice skips verification but still posts LoginStatusEvent, so the login
     * completes and this screen finishes.
     */
    private object DialogCancelListener : DialogInterface.OnClickListener {
        override fun onClick(p0: DialogInterface?,
                             p1: Int) {
            EventBus.getDefault()
                    .post(LoginStatusEvent())
        }
    }

    /**
     * Opens RealNameActivity through ARouter, then posts LoginStatusEvent so this screen finishes
     * behind it.
     */
    private object RealNameDialogListener : DialogInterface.OnClickListener {
        override fun onClick(p0: DialogInterface?,
                             p1: Int) {
            ARouter.getInstance()
                    .build("/user/RealNameActivity")
                    .navigation()
            EventBus.getDefault()
                    .post(LoginStatusEvent())
        }
    }
}
