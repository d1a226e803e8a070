/*
 * Shows paged topic search results for a keyword kept in the fragment's arguments under "key".
 * searchKeyword and onLazyLoad set the adapter's highlight keyword and then ask the presenter to
 * refresh. The presenter answers through TopicView callbacks: showTopicList appends pages and
 * drives the load-more footer, refreshComplete or refreshError end the pull-to-refresh and turn
 * load-more back on, and showResult installs an empty view. After a refresh, the host activity, if
 * it implements SearchListener, is told to select tab 0.
 */
package com.dorvirex.search.ui.topic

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
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.search.R
import com.dorvirex.search.presenter.SearchTopicPresenter
import com.dorvirex.search.ui.SearchListener

class SearchTopicFragment : RefreshMvpFragment<TopicView, TopicPresenter>(), TopicView {


    private lateinit var recycleView: RecyclerView
    private lateinit var adapter: SearchTopicAdapter

    private var host: SearchListener? = null

    /**
     * The recycler view must be bound before initAdapter, which attaches the adapter and the
     * load-more listener to it.
     */
    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecycleView()
        initAdapter()
        showLoadingView()
    }

    override fun createPresenter(): TopicPresenter {
        return SearchTopicPresenter()
    }

    fun searchKeyword(keyword: String) {
        if (!isDetached) {
            //修改搜索关键字
            adapter.setKeyword(keyword)
            // The arguments are replaced by a new bundle that holds only the keyword, which
            // getKeyword then returns.
            val args = Bundle().also {
                it.putString("key", keyword)
            }
            arguments = args
            showLoadingView()
            presenter.refresh()
        }
    }

    /**
     * Load-more is switched off when a pull refresh starts, so both refresh outcomes switch it
     * back on.
     */
    override fun refreshError(msg: String) {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        showMessage(msg)
        host?.onTabSelected(0)
    }

    /**
     * New rows are appended, not swapped in, and isLastPage picks between the no-more footer and
     * re-arming the next load.
     */
    override fun showTopicList(isLastPage: Boolean, newData: List<TopicListEntity>) {
        adapter.addData(newData)
        //更新状态
        if (isLastPage) {
            //显示没有更多数据
            adapter.loadMoreEnd()
        } else {
            //显示加载更多
            adapter.loadMoreComplete()
        }
    }

    /**
     * Here the Kotlin property keyword calls getKeyword(), so an empty string is sent to the
     * search history when the "key" argument is missing.
     */
    override fun refreshComplete() {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
        AppCacheManager.getInstance().addSearchHistory(keyword)
        host?.onTabSelected(0)
    }

    override fun getKeyword(): String {
            // A missing bundle and a missing key both give "".
            return if (arguments != null) {
                arguments!!.getString("key") ?: ""
            } else {
                ""
            }
        }

    /**
     * The empty view is inflated with no parent, and the retry tap is wired only when allowRetry
     * is true. The first hint line is made visible only for a non-empty hint.
     */
    override fun showResult(allowRetry: Boolean, hint: String, hint2: String) {
        val emptyView = layoutInflater.inflate(R.layout.module_search_no_data, null)
        val iv = emptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val tv = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)
        val tv2 = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv2)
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
        adapter.setEmptyView(emptyView)
    }

    override fun loadError(msg: String) {
        adapter.loadMoreFail()
        showMessage(msg)
    }

    /**
     * host stays null when the activity does not implement SearchListener, and every host?. call
     * then does nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SearchListener) {
            this.host = context
        }
    }

    /**
     * On the first load, the highlight keyword comes from the arguments before the refresh, so the
     * rows bound with the results are tinted.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        adapter.setKeyword(keyword)
        presenter.refresh()
    }

    private fun initAdapter() {
        adapter = SearchTopicAdapter(presenter.topicList)
        recycleView.adapter = adapter
        // getItem may return null for the clicked position, and such taps are ignored. Otherwise
        // the ARouter route opens with the topic's _id and name.
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(base: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val item = adapter.getItem(position)
                if (item != null) {
                    val bundle = Bundle()
                    bundle.putString("topic_id", item._id)
                    bundle.putString("topic_name", item.name)
                    ARouter.getInstance().build("/question/QsEditActivity").with(bundle).navigation()
                }
            }
        })
        //刷新
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            // Load-more stays off until refreshComplete or refreshError turns it back on.
            override fun onRefresh() {
                adapter.setEnableLoadMore(false)
                presenter.refresh()
            }

        })
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)

        //加载更多
        val requestLoadMoreLis = object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // The answer comes through showTopicList on success or loadError on failure;
                // loadError marks the footer as failed.
                presenter.loadData()
            }

        }
        adapter.setOnLoadMoreListener(requestLoadMoreLis, recycleView)
    }


    private fun initRecycleView() {
        val layoutManager = LinearLayoutManager(context)
        //控制方向
        layoutManager.orientation = RecyclerView.VERTICAL
        recycleView = findViewById<RecyclerView>(R.id.recycle_view)
        recycleView.layoutManager = layoutManager
    }


}
