package com.dorvirex.data.event

/**
 * 第三方SDK初始化
 */
class SdkInitEvent
