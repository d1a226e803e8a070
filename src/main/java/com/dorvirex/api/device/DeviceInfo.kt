/*
 * Collects device details for request parameters: an identifier with fallbacks, a
 * brand_model_OS-version string, and random codes in a fixed range with a chosen parity.
 */
package com.dorvirex.api.device

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.PhoneUtils
import kotlin.random.Random

/**
 * desc: 设备参数相关
 */
object DeviceInfo {

    @SuppressLint("MissingPermission", "HardwareIds")
    fun getDeviceId(): String {
        // Tries the phone device id first, then ANDROID_ID. An exception, an empty value or the
        // literal "unknown" each count as missing, and "unknown" is returned if both sources are
        // missing.
        var deviceId: String
        try {
            deviceId = PhoneUtils.getDeviceId()
        } catch (e: Exception) {
            deviceId = "unknown"
        }

        // 如果设备ID为空，尝试使用ANDROID_ID
        if (TextUtils.isEmpty(deviceId) || "unknown" == deviceId) {
            deviceId = DeviceUtils.getAndroidID()
        }

        // 如果都为空，返回默认值
        return if (TextUtils.isEmpty(deviceId) || "unknown" == deviceId) {
            "unknown"
        } else {
            deviceId
        }
    }

    /**
     * 生成随机偶数
     */
    fun nextEvenRandom(): Int {
        val random: Int = nextRandomCode()
        // Draws come from 10000..1000000, and an odd draw is raised by one, so 10001 becomes
        // 10002.
        return if (random % 2 == 1) random + 1 else random
    }

    /**
     * 生成随机奇数
     */
    fun nextOddRandom(): Int {
        val random: Int = nextRandomCode()
        // An even draw is raised by one, so a draw of 1000000 returns 1000001, one past the upper
        // bound of nextRandomCode.
        return if (random % 2 != 1) random + 1 else random
    }

    /**
     * 获取设备型号
     */
    fun getDeviceModel(): String {
        return Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE
    }

    fun getConstantCode(): Int {
        nextRandomCode()
        return 163771
    }

    fun nextRandomCode(): Int {
        // 生成 [10000, 1000000] 区间内的随机数
        return (10000..1000000).random(Random)
    }
}
