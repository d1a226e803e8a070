/*
 * Singleton that sets up the help-desk SDK and opens the chat screen. init must run first: it sets
 * up ChatClient with the app key and tenant, then sets up UIProvider only if that succeeds.
 * launcherEaseKeFu opens EaseChatActivity right away when a login is already kept. Otherwise it
 * logs in, and on error 204 with registration allowed, it registers through UserRepositoryV2 and
 * launches again with registration off, so one launch registers at most once.
 */
package com.hyphenate.helpdesk.coustom

import android.content.Context
import com.hyphenate.chat.ChatClient
import com.hyphenate.helpdesk.callback.Callback
import com.hyphenate.helpdesk.easeui.UIProvider
import com.hyphenate.helpdesk.easeui.util.IntentBuilder
import com.hyphenate.helpdesk.model.VisitorInfo
import com.lib.base.common.MessageUtils
import com.dorvirex.api.module.user.UserRepositoryV2
import com.dorvirex.api.net.ResponseObserver

object EaseUiClient {
    fun init(context: Context) {
        val options = ChatClient.Options()
        options.setAppkey("YOUR_ORG_NAME#YOUR_APP_NAME")
        options.setTenantId("YOUR_TENANT_ID")
        options.setConsoleLog(false)
        // If ChatClient init fails, UIProvider is left uninitialised.
        if (!ChatClient.getInstance().init(context, options)) return
        UIProvider.getInstance().init(context)
    }

    private val mUserRepository: UserRepositoryV2 by lazy { UserRepositoryV2() }

    private fun registerEaseKeFu(
        context: Context, nick: String?, username: String?, password: String
    ) {
        mUserRepository.registerEaseKeFu(object : ResponseObserver<String>() {
            override fun error(code: Int, msg: String) {
                MessageUtils.showToast(msg)
            }

            override fun success(data: String) {
                // needRegister is false here, so a second 204 error shows a toast instead of
                // registering again.
                launcherEaseKeFu(context, false, nick, username, password)
            }

        })
    }

    /**
     * The nickname and username become the visitor info shown in the chat; the target number and
     * title are fixed.
     */
    private fun toEaseKeFu(context: Context, nick: String?, username: String?) {
        val ei = VisitorInfo().nickName(nick).name(username)
        val intent = IntentBuilder(context).setTargetClass(EaseChatActivity::class.java)
            .setShowUserNick(true).setVisitorInfo(ei)
            .setTitleName("示例公司客服").setServiceIMNumber("YOUR_SERVICE_IM_NUMBER").build()
        context.startActivity(intent)
    }

    fun launcherEaseKeFu(context: Context?, nick: String?) {
        // Uses the credentials in EaseKeFuConfig and allows a registration attempt.
        return launcherEaseKeFu(context, true, nick, EaseKeFuConfig.userName, EaseKeFuConfig.passWord)
    }

    /**
     * With isLogout true, an error triggers one retry called with false, so logout is tried at
     * most twice.
     */
    fun logout(isLogout: Boolean) {
        ChatClient.getInstance().logout(true, object : Callback {
            override fun onSuccess() {

            }

            override fun onError(code: Int, error: String?) {
                if (isLogout) {
                    logout(false)
                }
            }

            override fun onProgress(progress: Int, status: String?) {

            }

        })
    }

    fun launcherEaseKeFu(
        context: Context?, needRegister: Boolean, nick: String?, username: String?, password: String
    ) {
        // A null context makes the whole launch a no-op.
        context ?: return
        val chatClient = ChatClient.getInstance()
        if (chatClient.isLoggedInBefore) {
            toEaseKeFu(context, nick, username)
        } else {
            ChatClient.getInstance().login(username, password, object : Callback {
                override fun onSuccess() {
                    toEaseKeFu(context, nick, username)
                }

                override fun onError(code: Int, error: String) {
                    // Only code 204 leads to registration, and only when allowed; every other
                    // error text is shown as a toast.
                    if (code == 204 && needRegister) {
                        registerEaseKeFu(context, nick, username, password)
                    } else {
                        MessageUtils.showToast(error)
                    }
                }

                override fun onProgress(progress: Int, status: String?) {

                }
            })
        }
    }
}
