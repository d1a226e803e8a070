/*
 * Shows a vertical three-column grid of subcategories taken from the fragment arguments and, on a
 * tap, routes to "/industry/IndustryServerActivity". setupImmersive sets the layout, then builds
 * the layout manager, then the adapter. The parent id and name read from the arguments are handed
 * to ItemClickListener once, at setup. A click adds the tapped item's class_id and name to them.
 */
package com.dorvirex.industry.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.setOnDebounceItemClickListener
import com.lib.base.base.BaseFragment
import com.lib.base.base.n.ImmersiveHelper
import com.dorvirex.api.module.industry.entity.IndustryClassEntity
import com.dorvirex.industry.R

class IndustryIndexSubClassFragment : BaseFragment() {
    private lateinit var recyclerView: RecyclerView

    private fun initAdapter() {
        // These argument keys must match the ones the caller puts in the bundle; the second
        // argument is the value to use when a key is absent.
        val supperClassId = getArgumentOrDefault("supperClassId", "")
        val supperName = getArgumentOrDefault("supperName", "")

        val list = getArgumentOrDefault("sub_list", emptyList<IndustryClassEntity.CClass>())

        val adapter = IndustryIndexSubClassAdapter(list)
        recyclerView.adapter = adapter

        // Each click reuses the parent id and name captured here.
        adapter.setOnDebounceItemClickListener(ItemClickListener(adapter, supperClassId, supperName))
    }

    private fun initRecyclerView() {
        // Three spans per row, so seven items lay out as rows of 3, 3 and 1.
        val linearLayoutManager = GridLayoutManager(context, 3)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        // This assigns the lateinit field, so it must run before initAdapter reads it.
        recyclerView = findViewById(R.id.recycle_view) as RecyclerView
        recyclerView.layoutManager = linearLayoutManager
    }

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)

        // The layout must already be set so recycle_view can be found, and initAdapter called
        // first would throw UninitializedPropertyAccessException on recyclerView.
        initRecyclerView()
        initAdapter()
    }

    private class ItemClickListener(private val itemAdapter: IndustryIndexSubClassAdapter, private val supperClassId: String, private val supperName: String) :
        BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            val item = itemAdapter.getItem(position)
            // A null item skips navigation.
            item?.let {
                ARouter.getInstance()
                    .build("/industry/IndustryServerActivity")
                    .with(
                        bundleOf(
                            "supperClassId" to supperClassId,
                            "classId" to it.class_id,
                            "supperName" to supperName,
                            "name" to it.name
                        )
                    )
                    .navigation()
            }
        }
    }
}
