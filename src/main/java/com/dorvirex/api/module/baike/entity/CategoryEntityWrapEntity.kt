/*
 * Holds one entry name paired with a mutable isContent flag.
 */
package com.dorvirex.api.module.baike.entity

data class CategoryEntityWrapEntity(val name: String, var isContent: Boolean)
