package com.lib.share.pay

/**
 * The WeChat pay client under the name the web container uses; the same class as [WxPay].
 */
typealias WxPayClient = WxPay
