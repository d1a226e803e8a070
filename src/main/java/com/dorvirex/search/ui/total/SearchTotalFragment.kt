/*
 * Shows combined search results for the keyword stored in the "key" argument, and lets logged-in
 * users act on an author's attention button in a row. Every search goes through
 * presenter.requestSearch: at view setup, on searchKeyword, on pull-to-refresh and on each
 * LoginStatusEvent. The presenter answers through TotalView callbacks, which redraw the list,
 * install an empty view with hot keywords, or show errors. The fragment stays registered with
 * EventBus from setup until onDestroy, and a completed search makes the host SearchListener select
 * tab 1.
 */
package com.dorvirex.search.ui.total

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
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
import com.dorvirex.api.module.search.entity.SearchMultiItemEntity
import com.dorvirex.data.event.LoginStatusEvent
import com.dorvirex.data.store.UserSession
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.search.R
import com.dorvirex.search.model.SearchModel
import com.dorvirex.search.presenter.SearchTotalPresenter
import com.dorvirex.search.ui.SearchListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchTotalFragment : RefreshMvpFragment<TotalView, TotalPresenter>(), TotalView {

    private lateinit var recycleView: RecyclerView
    private lateinit var adapter: SearchTotalAdapter

    private var host: SearchListener? = null
    /**
     * EventBus throws if the same subscriber registers twice, so this check keeps a repeated setup
     * from failing.
     */
    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initRecycleView()
        initAdapter()
        // The first request runs right here, not on a lazy load, and the highlight keyword is read
        // from the arguments just before it.
        adapter.setKeyWord(keyword)
        showLoadingView()
        presenter.requestSearch(false)
    }

    override fun createPresenter(): TotalPresenter {
        return SearchTotalPresenter()
    }

    /**
     * An existing arguments bundle is reused, with only "key" overwritten. requestSearch gets true
     * here, but false from setup, refresh and login events.
     */
    fun searchKeyword(keyword: String) {
        if (!isDetached) {
            //修改搜索关键字
            adapter.setKeyWord(keyword)
            val args = if (arguments == null) Bundle() else arguments!!
            args.putString("key", keyword)
            arguments = args
            showLoadingView()
            presenter.requestSearch(true)
        }
    }

    /**
     * Only the row at position is rebound; the other rows keep their current views.
     */
    override fun updateTotalCount(position: Int) {
        adapter.notifyItemChanged(position)
    }

    override fun refreshError(msg: String) {
        refreshDelegate.finishRefresh()
        showMessage(msg)
        host?.onTabSelected(1)
    }

    /**
     * A null or empty result list installs an empty view with no retry, whose first line quotes
     * the keyword. The list is still redrawn and the keyword still added to history when nothing
     * matched.
     */
    override fun refreshComplete() {
        refreshDelegate.finishRefresh()
        if (presenter.searchItems == null || presenter.searchItems.isEmpty()) {
            showResult(false, "无“$keyword”的相关结果", "换个关键词试试吧")
        }
        adapter.notifyDataSetChanged()
        AppCacheManager.getInstance().addSearchHistory(keyword)
        adapter.loadMoreComplete()
        host?.onTabSelected(1)

    }

    /**
     * A missing bundle and a missing key both give "".
     */
    override fun getKeyword(): String {
            return if (arguments != null) {
                arguments!!.getString("key") ?: ""
            } else {
                ""
            }
        }

    /**
     * The hint lines and the retry wiring follow the same rules as the topic list. This version
     * also fills hot_label_view with the cached hot keywords.
     */
    override fun showResult(allowRetry: Boolean, hint: String, hint2: String) {
        val emptyView = layoutInflater.inflate(R.layout.module_search_no_data, null)
        val iv = emptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val tv = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)
        val tv2 = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv2)
        val hotLabelView = emptyView.findViewById<LabelView>(R.id.hot_label_view)
        iv.setImageResource(R.drawable.ic_author_status1)
        if (TextUtils.isEmpty(hint)) {
            tv.text = ""
        } else {
            tv.visibility = View.VISIBLE
            tv.text = hint
        }
        if (TextUtils.isEmpty(hint2)) {
            tv2.text = ""
        } else {
            tv2.text = hint2
        }
        if (allowRetry) {
            iv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    refreshDelegate.refresh()
                }

            })
        }
        // Each cached hot keyword becomes one label, and tapping it passes that keyword to the
        // host through onKeywordChanged. An empty cache leaves the label view with no children.
        val hotKeywords = AppCacheManager.getInstance().searchHot
        val views: MutableList<View> = ArrayList()
        for (key in hotKeywords) {
            val label = layoutInflater.inflate(R.layout.module_search_hot_item, null)
            val tv = label.findViewById<AppCompatTextView>(R.id.label_tv)
            tv.text = key
            tv.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            host?.onKeywordChanged(key)
                        }
                    }
            )
            views.add(label)
        }
        hotLabelView.setChildViews(views)
        adapter.setEmptyView(emptyView)
    }

    private fun initAdapter() {
        adapter = SearchTotalAdapter(presenter.searchItems)
        recycleView.adapter = adapter

        // item clicks do nothing
        adapter.setOnItemClickListener { _, _, _ -> }
        // Only taps on attention_btn are handled; other child views and null items are ignored.
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(base: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                var data: SearchMultiItemEntity? = adapter.getItem(position)

                if (data != null) {
                    when (view?.id) {
                        R.id.attention_btn -> {
                            //关注逻辑
                            if (UserSession.getInstance().isLoggedIn) {
                                // An attention_status of 1 calls loadMoreAll, and any other value
                                // calls searchAll. Both get the author's s_id and the row
                                // position.
                                if (data.author.attention_status == 1) {
                                     presenter.loadMoreAll(data.author.s_id, position)
                                } else {
                                    presenter.searchAll(data.author.s_id, position)
                                }
                                // The SearchModel event is posted right after the request is made,
                                // not when it finishes. This fragment only subscribes to
                                // LoginStatusEvent.
                                EventBus.getDefault().post(SearchModel())
                            } else {
                                // Users who are not logged in go to the login route instead, and
                                // no request is made.
                                val request = ARouter.getInstance().build("/user/LoginSwitchActivity")
                                request.navigation()
                            }
                        }
                    }
                }
            }
        })
        //刷新
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                adapter.setEnableLoadMore(false)
                presenter.requestSearch(false)
            }

        })
    }


    /**
     * The event is delivered on the main thread, and any LoginStatusEvent reruns the search so
     * that the rows reflect the current session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginStatusEvent(event: LoginStatusEvent) {
        presenter.requestSearch(false)
    }

    private fun initRecycleView() {
        val layoutManager = LinearLayoutManager(context)
        //控制方向
        layoutManager.orientation = RecyclerView.VERTICAL
        recycleView = findViewById<RecyclerView>(R.id.recycle_view)
        recycleView.layoutManager = layoutManager
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SearchListener) {
            this.host = context
        }
    }

    /**
     * This unregister balances the guarded register in setupImmersive and must come before the
     * fragment is torn down.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


}
