/*
 * Holds message-center counters for several categories and an optional list of system notices,
 * which may be null.
 */
package com.dorvirex.api.module.my.entity

data class MessageCenterEntity(
    val count: Int,
    val comment: Int,
    val question: Int,
    val fans: Int,
    val zan: Int,
    val sys_note_msg: List<SystemMessageEntity>?
){
    /**
     * Each system notice has its own count and a timestamp.
     */
    data class SystemMessageEntity(
        val count: Int,
        val img_url: String,
        val title: String,
        val source: String,
        val content: String?,
        val timeStamp: Long,
    )
}
