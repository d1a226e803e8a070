/*
 * Builds the search landing page from data cached in AppCacheManager: a banner ad, tappable
 * hot-keyword labels, up to ten recent-search labels and a list of recently read articles.
 * setupImmersive looks up the views, and onLazyLoad fills them. After the article adapter exists,
 * each onResume refreshes the read-history list. Tapping a keyword or history label sends it to
 * the host through SearchListener, which onAttach keeps only when the host implements it. The
 * clear button wipes stored search history and hides that section when nothing remains.
 */
package com.dorvirex.search.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lib.base.base.BaseFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.common.image.ImageLoader
import com.lib.base.view.LabelView
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.data.WebUrls
import com.dorvirex.data.AppRouter
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.search.R

class SearchHistoryFragment : BaseFragment(), View.OnClickListener {

    private lateinit var hotLabelView: LabelView
    private lateinit var historyLabelView: LabelView
    private lateinit var historyRecycleView: RecyclerView
    private lateinit var articleHistoryAdapter: ArticleHistoryAdapter
    private lateinit var searchAd: ImageView
    private lateinit var recentReadView: TextView
    private lateinit var line: View
    private var callback: SearchListener? = null


    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {

        viewControl.setLayoutRes(R.layout.module_search_fragment_history)

        searchAd = findViewById(R.id.iv_ad_search)
        hotLabelView = findViewById(R.id.hot_label_view)
        historyLabelView = findViewById(R.id.hot_label_view_history)
        historyRecycleView = findViewById(R.id.history_recycle_view)
        recentReadView = findViewById(R.id.tv_recent_read)
        line = findViewById(R.id.v_line)

        val clearTv = findViewById<AppCompatImageView>(R.id.clear_tv)
        clearTv.setOnClickListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SearchListener) {
            callback = context
        }
    }

    /**
     * After clearing, the history is read back rather than assumed empty. The section is then
     * hidden or shown according to what the cache returns.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clear_tv -> {
                AppCacheManager.getInstance().clearSearchHistory()

                val histories = AppCacheManager.getInstance().searchHistory
                if (histories.isNullOrEmpty()) {
                    findViewById<View>(R.id.history_layout).visibility = View.GONE
                    findViewById<View>(R.id.hot_label_view_history).visibility = View.GONE
                } else {
                    findViewById<View>(R.id.history_layout).visibility = View.VISIBLE
                    findViewById<View>(R.id.hot_label_view_history).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val readHistory = AppCacheManager.getInstance().articleReadHistory

        // onResume can run before onLazyLoad has created the adapter, so the refresh waits until
        // the adapter exists. After that, each return to this screen reloads the read history and
        // updates its visibility.
        if (this::articleHistoryAdapter.isInitialized) {
            articleHistoryAdapter.setNewData(readHistory)
            val readVisibility = if (readHistory.isNullOrEmpty()) View.GONE else View.VISIBLE
            line.visibility = readVisibility
            recentReadView.visibility = readVisibility
            historyRecycleView.visibility = readVisibility
        }
    }

    override fun onLazyLoad() {

        super.onLazyLoad()

        val keywords = AppCacheManager.getInstance().searchHot
        val ads = AppCacheManager.getInstance().searchAds
        if (!ads.isNullOrEmpty()) {
            // Only the first ad is shown. A tap routes to that ad's target and records a click by
            // its _id. With no ads, the banner is hidden.
            ImageLoader.load(context, ads[0].thumbnail, searchAd)
            searchAd.setOnClickListener {
                AppRouter.intentToRoute(context, ads[0].url_msg, ads[0].url)
                StatisticsClient.getInstance().recordAdvClick(ads[0]._id)
            }
        } else {
            searchAd.visibility = View.GONE
        }
        val hotViewList: MutableList<View> = ArrayList()
        // Each hot keyword gets its own inflated label, and a click on that label reports the
        // keyword to the host.
        for (key in keywords) {
            val v = layoutInflater.inflate(R.layout.module_search_hot_item, null)
            val labelView = v.findViewById<AppCompatTextView>(R.id.label_tv)
            labelView.text = key
            labelView.setOnClickListener {
                callback?.onKeywordChanged(key)
            }
            hotViewList.add(v)
        }
        hotLabelView.setChildViews(hotViewList)

        val histories = AppCacheManager.getInstance().searchHistory

        if (histories.isNullOrEmpty()) {
            findViewById<View>(R.id.history_layout).visibility = View.GONE
            findViewById<View>(R.id.hot_label_view_history).visibility = View.GONE
        } else {
            findViewById<View>(R.id.history_layout).visibility = View.VISIBLE
            findViewById<View>(R.id.hot_label_view_history).visibility = View.VISIBLE

            val historyViewList: MutableList<View> = ArrayList()
            // At most the first ten entries are shown. For example, 15 stored searches give labels
            // for indices 0 to 9. subList returns a view of the cached list, not a copy.
            val histories_ = if (histories.size > 10) {
                histories.subList(0, 10)
            } else {
                histories
            }
            for (history in histories_) {
                val v = layoutInflater.inflate(R.layout.module_search_hot_item, null)
                val labelView = v.findViewById<AppCompatTextView>(R.id.label_tv)
                labelView.text = history
                labelView.setOnClickListener {
                    callback?.onKeywordChanged(history)
                }
                historyViewList.add(v)
            }
            historyLabelView.setChildViews(historyViewList)
        }

        val readHistory = AppCacheManager.getInstance().articleReadHistory
        // The divider, the title and the list are shown or hidden together, by the same empty
        // check that onResume applies later.
        if (readHistory.isNullOrEmpty()) {
            line.visibility = View.GONE
            recentReadView.visibility = View.GONE
            historyRecycleView.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE
            recentReadView.visibility = View.VISIBLE
            historyRecycleView.visibility = View.VISIBLE
        }
        val layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        historyRecycleView.layoutManager = layoutManager

        // 阅读历史记录
        articleHistoryAdapter = ArticleHistoryAdapter(readHistory.toMutableList())
        historyRecycleView.adapter = articleHistoryAdapter
        // An article opens only when a SearchListener host is present, although the callback
        // itself is not called. The item's s_id, which is null if getItem returned null, is passed
        // to WebUrls.zixunDetailUrl.
        articleHistoryAdapter.setOnItemClickListener { _, _, position ->
            callback?.let {
                val history = articleHistoryAdapter.getItem(position)
                AppRouter.openWebUrl(WebUrls.zixunDetailUrl(history?.s_id))
            }
        }

    }
}
