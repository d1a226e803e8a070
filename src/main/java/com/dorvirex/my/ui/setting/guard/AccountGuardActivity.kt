/*
 * Account security settings screen that opens the login-password and pay-password screens and
 * binds or unbinds a WeChat account through a toggle. setupImmersive inflates the layout, wires
 * the click handlers, sets the toggle's starting state from the session, and creates the
 * repository and WeChat login client. onDestroy tears down both of those objects. Every action
 * first runs through UserSession's runIfLoggedIn and then runIfVerified wrappers. After a
 * successful bind or unbind, the toggle is flipped locally rather than re-read from the session.
 */
package com.dorvirex.my.ui.setting.guard

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.MessageUtils
import com.lib.base.view.ToggleView
import com.lib.share.auth.WxLogin
import com.dorvirex.api.module.user.UserRepositoryV2
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapResponse
import com.dorvirex.data.event.UnbindWxEvent
import com.dorvirex.data.store.UserSession
import com.dorvirex.my.R
import org.greenrobot.eventbus.EventBus

class AccountGuardActivity : ToolbarActivity(), View.OnClickListener {
    private lateinit var mLoginPasswordLayout: LinearLayout
    private lateinit var mPayPasswordLayout: LinearLayout
    private lateinit var mToggleView: ToggleView
    private lateinit var mRepository: UserRepositoryV2
    private lateinit var wxLoginClient: WxLogin

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_my_activity_setting_guard)
        mLoginPasswordLayout = findViewById(R.id.login_password_layout)
        mPayPasswordLayout = findViewById(R.id.pay_password_layout)
        mToggleView = findViewById(R.id.toggle_view)
        mLoginPasswordLayout.setOnClickListener(this)
        mPayPasswordLayout.setOnClickListener(this)
        // This listener reads mRepository and wxLoginClient, which are only assigned at the end of
        // setupImmersive. It works because a click cannot arrive before this method returns.
        // Moving those assignments elsewhere could make the lateinit reads throw.
        mToggleView.setOnClickListener {
            UserSession.instance.runIfLoggedIn {
                UserSession.instance.runIfVerified(this) {
                    // The toggle shows whether WeChat is currently bound: unbind when on, bind when off
                    if (mToggleView.toggle) {
                        AlertDialog.Builder(this)
                                .setMessage("确认解绑微信？")
                                .setNegativeButton("取消", object : DialogInterface.OnClickListener {
                                    // Cancelling does nothing beyond the dialog's default
                                    // dismissal, so the toggle and the binding stay as they were.
                                    override fun onClick(dialog: DialogInterface?, which: Int) {
                                    }
                                })
                                .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface?, which: Int) {
                                        // On success, the order is: toast, flip the toggle to off,
                                        // log the session out, then post UnbindWxEvent so
                                        // subscribers elsewhere can react to the logout. On error,
                                        // only the server message is shown and the toggle keeps
                                        // its state.
                                        mRepository.cancelBindWx(object : ResponseObserver<WrapResponse<String>>() {
                                            override fun success(data: WrapResponse<String>) {
                                                MessageUtils.showToast("解绑成功")
                                                mToggleView.performToggle()
                                                UserSession.instance.logout()
                                                EventBus.getDefault().post(UnbindWxEvent())
                                            }

                                            override fun error(code: Int, msg: String) {
                                                MessageUtils.showToast(msg)
                                            }

                                        })
                                    }
                                }).show()
                    } else {
                        // Only headimgurl, user_openId and unionid from the WeChat callback are
                        // sent to bindWx; the other profile fields are ignored. This observer
                        // takes a plain String, while the unbind call's observer takes
                        // WrapResponse<String>.
                        wxLoginClient.login(this, object : WxLogin.LoginCallback {
                            override fun onFail(msg: String?) {
                                MessageUtils.showToast(msg)
                            }

                            override fun onSuccess(user_openId: String, nickname: String, sex: String?, province: String, city: String, country: String?, headimgurl: String, unionid: String) {
                                mRepository.bindWx(headimgurl, user_openId, unionid, object : ResponseObserver<String>() {
                                    override fun success(data: String) {
                                        MessageUtils.showToast("绑定成功")
                                        mToggleView.performToggle()
                                    }

                                    override fun error(code: Int, msg: String) {
                                        MessageUtils.showToast(msg)
                                    }

                                })
                            }

                        })
                    }
                }
            }
        }
        // The toggle starts as bound whenever last_update_unionid_time is non-zero. For example,
        // 0L shows off, and any other value shows on.
        mToggleView.setToggleAnimated(UserSession.instance.userInfo.last_update_unionid_time != 0L)
        mRepository = UserRepositoryV2()
        wxLoginClient = WxLogin()
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.my_setting_ground))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.login_password_layout -> {
                UserSession.instance.runIfLoggedIn {
                    UserSession.instance.runIfVerified(this) {
                        // An is_password of 1 opens the reset screen. Any other value, such as 0,
                        // opens the screen that sets a first password.
                        if (UserSession.instance.userInfo.is_password == 1) {
                            ARouter.getInstance().build("/user/PasswordResetActivity").navigation()
                        } else {
                            ARouter.getInstance().build("/user/PasswordSetActivity").navigation()
                        }
                    }
                }
            }
            // Unlike the login-password branch, this always opens the same route without checking
            // whether a pay password already exists.
            R.id.pay_password_layout ->
                UserSession.instance.runIfLoggedIn {
                    UserSession.instance.runIfVerified(this) {
                        ARouter.getInstance().build("/user/PayPasswordActivity").navigation()
                    }
                }
        }
    }

    /**
     * This pairs with the two objects created at the end of setupImmersive: the repository is
     * released through unSubscribe and the WeChat client through release with this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mRepository.unSubscribe()
        wxLoginClient.release(this)
    }
}
