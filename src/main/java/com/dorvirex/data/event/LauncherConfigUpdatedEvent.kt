package com.dorvirex.data.event

/**
 * 启动配置已更新
 */
class LauncherConfigUpdatedEvent
