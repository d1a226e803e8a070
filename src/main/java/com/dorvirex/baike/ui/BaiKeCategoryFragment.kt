/*
 * Shows a paged list of categories under a banner header, with data loaded by
 * BaiKeCategoryPresenter through the BaikeListView callbacks. The "is_recommend" argument picks
 * the mode. When it is true or absent, the list gets a footer that opens the full category screen,
 * and paging is turned off. When it is false, the list gets a thin spacer header and requests more
 * pages as the user scrolls. onDataChanged triggers a refresh, scrolling to the top first when
 * needed.
 */
package com.dorvirex.baike.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DensityUtils
import com.lib.share.wechat.MiniProgramLauncher
import com.dorvirex.api.module.baike.entity.CategoryWrapEntity
import com.dorvirex.baike.R
import com.dorvirex.baike.presenter.BaiKeCategoryPresenter
import com.dorvirex.data.DataObserver

@Route(path = "/baike/BaiKeRecommendFragment")
class BaiKeCategoryFragment :
    RefreshMvpFragment<BaikeListView, BaikeListPresenter>(),
    BaikeListView,
    DataObserver {
    /**
     * Assigned in initRecycleView, which must run before setupAdapter and addBannerHeader use it.
     */
    private lateinit var mRecycleView: RecyclerView
    private lateinit var mAdapter: BaiKeCategoryAdapter
    /**
     * Holds the pending scroll-to-top listener from onDataChanged, so a later call can remove it
     * before adding a new one.
     */
    private var mScrollListener: RecyclerView.OnScrollListener? = null
    override fun getLoadingLayoutId(): Int {
        return R.layout.lib_base_loading_content_style_info_layout
    }

    /**
     * The order matters: the RecyclerView must exist before the adapter is attached, and the
     * adapter must exist before the banner header is added.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecycleView()
        setupAdapter()
        addBannerHeader()
        showLoadingView()
    }

    private fun setupAdapter() {
        // The adapter is built on the presenter's category list, and showCategories appends pages
        // to it.
        mAdapter = BaiKeCategoryAdapter(presenter.getCategories())
        mRecycleView.adapter = mAdapter
        // getColumnCount returns 12 in both modes, so each category grid shows up to 12 entries
        // before being cut.
        mAdapter.setMaxItems(getColumnCount())
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Paging is turned off during a pull refresh. showMessage4 and showEmpty turn it
                // back on.
                mAdapter.setEnableLoadMore(false)
                presenter.loadCategories()
            }
        })
        if (isLoadMoreEnabled()) {
            // Recommend mode: the load-more view is ended and hidden, so only the footer below
            // leads to more content.
            mAdapter.loadMoreEnd(true)
            val padding = DensityUtils.dp2px(context, 20f)
            val textView = AppCompatTextView(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -2)
                gravity = Gravity.CENTER
                setTextColor(resources.getColor(R.color.lib_base_hint))
                textSize = 12f
                setPadding(padding, padding, padding, padding)
                text = "查看更多"
                setOnClickListener(OpenCategoryClickListener)
            }
            mAdapter.addFooterView(textView)
        } else {
            // Paged mode: a 5 dp background-colored spacer goes in at header index 0. The banner
            // is added at index 0 afterwards, so the banner ends up above the spacer.
            val decline = View(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 5f))
                setBackgroundColor(resources.getColor(R.color.lib_base_background))
            }
            mAdapter.addHeaderView(decline, 0)
            mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                override fun onLoadMoreRequested() {
                    presenter.loadMoreCategories()
                }
            }, mRecycleView)
        }
    }

    /**
     * Inflates the banner header, loads its image, and makes a tap open a mini program.
     */
    private fun addBannerHeader() {
        val header: View = layoutInflater.inflate(R.layout.module_baike_index_header, mRecycleView, false)
        ImageLoader.load(
            context,
            "https://cdn.example/app/img/baike/bannar.png",
            header.findViewById<ImageView>(R.id.banner_view)
        )
        val bannerIv = header.findViewById<AppCompatImageView>(R.id.banner_view)
        bannerIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                MiniProgramLauncher.openMiniProgram(context, "pages/index/index", "YOUR_MINI_PROGRAM_ID")
            }
        })
        mAdapter.addHeaderView(header, 0)
    }

    private fun initRecycleView() {
        val layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        mRecycleView = findViewById(R.id.recycle_view)
        mRecycleView.layoutManager = layoutManager
    }

    override fun isLoadMoreEnabled(): Boolean {
        // The default true means a fragment created without this argument runs in recommend mode.
        return getArgumentOrDefault("is_recommend", true)
    }

    override fun createPresenter(): BaikeListPresenter {
        return BaiKeCategoryPresenter()
    }

    /**
     * Ends the refresh spinner and restores paging before showing the message.
     */
    override fun showMessage4(message: String) {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        showMessage(message)
    }

    override fun showCategories(hasMore: Boolean, data: List<CategoryWrapEntity>) {
        // Appends the page. hasMore decides whether the load-more view stays ready for another
        // request or shows that the end was reached.
        mAdapter.addData(data)
        if (hasMore) {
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
     * Builds an empty view with a default text when msg is empty. Tapping the empty view starts a
     * refresh.
     */
    override fun showNotice(msg: String) {
        val ll = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val iv = ll.findViewById<AppCompatImageView>(R.id.empty_iv)
        val tv = ll.findViewById<AppCompatTextView>(R.id.empty_tv)
        iv.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(msg)) {
            tv.text = "暂无数据"
        } else {
            tv.text = msg
        }
        ll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                refreshDelegate.refresh()
            }
        })
        mAdapter.setEmptyView(ll)
    }

    /**
     * Marks the load-more request as failed so the adapter can offer a retry, then shows the
     * message.
     */
    override fun loadError(message: String) {
        mAdapter.loadMoreFail()
        showMessage(message)
    }

    override fun getColumnCount(): Int {
        return if (isLoadMoreEnabled()) {
            12
        } else {
            12
        }
    }

    override fun onLazyLoad() {
        // The first load runs lazily here, not in setupImmersive, which only shows the loading
        // view.
        super.onLazyLoad()
        presenter.loadCategories()
    }

    // Refreshes when the list is at the top, otherwise scrolls up first and refreshes once there
    override fun onDataChanged() {
        // Does nothing unless the view exists, the fragment is resumed and it is visible to the
        // user.
        if (viewCreated && resumed && userVisible) {
            (mRecycleView.layoutManager as LinearLayoutManager)
                .apply {
                    if (this.findFirstCompletelyVisibleItemPosition() == 0) {
                        refreshDelegate.refresh()
                    } else {
                        // Replaces any earlier pending listener so only one refresh waits for the
                        // scroll to finish.
                        mScrollListener?.let { mRecycleView.removeOnScrollListener(it) }
                        mScrollListener = object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                super.onScrollStateChanged(recyclerView, newState)
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
                                    if (layoutManager is LinearLayoutManager && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                                        // The listener removes itself before refreshing, so the
                                        // refresh runs once even if later scrolls reach the top
                                        // again.
                                        mRecycleView.removeOnScrollListener(this)
                                        refreshDelegate.refresh()
                                    }
                                }
                            }
                        }
                        mRecycleView.addOnScrollListener(mScrollListener!!)
                        mRecycleView.smoothScrollToPosition(0)
                    }
                }
        }
    }

    /**
     * A stateless singleton listener that opens the full category screen from the recommend-mode
     * footer.
     */
    private object OpenCategoryClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/baike/BaiKeCategoryActivity").navigation()
        }
    }
}
