/*
 * Binds each daily entry to one list row: the day's timestamp becomes a date plus weekday label,
 * the share button is registered for child clicks, and the entry's news items fill a nested
 * vertical RecyclerView driven by DailyTitleContentAdapter. Because rows are recycled, every bind
 * rebuilds that nested list.
 */
package com.dorvirex.newinformation.ui.daily

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.util.DateUtils
import com.dorvirex.api.module.newinformation.entity.DailyEntity
import com.dorvirex.newinformation.R

class DailyListAdapter(data: List<DailyEntity>) :
    BaseQuickAdapter<DailyEntity, BaseViewHolder>(R.layout.module_newinformation_daily_item, data) {

    /**
     * A fresh layout manager and adapter are made on every bind; list!! throws when news_list is
     * null.
     */
    private fun initNewsList(view: RecyclerView, list: List<DailyEntity.DailyNewListEntity>?) {
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        view.layoutManager = linearLayoutManager
        val adapter = DailyTitleContentAdapter(list!!)
        adapter.setHasStableIds(true)
        view.adapter = adapter
    }

    override fun convert(helper: BaseViewHolder, entity: DailyEntity?) {
        helper.addOnClickListener(R.id.share_tv)
        val dateStr = DateUtils.formatChineseDate(entity!!.day_ts) + "" + DateUtils.getWeekdayName(entity.day_ts)
        helper.getView<AppCompatTextView>(R.id.time_tv).text = dateStr
        initNewsList(helper.getView(R.id.list_recycler_view), entity.news_list)
    }
}
