package com.dorvirex.data.event

/**
 * 启动配置已更新：全局数据刷新的同一事件
 */
typealias LauncherConfigUpdatedEvent = GlobalRefreshEvent
