/*
 * Handles the exit click on the app authorization dialog by logging the user out, posting a
 * login-status event, dismissing the dialog, then ending the process.
 */
package com.ralmetec.keji.ui

import android.view.View
import com.lib.base.common.dialog.base.DialogFactory
import com.lib.base.common.dialog.base.NormalDialog
import com.dorvirex.data.event.LoginStatusEvent
import com.dorvirex.data.store.UserSession
import org.greenrobot.eventbus.EventBus
import kotlin.system.exitProcess

/**
 * 应用授权窗体--退出事件
 */
internal class AuthExitClickListener(private val dialog: NormalDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        UserSession.getInstance().logout()
        EventBus.getDefault().post(LoginStatusEvent())
        DialogFactory.dismissDialog(dialog)
        // Ends the process with status 0, so the logout, event and dismissal must run first.
        exitProcess(0)
    }
}
