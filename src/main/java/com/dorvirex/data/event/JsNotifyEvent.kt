package com.dorvirex.data.event

/**
 * 网页通知
 */
class JsNotifyEvent
