/*
 * Receives a payment result. On success, order_no and the result string are submitted through
 * JsWebActivity's circle record helper. On failure, the description is shown as a toast.
 */
package com.dorvirex.information.ui

import com.lib.base.common.ToastUtils
import com.dorvirex.api.module.circle.entity.WXPayInfoEntity
import com.lib.share.wechat.pay.TLRankingShareView

class WxPayCallback(
    private val activity: JsWebActivity,
    private val data: WXPayInfoEntity
) : TLRankingShareView {

    override fun onSuccess(result: String?) {
        JsWebActivity.submitCircleRecordStatic(activity, data.order_no, result)
    }

    override fun onFailure(desc: String?) {
        ToastUtils.show(desc)
    }
}
