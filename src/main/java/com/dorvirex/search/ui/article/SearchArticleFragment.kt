/*
 * Shows article search results with two tabs, pull-to-refresh and load-more, acting as the view
 * for an ArticlePresenter2. setupImmersive builds the layout, recycler, adapter and tab buttons,
 * then starts the first request. The presenter reads the keyword, tabType and "jingxuan" flag back
 * through the overridden getters and reports through onSearchRefresh, onRequestFailed,
 * showArticleList, showResult and loadError. If the host context implements SearchListener, it
 * receives taps on hot keywords and tab selection.
 */
package com.dorvirex.search.ui.article

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.view.LabelView
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.data.WebUrls
import com.dorvirex.data.AppRouter
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.search.R
import com.dorvirex.search.presenter.SearchArticlePresenter
import com.dorvirex.search.ui.SearchListener

class SearchArticleFragment : RefreshMvpFragment<ArticleView, ArticlePresenter2>(), ArticleView {
    private lateinit var adapter: SearchArticleAdapter
    private lateinit var recycleView: RecyclerView
    private var callback: SearchListener? = null
    private lateinit var btnAbout: TextView
    private lateinit var btnNew: TextView
    /**
     * 1 selects the about tab and 2 the new tab; the presenter reads it through getPageNum.
     */
    private var tabType = 1

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.browserLayout(R.layout.lib_base_list_recycleview_special)
        btnAbout = findViewById(R.id.tv_about)
        btnNew = findViewById(R.id.tv_new)
        // The order matters: the RecyclerView must exist before initAdapter attaches the adapter,
        // and the adapter must exist before setKeyWord and the first request.
        initRecycleView()
        initAdapter()
        initTabButtons()
        adapter.setKeyWord(getKeyword())
        showLoadingView()
        presenter.requestArticles(false)
    }


    private fun initTabButtons() {
        btnAbout.setOnClickListener { view ->
            tabType = 1
            presenter.requestArticles(false)
            // The selected tab gets the blue shape with white text, and the other gets gray.
            btnAbout.setBackgroundResource(R.drawable.shape_about_blue)
            btnAbout.setTextColor(Color.parseColor("#FFFFFF"))
            btnNew.setBackgroundResource(R.drawable.shape_about_gray)
            btnNew.setTextColor(Color.parseColor("#999999"))
        }
        btnNew.setOnClickListener { view ->
            tabType = 2
            presenter.requestArticles(false)
            btnNew.setBackgroundResource(R.drawable.shape_about_blue)
            btnNew.setTextColor(Color.parseColor("#FFFFFF"))
            btnAbout.setBackgroundResource(R.drawable.shape_about_gray)
            btnAbout.setTextColor(Color.parseColor("#999999"))
        }
    }

    private fun initRecycleView() {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        recycleView = findViewById(R.id.recycle_view)
        recycleView.layoutManager = manager
    }

    override fun isEmpty(): Boolean {
        // Defaults to false when the argument is absent.
        return getArgumentOrDefault("jingxuan", false)
    }

    override fun getPageNum(): Int {
        return tabType
    }


    override fun getKeyword(): String {
        // search() rewrites this argument, so later reads by the presenter see the new keyword.
        return getArgumentOrDefault("key", "")
    }

    private fun initAdapter() {
        // The adapter is given the presenter's list, and onSearchRefresh redraws it with
        // notifyDataSetChanged.
        adapter = SearchArticleAdapter(presenter.getArticleList())
        recycleView.adapter = adapter
        adapter.setOnItemClickListener { adapter1, view, position ->
            adapter.getItem(position)?.let {
                AppRouter.openWebUrl(WebUrls.zixunDetailUrl(it.s_id))
                // The read is recorded with the cache module's own entity type, copied field by
                // field from the clicked item.
                AppCacheManager.getInstance().addArticleRead(com.dorvirex.data.cache.entity.ArticleListEntity(it.title, it.summary, it.thumbnail,
                        it.s_id, it.edit_name, it.timeStamp))
            }
        }
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more is switched off while a pull refresh runs; onSearchRefresh or
                // onRequestFailed turns it back on.
                adapter.setEnableLoadMore(false)
                presenter.requestArticles(false)
            }
        })

        adapter.openLoadAnimation(1)
        adapter.setOnLoadMoreListener({ presenter.loadData() }, recycleView)
    }

    override fun createPresenter(): ArticlePresenter2 {
        return SearchArticlePresenter()
    }

    fun search(key: String) {
        // Skipped once the fragment is detached, since the adapter and presenter would no longer
        // be in use.
        if (!isDetached) {
            adapter.setKeyWord(key)
            // Arguments may never have been set, in which case a new Bundle is created.
            val args = arguments ?: Bundle()
            args.putString("key", key)
            arguments = args
            showLoadingView()
            // New searches pass true, while the first load, tab changes and pull refresh pass
            // false.
            presenter.requestArticles(true)
        }
    }

    override fun showResult(hasNetWork: Boolean, txt: String, fromType: String) {
        // A new empty view is built on every call and inflated without a parent.
        val view = layoutInflater.inflate(R.layout.module_search_no_data, null)
        val iv = view.findViewById<AppCompatImageView>(R.id.empty_iv)
        val tv = view.findViewById<AppCompatTextView>(R.id.empty_tv)
        val tv2 = view.findViewById<AppCompatTextView>(R.id.empty_tv2)
        val llHotLabels = view.findViewById<LabelView>(R.id.hot_label_view)
        iv.setImageResource(R.drawable.ic_author_status1)
        // The label is made visible only when there is text; otherwise it is only cleared and
        // keeps the layout's visibility.
        if (TextUtils.isEmpty(txt)) {
            tv.text = ""
        } else {
            tv.visibility = View.VISIBLE
            tv.text = txt
        }

        if (TextUtils.isEmpty(fromType)) {
            tv2.text = ""
        } else {
            tv2.text = fromType
        }

        // The retry on tapping the image is wired only when hasNetWork is true.
        if (hasNetWork) {
            iv.setOnClickListener {
                refreshDelegate.refresh()
            }
        }

        // Each cached hot keyword becomes a label, and tapping it hands the keyword to the host
        // through the callback.
        val list = AppCacheManager.getInstance().searchHot
        val arrViews = arrayListOf<View>()
        list.forEach { keyword ->
            val item = layoutInflater.inflate(R.layout.module_search_hot_item, null)
            val tvTxt = item.findViewById<AppCompatTextView>(R.id.label_tv)
            tvTxt.text = keyword
            tvTxt.setOnClickListener { callback?.onKeywordChanged(keyword) }
            arrViews.add(item)
        }
        llHotLabels.setChildViews(arrViews)
        // The adapter shows this view while it has no data.
        adapter.setEmptyView(view)
    }

    override fun loadError(message: String) {
        // Marks the pending load-more as failed so the adapter can offer it again.
        adapter.loadMoreFail()
        showMessage(message)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // callback stays null for other hosts, so every callback?. call is then skipped.
        if (context is SearchListener) {
            callback = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSearchRefresh() {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
        // After a successful search refresh, the keyword is saved to history and the host is asked
        // to select tab 2.
        AppCacheManager.getInstance().addSearchHistory(getKeyword())
        callback?.onTabSelected(2)
    }

    override fun onRequestFailed(message: String) {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        showMessage(message)
        // Tab 2 is selected on failure as well, matching onSearchRefresh.
        callback?.onTabSelected(2)
    }

    override fun showArticleList(hasMore: Boolean, newData: MutableList<ArticleListEntity>) {
        // New pages are appended; hasMore decides whether load-more stays available or ends.
        adapter.addData(newData)
        if (hasMore) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }
}
