package com.dorvirex.data.event

/**
 * 行情计价币种切换：与 FirstCnyEvent 同一事件
 */
typealias CurrencyChangeEvent = FirstCnyEvent
