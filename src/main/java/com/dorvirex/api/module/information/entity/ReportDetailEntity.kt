/*
 * Holds only a report entry's name as a single string.
 */
package com.dorvirex.api.module.information.entity

data class ReportDetailEntity(
    val name: String
)
