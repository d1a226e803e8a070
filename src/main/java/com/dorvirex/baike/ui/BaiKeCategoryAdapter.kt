/*
 * Binds each category row: a title and a nested three-column grid of its entries. The grid is
 * trimmed to mMaxItems entries unless the entry at the cut is already expanded. Tapping an
 * expanded entry opens the detail route with its name. Tapping any other entry marks it expanded
 * and gives the grid the full list, so the next bind keeps the list untrimmed.
 */
package com.dorvirex.baike.ui

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.setOnDebounceItemClickAction
import com.dorvirex.api.module.baike.entity.CategoryEntityWrapEntity
import com.dorvirex.api.module.baike.entity.CategoryWrapEntity
import com.dorvirex.baike.R

class BaiKeCategoryAdapter(data: List<CategoryWrapEntity>) :
    BaseQuickAdapter<CategoryWrapEntity, BaseViewHolder>(R.layout.module_baike_category_item, data) {
    /**
     * Defaults to 9, but the fragment calls setMaxItems right after creating the adapter.
     */
    private var mMaxItems = 9
    override fun convert(helper: BaseViewHolder, item: CategoryWrapEntity) {
        helper.getView<AppCompatTextView>(R.id.category_tv).text = item.name
        // A new layout manager and a new nested adapter are made on every bind, so no grid state
        // carries over when a row is recycled.
        val layoutManager = GridLayoutManager(mContext, 3)
        layoutManager.orientation = RecyclerView.VERTICAL
        val recycleView = helper.getView(R.id.recycle_view) as RecyclerView
        recycleView.layoutManager = layoutManager
        // Cut the list to mMaxItems unless the entry at the cut is already expanded
        val data = if (item.entries.size <= mMaxItems) {
            item.entries
        } else {
            // Example with mMaxItems 12 and 15 entries: entries[11] expanded shows all 15,
            // otherwise the first 12.
            if (item.entries[mMaxItems - 1].isContent) {
                item.entries
            } else {
                item.entries.subList(0, mMaxItems)
            }
        }
        val adapter = BaiKeCategoryAdapter2(data)
        recycleView.adapter = adapter
        adapter.setOnDebounceItemClickAction { _, _, position ->
            val entry: CategoryEntityWrapEntity? = adapter.getItem(position)
            if (entry != null) {
                if (entry.isContent) {
                    ARouter.getInstance().build("/baike/BaiKeDetailActivity").with(Bundle().apply {
                        putString("name", entry.name)
                    }).navigation()
                } else {
                    // The grid shows a prefix of item.entries, so the tapped position is also the
                    // index in the full list.
                    item.entries[position].isContent = true
                    adapter.setNewData(item.entries)
                }
            }
        }
    }

    fun setMaxItems(items: Int) {
        mMaxItems = items
    }
}
