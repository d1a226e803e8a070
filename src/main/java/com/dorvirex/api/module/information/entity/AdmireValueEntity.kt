package com.dorvirex.api.module.information.entity

/**
 * 赞赏金额选项 (UI only): the amount and whether it is the selected one.
 */
data class AdmireValueEntity(var selected: Boolean, val value: Int) {
    constructor(value: Int) : this(false, value)
}
