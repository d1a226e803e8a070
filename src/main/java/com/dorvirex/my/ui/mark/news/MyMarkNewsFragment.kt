/*
 * Shows marked news entries as a paged vertical list that a MarkPresenter fills through the
 * MarkView callbacks, and its paging flow is the same as the info list's. The layout is set, the
 * RecyclerView is found, and the adapter is built on the presenter's markList and wired to its
 * listeners, in that order. A tapped row opens a detail screen through ARouter and passes only the
 * item's s_id. onLazyLoad makes the first request, and the MarkView methods update the adapter's
 * footer state and the refresh indicator.
 */
package com.dorvirex.my.ui.mark.news

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.refresh.OnRefreshListener
import com.dorvirex.api.module.my.entity.MyMarkEntity
import com.dorvirex.my.R
import com.dorvirex.my.presenter.MyMarkPresenter
import com.dorvirex.my.ui.mark.MarkPresenter
import com.dorvirex.my.ui.mark.MarkView

class MyMarkNewsFragment : RefreshMvpFragment<MarkView, MarkPresenter>(), MarkView {
    private lateinit var mRecycleView: RecyclerView
    private lateinit var mAdapter: MyMarkNewsAdapter
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        // Order matters here: recycle_view exists only after the layout is set, and setupAdapter
        // uses mRecycleView.
        setupRecycleView()
        setupAdapter()
        hideLoading()
    }

    private fun setupRecycleView() {
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        mRecycleView = findViewById(R.id.recycle_view) as RecyclerView
        mRecycleView.layoutManager = manager
    }

    private fun setupAdapter() {
        mAdapter = MyMarkNewsAdapter(presenter.markList)
        mRecycleView.adapter = mAdapter
        mAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            if (item != null) {
                // The detail screen receives only the s_id string under the key "s_id", so it has
                // to load everything else itself.
                val bundle = Bundle()
                bundle.putString("s_id", item.s_id)
                ARouter.getInstance()
                        .build("/newsinfo/NewsInfoDetailActivity")
                        .with(bundle)
                        .navigation()
            }
        })
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                mAdapter.setEnableLoadMore(false)
                presenter.loadMore()
            }
        })
        // A preload number of 1 triggers load-more once binding reaches the row one before the
        // end.
        mAdapter.setPreLoadNumber(1)
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { presenter.refresh() }, mRecycleView)
    }

    override fun createPresenter(): MarkPresenter {
        return MyMarkPresenter()
    }

    override fun showToast(msg: String) {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    override fun showMarkList(isMore: Boolean, newData: List<MyMarkEntity>) {
        mAdapter.addData(newData)
        // True leaves load-more enabled for another page, and false switches the footer to its end
        // state so no more requests are made.
        if (isMore) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun showEmpty() {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Reports the fixed value 1 through MarkView, where the info list reports 2.
     */
    override fun getMarkType(): Int {
        return 1
    }

    override fun showInfo(hint: String) {
        val notContentView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyIv = notContentView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv = notContentView.findViewById<AppCompatTextView>(R.id.empty_tv)
        emptyIv.setImageResource(R.drawable.ic_no_data)
        // When the hint is empty, the view shows a built-in default text in its place.
        if (TextUtils.isEmpty(hint)) {
            emptyTv.text = "暂无数据"
        } else {
            emptyTv.text = hint
        }
        // A tap on the empty view calls refreshDelegate.refresh, which gives the user a way to
        // retry.
        notContentView.setOnClickListener { refreshDelegate.refresh() }
        mAdapter.setEmptyView(notContentView)
    }

    override fun loadError(msg: String) {
        // The failed footer state lets the same page be requested again by tapping it.
        mAdapter.loadMoreFail()
        showMessage(msg)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        presenter.loadMore()
    }
}
