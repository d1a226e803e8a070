/*
 * Calls the transfer service at the base URL taken from the cached TLBC auth, with the TLBC_AUTH
 * extra parameters, to check a transfer and then submit it. Each method posts loading, subscribes,
 * and maps the reply to success or error. On a transport error, both methods replace one specific
 * service message with a notice that the feature needs Android 5.0 or later. This happens only on
 * devices older than LOLLIPOP.
 */
package com.dorvirex.api.module.my

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.entity.CalculateTransferCheckEntity
import com.dorvirex.api.module.my.entity.TLBCPayEntity
import com.dorvirex.api.net.ExtraParamsAction
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapResponse
import com.dorvirex.data.store.AppCacheManager

/**
 * system_url is read from AppCacheManager when the repository is constructed, so tlbcAuth must
 * already be filled in at that point.
 */
class TLBCRepository : RetrofitClient<TransferApi>(
    AppCacheManager.getInstance().tlbcAuth.system_url,
    ExtraParamsAction.TLBC_AUTH
) {

    fun calculateTransferCheck(liveData: MutableLiveData<ResponseResource<CalculateTransferCheckEntity>>) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getTransferCheck(
        ), object :
            ResponseObserver<WrapResponse<CalculateTransferCheckEntity>>() {
            override fun success(data: WrapResponse<CalculateTransferCheckEntity>) {
                if (data.code == 200 && null != data.data)
                    liveData.value = ResponseResource.success(data.data)
                else{
                    liveData.value = ResponseResource.error(data.code,data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                // The message is replaced only when both conditions hold. The same message on API
                // 21 or later passes through unchanged, and so does any other message on an older
                // device.
                if ("服务异常，请检查您的网络是否安全"==msg && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                    liveData.value =
                        ResponseResource.error(code, "您的系统版本过低，该功能不支持5.0以下系统")
                } else {
                    liveData.value = ResponseResource.error(code,msg)
                }
            }

        })
    }

    /**
     * Here the reply is the TLBCPayEntity itself rather than a WrapResponse. So success checks
     * only its code and hands over the whole entity. tl_id, amount and fee are passed to
     * submitTransfer in that order.
     */
    fun submitTransferCalculate(liveData: MutableLiveData<ResponseResource<TLBCPayEntity>>,tl_id:String,amount:String,fee:Double) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.submitTransfer(
            tl_id,
            amount,
            fee
        ), object :
            ResponseObserver<TLBCPayEntity>() {
            override fun success(data: TLBCPayEntity) {
                if (data.code == 200 )
                    liveData.value = ResponseResource.success(data)
                else {
                    liveData.value = ResponseResource.error(data.code,data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                if ("服务异常，请检查您的网络是否安全"==msg && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                    liveData.value =
                        ResponseResource.error(code, "您的系统版本过低，该功能不支持5.0以下系统")
                } else {
                    liveData.value = ResponseResource.error(code,msg)
                }
            }

        })
    }
}
