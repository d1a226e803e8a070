package com.dorvirex.api.module.market

/**
 * Key and secret of the API-gateway client (MarketConnectionHolder). Placeholders, like the other
 * keys of the app.
 */
object AppConfig {
    const val APP_KEY = "YOUR_APP_KEY"
    const val APP_SECRET = "YOUR_APP_SECRET"
}
