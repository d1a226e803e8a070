/*
 * Hosts the paged list of dailies and its share flow, with the presenter owning the backing list
 * and pushing results back through the DailyView callbacks. setupImmersive sets the layout, then
 * builds the RecyclerView and the adapter in that order, because initAdapter needs recycleView.
 * Tapping a row's share button asks for storage permission, shows a loading dialog and calls
 * presenter.favoriteDaily. updateDaily later dismisses that dialog and opens a bottom share dialog
 * that can save the image, send a link to a chat or timeline, or copy the link. onDataChanged
 * scrolls back to the top before refreshing.
 */
package com.dorvirex.newinformation.ui.daily

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.base.PermissionCallback
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.LoadingDialog
import com.lib.base.common.dialog.base.NormalDialog
import com.lib.base.common.image.RoundedCornersTransform
import com.lib.base.util.ClipboardUtil
import com.lib.base.view.AspectRatioImageView
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient
import com.dorvirex.api.module.newinformation.entity.DailyEntity
import com.dorvirex.data.DataObserver
import com.dorvirex.data.WebUrls
import com.dorvirex.data.store.ImageSaver
import com.dorvirex.newinformation.R
import com.dorvirex.newinformation.presenter.DailyPresenter

class DailyListFragment : RefreshMvpFragment<DailyView, AbstractDailyPresenter>(), DailyView, DataObserver {

    private lateinit var adapter: DailyListAdapter
    private lateinit var recycleView: RecyclerView
    /**
     * Pending listener that refreshes once a scroll back to the top settles; it is held so a later
     * onDataChanged can replace it rather than stack a second one.
     */
    private var topScrollListener: RecyclerView.OnScrollListener? = null

    private var isPrepared: Boolean = false
    private var isVisibleToUser: Boolean = false
    /**
     * At most one loading dialog and one share dialog are kept; each is dismissed and nulled
     * before a new one is shown or after it is closed.
     */
    private var loadingDialog: LoadingDialog? = null
    private var shareDialog: NormalDialog? = null
    private val shareHelper = WxShareClient()

    /**
     * The loading dialog stays up until updateDaily or showEmpty dismisses it.
     */
    private fun requestShareImage(entity: DailyEntity) {
        showLoading()
        presenter.favoriteDaily(entity)
    }

    private fun initAdapter() {
        // The adapter starts on the list returned by getDailies; notifyDataChanged later swaps in
        // a fresh result of the same call.
        adapter = DailyListAdapter(presenter.getDailies())
        recycleView.adapter = adapter
        adapter.setOnItemClickListener(EmptyItemClickListener)
        adapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            val entity = adapter.getItem(position)
            // A null item makes the click a no-op.
            if (entity != null) {
                when (view?.id) {
                    R.id.share_tv -> {
                        // The share image is requested only after the storage permission callback
                        // fires.
                        getStoragePermission(object : PermissionCallback {
                            override fun onPermissionCall() {
                                requestShareImage(entity)
                            }
                        })
                    }
                }
            }
        })
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more stays disabled while a pull-to-refresh runs; showToast and
                // notifyDataChanged turn it back on.
                adapter.setEnableLoadMore(false)
                presenter.loadMore()
            }
        })
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            presenter.refresh()
        }, recycleView)
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        // findViewById works only after setupImmersive has set the layout resource.
        recycleView = findViewById(R.id.recycle_view)
        recycleView.layoutManager = linearLayoutManager
    }

    private fun showLoading() {
        // Dismissing the previous dialog first keeps repeated share taps from leaving an orphaned
        // dialog on screen.
        if (loadingDialog != null) {
            DialogUtils.dismissSafely(loadingDialog!!)
            loadingDialog = null
        }
        loadingDialog = DialogUtils.createLoadingDialog(context)
        DialogUtils.showSafely(context, loadingDialog)
    }

    private var isFirstLoad: Boolean = true

    override fun getLoadingLayoutId(): Int {
        return R.layout.lib_base_loading_content_style_news_layout
    }

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_newinformation_daily_list)
        initRecyclerView()
        initAdapter()
        WBShareClient(context)
        showLoadingView()
    }

    /**
     * No empty view is set here; only the share loading dialog is closed.
     */
    override fun showEmpty() {
        DialogUtils.dismissSafely(loadingDialog)
    }

    override fun updateDaily(
        imgUrl: String,
        dailyEntity: DailyEntity
    ) {
        DialogUtils.dismissSafely(loadingDialog)
        showShareDialog(imgUrl, dailyEntity)
    }

    override fun createPresenter(): AbstractDailyPresenter {
        return DailyPresenter()
    }

    override fun showToast(msg: String) {
        // Besides showing the message, it stops the refresh spinner and re-enables the load-more
        // that was disabled when a pull-to-refresh began.
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    override fun showDailies(hasMore: Boolean, newData: List<DailyEntity>) {
        // Appends to the current rows; hasMore true lets the footer trigger another page, while
        // false shows the end-of-list footer and stops further loads.
        adapter.addData(newData)
        if (hasMore) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun notifyDataChanged() {
        refreshDelegate.finishRefresh()
        // Replaces every row with the presenter's current list rather than appending, after ending
        // the refresh, then re-enables load-more.
        adapter.setNewData(presenter.getDailies())
        adapter.setEnableLoadMore(true)
    }

    private fun showShareDialog(imgUrl: String?, mData: DailyEntity) {
        // A null or empty URL opens no dialog, which also makes the imgUrl!! below non-null.
        if (TextUtils.isEmpty(imgUrl)) return

        if (shareDialog != null) {
            DialogUtils.dismissSafely(shareDialog!!)
            shareDialog = null
        }

        val view = layoutInflater.inflate(R.layout.app_daily_share_dialog, null)
        val ivImg = view.findViewById<AspectRatioImageView>(R.id.iv_img)

        // 使用 Glide 加载图片并设置圆角
        val cornerRadius = SizeUtils.dp2px(8f)
        val transform = RoundedCornersTransform(cornerRadius)
        // context!! throws if the fragment is detached when the dialog is built.
        val request = context!!
        Glide.with(request)
            .asBitmap()
            .load(imgUrl)
            .apply(RequestOptions.bitmapTransform(transform))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // 监听加载完成，设置合适的宽高比
                    val srcRatio = resource.width.toFloat() / resource.height.toFloat()
                    // The width-over-height ratio is floored at 0.5, so a 400×1000 image (0.4) is
                    // shown at 0.5, while a 1000×500 image keeps 2.0.
                    val ratio = if (srcRatio < 0.5f) 0.5f else srcRatio
                    ivImg.setAspectRatio(ratio)
                    ivImg.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // 实现为空
                }
            })

        view.findViewById<View>(R.id.share_save_img_tv).setOnClickListener {
            // Millisecond timestamps give each save a distinct name unless two saves land in the
            // same millisecond.
            val fileName = "daily_share_${System.currentTimeMillis()}"

            val request = context!!
            ImageSaver.downloadAndSave(request, imgUrl!!, fileName)

            DialogUtils.dismissSafely(shareDialog)
            shareDialog = null
        }

        view.findViewById<View>(R.id.share_wx_tv).setOnClickListener {
            // The link goes to a chat session; title and content come from the first news item,
            // and a null news_list passes null for both.
            shareHelper.shareLinkToSession(
                context,
                WebUrls.newspaperUrl(),
                mData.news_list?.get(0)?.title,
                mData.news_list?.get(0)?.content,
                "https://static.example/daily-share.jpg"
            )

            DialogUtils.dismissSafely(shareDialog)
            shareDialog = null
        }

        view.findViewById<View>(R.id.share_friend_tv).setOnClickListener {
            shareHelper.shareLinkToTimeline(
                context,
                WebUrls.newspaperUrl(),
                mData.news_list?.get(0)?.title,
                mData.news_list?.get(0)?.content,
                "https://static.example/daily-share.jpg"
            )

            DialogUtils.dismissSafely(shareDialog)
            shareDialog = null
        }

        view.findViewById<View>(R.id.share_copy_link_tv).setOnClickListener {
            ClipboardUtil.copyText(WebUrls.newspaperUrl())
            MessageUtils.showToast("已复制到您的粘贴板")
            DialogUtils.dismissSafely(shareDialog)
            shareDialog = null
        }

        view.findViewById<View>(R.id.cancel_tv).setOnClickListener {
            DialogUtils.dismissSafely(shareDialog)
            shareDialog = null
        }

        // The dialog is created only after every button handler is attached; each handler reads
        // the shareDialog assigned here at click time.
        shareDialog = DialogUtils.createBottomDialog(context, view, true)
        DialogUtils.showSafely(context, shareDialog)
    }

    override fun showEmptyView(hint: String) {
        // A new view is built on each call and handed to the adapter, which shows it when the list
        // has no rows.
        val inflate = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val image: AppCompatImageView = inflate.findViewById(R.id.empty_iv)
        val textView: TextView = inflate.findViewById<AppCompatTextView>(R.id.empty_tv)
        image.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(hint)) {
            textView.text = "暂无数据"
        } else {
            textView.text = hint
        }
        // Tapping the empty view starts a pull-to-refresh through refreshDelegate.
        inflate.setOnClickListener {
            refreshDelegate.refresh()
        }
        adapter.setEmptyView(inflate)
    }

    override fun loadError(msg: String) {
        // Marks the current page load as failed, so the footer can be tapped to retry.
        adapter.loadMoreFail()
        showMessage(msg)
    }

    override fun getDate(): String {
        // Reads the class_id argument and defaults to an empty string; the cast throws if that
        // argument holds another type.
        return getArgumentOrDefault("class_id", "") as String
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        presenter.loadMore()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        // A reload on becoming visible needs all three flags: visible, prepared, and not the first
        // load.
        if (this.isVisibleToUser && isPrepared && !this.isFirstLoad) {
            presenter.loadMore()
        }
    }

    /**
     * Reacts only while the view is created, resumed and visible. If item 0 is already fully
     * visible or the list is empty, it refreshes at once. Otherwise it scrolls to the top and
     * refreshes once scrolling stops with item 0 fully visible.
     */
    override fun onDataChanged() {
        if (viewCreated && resumed && userVisible) {
            val layoutManager = recycleView.layoutManager as LinearLayoutManager
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 || layoutManager.itemCount == 0) {
                refreshDelegate.refresh()
            } else {
                // Removing a still-pending listener keeps repeated calls from queuing more than
                // one refresh.
                topScrollListener?.let { recycleView.removeOnScrollListener(it) }
                recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val manager = recyclerView.layoutManager
                            // If the scroll settles elsewhere, for example because the user
                            // stopped it, the listener stays attached and waits for a later idle
                            // state at the top.
                            if (manager is LinearLayoutManager && manager.findFirstCompletelyVisibleItemPosition() == 0) {
                                // Self-removal makes the refresh fire once per onDataChanged.
                                recycleView.removeOnScrollListener(this)
                                topScrollListener = null
                                refreshDelegate.refresh()
                            }
                        }
                    }
                }.also { topScrollListener = it })
                recycleView.smoothScrollToPosition(0)
            }
        }
    }


    /**
     * 空白item点击事件
     */
    private object EmptyItemClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        }
    }
}
