/*
 * Holds one industry case record with its name, summary and jump_url.
 */
package com.dorvirex.api.module.industry.entity

data class IndustryCaseEntity(val _id: String, val name: String, val summary: String, val jump_url: String)
