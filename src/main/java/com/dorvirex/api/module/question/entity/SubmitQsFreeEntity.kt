/*
 * Submission result holding an Int code, an Int status and a message.
 */
package com.dorvirex.api.module.question.entity

data class SubmitQsFreeEntity(
    val code: Int,
    val status: Int,
    val msg: String
)
