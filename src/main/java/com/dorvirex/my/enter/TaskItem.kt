/*
 * Wraps either a group heading string or a task entity as one list row, with itemType telling a
 * multi-type adapter which of the two it is.
 */
package com.dorvirex.my.enter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dorvirex.api.module.my.entity.TaskWrapEntity

//任务 (itemType: 0 = 分组标题, 1 = 任务)
class TaskItem private constructor(): MultiItemEntity {

    private var itemType = 1

    constructor(item: TaskWrapEntity.TaskEntity) : this() {
        this.item = item
        this.itemType = 1
    }

    constructor(type: String): this() {
        this.type = type
        this.itemType = 0
    }

    /**
     * Set only by the task constructor; on a heading row it stays uninitialized and reading it
     * throws.
     */
    lateinit var item: TaskWrapEntity.TaskEntity

    /**
     * Set only by the heading constructor.
     */
    lateinit var type: String

    override fun getItemType(): Int {
        return itemType
    }

}
