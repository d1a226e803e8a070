package com.dorvirex.data.event

/**
 * 切换到大咖页
 */
class KolFragmentEvent
