/*
 * Generic envelope pairing a channel name with a message of any type.
 */
package com.dorvirex.api.module.market.entity

data class JGZSocketEntity <Message>(
    val channel: String,
    val message: Message,
)
