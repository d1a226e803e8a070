package com.dorvirex.data.web

import com.dorvirex.data.AppRouter

/**
 * Opens this link in the app's web container.
 */
fun String?.openWebView() {
    AppRouter.openWebUrl(this)
}
