/*
 * Groups seven non-null string fields in one immutable data class with value-based equality and
 * copy().
 */
package com.dorvirex.api.module.common.entity

data class CompanyInfoEntity(
    val contact: String,
    val content_types: String,
    val operator_area: String,
    val operator_name: String,
    val org_abbr: String,
    val org_area: String,
    val org_cert_no: String
)
