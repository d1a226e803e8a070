package com.dorvirex.information.ui

import com.dorvirex.api.module.common.entity.JsCallJsonEntity

/**
 * What a bridge callback reads from the call that made it: the page's interface (its activity)
 * and the message. [CallAndroidTask] is one.
 */
interface CallAndroidContext {
    val jsInterface: JsWebActivity.OnJsInterface17
    val jsonEntity: JsCallJsonEntity
}
