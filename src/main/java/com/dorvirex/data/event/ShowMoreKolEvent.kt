package com.dorvirex.data.event

/**
 * 显示更多大咖
 */
class ShowMoreKolEvent
