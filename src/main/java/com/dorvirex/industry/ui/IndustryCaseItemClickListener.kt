/*
 * Handles a tap on an industry case row by recording the click with StatisticsClient and then
 * opening the item's jump_url through AppRouter.
 */
package com.dorvirex.industry.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.data.AppRouter
import com.dorvirex.industry.ui.ccase.IndustryCaseAdapter

internal class IndustryCaseItemClickListener(private val caseAdapter: IndustryCaseAdapter) :
        BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
    ) {
        // The item comes from the captured caseAdapter, not the callback's adapter argument; a
        // null item stops the handler before anything is recorded or opened.
        val item = caseAdapter.getItem(position) ?: return
        StatisticsClient.getInstance().recordBlockChainCaseClick(item._id)
        AppRouter.openWebUrl(item.jump_url)
    }
}
