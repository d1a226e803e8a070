/*
 * Shows a paged, sortable list of forecast entries in a RecyclerView and passes results from a
 * presenter, reached through the GuessingBtcStarView callbacks, into a BaseQuickAdapter. Setup
 * inflates the binding, installs the layout manager, then the adapter, then starts the first load.
 * The pull-to-refresh and load-more listeners call back into the presenter. getStarType and
 * getStarTitle give the view's sort order and "guessingId" extra. The results come back through
 * showStarList, showEmpty, showInfo, showToast or loadError, which close the refresh indicator or
 * set the adapter's load-more state.
 */
package com.dorvirex.my.ui.guessing.btc.star

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.animation.DisplayUtils
import com.lib.base.base.mvp.RefreshToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.util.DensityUtils
import com.dorvirex.api.module.my.entity.BTCGuessingHomeEntity
import com.dorvirex.my.R
import com.dorvirex.my.databinding.ModuleMyActivityBtcGuessingStarBinding
import com.dorvirex.my.presenter.BTCGuessingStarPresenter

@Route(path = "/my/BTCGuessingStarActivity")
class BTCGuessingStarActivity : RefreshToolbarMvpActivity<GuessingBtcStarView, GuessingBtcStarPresenter>(), GuessingBtcStarView {

    /**
     * Assigned only in initAdapter, so any callback that touches it must run after setupImmersive
     * has called initAdapter.
     */
    private lateinit var mAdapter: BTCGuessingStarAdapter
    /**
     * Lazy, so the first access in setupImmersive inflates the layout and every later access
     * reuses the same views.
     */
    private val mHeaderViewBinding by lazy { ModuleMyActivityBtcGuessingStarBinding.inflate(layoutInflater) }

    private fun initAdapter() {
        mAdapter = BTCGuessingStarAdapter(mPresenter.getMagnatesList())
        mHeaderViewBinding.recycleView.adapter = mAdapter
        // Pull-to-refresh turns load-more off before calling the presenter, so a load-more request
        // cannot start during the refresh; showToast and showEmpty turn it back on.
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                mAdapter.setEnableLoadMore(false)
                mPresenter.loadMore()
            }
        })
        // With a preload number of 1, the adapter asks for more once the list scrolls to within
        // one item of its end.
        mAdapter.setPreLoadNumber(1)
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                mPresenter.refresh()
            }
        }, mHeaderViewBinding.recycleView)
    }

    private fun initLayoutManager() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mHeaderViewBinding.recycleView.layoutManager = linearLayoutManager
    }

    private fun addHeaderSpace() {
        val headerView = View(this)
        // A 5dp height converted to pixels for the current screen density.
        headerView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 5.0f))
        headerView.setBackgroundColor(resources.getColor(R.color.lib_base_background))
        mAdapter.addHeaderView(headerView)
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setContentView(mHeaderViewBinding.root)
        // The layout manager and adapter are installed before the first loadMore, so showStarList
        // finds mAdapter initialised.
        initLayoutManager()
        initAdapter()
        showLoading()
        mPresenter.loadMore()
        // The tag holds the sort order: 1 = price ascending, 2 = price descending
        mHeaderViewBinding.sortTv.tag = 1
        mHeaderViewBinding.sortTv.text = "排序方式：价格升序"
        mHeaderViewBinding.sortIv.setOnClickListener {
            // Any tag other than 2 switches to 2, so taps alternate 1 → 2 → 1 → 2.
            if (mHeaderViewBinding.sortTv.tag == 2) {
                mHeaderViewBinding.sortTv.tag = 1
                mHeaderViewBinding.sortTv.text = "排序方式：价格升序"
            } else {
                mHeaderViewBinding.sortTv.tag = 2
                mHeaderViewBinding.sortTv.text = "排序方式：价格降序"
            }

            // Reloads the list after the tag changes, so getStarType now returns the new order.
            refreshDelegate.refresh()
        }
    }

    override fun getStarTitle(): String {
        // Returns the "guessingId" intent extra, or the default when the extra is absent.
        return getExtraOrDefault<String>("guessingId", "")
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle("大咖预测")
    }

    override fun getStarType(): Int {
        if (mHeaderViewBinding.sortTv.tag is Int) {
            return mHeaderViewBinding.sortTv.tag as Int
        }
        return 1
    }

    override fun getFragment(): Fragment? = null

    override fun createPresenter(): GuessingBtcStarPresenter {
        return BTCGuessingStarPresenter()
    }

    override fun showToast(msg: String) {
        // Ends the refresh indicator and re-enables the load-more that pull-to-refresh turned off.
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    override fun showStarList(first: Boolean, newData: MutableList<BTCGuessingHomeEntity.MagnatesData>) {
        // New items are appended to the rows already shown; first=true keeps load-more open for
        // another page, while false calls loadMoreEnd so no further pages are requested.
        mAdapter.addData(newData)
        if (first) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun showEmpty() {
        refreshDelegate.finishRefresh()
        // The 5dp spacer view is added only once.
        if (mAdapter.headerLayoutCount == 0) {
            addHeaderSpace()
        }
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
    }

    override fun showInfo(hint: String) {
        val view = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        view.setBackgroundColor(DisplayUtils.getColorCompat(this, R.color.lib_base_background))
        val mImageView = view.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv = view.findViewById<AppCompatTextView>(R.id.empty_tv)
        mImageView.setImageResource(R.drawable.ic_no_data2)
        // A null or empty hint falls back to the default text.
        if (TextUtils.isEmpty(hint)) {
            emptyTv.text = "暂无数据"
        } else {
            emptyTv.text = hint
        }
        // Tapping the empty view starts a new refresh.
        view.setOnClickListener { refreshDelegate.refresh() }
        mAdapter.setEmptyView(view)
    }

    override fun loadError(msg: String) {
        // Puts the load-more footer into its failed state instead of ending pagination.
        mAdapter.loadMoreFail()
        showMessage(msg)
    }
}
