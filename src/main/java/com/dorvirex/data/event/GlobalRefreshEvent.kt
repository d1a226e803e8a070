package com.dorvirex.data.event

/**
 * 全局数据刷新
 */
class GlobalRefreshEvent
