package com.dorvirex.data.event

/**
 * 网页请求关闭：页面下方网页刷新的同一事件
 */
typealias JsCloseEvent = WebRefreshEvent
