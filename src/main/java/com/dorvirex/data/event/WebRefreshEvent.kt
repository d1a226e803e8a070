package com.dorvirex.data.event

/**
 * 网页刷新
 */
class WebRefreshEvent
