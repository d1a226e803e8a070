/*
 * Lets RecyclerView items be dragged with ItemTouchHelper, choosing the allowed directions from
 * the attached layout manager. Each accepted move is reported to one optional listener as a pair
 * of adapter positions. Without a listener every move is refused. Linear lists also get swipe
 * flags, but onSwiped does nothing with them.
 */
package com.lib.base.view.recyclerview

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表拖拽回调
 */
class AdapterDragCallback : ItemTouchHelper.Callback() {
    /**
     * 获取动作标识
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
    ): Int {
        val layoutManager = recyclerView.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so it has to be tested first; otherwise
        // grids would fall into the linear branch and lose two drag directions.
        return if (layoutManager is GridLayoutManager) {
            // 表格布局😋
            // 上、左、下、右
            makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.LEFT or ItemTouchHelper.DOWN or ItemTouchHelper.RIGHT,
                0
            )
        } else if (layoutManager is LinearLayoutManager) {
            // 列表布局😁
            when ((layoutManager as? LinearLayoutManager)?.orientation) {
                // Horizontal list: drag along the list, left and right, and swipe across it, up
                // and down.
                LinearLayoutManager.HORIZONTAL -> {
                    makeMovementFlags(
                        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, ItemTouchHelper.DOWN
                                or ItemTouchHelper.UP
                    )
                }
                // Vertical list: drag up and down, and swipe left and right.
                LinearLayoutManager.VERTICAL -> {
                    makeMovementFlags(
                        ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.LEFT
                                or ItemTouchHelper.RIGHT
                    )
                }
                else -> {
                    makeMovementFlags(0, 0)
                }
            }
        } else {
            // Any other layout manager, or none, gets 0, which disables both drag and swipe.
            0
        }
    }

    // 动作
    /**
     * 移动
     */
    override fun onMove(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning false tells ItemTouchHelper the move did not happen, so with no listener
        // dragging has no effect.
        if (listener == null) return false
        // Positions are read from the holders at the moment of the move; returning true afterwards
        // tells ItemTouchHelper the item now sits at the target.
        listener!!.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }


    /**
     * 侧滑
     */
    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int
    ) {
    }

    // 监听器
    private var listener: OnItemMoveListener? = null

    /**
     * 设置监听器
     */
    fun setOnItemMoveListener(listener: OnItemMoveListener?) {
        // Passing null unregisters the listener, and onMove then refuses every move.
        this.listener = listener
    }

    // 接口
    interface OnItemMoveListener {
        fun onItemMove(fromPosition: Int, toPosition: Int)
    }
}
