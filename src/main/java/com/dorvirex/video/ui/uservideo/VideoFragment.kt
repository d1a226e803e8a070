/*
 * Shows video entries from a VideoPresenter in a RecyclerView, with pull-to-refresh and load-more
 * paging. setupImmersive builds the layout and adapter, and onLazyLoad makes the first request.
 * Results come back through the VideoListView callbacks: showVideoList appends rows and sets the
 * footer state, hideLoading and showToast end the refresh, showEmpty installs a tappable empty
 * view, and loadError marks the footer as failed. Tapping a row opens its detail page through
 * AppRouter.
 */
package com.dorvirex.video.ui.uservideo

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.setOnDebounceItemClickListener
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.dorvirex.api.module.video.entity.VideoListEntity
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.video.R
import com.dorvirex.video.presenter.VideoPresenter
import com.dorvirex.video.ui.VideoListPresenter
import com.dorvirex.video.ui.VideoListView

@Route(path = "/video/VideoFragment")
class VideoFragment : RefreshMvpFragment<VideoListView, VideoListPresenter>(), VideoListView {

    private lateinit var recycleView: RecyclerView
    private lateinit var adapter: VideoAdapter

    override fun createPresenter(): VideoListPresenter {
        return VideoPresenter()
    }

    /**
     * @param savedInstanceState     保存的状态
     * @param viewControl            设置
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        // initRecyclerView must run first, because initAdapter assigns recycleView.adapter and
        // passes recycleView to the load-more listener; in the other order the lateinit access
        // throws.
        initRecyclerView()
        initAdapter()
    }


    private fun initAdapter() {
        adapter = VideoAdapter(mPresenter.getVideoList())
        recycleView.adapter = adapter
        adapter.setOnDebounceItemClickListener(object : BaseQuickAdapter.OnItemClickListener {

            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, pos: Int) {
                // The qualified name is needed because the callback parameter called adapter hides
                // the field; getItem returns null for a position outside the data, and then
                // nothing opens.
                this@VideoFragment.adapter.getItem(pos)?.let {
                    AppRouter.openWebUrl(WebUrls.videoDetailUrl(it.s_id))
                }

            }

        })
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more stays off while a refresh is running; showToast and hideLoading turn
                // it back on.
                adapter.setEnableLoadMore(false)
                mPresenter.loadMore()
            }

        })
        // Asks for the next page when the list is one item from its end, rather than waiting for
        // the last row.
        adapter.setPreLoadNumber(1)
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                mPresenter.refresh()
            }

        }, recycleView)

    }

    private fun initRecyclerView() {
        var linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recycleView = findView(R.id.recycle_view)
        recycleView.layoutManager = linearLayoutManager
    }


    override fun showToast(str: String) {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        showMessage(str)
    }

    override fun showVideoList(init: Boolean, newData: MutableList<VideoListEntity>) {
        // addData appends, so earlier pages stay; when init is true the footer is marked complete
        // with more to come, and when it is false the footer shows the end and stops further
        // load-more requests.
        adapter.addData(newData)
        if (init) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }


    override fun hideLoading() {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
    }


    override fun showEmpty(str: String) {
        var view = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyIv = view.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv = view.findViewById<AppCompatTextView>(R.id.empty_tv)
        emptyIv.setImageResource(R.drawable.ic_no_data)

        // A null or empty message falls back to the default text.
        if (TextUtils.isEmpty(str)) {
            emptyTv.text = "暂无数据"
        } else {
            emptyTv.text = str
        }
        // Tapping the empty view starts a new refresh, so the user can retry.
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                refreshDelegate.refresh()
            }
        })
        adapter.setEmptyView(view)
    }

    override fun getTitle(): String {
        // Returns the "id" argument, or an empty string when that argument or the whole arguments
        // bundle is missing.
        return arguments?.getString("id") ?: ""
    }

    override fun loadError(errorMsg: String) {
        adapter.loadMoreFail()
        showMessage(errorMsg)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The first data request is made here, after the base lazy-load handling, and not in
        // setupImmersive.
        refreshDelegate.refresh()
    }

}
