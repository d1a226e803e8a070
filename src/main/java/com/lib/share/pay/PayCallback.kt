package com.lib.share.pay

/**
 * The pay-result callback under its top-level name; the same interface as [WxPay.PayCallback].
 */
typealias PayCallback = WxPay.PayCallback
