/*
 * Sends the launcher config request straight to subscribe with the caller's observer unwrapped, so
 * that observer receives the LauncherConfigEntity result itself.
 */
package com.dorvirex.api.launcher

import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.data.cache.entity.LauncherConfigEntity

/**
 * desc: 获取启动页配置 Repository
 */
class LauncherRepository : RetrofitClient<LauncherConfigApi>() {

    /**
     * 拉取启动页配置
     */
    fun fetchLauncherConfig(controlType: Int, channelType: Int, version: String, channel: String, observer: ResponseObserver<LauncherConfigEntity>) {
        subscribe(mService.getIndexSortConfig(controlType, channelType, version, channel), observer)
    }
}
