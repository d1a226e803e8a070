/*
 * The greeting response shape; all Content fields are nullable, and only greetingTextType and
 * greetingText are read by the shown code.
 */
package com.hyphenate.helpdesk.coustom

data class WelcomeEntity(val status: String, val entity: Content) {
    data class Content(
        val id: String?,
        val tenantId: String?,
        val greetingId: String?,
        val greetingTextType: Int?,
        val greetingText: String?,
        val createdTime: Long?,
        val lastUpdatedTime: String?,
        val laiye: Boolean?
    )
}
