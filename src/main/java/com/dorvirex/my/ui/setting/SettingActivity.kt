/*
 * Builds the settings screen and sends each tapped row through one click handler to a screen, a
 * web page or a network action. Values read from UserSession decide the logout button's visibility
 * and the toggle's starting position. The same values are recomputed whenever a LoginStatusEvent
 * arrives on the main thread. Network calls go through the two repositories created in
 * setupImmersive, each showing the loading dialog before the request and dismissing it in both the
 * success and the error callback. The update flow keeps the callback returned by UpdateManager in
 * a field so later permission callbacks can hand it to the download.
 */
package com.dorvirex.my.ui.setting

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.lib.base.animation.addClickScale
import com.lib.base.base.PermissionCallback
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.LoadingDialogUtils
import com.lib.base.common.LoadingResponseObserver
import com.lib.base.common.MessageUtils
import com.lib.share.auth.WxLogin
import com.meizu.cloud.pushsdk.util.MzSystemUtils
import com.dorvirex.api.module.common.CommonRepositoryV2
import com.dorvirex.api.module.user.UserRepositoryV2
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapResponse
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.data.cache.entity.CheckUpdateEntity
import com.dorvirex.data.event.LoginStatusEvent
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.data.store.UserSession
import com.dorvirex.my.R
import com.dorvirex.my.databinding.ModuleMyActivitySettingBinding
import com.dorvirex.my.ui.setting.push.PushSettingActivity
import com.dorvirex.update.UpdateManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingActivity : ToolbarActivity(), View.OnClickListener {

    private lateinit var binding: ModuleMyActivitySettingBinding

    /**
     * Holds whatever UpdateManager.update last returned. A null value after a check is treated as
     * no update, and the stored value is read again when a download starts.
     */
    private var updateDialog: UpdateManager.UpdateCallback? = null
    private lateinit var userRepository: UserRepositoryV2
    private lateinit var commonRepository: CommonRepositoryV2
    private lateinit var wxLoginClient: WxLogin

    /**
     * Registers for events first, then inflates and binds the views. The repositories and the
     * WxLogin client are created later in the same call, after the listeners are attached, so they
     * exist by the time the screen takes input.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        EventBusHelper.register(this)
        binding = ModuleMyActivitySettingBinding.inflate(layoutInflater)
        viewControl.setContentView(binding.root)

        binding.pushSettingLayout.setOnClickListener(this)
        binding.userinfoLayout.setOnClickListener(this)
        binding.loginPasswordLayout.setOnClickListener(this)
        binding.payPasswordLayout.setOnClickListener(this)
        binding.wxToggleView.setOnClickListener(this)
        binding.agreementLayout.setOnClickListener(this)
        binding.privacyLayout.setOnClickListener(this)
        binding.orderList.setOnClickListener(this)
        binding.aboutMyLayout.setOnClickListener(this)
        binding.checkUpdateLayout.setOnClickListener(this)
        binding.logoutTv.setOnClickListener(this)
        // The toggle starts on only when the stored last_update_unionid_time is non-zero; a value
        // of 0L shows it off.
        binding.wxToggleView.setToggleAnimated(UserSession.getInstance().getUserInfo().last_update_unionid_time != 0L)
        // The suffix depends only on UpdateManager.isDialogShowing(): true appends the new-version
        // label and false appends the latest-version label after the version name.
        binding.versionTv.text = AppUtils.getAppVersionName().toString() + "" + if (UpdateManager.isDialogShowing()) "(发现新版本)" else "(最新版)"
        // Logout is offered only to a logged-in session; otherwise the view is GONE and takes no
        // space.
        binding.logoutTv.visibility = if (UserSession.getInstance().isLoggedIn) View.VISIBLE else View.GONE
        binding.logoutTv.addClickScale()

        userRepository = UserRepositoryV2()
        commonRepository = CommonRepositoryV2()
        wxLoginClient = WxLogin()

        PushDialogHelper.INSTANCE.showPushDialogIfNeeded(this)
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.my_setting))
    }

    /**
     * Runs on the main thread, so it can update views directly. It re-reads UserSession rather
     * than the event's contents, so the toggle and the logout button follow the session after both
     * unbinding and logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginStatusEvent(event: LoginStatusEvent) {
        binding.logoutTv.visibility = if (UserSession.getInstance().isLoggedIn) View.VISIBLE else View.GONE
        binding.wxToggleView.setToggleAnimated(UserSession.getInstance().getUserInfo().last_update_unionid_time != 0L)
    }

    /**
     * One handler for every view registered in setupImmersive; a null view or an unlisted id falls
     * through without action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.push_setting_layout -> {
                navigateTo(PushSettingActivity::class.java)
            }
            R.id.login_password_layout -> {
                // The password route is built only inside runIfVerified's lambda, which itself
                // sits inside runIfLoggedIn's lambda, so both gates must let the call through.
                UserSession.getInstance().runIfLoggedIn {
                    UserSession.getInstance().runIfVerified(this) {
                        // An is_password of 1 opens the reset route; any other value, such as 0,
                        // opens the set route.
                        if (UserSession.getInstance().getUserInfo().is_password == 1) {
                            ARouter.getInstance().build("/user/PasswordResetActivity").navigation()
                        } else {
                            ARouter.getInstance().build("/user/PasswordSetActivity").navigation()
                        }
                    }
                }
            }
            R.id.pay_password_layout -> {
                UserSession.getInstance().runIfLoggedIn {
                    UserSession.getInstance().runIfVerified(this) {
                        ARouter.getInstance().build("/user/PayPasswordActivity").navigation()
                    }
                }
            }
            R.id.wx_toggle_view -> {
                UserSession.getInstance().runIfLoggedIn {
                    // The current toggle state picks the direction: on asks to confirm unbinding,
                    // while off starts WxLogin and then binds.
                    if (binding.wxToggleView.toggle) {
                        AlertDialog.Builder(this)
                                .setMessage("确认解绑微信？")
                                .setNegativeButton("取消", DismissDialogListener)
                                .setPositiveButton("确定") { _, _ ->
                                    LoadingDialogUtils.showLoading(this)
                                    // On success the toggle is flipped, the session is cleared and
                                    // a LoginStatusEvent is posted. That event makes
                                    // loginStatusEvent here recompute both views from the session
                                    // after logout().
                                    userRepository.cancelBindWx(object : ResponseObserver<WrapResponse<String>>() {
                                        override fun success(data: WrapResponse<String>) {
                                            MessageUtils.showToast("解绑成功")
                                            binding.wxToggleView.performToggle()
                                            UserSession.getInstance().logout()
                                            EventBus.getDefault().post(LoginStatusEvent())
                                            LoadingDialogUtils.dismissLoading()
                                        }

                                        override fun error(code: Int, msg: String) {
                                            MessageUtils.showToast(msg)
                                            LoadingDialogUtils.dismissLoading()
                                        }
                                    })
                                }.show()
                    } else {
                        // The loading dialog stays up across the WxLogin step and the bindWx
                        // request. It is dismissed by whichever callback ends the chain.
                        LoadingDialogUtils.showLoading(this)
                        wxLoginClient.login(this, object : WxLogin.LoginCallback {
                            override fun onFail(errStr: String?) {
                                MessageUtils.showToast(errStr)
                                LoadingDialogUtils.dismissLoading()
                            }

                            override fun onSuccess(
                                openid: String,
                                nickname: String,
                                sex: String?,
                                province: String,
                                city: String,
                                country: String?,
                                headimgurl: String,
                                unionid: String
                            ) {
                                // Only headimgurl, openid and unionid from the login result are
                                // sent; the other profile fields go unused.
                                userRepository.bindWx(headimgurl, openid, unionid, object : ResponseObserver<String>() {
                                    override fun success(data: String) {
                                        MessageUtils.showToast("绑定成功")
                                        // The toggle is flipped only after the server accepts the
                                        // bind, so a failed login or request leaves it off.
                                        binding.wxToggleView.performToggle()
                                        LoadingDialogUtils.dismissLoading()
                                    }

                                    override fun error(code: Int, msg: String) {
                                        MessageUtils.showToast(msg)
                                        LoadingDialogUtils.dismissLoading()
                                    }
                                })
                            }
                        })
                    }
                }
            }
            R.id.agreement_layout -> {
                AppRouter.openWebUrl(WebUrls.agreementFrameUrl())
            }
            R.id.privacy_layout -> {
                // The privacy URL varies with the boolean that MzSystemUtils returns for this
                // device.
                AppRouter.openWebUrl(WebUrls.privacyUrl(MzSystemUtils.isMeizu(this)))
            }
            R.id.userinfo_layout -> {
                AppRouter.openWebUrl(WebUrls.privacyCollectUrl())
            }
            R.id.about_my_layout -> {
                // The version from AppUtils.getAppVersionName() is appended as a query parameter, giving aboutUrl +
                // "?version=" + that value.
                AppRouter.openWebUrl(WebUrls.aboutUrl + "?version=" + AppUtils.getAppVersionName())
            }
            R.id.order_list -> {
                AppRouter.openFullScreenWeb(WebUrls.orderListUrl(), statusBar = "1")
            }
            R.id.check_update_layout -> {
                LoadingDialogUtils.showLoading(this)
                commonRepository.checkUpdate(object : ResponseObserver<MutableList<CheckUpdateEntity>>() {
                    override fun success(data: MutableList<CheckUpdateEntity>) {
                        // UpdateManager.update receives the full list from the server. Its return
                        // value is stored before the null test below, and the listener runs only
                        // after a later tap on the update action.
                        updateDialog = UpdateManager.update(this@SettingActivity, data, object: UpdateManager.UpdateClickListener {
                            override fun onUpdateClick(entity: CheckUpdateEntity) {
                                // Permissions are requested in a fixed order: the install
                                // permission first, then storage. The download starts only inside
                                // the storage callback.
                                getInstallAndroidOPermission(object : PermissionCallback {
                                    override fun onPermissionCall() {
                                        getStoragePermission(object : PermissionCallback {
                                            override fun onPermissionCall() {
                                                // updateDialog is read at download time, so the
                                                // callback from the most recent update check is the
                                                // one passed.
                                                UpdateManager.startDownload(this@SettingActivity, entity.update_url, AppUtils.getAppName(), updateDialog)
                                            }
                                        })
                                    }
                                })
                            }
                        })
                        // For example, a list for which update returns null shows the
                        // already-latest toast, while a non-null result shows no toast. Either way
                        // the loading dialog is then dismissed.
                        if (updateDialog == null) MessageUtils.showToast("已是最新版本")
                        LoadingDialogUtils.dismissLoading()
                    }

                    override fun error(code: Int, msg: String) {
                        MessageUtils.showToast(msg)
                        LoadingDialogUtils.dismissLoading()
                    }
                })
            }
            R.id.logout_tv -> {
                AlertDialog.Builder(this)
                        .setMessage("确认退出登录？")
                        .setNegativeButton("取消", CancelDialogListener)
                        .setPositiveButton("确定") { _, _ ->
                            LoadingDialogUtils.showLoading(this)
                            // The request uses a LoadingResponseObserver bound to this activity,
                            // while the loading dialog is also shown and dismissed by hand around
                            // it.
                            userRepository.logout(object : LoadingResponseObserver<String>(this) {
                                override fun success(data: String) {
                                    // The session is cleared and the event is posted before
                                    // finish(), so subscribers learn of the logout while this
                                    // screen closes.
                                    UserSession.getInstance().logout()
                                    EventBus.getDefault().post(LoginStatusEvent())
                                    finish()
                                    LoadingDialogUtils.dismissLoading()
                                }

                                override fun error(code: Int, msg: String) {
                                    MessageUtils.showToast(msg)
                                    LoadingDialogUtils.dismissLoading()
                                }
                            })
                        }.show()
            }
        }
    }

    /**
     * Unregisters from events and unsubscribes both repositories. Because they are lateinit, this
     * relies on setupImmersive having initialized them.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        userRepository.unSubscribe()
        commonRepository.unSubscribe()
    }

    override fun onResume() {
        super.onResume()
        AppUtils.isAppForeground()
    }

}
