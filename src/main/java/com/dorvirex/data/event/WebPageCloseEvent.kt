package com.dorvirex.data.event

/**
 * 网页关闭
 */
class WebPageCloseEvent
