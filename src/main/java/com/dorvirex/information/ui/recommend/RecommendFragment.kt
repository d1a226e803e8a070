/*
 * Shows the recommendation feed as a RecyclerView driven by RecommendAdapter, with an author row
 * and an activity row plugged in as nested adapters and an advertising banner as header. Requests
 * go to presenter2, which answers through the RecommendView methods. showAdvertising and
 * showNotice end a pull-to-refresh and re-enable load-more, and showRecommendItems appends pages.
 * onDataChanged restarts a refresh from the top, scrolling there first if needed, with
 * mTopScrollListener holding at most one pending scroll listener.
 */
package com.dorvirex.information.ui.recommend

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.animation.setClipViewCornerRadius
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.common.banner.CommonBanner
import com.lib.base.common.banner.CommonBannerAdapter
import com.lib.base.util.DensityUtils
import com.brivirix.ad.AdInstance
import com.dorvirex.api.module.action.entity.TLActivityListEntity
import com.dorvirex.api.module.author.entity.Author
import com.dorvirex.api.module.information.entity.RecommendMultiItemEntity
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.data.AppRouter
import com.dorvirex.data.DataObserver
import com.dorvirex.data.WebUrls
import com.dorvirex.data.cache.entity.AdvertisingData
import com.dorvirex.data.store.UserSession
import com.dorvirex.information.R
import com.dorvirex.information.presenter.RecommendPresenter
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.util.BannerLifecycleObserverAdapter

/**
 * 推荐列表
 */
class RecommendFragment : RefreshMvpFragment<RecommendView, RecommendPresenter2>(), RecommendView, DataObserver {
    private lateinit var mRecycleView: RecyclerView
    private lateinit var mAdapter: RecommendAdapter
    private lateinit var mAuthorAdapter: AuthorAdapter
    private lateinit var mTLActivityAdapter: TLActivityAdapter
    private lateinit var mBannerLayout: View
    private lateinit var mBanner: CommonBanner<AdvertisingData>
    /**
     * Lifecycle observer of the current banner, kept so that a rebuilt banner's observer replaces
     * the old one instead of piling up.
     */
    private var mBannerObserver: BannerLifecycleObserverAdapter? = null
    /**
     * Pending scroll-to-top listener from onDataChanged, or null when none is waiting.
     */
    private var mTopScrollListener: RecyclerView.OnScrollListener? = null

    override fun getLoadingLayoutId(): Int {
        return R.layout.lib_base_loading_content_style_info_recommend_layout
    }

    override fun createPresenter(): RecommendPresenter2 {
        return RecommendPresenter()
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        // The layout must be set before initRecycleView looks up recycle_view, and the
        // RecyclerView must exist before initAdapter attaches adapters and the load-more listener
        // to it.
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecycleView()
        initAdapter()
        showLoadingView()

        // Native ads are preloaded only when the third-party ad type at adTypes[2] is enabled and
        // the fragment still has a context. The callback redraws the whole list once ads are
        // ready.
        if (WebUrls.isThirdAdShow(WebUrls.adTypes[2])) {
            context?.let {
                AdInstance.preloadNativeAds(it, listOf("YOUR_PLACEMENT_ID_1", "YOUR_PLACEMENT_ID_2", "YOUR_PLACEMENT_ID_3"), 2.62f) {
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun initAdapter() {
        mAdapter = RecommendAdapter(presenter2.getRecommendItems())
        mRecycleView.adapter = mAdapter
        // 条目点击不做处理
        mAdapter.setOnItemClickListener { _, _, _ -> }

        //刷新
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more is switched off during pull-to-refresh so both requests don't run at
                // once. showAdvertising or showNotice switches it back on.
                mAdapter.setEnableLoadMore(false)
                presenter2.loadMore()
            }
        })
        //加载
        mAdapter.openLoadAnimation(1)
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { presenter2.refresh() }, mRecycleView)

        //初始化作者推荐
        mAuthorAdapter = AuthorAdapter(presenter2.authors)
        //监听条目点击事件
        mAuthorAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, i: Int ->
            val author: Author? = mAuthorAdapter.getItem(i)
            if (author != null) {
                // Opens the author page by route, passing the author's s_id under the key id.
                val bundle: Bundle = Bundle();
                bundle.putString("id", author.s_id)
                ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
            }
        })
        //监听条目子控件点击事件
        mAuthorAdapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { _: BaseQuickAdapter<*, *>?, view: View?, i: Int ->
            val author: Author? = mAuthorAdapter.getItem(i)
            // Only taps on attention_btn are handled. Logged-out users are sent to login, and
            // others get one of two presenter calls chosen by attention_status, with the row
            // position passed along.
            if (author != null && view?.id == R.id.attention_btn) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                } else {
                    if (author.attention_status == 1) {
                        presenter2.loadMoreRecommend(author.s_id, i);
                    } else {
                        presenter2.loadRecommend(author.s_id, i);
                    }
                }
            }
        })
        mAdapter.setAuthorAdapter(mAuthorAdapter)
        // 初始化活动列表
        mTLActivityAdapter = TLActivityAdapter(presenter2.activities)
        mTLActivityAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, i: Int ->
            val activity: TLActivityListEntity? = mTLActivityAdapter.getItem(i)
            activity?.let {
                // The activity detail page opens only for a logged-in user, and runIfLoggedIn
                // decides what happens otherwise.
                UserSession.getInstance().runIfLoggedIn {
                    AppRouter.openWebUrl(WebUrls.activityDetailUrl(it.activityId))
                }
            }
        })
        mAdapter.setTlActivityAdapter(mTLActivityAdapter)
    }

    private fun initRecycleView() {
        val linearLayoutManager = LinearLayoutManager(context)
        // onDataChanged casts this manager to LinearLayoutManager, so replacing it with another
        // type would break that cast.
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecycleView = findViewById(R.id.recycle_view)
        mRecycleView.layoutManager = linearLayoutManager
    }

    private fun showBanner(list: List<AdvertisingData>?) {
        // Inflated against mRecycleView without attaching, so it gets RecyclerView layout params
        // and is added only as the adapter header below.
        mBannerLayout = layoutInflater.inflate(R.layout.module_information_recommend_adv, mRecycleView, false)
        mBanner = mBannerLayout.findViewById(R.id.banner_view)
        // The height is half of the screen width minus 32dp of margin. For a 1080 px wide screen
        // at density 3 this is (1080 - 96) * 0.5 = 492 px.
        mBanner.getLayoutParams().height = ((DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 32f)) * 0.5f).toInt()
        // Each call builds a new banner, so the previous lifecycle observer is removed before the
        // new one is added.
        mBannerObserver?.let { lifecycle.removeObserver(it) }
        val observer = BannerLifecycleObserverAdapter(this, mBanner)
        lifecycle.addObserver(observer)
        mBannerObserver = observer
        // Corners are clipped at 10dp through the view on API 21 and above, and otherwise through
        // the banner's own rounding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipViewCornerRadius(mBanner, SizeUtils.dp2px(10f))
        } else {
            mBanner.setBannerRound(SizeUtils.dp2px(10f).toFloat())
        }
        // Null becomes an empty list, so the banner adapter always gets a list. The header is
        // still added when there is no data, just hidden.
        val data = if (list == null || list.isEmpty())emptyList<AdvertisingData>() else list
        mBanner.setAdapter(CommonBannerAdapter(data.toMutableList()))
        mBanner.setOnBannerListener(object : OnBannerListener<AdvertisingData> {
            override fun OnBannerClick(o: AdvertisingData?, position: Int) {
                if (o is AdvertisingData) {
                    val context: Context? = getContext()
                    // Routes using the ad's url_msg and url, then records the click by the ad's
                    // _id.
                    AppRouter.intentToRoute(context, o.url_msg, o.url)

                    // 广告点击上报
                    StatisticsClient.getInstance().recordAdvClick(o._id)
                }
            }
        })
        if (list == null || list.isEmpty()) {
            mBanner.visibility = View.GONE
        } else {
            mBanner.visibility = View.VISIBLE
        }
        mAdapter.setHeaderView(mBannerLayout, 0)
    }

    override fun showRecommendItems(success: Boolean, items: List<RecommendMultiItemEntity>) {
        // Items are appended whatever the outcome. Success keeps load-more open, and otherwise the
        // footer marks the end of the list.
        mAdapter.addData(items)
        if (success) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun showToast(hint: String) {
        // Builds a no-data view showing the hint, or the default text when the hint is empty.
        // Tapping the view starts a refresh.
        val emptyView: View = getLayoutInflater().inflate(R.layout.lib_base_status_empty_view, null)
        val iv: AppCompatImageView = emptyView.findViewById(R.id.empty_iv)
        val tv: AppCompatTextView = emptyView.findViewById(R.id.empty_tv)
        iv.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(hint)) {
            tv.setText("暂无数据")
        } else {
            tv.setText(hint)
        }
        emptyView.setOnClickListener(View.OnClickListener { refreshDelegate.refresh() })
        mAdapter.setEmptyView(emptyView)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The first load uses the same presenter call as pull-to-refresh.
        presenter2.loadMore()
    }

    override fun loadError(msg: String) {
        // Marks the load-more attempt as failed before showing the message.
        mAdapter.loadMoreFail()
        showMessage(msg)
    }

    override fun showAdvertising(advList: List<AdvertisingData>) {
        // Ends the pull-to-refresh, rebuilds the banner header, and turns load-more back on after
        // onRefresh disabled it.
        refreshDelegate.finishRefresh()
        //广告有数据的情况下，再展示
        showBanner(advList)
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
    }

    override fun showNotice(msg: String) {
        // Same ending as showAdvertising for a refresh that produced only a message, without
        // touching the banner.
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    override fun showCount(count: Int) {
        // The count is not used. The author row is redrawn so that changed attention_status values
        // show.
        mAuthorAdapter.notifyDataSetChanged()
    }

    override fun showTopError(msg: String) {
    }

    override fun onDataChanged() {
        // Runs only when the view exists and the fragment is resumed and visible to the user, and
        // otherwise the change is ignored.
        if (viewCreated && resumed && userVisible) {
            val layoutManager: RecyclerView.LayoutManager? = mRecycleView.layoutManager
            if ((layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0) {
                refreshDelegate.refresh()
            } else {
                // Otherwise scroll to the top and refresh once scrolling settles with item 0 fully
                // visible. The listener removes itself after firing. If scrolling stops short of
                // the top, it stays attached until a later idle at the top or until a later data
                // change replaces it.
                mTopScrollListener?.let { mRecycleView.removeOnScrollListener(it) }
                // The also block stores the listener in mTopScrollListener, so a later call can
                // remove it first.
                mRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val linearLayoutManager = recyclerView.layoutManager
                            if (linearLayoutManager is LinearLayoutManager) {
                                val firstVisibleItemPosition: Int = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                                if (firstVisibleItemPosition == 0) {
                                    mRecycleView.removeOnScrollListener(this)
                                    mTopScrollListener = null
                                    refreshDelegate.refresh()
                                }
                            }
                        }
                    }
                }.also { mTopScrollListener = it })
                // Smooth scrolling ends in the idle state, which is when the listener above checks
                // the position.
                mRecycleView.smoothScrollToPosition(0)
            }
        }
    }
}
