/*
 * Shows a pull-to-refresh article list whose header switches between two author panels, depending
 * on whether the logged-in user follows anyone. setupImmersive builds every view and adapter
 * first. onLazyLoad then asks the presenter for data, and the presenter reports back through
 * showAuthors, showArticleList, showEmptyView, loadError, showToast and updateFollowState.
 * commonAdapter is backed by presenter.articles, and both author adapters are backed by the same
 * presenter.authors list, so one notify reflects a follow change in either panel. When the shared
 * data changes (onDataChanged), the list first scrolls to the top and then refreshes.
 */
package com.dorvirex.information.ui.attention.auth

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.animation.addClickScale
import com.lib.base.animation.setOnDebounceItemClickListener
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DensityUtils
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.data.DataObserver
import com.dorvirex.data.WebUrls
import com.dorvirex.data.AppRouter
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.ReaderHistoryCache
import com.dorvirex.data.store.UserSession
import com.dorvirex.information.R
import com.dorvirex.information.presenter.AttentionPresenter
import com.dorvirex.information.ui.common.CommonAdapter
import com.dorvirex.information.ui.recommend.AuthorAdapter

/**
 * 作者关注
 */
class AttentionAuthFragment : RefreshMvpFragment<AuthAttentionView, AuthAttentionPresenter>(), AuthAttentionView, DataObserver {
    private lateinit var recycleView: RecyclerView
    /**
     * Holds the single pending scroll-to-top listener so that a repeated onDataChanged can remove
     * it before adding a new one.
     */
    private var topScrollListener: RecyclerView.OnScrollListener? = null
    private lateinit var commonAdapter:CommonAdapter
    private lateinit var noAttentionLayout:View //未关注
    private lateinit var noAttentionRecycleView: RecyclerView
    private lateinit var noAttentionAdapter: AttentionColumnAdapter
    private lateinit var haveAttentionLayout:View //已关注
    private lateinit var haveAttentionRecycleView:RecyclerView
    private lateinit var haveAttentionAdapter: AuthorAdapter

    /**
     * The order matters: recycleView must exist before the main adapter is attached and before the
     * headers are inflated against it. Both headers must be built before any presenter callback
     * can show one of them.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecyclerView()
        setupMainAdapter()
        setupNoAttentionHeader()
        setupHaveAttentionHeader()
        showLoadingView()
    }

    override fun getLoadingLayoutId(): Int {
        return R.layout.lib_base_loading_content_style_info_layout
    }

    override fun createPresenter(): AuthAttentionPresenter {
        return AttentionPresenter()
    }

    private fun setupMainAdapter() {
        commonAdapter = CommonAdapter(presenter.articles)
        recycleView.setAdapter(commonAdapter)

        // Opens the article, records it in the read cache and the reader history, then rebinds
        // only that row so its display reflects the new history entry.
        commonAdapter.setOnDebounceItemClickListener { _, _, position ->
            val item = commonAdapter.getItem(position)
            if (item != null) {
                AppRouter.openWebUrl(WebUrls.zixunDetailUrl(item.s_id))
                AppCacheManager.getInstance().addArticleRead(com.dorvirex.data.cache.entity.ArticleListEntity(item.title,item.summary,item.thumbnail,item.s_id,item.edit_name,item.timeStamp))
                ReaderHistoryCache.getInstance().addReaderId(item.s_id)
                commonAdapter.notifyItemChanged(position)
            }
        }

        // Pull-to-refresh turns load-more off while it runs. showAuthors or showToast turns it
        // back on once the presenter answers.
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                commonAdapter.setEnableLoadMore(false)
                presenter.loadNextPage()
            }
        })
        commonAdapter.openLoadAnimation(1)
        // Passing recycleView binds the load-more trigger to this list's scrolling.
        commonAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                presenter.refreshList()
            }
        }, recycleView)
    }

    private fun setupNoAttentionHeader() {
        noAttentionLayout = layoutInflater.inflate(R.layout.module_information_attention_no_attention, recycleView, false)
        val layoutParams = noAttentionLayout.findViewById<AppCompatImageView>(R.id.banner_view).layoutParams
        // The banner height follows the screen width minus 32dp of margin. For example, with a
        // 1080px screen at density 3: (1080 - 96) * 0.27027026 ≈ 265.9, which truncates to 265px.
        layoutParams.height = ((DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context,32f)) * 0.27027026f).toInt()

        ImageLoader.load(context, "https://cdn.example/app/img/banner.jpg", noAttentionLayout.findViewById<ImageView>(R.id.banner_view))

        noAttentionLayout.findViewById<AppCompatImageView>(R.id.banner_view).setOnClickListener(NoAttentionBannerClickListener)
        noAttentionRecycleView = noAttentionLayout.findViewById<RecyclerView>(R.id.recycle_view)
        noAttentionAdapter = AttentionColumnAdapter(presenter.authors)
        // Tapping an author opens their personal page, passing the author's s_id under the key
        // "id".
        noAttentionAdapter.setOnItemClickListener { _,_,position ->
           val author =  noAttentionAdapter.getItem(position)
            if (author != null){
                val bundle = Bundle()
                bundle.putString("id",author.s_id)
                ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
            }
        }
        noAttentionAdapter.setOnItemChildClickListener { _,view,position ->
            val author =  haveAttentionAdapter.getItem(position)
            if (author != null){
                // Only the follow button reacts. A logged-out user is sent to login. Otherwise
                // status 1 calls refreshPage and any other status calls loadPage. Both calls pass
                // the position so the presenter can answer through updateFollowState.
                if (view?.id == R.id.attention_btn){
                    if (!UserSession.getInstance().isLoggedIn()){
                        ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                    }else if (author.attention_status == 1){
                        presenter.refreshPage(author.s_id,position)
                    }else{
                        presenter.loadPage(author.s_id,position)
                    }
                }
            }
        }
        // This header lists authors vertically, unlike the horizontal row in the followed-authors
        // header.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        noAttentionRecycleView.setLayoutManager(layoutManager)
        noAttentionRecycleView.setAdapter(noAttentionAdapter)
    }

    private fun setupHaveAttentionHeader(){
        // Same banner sizing and target as the other header, plus a press-scale effect and a
        // "more" link to the author column screen.
        haveAttentionLayout = layoutInflater.inflate(R.layout.module_information_recommend_item_author, recycleView, false)
        haveAttentionLayout.findViewById<AppCompatImageView>(R.id.banner_view).addClickScale()
        val layoutParams = haveAttentionLayout.findViewById<AppCompatImageView>(R.id.banner_view).layoutParams
        layoutParams.height = ((DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context,32f)) * 0.27027026f).toInt()
        ImageLoader.load(context, "https://cdn.example/app/img/banner.jpg", haveAttentionLayout.findViewById<ImageView>(R.id.banner_view))
        haveAttentionLayout.findViewById<AppCompatImageView>(R.id.banner_view).setOnClickListener(BannerClickListener)
        haveAttentionLayout.findViewById<View>(R.id.more_tv).setOnClickListener(MoreClickListener)
        haveAttentionRecycleView = haveAttentionLayout.findViewById<RecyclerView>(R.id.recycle_view)
        haveAttentionAdapter = AuthorAdapter(presenter.authors)
        haveAttentionAdapter.setOnItemClickListener { _,_,position ->
            val author =  haveAttentionAdapter.getItem(position)
            if (author != null){
                val bundle = Bundle()
                bundle.putString("id",author.s_id)
                ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
            }
        }
        haveAttentionAdapter.setOnItemChildClickListener { _,view,position ->
            val author =  haveAttentionAdapter.getItem(position)
            if (author != null){
                if (view?.id == R.id.attention_btn){
                    if (!UserSession.getInstance().isLoggedIn()){
                        ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                    }else if (author.attention_status == 1){
                        presenter.refreshPage(author.s_id,position)
                    }else{
                        presenter.loadPage(author.s_id,position)
                    }
                }
            }
        }
        val layoutManager = LinearLayoutManager(context)
        // Followed or recommended authors scroll sideways inside the vertical article list.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        haveAttentionRecycleView.setLayoutManager(layoutManager)
        haveAttentionRecycleView.setAdapter(haveAttentionAdapter)
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recycleView = findViewById(R.id.recycle_view)
        recycleView.setLayoutManager(layoutManager)
    }

    private fun showHaveAttentionHeader() {
        // Index 0 makes BaseQuickAdapter replace the header already at that slot, so only one of
        // the two header layouts is shown at a time.
        commonAdapter.setHeaderView(haveAttentionLayout, 0)
    }

    private fun showNoAttentionHeader() {
        commonAdapter.setHeaderView(noAttentionLayout, 0)
    }

    override fun showToast(msg: String) {
        // Ends any running refresh and turns load-more back on before showing the message, so a
        // failed request does not leave the list stuck mid-refresh.
        refreshDelegate.finishRefresh()
        commonAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    override fun updateFollowState(followed: Boolean, position: Int) {
        // A count of 1 right after following means the user has just gone from 0 to 1 follows, so
        // the whole page reloads and the header can switch. Otherwise only both author panels are
        // rebound, since they share one list.
        if (followed){
            if(UserSession.getInstance().userInfo.attention_count == 1){
                presenter.loadNextPage() //刷新页面
            }else{
                haveAttentionAdapter.notifyDataSetChanged()
                noAttentionAdapter.notifyDataSetChanged()
            }
        }else{
            // After unfollowing, a count of 0 means the last follow was removed, so the page
            // reloads to show the no-attention header.
            if (UserSession.getInstance().userInfo.attention_count == 0){
                presenter.loadNextPage() //刷新页面
            }else{
                haveAttentionAdapter.notifyDataSetChanged()
                noAttentionAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun showArticleList(isLoadingMore: Boolean, newData: MutableList<ArticleListEntity>) {
        // Appends the page to presenter-backed data. true calls loadMoreComplete, so further pages
        // can be requested; false calls loadMoreEnd, which stops paging.
        commonAdapter.addData(newData)
        if (isLoadingMore) commonAdapter.loadMoreComplete() else commonAdapter.loadMoreEnd()
    }

    override fun showAuthors() {
        refreshDelegate.finishRefresh()
        // The header is chosen from the session's attention_count. For example, 3 shows the
        // followed-authors panel, while 0 shows the suggestion list.
        if (UserSession.getInstance().userInfo.attention_count > 0){
            showHaveAttentionHeader()
            haveAttentionAdapter.notifyDataSetChanged()
        }else{
            showNoAttentionHeader()
            noAttentionAdapter.notifyDataSetChanged()
        }
        // Load-more was turned off when the refresh started, so it is turned back on here once the
        // page has been rebuilt.
        commonAdapter.setEnableLoadMore(true)
        commonAdapter.notifyDataSetChanged()
    }

    override fun showEmptyView(hint: String) {
        val emptyView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val icon = emptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)

        icon.setImageResource(R.drawable.ic_no_data)
        // An empty hint falls back to the default text. Tapping the empty view starts a refresh.
        if (TextUtils.isEmpty(hint)){
            emptyTv.text = ("暂无数据")
        }else{
            emptyTv.text = (hint)
        }
        emptyView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                refreshDelegate.refresh()
            }

        })
        commonAdapter.setEmptyView(emptyView)
    }

    override fun loadError(msg: String) {
        // Marks the load-more footer as failed so the user can trigger the same page again.
        commonAdapter.loadMoreFail()
        showMessage(msg)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The first request waits until the fragment is lazily shown, not when the view is built.
        presenter.loadNextPage()
    }

    override fun onDataChanged() {
        // Reacts only while the view exists, is resumed and is visible to the user. If the first
        // completely visible row is 0, the list is already at the top and refreshes at once.
        if (viewCreated && resumed && userVisible) {
            val layoutManager = recycleView.getLayoutManager() as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (firstVisibleItemPosition == 0) {
                refreshDelegate.refresh()
            } else {
                // Otherwise any earlier pending listener is dropped, and a new one waits for
                // scrolling to stop at the top. It then removes itself, clears the field and
                // refreshes. The smooth scroll below triggers that wait.
                topScrollListener?.let { recycleView.removeOnScrollListener(it) }
                recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val layoutManager = recyclerView.layoutManager
                            if (layoutManager is LinearLayoutManager) {
                                val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                                if (firstCompletelyVisibleItemPosition == 0) {
                                    recycleView.removeOnScrollListener(this)
                                    topScrollListener = null
                                    refreshDelegate.refresh()
                                }
                            }
                        }
                    }
                }.also { topScrollListener = it })
                recycleView.smoothScrollToPosition(0)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * These stateless singleton listeners hold no fragment reference. Both banner listeners open
     * the writer list page.
     */
    private object BannerClickListener:View.OnClickListener{
        override fun onClick(v: View?) {
            AppRouter.openWebUrl(WebUrls.writerListUrl())
        }

    }

    private object NoAttentionBannerClickListener:View.OnClickListener{
        override fun onClick(v: View?) {
            AppRouter.openWebUrl(WebUrls.writerListUrl())
        }

    }

    /**
     * The "more" link routes to the author column screen.
     */
    private object MoreClickListener:View.OnClickListener{
        override fun onClick(v: View?) {
            ARouter.getInstance().build("/author/AuthorColumnActivity").navigation()
        }

    }
}
