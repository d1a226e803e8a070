/*
 * Reports rewarded-video ad failures. errorPushAD builds one parameter map from the message data,
 * login state, device details and app version, then sends it with an observer whose callbacks do
 * nothing.
 */
package com.dorvirex.api.module.ad

import com.blankj.utilcode.util.AppUtils
import com.dorvirex.api.device.DeviceInfo
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapResponse
import com.dorvirex.data.store.UserSession
import org.json.JSONObject

/**
 * desc: 广告仓库类
 */
class ADRepository : RetrofitClient<AdApi>() {

    /**
     * 广告播放失败或加载失败上报
     */
    fun errorPushAD(msgData: JSONObject, loadFailed: Boolean, playFailed: Boolean) {
        val params = mutableMapOf<String, Any?>()
        params["msg_data"] = msgData
        // 登录成功后，上报时带上 token
        if (UserSession.getInstance().isLoggedIn) {
            params["token"] = UserSession.getInstance().getLoginInfo()
        }
        // 设备型号
        params["sbss"] = DeviceInfo.getDeviceModel()
        // 设备唯一标识
        params["sbtag"] = DeviceInfo.getDeviceId()
        // APP 版本号
        params["aa"] = AppUtils.getAppVersionName()
        // 错误类型 固定值为1
        params["error_type"] = 1
        // 错误时机
        if (loadFailed) {
            params["error_location"] = "广告激励视频加载失败"
        }
        if (playFailed) {
            params["error_location"] = "广告激励视频播放失败"
        }
        subscribe(
            mService.reportError(params),
            object : ResponseObserver<WrapResponse<String?>>() {
                override fun success(data: WrapResponse<String?>) {
                }

                override fun error(code: Int, msg: String) {
                }
            }
        )
    }
}
