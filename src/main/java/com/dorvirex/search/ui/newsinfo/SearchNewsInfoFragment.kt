/*
 * Shows news search results in a refreshable, load-more list with two sort tabs, handing fetching
 * to a presenter whose newsList the adapter is built on. The keyword lives in the fragment
 * arguments under "key": search() writes it there, and getKeyword reads it back for highlighting
 * and search history. The presenter reports back through the NewsView callbacks. showNewsList
 * appends pages and sets the load-more state. onRefreshComplete and showError end the refresh.
 * showResult installs an empty view with hot keyword labels. A host context that implements
 * SearchListener is told about tab selection and keyword taps.
 */
package com.dorvirex.search.ui.newsinfo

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
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.view.LabelView
import com.dorvirex.api.module.newinformation.entity.NewsEntity
import com.dorvirex.search.R
import com.dorvirex.search.presenter.SearchNewsInfoPresenter
import com.dorvirex.search.ui.SearchListener
import com.dorvirex.data.store.AppCacheManager

/**
 * 搜索结果新闻资讯列表
 */
class SearchNewsInfoFragment: RefreshMvpFragment<NewsView, NewsPresenter2>(), NewsView {

    /**
     * Built over presenter.newsList in setupAdapter.
     */
    private lateinit var mAdapter: SearchNewsInfoAdapter
    private var listener: SearchListener? = null
    private lateinit var mRecycleView: RecyclerView
    private lateinit var mBtnAbout: TextView
    private lateinit var mBtnNew: TextView

    /**
     * Returned by getPageNum; 1 means related and 2 means latest.
     */
    private var tabType = 1//1相关2最新

    /**
     * bindViews must run before setupAdapter, which sets the adapter on mRecycleView. The keyword
     * is set before the first request so that the initial rows are highlighted.
     */
    override fun setupImmersive(bundle: Bundle?, helper: ImmersiveHelper) {
        helper.setLayoutRes(R.layout.lib_base_list_recycleview_special)
        bindViews()
        setupAdapter()
        setupTabButtons()
        mAdapter.setKeyWord(getKeyword())
        showLoadingView()
        presenter.requestNews(false)
    }

    private fun bindViews() {
        val layoutMgr = LinearLayoutManager(context)
        layoutMgr.orientation = RecyclerView.VERTICAL

        mRecycleView = findViewById(R.id.recycle_view)
        mBtnAbout = findViewById(R.id.tv_about)
        mBtnNew = findViewById(R.id.tv_new)

        mRecycleView.layoutManager = layoutMgr
    }

    private fun setupAdapter() {
        mAdapter = SearchNewsInfoAdapter(presenter.newsList)
        mRecycleView.adapter = mAdapter
        // A tap opens the detail screen and passes only the item's s_id; positions with no item do
        // nothing.
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val item = mAdapter.getItem(position)
                if (item != null) {
                    val bundle = Bundle()
                    bundle.putString("s_id", item.s_id)
                    ARouter.getInstance().build("/newsinfo/NewsInfoDetailActivity").with(bundle)
                        .navigation()
                }
            }
        })

        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load more stays off while a refresh runs, and onRefreshComplete or showError
                // turns it back on.
                mAdapter.setEnableLoadMore(false)
                presenter.requestNews(false)
            }
        })
        mAdapter.openLoadAnimation(1)
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                presenter.loadData()
            }
        }, mRecycleView)
    }

    private fun setupTabButtons() {
        mBtnAbout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Switching tabs re-requests with false, as a pull-to-refresh does. It then swaps
                // the styles so the selected tab is blue with white text and the other is gray.
                tabType=1
                presenter.requestNews(false)
                mBtnAbout.setBackgroundResource(R.drawable.shape_about_blue)
                mBtnAbout.setTextColor(Color.parseColor("#FFFFFF"))
                mBtnNew.setBackgroundResource(R.drawable.shape_about_gray)
                mBtnNew.setTextColor(Color.parseColor("#999999"))
            }
        })
        mBtnNew.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                tabType=2
                presenter.requestNews(false)
                mBtnNew.setBackgroundResource(R.drawable.shape_about_blue)
                mBtnNew.setTextColor(Color.parseColor("#FFFFFF"))
                mBtnAbout.setBackgroundResource(R.drawable.shape_about_gray)
                mBtnAbout.setTextColor(Color.parseColor("#999999"))
            }
        })
    }

    fun search(key: String) {
        // Calls arriving after detach are ignored before the lateinit adapter or the presenter is
        // touched.
        if(isDetached){
            return
        }
        mAdapter.setKeyWord(key)
        // Existing arguments are reused so any other keys stay. Storing "key" here is what later
        // makes getKeyword return the new keyword.
        var bundle = arguments
        if(bundle==null){
            bundle = Bundle()
        }
        bundle.putString("key",key)
        arguments = bundle
        showLoadingView()
        // A new search passes true, while refresh and tab changes pass false.
        presenter.requestNews(true)
    }

    override fun createPresenter(): NewsPresenter2 {
        return SearchNewsInfoPresenter()
    }

    override fun showError(message: String) {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        showMessage(message)

        if(listener!=null){
            // The host is told to select tab 3 on failure, just as it is after a successful
            // refresh.
            listener!!.onTabSelected(3)
        }
    }

    override fun showNewsList(hasMore: Boolean, data: List<NewsEntity>) {
        // Rows are appended. loadMoreComplete allows another page, while loadMoreEnd stops further
        // load-more requests.
        mAdapter.addData(data)
        if (hasMore) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun onRefreshComplete() {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
        // The keyword is added to search history after every completed refresh, which includes tab
        // switches.
        AppCacheManager.getInstance().addSearchHistory(getKeyword())

        if(listener!=null){
            listener!!.onTabSelected(3)
        }
    }

    override fun getKeyword(): String {
        return if (null != arguments) {
            // When there are no arguments or no "key", the result is an empty string, and the
            // adapter then shows plain titles.
            val key = if (arguments != null) arguments?.getString("key") else null
            key ?: ""
        } else {
            ""
        }
    }

    override fun showResult(canRetry: Boolean, emptyTips: String, emptyBtnTips: String) {
        // A fresh empty view is inflated on each call and handed to setEmptyView.
        val emptyView = layoutInflater.inflate(R.layout.module_search_no_data, null)
        val ivEmpty = emptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val tvEmpty = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)
        val tvEmpty2 = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv2)
        val hotLabelView = emptyView.findViewById<LabelView>(R.id.hot_label_view)
        ivEmpty.setImageResource(R.drawable.ic_author_status1)
        if (TextUtils.isEmpty(emptyTips)) {
            tvEmpty.setText("")
        } else {
            tvEmpty.setVisibility(View.VISIBLE)
            tvEmpty.setText(emptyTips)
        }
        if (TextUtils.isEmpty(emptyBtnTips)) {
            tvEmpty2.setText("")
        } else {
            tvEmpty2.setText(emptyBtnTips)
        }
        // Only when canRetry is set does tapping the image start a refresh; otherwise the image is
        // inert.
        if (canRetry) {
            ivEmpty.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    refreshDelegate.refresh()
                }
            })
        }

        val cacheData = AppCacheManager.getInstance().searchHot
        this.initHotLabel(hotLabelView, cacheData)
        mAdapter.setEmptyView(emptyView)
    }

    override fun loadError(msg: String) {
        // Marks the load-more footer as failed so the user can trigger the page again.
        mAdapter.loadMoreFail()
        showMessage(msg)
    }

    override fun getPageNum(): Int {
        return tabType
    }

    private fun initHotLabel(hotLabelView: LabelView, data: List<String>) {
        val listView: MutableList<View> = ArrayList()
        // Each cached hot keyword becomes a label. Tapping one forwards that keyword to the
        // listener, if there is one.
        for (key in data) {
            val keyView: View = layoutInflater.inflate(R.layout.module_search_hot_item, null)
            val tv = keyView.findViewById<AppCompatTextView>(R.id.label_tv)
            tv.setText(key)
            tv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if(null!=listener){
                        listener!!.onKeywordChanged(key)
                    }
                }

            })
            listView.add(keyView)
        }

        hotLabelView.setChildViews(listView)

    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements SearchListener. Otherwise it stays
        // null and every listener call is skipped.
        if(context is SearchListener){
            this.listener = context
        }
    }
}
