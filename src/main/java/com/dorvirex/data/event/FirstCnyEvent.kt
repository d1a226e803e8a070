package com.dorvirex.data.event

/**
 * 行情计价币种切换
 */
class FirstCnyEvent
