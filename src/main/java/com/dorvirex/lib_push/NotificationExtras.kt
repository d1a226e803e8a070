/*
 * Holds a notification's id, numeric type and url as one immutable value.
 */
package com.dorvirex.lib_push

data class NotificationExtras(val id: String, val type: Int, val url: String)
