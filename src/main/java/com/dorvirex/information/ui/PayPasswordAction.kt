/*
 * A no-argument function object that first makes sure the user is logged in, then hands the JS
 * call payload to the activity's admire component, if there is one.
 */
package com.dorvirex.information.ui

import com.dorvirex.api.module.common.entity.JsCallJsonEntity
import com.dorvirex.data.repository.UserManager

class PayPasswordAction(
    private val activity: JsWebActivity,
    private val json: JsCallJsonEntity
) : (() -> Unit) {

    override fun invoke() {
        UserManager.Instance.current().runWhenLoggedIn(activity) {
            try {
                // When pay_pwd is 1, onPosition receives the user's transfer_arithmetic_force, the
                // user's tlbc_number and whether a share entity exists. Otherwise onConfirm
                // receives only the payload.
                if (UserManager.Instance.current().userInfo().pay_pwd == 1) {
                    JsWebActivity.getAdmireComponent(activity)?.onPosition(
                        json,
                        UserManager.Instance.current().userInfo().transfer_arithmetic_force,
                        UserManager.Instance.current().userInfo().tlbc_number,
                        JsWebActivity.getShareEntity(activity) != null
                    )
                } else {
                    JsWebActivity.getAdmireComponent(activity)?.onConfirm(json)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
