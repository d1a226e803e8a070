/*
 * Runs a payment-password request from the web page after the session's verification check. If the
 * user has no payment password, the admire component is told of an error. Otherwise, it receives
 * the request with the user's transfer_arithmetic_force, tlbc_number and whether a share entity
 * exists.
 */
package com.dorvirex.information.ui

import com.dorvirex.data.store.UserSession

class PayPasswordCheckAction(
    private val c: CallAndroidContext
) : () -> Unit {
    override fun invoke() {
        val activity = c.jsInterface.activity
        val userSession = UserSession.getInstance()
        userSession.runIfVerified(activity) {
            try {
                // Any value other than 1 takes the error path. If the component is null, the block
                // simply ends.
                if (userSession.getUserInfo().pay_pwd != 1) {
                    val jsCallback = activity.admireComponent
                    if (jsCallback != null) {
                        jsCallback.handleJsError(c.jsonEntity)
                        return@runIfVerified
                    }
                    return@runIfVerified
                }
                val jsCallback = activity.admireComponent
                if (jsCallback != null) {
                    jsCallback.handleJsCall(
                        c.jsonEntity,
                        userSession.getUserInfo().transfer_arithmetic_force,
                        userSession.getUserInfo().tlbc_number,
                        activity.shareEntity != null
                    )
                }
            } catch (e: Exception) {
                // Exceptions inside the block are only printed, so the page gets no response from
                // this call.
                e.printStackTrace()
            }
        }
    }
}
