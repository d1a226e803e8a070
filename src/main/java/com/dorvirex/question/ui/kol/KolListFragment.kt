/*
 * Shows a paged list of KolListEntity rows from the presenter's kolList, either as a plain list or
 * in search mode, chosen by the "isSearch" argument. setupImmersive sets the layout and then
 * builds the RecyclerView and the adapter, in that order, because the adapter is attached to
 * mRecycleView. Loads start in the presenter through loadKols or refresh, and results come back
 * through showKols, finishRefresh, showToast, loadError and showMessage31. The presenter reads the
 * keyword and the category back from the fragment's arguments. A row tap opens a profile, or in
 * search mode the question editor once the user is logged in and verified.
 */
package com.dorvirex.question.ui.kol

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
import com.dorvirex.api.module.question.entity.KolListEntity
import com.dorvirex.data.DataObserver
import com.dorvirex.data.store.UserSession
import com.dorvirex.question.R
import com.dorvirex.question.presenter.KolListPresenter
import com.dorvirex.question.ui.kol.kolsearch.KolSearchCallback

class KolListFragment : RefreshMvpFragment<KolView, KolPresenter>(), KolView, DataObserver {
    private lateinit var mRecycleView: RecyclerView
    private lateinit var mAdapter: KolListAdapter

    /**
     * Set only in onAttach, when the host Context implements KolSearchCallback; finishRefresh
     * calls its search() after each refresh.
     */
    private var mSearchCallback: KolSearchCallback? = null

    /**
     * Holds the scroll listener that onDataChanged is waiting on, so a later call can remove it
     * before adding a new one.
     */
    private var mScrollToTopListener: RecyclerView.OnScrollListener? = null

    private fun initAdapter() {
        // The adapter is built on presenter.kolList; finishRefresh only calls
        // notifyDataSetChanged, so refreshed rows have to arrive through this list.
        mAdapter = KolListAdapter(presenter.kolList)
        mRecycleView.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = mAdapter.getItem(position)

                if (item != null) {
                    // In search mode a row tap does the same as the submit button; otherwise it
                    // opens the profile route with the row's id.
                    if (isSearch()) {
                        showSearchResult(position)
                    } else {
                        val bundle = Bundle().apply {
                            putString("id", item.id)
                        }
                        ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
                    }
                }
            }
        })
        // Pull-to-refresh turns load-more off while loadKols(false) runs; finishRefresh or
        // showMessage31 turn it back on.
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                mAdapter.setEnableLoadMore(false)
                presenter.loadKols(false)
            }
        })
        // With a preload number of 1, load-more is requested one row before the end of the list is
        // reached.
        mAdapter.setPreLoadNumber(1)
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Load-more calls presenter.refresh(); showKols then appends the page and ends the
                // load-more state.
                presenter.refresh()
            }
        }, mRecycleView)
        mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {

                // submit_btn is the only child view the adapter registers, and in both modes it
                // leads to the question editor.
                if (view?.id == R.id.submit_btn) {
                    showSearchResult(position)
                }
            }
        })
        // In search mode a hint header is added at index 0, so the adapter's position 0 is that
        // header.
        if (isSearch()) {
            val headerView = layoutInflater.inflate(R.layout.module_question_kol_hint, mRecycleView, false)
            mAdapter.setHeaderView(
                headerView,
                0
            )
        }


    }

    private fun initRecycleView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // findViewById works only after setLayoutRes in setupImmersive, so this has to run after
        // that call and before initAdapter.
        mRecycleView = findViewById(R.id.recycle_view)
        mRecycleView.layoutManager = layoutManager
    }

    private fun isSearch() : Boolean{
        // Missing arguments or a missing key mean the plain, non-search mode.
        return arguments?.getBoolean("isSearch") ?: false
    }

    private fun showSearchResult(position: Int) {
        // The editor opens only if the user is logged in and then verified; the item is looked up
        // again by position when the check passes.
        UserSession.getInstance().runIfLoggedIn {
            UserSession.getInstance().runIfVerified(context) {

                val item = mAdapter.getItem(position)
                if (item != null) {
                    val bundle = Bundle().apply {
                        putString("avatar", item.avatar)
                        putString("user_name", item.user_name)
                        putString("tl_id", item.tl_id)
                    }
                    ARouter.getInstance().build("/question/QsEditActivity").with(bundle).navigation()
                }
            }
        }
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecycleView()
        initAdapter()
        // The loading view stays until data comes back; the first fetch starts in onLazyLoad.
        showLoadingView()
    }

    override fun createPresenter(): KolPresenter {
        return KolListPresenter()
    }

    /**
     * Puts user_name into the arguments, keeping isSearch and the category. The call is skipped
     * once the fragment is detached.
     */
    fun search(keyword: String) {
        if (!isDetached) {
            arguments = (arguments ?: Bundle()).apply {
                putString("user_name", keyword)
            }
            // The presenter reads the keyword through getKeyword, so the arguments have to be
            // written before this call.
            presenter.loadKols(true)
        }
    }

    override fun getKeyword(): String {
        // Returns "" when there are no arguments or no stored keyword.
        return arguments?.getString("user_name") ?: ""
    }

    /**
     * Like finishRefresh, this ends the refresh state and turns load-more back on, and then shows
     * msg.
     */
    override fun showMessage31(msg: String) {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * The new page is appended; hasMore true lets the next load-more request fire, and false marks
     * the end so no more are requested.
     */
    override fun showKols(hasMore: Boolean, newData: MutableList<KolListEntity>) {
        mAdapter.addData(newData)
        if (hasMore) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    /**
     * Turns load-more back on, redraws every row from the shared list and tells the host's search
     * callback, if one was attached.
     */
    override fun finishRefresh() {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
        mSearchCallback?.search()
    }

    override fun showToast(hint: String) {
        // A new empty view is built on every call; an empty hint falls back to the default text,
        // and tapping the view starts a refresh.
        val emptyView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val imageView = emptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val textView = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)
        imageView.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(hint)) {
            textView.text = "暂无数据"
        } else {
            textView.text = hint
        }
        emptyView.setOnClickListener { refreshDelegate.refresh() }
        mAdapter.setEmptyView(emptyView)
    }

    override fun getCategory(): String {
        // Returns the domain_id argument, or "" when it is absent.
        return arguments?.getString("domain_id")?: ""
    }

    override fun loadError(msg: String){
        // Puts the load-more footer into its failed state and shows msg.
        mAdapter.loadMoreFail()
        showMessage(msg)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that doesn't implement KolSearchCallback leaves the callback null, and
        // finishRefresh skips it.
        if (context is KolSearchCallback) {
            mSearchCallback = context
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The first data load waits for lazy loading and uses loadKols(false), the same call as
        // pull-to-refresh.
        presenter.loadKols(false)
    }

    override fun onDataChanged() {
        // A data change starts a refresh only when the view exists, the fragment is resumed and it
        // is visible to the user; otherwise the change is ignored.
        if (viewCreated && isResumed && userVisible) {
            // 判断第一个可见item是否是0
            val linearLayoutManager = mRecycleView.layoutManager as LinearLayoutManager
            // A fully visible position 0 means the list is already at the top, so the refresh runs
            // at once.
            if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                refreshDelegate.refresh()
            } else {
                // If the list is not at the top, it scrolls up first and refreshes once the list
                // reaches the top and scrolling has stopped. The listener removes itself so
                // the refresh runs once, and replaces any earlier pending listener.
                mScrollToTopListener?.let { mRecycleView.removeOnScrollListener(it) }
                val listener = object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int
                    ) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val layoutManager = recyclerView.layoutManager
                            if (layoutManager is LinearLayoutManager) {
                                val index = layoutManager.findFirstCompletelyVisibleItemPosition()
                                // Either condition counts as the top; the second covers a first
                                // row taller than the viewport, which is never completely visible.
                                if (index == 0 || !recyclerView.canScrollVertically(-1)) {
                                    mRecycleView.removeOnScrollListener(this)
                                    mScrollToTopListener = null
                                    refreshDelegate.refresh()
                                }
                            }
                        }
                    }
                }
                mScrollToTopListener = listener
                mRecycleView.addOnScrollListener(listener)
                // The scroll starts here, and the listener above runs the refresh once scrolling
                // reaches the idle state.
                mRecycleView.smoothScrollToPosition(0)
            }
        }
    }
}
