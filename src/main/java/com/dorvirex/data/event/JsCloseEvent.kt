package com.dorvirex.data.event

/**
 * 网页请求关闭
 */
class JsCloseEvent
