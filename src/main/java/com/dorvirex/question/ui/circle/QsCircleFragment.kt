/*
 * Shows a vertical list of circles built on the presenter's list, with pull-to-refresh, paged
 * load-more, an empty view and tap-to-open detail. The fragment drives the presenter through
 * refreshCircles and loadCircles, and the presenter answers through the CircleListView callbacks.
 * showCircles appends a page, finishRefresh or refreshError ends a refresh, loadError ends a
 * failed page, and showTitle sets the empty view. Load-more is switched off while a refresh runs
 * and back on when it ends. As a DataObserver it refreshes on data change, first scrolling to the
 * top when needed.
 */
package com.dorvirex.question.ui.circle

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
import com.dorvirex.api.module.question.entity.QuestionCircleEntity
import com.dorvirex.data.DataObserver
import com.dorvirex.question.R
import com.dorvirex.question.presenter.QsCircleListPresenter

class QsCircleFragment : RefreshMvpFragment<CircleListView, CircleListPresenter>(), CircleListView, DataObserver {


    private lateinit var recycleView: RecyclerView

    private lateinit var adapter: QsCircleAdapter

    private var topScrollListener: RecyclerView.OnScrollListener? = null

    override fun getLoadingLayoutId(): Int {
        return R.layout.lib_base_loading_content_style_info_layout
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        setupRecycleView()
        setupAdapter()
        // The loading skeleton shows until the list fills in, when onLazyLoad triggers the first
        // refresh.
        showLoadingView()
    }

    override fun createPresenter(): CircleListPresenter {
        return QsCircleListPresenter()
    }

    private fun setupRecycleView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recycleView = findViewById(R.id.recycle_view)
        recycleView.layoutManager = layoutManager
    }

    private fun setupAdapter() {
        // The adapter is built on presenter.getCircles() itself. setupRecycleView must run first
        // because recycleView is lateinit.
        adapter = QsCircleAdapter(presenter.getCircles())
        recycleView.adapter = adapter
        // Opens the detail screen with the tapped circle's _id as circle_id; a null item at that
        // position is ignored.
        adapter.setOnItemClickListener { _, _, position ->
            val entity = adapter.getItem(position)
            if (null != entity) {
                val bundle = Bundle()
                bundle.putString("circle_id", entity._id)
                ARouter.getInstance().build("/question/CircleDetailActivity").with(bundle).navigation()
            }
        }
        // Load-more is disabled before a pull refresh so a page load cannot run alongside it.
        // finishRefresh and refreshError turn it back on.
        refreshDelegate.setOnRefreshListener { adapter.setEnableLoadMore(false);presenter.refreshCircles() }
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        adapter.setOnLoadMoreListener({ presenter.loadCircles() }, recycleView)
    }

    override fun refreshError(msg: String) {
        // Stops the refresh spinner and re-enables load-more without changing the list, then shows
        // the message.
        refreshDelegate.stopRefresh()
        adapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * Appends one page. While more may follow, load-more waits for the next scroll to the end;
     * otherwise it stops.
     */
    override fun showCircles(hasMore: Boolean, newData: MutableList<QuestionCircleEntity>) {
        adapter.addData(newData)
        if (hasMore) adapter.loadMoreComplete() else adapter.loadMoreEnd()
    }

    override fun finishRefresh() {
        // Redraws every row with notifyDataSetChanged instead of appending through addData as
        // showCircles does, and re-enables load-more.
        refreshDelegate.stopRefresh()
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
    }

    override fun showTitle(hint: String) {
        // Builds the empty-state view. A blank hint falls back to a default text, and tapping the
        // view starts a new refresh.
        val emptyLayout = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyImgView = emptyLayout.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTxtView = emptyLayout.findViewById<AppCompatTextView>(R.id.empty_tv)
        emptyImgView.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(hint)) {
            emptyTxtView.text = "暂无数据"
        } else {
            emptyTxtView.text = hint
        }
        emptyLayout.setOnClickListener { refreshDelegate.refresh() }
        adapter.setEmptyView(emptyLayout)
    }

    override fun loadError(msg: String) {
        // Marks the pending page as failed in the load-more footer without ending paging, then
        // shows the message.
        adapter.loadMoreFail()
        showMessage(msg)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The first data request happens here; setupImmersive only shows the loading view.
        presenter.refreshCircles()
    }

    override fun onDataChanged() {
        // Ignored unless the view exists and the fragment is resumed and visible to the user, so a
        // change that arrives while hidden triggers no refresh.
        if (viewCreated && isResumed && userVisible) {
            val lm = recycleView.layoutManager as LinearLayoutManager
            val firstVisiblePosition = lm.findFirstCompletelyVisibleItemPosition()
            // If the list is already at the top, refresh now. Otherwise scroll to the top
            // and refresh after scrolling stops.
            if (firstVisiblePosition == 0 || !recycleView.canScrollVertically(-1)) {
                refreshDelegate.refresh()
            } else {
                // Only one pending scroll listener is kept: one left from an earlier change is
                // removed before the new one is added.
                topScrollListener?.let { recycleView.removeOnScrollListener(it) }
                val listener = object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Checked on each stop. If scrolling stopped short of the top, the
                        // listener stays attached and waits for the next idle state before
                        // refreshing.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val layoutManager = recyclerView.layoutManager
                            if (layoutManager is LinearLayoutManager) {
                                val linearManager = layoutManager as LinearLayoutManager?
                                val firstPosition = linearManager!!.findFirstCompletelyVisibleItemPosition()
                                if (firstPosition == 0 || !recyclerView.canScrollVertically(-1)) {
                                    recycleView.removeOnScrollListener(this)
                                    topScrollListener = null
                                    refreshDelegate.refresh()
                                }
                            }
                        }
                    }
                }
                topScrollListener = listener
                recycleView.addOnScrollListener(listener)
                recycleView.smoothScrollToPosition(0)
            }
        }
    }
}
