/*
 * Holds one industry entry from the paged list, keyed by an Int s_id.
 */
package com.dorvirex.api.module.industry.entity

data class IndustryEntity(val s_id: Int, val name: String, val summary: String, val logo_url: String)
