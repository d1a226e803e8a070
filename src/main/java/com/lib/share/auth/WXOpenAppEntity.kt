/*
 * Immutable holder for one nullable url value, with data-class equality.
 */
package com.lib.share.auth

data class WXOpenAppEntity(
    val url:String?
)
