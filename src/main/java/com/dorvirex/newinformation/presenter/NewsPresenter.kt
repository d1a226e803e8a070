/*
 * Loads news items for a category and tab through a fragment-scoped NewsViewModel and shows them
 * as sections, each of which is either a news item or a date header. attachView subscribes to list
 * results and creates mList. refresh asks for the entries after the last loaded one, and loadMore
 * restarts with an empty lastId. When a result arrives with an empty lastId, mList is rebuilt and
 * the first item's date becomes the title; otherwise the new sections go straight to the view.
 */
package com.dorvirex.newinformation.presenter

import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import com.lib.base.util.DateUtils
import com.dorvirex.api.module.newinformation.entity.NewsEntity
import com.dorvirex.api.module.newinformation.entity.NewsSectionEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.newinformation.model.NewsViewModel
import com.dorvirex.newinformation.ui.news.AbstractNewsPresenter
import com.dorvirex.newinformation.ui.news.NewsView

class NewsPresenter : AbstractNewsPresenter() {

    private lateinit var mList: MutableList<NewsSectionEntity>

    private lateinit var mViewModel: NewsViewModel
    private var page: Int = 1
    private var lastId: String = ""
    /**
     * Date label of the most recent item seen by buildSections; it carries across calls, so a
     * later page only gets a header where the date changes.
     */
    private var lastDateLabel: String = ""

    override fun detachView() {
        mViewModel.cancelRequests()
        mList.clear()
        page = 1
        lastId = ""
    }

    override fun attachView(newsView: NewsView) {
        super.attachView(newsView)

        mViewModel = ViewModelProviders.of(view!!.fragment).get(NewsViewModel::class.java)
        mViewModel.listLiveData
            .observe(view!!.fragment, object : ResponseObserver<WrapPageData<NewsEntity>>() {
                override fun success(data: WrapPageData<NewsEntity>) {
                    view!!.showContent()
                    val results = data.list
                    if (TextUtils.isEmpty(lastId)) {
                        if (results.isEmpty()) {
                            view!!.showEmptyView("")
                        }
                        mList.clear()
                        mList.addAll(buildSections(results))
                        view!!.notifyDataChanged()
                        // Shows the date of the first item as the title; it does nothing when the
                        // list is empty.
                        selectSection(0)
                    } else {
                        view!!.showSections(results.isNotEmpty(), buildSections(results))
                    }
                }

                override fun error(code: Int, msg: String) {
                    view!!.showContent()
                    if (TextUtils.isEmpty(lastId)) {
                        view!!.showToast(msg)
                        if (mList.isEmpty()) {
                            view!!.showEmptyView("加载失败，请稍后重试")
                        }
                    } else {
                        view!!.loadError(msg)
                    }
                }
            })

        mList = ArrayList()
    }

    private fun buildSections(data: List<NewsEntity>): List<NewsSectionEntity> {
        val results: MutableList<NewsSectionEntity> = ArrayList()
        for (entity in data) {
            // Same label format as selectSection: a today marker or blank padding, then the
            // formatted date and the weekday.
            val label = (if (DateUtils.isToday(entity.timeStamp)) "今天  " else "  ") +
                    DateUtils.formatChineseDate(entity.timeStamp) + "  " +
                    DateUtils.getWeekdayName(entity.timeStamp)
            if (TextUtils.isEmpty(lastId)) {
                // the first page gets no date headers
                lastDateLabel = label
                results.add(NewsSectionEntity(entity))
            } else if (label != lastDateLabel) {
                lastDateLabel = label
                results.add(NewsSectionEntity(label))
                results.add(NewsSectionEntity(entity))
            } else {
                results.add(NewsSectionEntity(entity))
            }
        }
        return results
    }

    override fun getSections(): List<NewsSectionEntity> = mList

    override fun refresh() {
        val newsView = view ?: return
        // Takes the id from the last section's t; last() throws on an empty list.
        lastId = mList.last().t.s_id
        mViewModel.loadList(lastId, newsView.getCategory(), newsView.getCurrentTab(), false)
    }

    override fun loadMore() {
        val newsView = view ?: return
        page = 1
        lastId = ""
        lastDateLabel = ""
        // The last argument is true only when nothing has been loaded yet.
        mViewModel.loadList(lastId, newsView.getCategory(), newsView.getCurrentTab(), mList.isEmpty())
    }

    override fun loadSection(position: Int, expanded: Boolean) {
        // Only the upper bound is checked, so a negative position would throw.
        if (position < mList.size) {
            mList[position].t.isExpand = expanded
        }
    }

    override fun toggleSection(position: Int, expanded: Boolean) {
        if (position < mList.size) {
            // Unlike loadSection, this sets the flag on the item's vip_opinion_data rather than on
            // the item.
            mList[position].t.vip_opinion_data.isExpand = expanded
        }
    }

    override fun selectSection(position: Int) {
        if (position < mList.size) {
            val entity = mList[position]
            // Header sections are skipped, so selecting one leaves the title as it was.
            if (!entity.isHeader) {
                val item = entity.t
                val label = (if (DateUtils.isToday(item.timeStamp)) "今天  " else "  ") +
                        DateUtils.formatChineseDate(item.timeStamp) + "  " +
                        DateUtils.getWeekdayName(item.timeStamp)
                view!!.showTitle(label)
            }
        }
    }

}
