package com.dorvirex.lib_push

//设置标签通知
data class PushTagEvent(val log: String)
