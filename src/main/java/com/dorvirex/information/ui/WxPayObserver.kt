/*
 * Handles the server's WeChat Pay order response. On success it passes the merchant ID, nonce,
 * signature, prepay ID and timestamp to the activity's pay client. On a request error it shows the
 * message.
 */
package com.dorvirex.information.ui

import com.lib.base.common.MessageUtils
import com.lib.share.pay.PayCallback
import com.dorvirex.api.module.circle.entity.WXPayInfoEntity
import com.dorvirex.api.net.ResponseObserver

/**
 * 微信支付观察者
 */
class WxPayObserver(
    private val callAndroid: CallAndroidContext
) : ResponseObserver<WXPayInfoEntity>() {

    override fun success(data: WXPayInfoEntity) {
        val activity = callAndroid.jsInterface.activity
        val wxPayClient = activity.wxPayClient
        wxPayClient.pay(activity, data.mch_id, data.nonce_str, data.sign, data.prepay_id, data.timestamp,
            object : PayCallback {
                override fun onSuccess(result: String) {
                    // Only a successful payment submits the order number and pay result through
                    // submitCircleRecord; a failed payment just shows its message.
                    activity.submitCircleRecord(data.order_no, result)
                }

                override fun onFail(data: String) {
                    MessageUtils.showToast(data)
                }
            })
    }

    override fun error(code: Int, msg: String) {
        MessageUtils.showToast(msg)
    }
}
