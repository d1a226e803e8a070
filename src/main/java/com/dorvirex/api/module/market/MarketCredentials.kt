package com.dorvirex.api.module.market

/**
 * The app id the market host knows this app by: the appId that AppSignInterceptor sends, also
 * sent when the K-line socket connects.
 */
object MarketCredentials {
    const val platformName = "YOUR_APP_ID"
}
