/*
 * Shows a video's detail header (author, badges, follow button, title, summary, counts) above a
 * paged list of related videos, and turns taps into presenter calls or routed navigation.
 * setupImmersive builds the views in order: inflate the header binding, find the list, attach the
 * adapter with the header, then ask the presenter for data. The presenter reports back through the
 * AboutVideoView methods, which fill or append to the adapter and settle the refresh and load-more
 * states. The presenter's relatedVideos list is shared directly as the adapter's backing data, and
 * presenter.videoDetail decides both the one-time callback to the host and the follow button's
 * look.
 */
package com.dorvirex.video.ui.detail.about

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
import com.lib.base.animation.DisplayUtils
import com.lib.base.animation.setOnDebounceItemClickListener
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.common.MessageUtils
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.api.module.video.entity.VideoDetailEntity
import com.dorvirex.api.module.video.entity.VideoListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.store.UserSession
import com.dorvirex.data.util.NumberFormatter
import com.dorvirex.video.R
import com.dorvirex.video.databinding.ModuleVideoFragmentDetailHeaderBinding
import com.dorvirex.video.presenter.VideoAboutPresenter
import com.dorvirex.video.ui.detail.VideoDetailCallback
import com.dorvirex.video.ui.uservideo.VideoAdapter

/**
 * 关于视频
 */
class VideoAboutFragment : RefreshMvpFragment<AboutVideoView, AboutVideoPresenter>(),
    AboutVideoView {
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: VideoAdapter
    /**
     * Stays null unless the host activity implements VideoDetailCallback, so every callback?. call
     * in this class does nothing in other hosts.
     */
    private var callback: VideoDetailCallback? = null
    /**
     * Inflated in setupImmersive before initAdapter, which places its root as the list header;
     * using it earlier throws because it is lateinit.
     */
    private lateinit var headerBinding: ModuleVideoFragmentDetailHeaderBinding

    private fun initAdapter() {
        // The adapter is built over the presenter's relatedVideos list itself.
        adapter = VideoAdapter(presenter.relatedVideos)
        recyclerView.adapter = adapter
        adapter.setOnDebounceItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val entity = this.adapter.getItem(position)
            if (entity != null) {
                val bundle = Bundle().apply { putString("video_sid", entity.s_id) }
                ARouter.getInstance()
                        .build("/video/VideoDetailActivity")
                        .with(bundle)
                        .navigation()
            }
        })
        // Pull-to-refresh disables load-more while presenter.loadMoreRelated runs; showError or
        // refreshComplete enables it again.
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                adapter.setEnableLoadMore(false)
                presenter.loadMoreRelated()
            }

        })
        // With a preload number of 1, the load-more request starts when the list scrolls to within
        // one item of its end instead of at the very end.
        adapter.setPreLoadNumber(1)
        // Load-more is bound to recyclerView, so initRecyclerView must have run first.
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            presenter.refreshDetail()
        }, recyclerView)

        adapter.setHeaderView(headerBinding.root, 0)

    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerView = findViewById(R.id.recycle_view) as RecyclerView
        recyclerView.layoutManager = linearLayoutManager

    }

    override fun showDetail(entity: VideoDetailEntity) {
        // Passes the detail up to the host only while the presenter holds no detail yet.
        if (presenter.videoDetail == null) {
            callback?.showDetail(entity)
        }
        //作者头像
        ImageLoader.loadAvatar(context, entity.avatar, headerBinding.avatarIv)
        headerBinding.avatarIv.setOnClickListener(AuthorClickListener(entity))
        //用户信息
        when (entity.column_type) {
            0 ->
                headerBinding.vipIv.visibility = View.GONE
            1 -> {
                headerBinding.vipIv.visibility = View.VISIBLE
                headerBinding.vipIv.setImageResource(R.drawable.ic_vip2)
            }
            2 -> {
                headerBinding.vipIv.visibility = View.VISIBLE
                headerBinding.vipIv.setImageResource(R.drawable.ic_vip1)
            }
            else -> headerBinding.vipIv.visibility = View.GONE
        }
        if (entity.medal_img.isNullOrEmpty()) {
            headerBinding.medalIv.visibility = View.GONE
        } else {
            headerBinding.medalIv.visibility = View.VISIBLE
            ImageLoader.loadDefault(context, entity.medal_img, headerBinding.medalIv)
        }

        headerBinding.authorNameTv.text = entity.user_name
        headerBinding.fansTv.text = entity.fans_num.toString() + "粉丝"
        //关注
        if (entity.is_owner == 1) { //1：自己（隐藏关注按钮）
            headerBinding.attentionBtn.visibility = View.GONE
        } else {
            headerBinding.attentionBtn.visibility = View.VISIBLE
            // The button text and colours come from presenter.videoDetail, not from entity; the
            // presenter draws them again once it holds this detail.
            showEmpty()
            // The branch taken depends on entity.is_attention as it was when showDetail ran, since
            // this handler captures that entity.
            headerBinding.attentionBtn.setOnClickListener {
                if (UserSession.getInstance().isLoggedIn) {
                    if (entity.is_attention == 1) {
                        presenter.loadRelated(entity.author_id)
                    } else {
                        presenter.loadDetail(entity.author_id)
                    }
                } else {
                    //未登录跳转至登录页面
                    ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                }

            }
        }
        //展开更多简介
        headerBinding.titleTv.text = entity.title
        // Each showDetail resets the title to one line with summary hidden and the expand arrow
        // shown, even if it was expanded before.
        headerBinding.titleTv.maxLines = 1
        headerBinding.titleTv.ellipsize = TextUtils.TruncateAt.END
        headerBinding.titleLayout.isEnabled = true
        // isEnabled works as a one-shot latch: the first tap expands and disables the layout, so
        // later taps fall through the check and change nothing.
        headerBinding.titleLayout.setOnClickListener { v ->
            if (v.isEnabled) {
                headerBinding.titleTv.maxLines = Int.MAX_VALUE
                headerBinding.describeTv.visibility = View.VISIBLE
                headerBinding.expandIv.visibility = View.GONE
                headerBinding.titleLayout.isEnabled = false
            }
        }
        headerBinding.describeTv.visibility = View.GONE
        headerBinding.expandIv.visibility = View.VISIBLE

        headerBinding.timeTv.text = DateUtils.formatRelative(entity.audit_time_ts)
        headerBinding.describeTv.text = entity.summary

        //阅读量点赞数
        headerBinding.readNumTv.text = NumberFormatter.formatCount(entity.scan_num.toLong())
        headerBinding.likeNumTv.text = NumberFormatter.formatCount(entity.like_num.toLong())
        // Colour and selected state both follow is_like, so a liked video shows the highlight
        // colour and counts as selected.
        headerBinding.likeNumTv.setTextColor(resources.getColor(if (entity.is_like == 1) R.color.lib_base_app_002FA1 else R.color.lib_base_sub_title))
        headerBinding.likeNumTv.isSelected = entity.is_like == 1
        headerBinding.likeNumTv.setOnClickListener {
            if (UserSession.getInstance().isLoggedIn) {
                // Either is_like == 1 or a selected view blocks a new request; after one success
                // both are set, so a second tap shows the duplicate-like toast.
                if (entity.is_like != 1 && !headerBinding.likeNumTv.isSelected){
                    StatisticsClient.getInstance().queryVideoInfo(entity.s_id, object : ResponseObserver<String>() {
                        override fun success(data: String) {
                            // Example: like_num 41 becomes 42 and is_like becomes 1, changing the
                            // shared entity as well as the view.
                            entity.like_num = entity.like_num + 1
                            entity.is_like = 1

                            // Writes the new count as a plain number rather than through
                            // NumberFormatter.formatCount as the first display does.
                            headerBinding.likeNumTv.text = entity.like_num.toString()
                            headerBinding.likeNumTv.setTextColor(resources.getColor(if (entity.is_like == 1) R.color.lib_base_app_002FA1 else R.color.lib_base_sub_title))
                            headerBinding.likeNumTv.isSelected = entity.is_like == 1
                            MessageUtils.showToast("点赞成功")
                        }

                        override fun error(code: Int, msg: String) {
                            MessageUtils.showToast(msg)
                        }
                    })
                }else{
                    MessageUtils.showToast("不能重复点赞")
                }
            } else { //未登录跳转至登录页面
                ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
            }

        }
        headerBinding.shareTv.setOnClickListener {
            callback?.hideDetailLoading()
        }

    }


    /**
     * 作者头像点击事件--进入作者主页
     */
    private class AuthorClickListener(private val entity: VideoDetailEntity) : View.OnClickListener {
        /**
         * Opens the author's page with the entity's author_id under the key "id"; the entity is
         * the one given to showDetail when the listener was set.
         */
        override fun onClick(v: View) {
            val bundle = Bundle().apply {
                putString("id", entity.author_id)//userId
            }
            ARouter.getInstance()
                    .build("/author/PersonalActivity")
                    .with(bundle)
                    .navigation()
        }
    }


    /**
     * Order matters: the header must exist before initAdapter, and the list is looked up after
     * setLayoutRes so the ID can be found in that layout.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        headerBinding = ModuleVideoFragmentDetailHeaderBinding.inflate(layoutInflater)
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecyclerView()
        initAdapter()
        // The first data request runs once the views are wired, so presenter results always find
        // the adapter in place.
        presenter.loadMoreRelated()
    }

    override fun createPresenter(): AboutVideoPresenter=VideoAboutPresenter()

    /**
     * Ends a pull-to-refresh that failed and allows load-more again before showing the message.
     */
    override fun showError(msg: String) {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * Appends a page to the list; hasMore true lets the adapter ask for the next page, false ends
     * load-more so no more requests start.
     */
    override fun showRelatedList(hasMore: Boolean, newData: List<VideoListEntity>) {
        adapter.addData(newData)
        if (hasMore) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    /**
     * Ends the refresh, re-enables load-more and redraws the whole list, header included.
     */
    override fun refreshComplete() {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
    }

    /**
     * Builds a new empty view each time from the shared status layout and gives it to the adapter,
     * which shows it when the list has no data.
     */
    override fun showEmptyView(hint: String) {
        val view = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val ivImage = view.findViewById<AppCompatImageView>(R.id.empty_iv)
        val tvContent = view.findViewById<AppCompatTextView>(R.id.empty_tv)
        ivImage.setImageResource(R.drawable.ic_no_data)
        // An empty hint falls back to the default "暂无数据" text.
        if (TextUtils.isEmpty(hint)) {
            tvContent.text = "暂无数据"
        } else {
            tvContent.text = hint
        }
        // Tapping the empty view asks the presenter for related videos again.
        view.setOnClickListener { presenter.loadMoreRelated() }
        adapter.setEmptyView(view)
    }

    /**
     * Marks only the load-more step as failed, leaving the loaded items and refresh state alone.
     */
    override fun loadError(msg: String) {
        adapter.loadMoreFail()
        showMessage(msg)
    }

    /**
     * The host activity is checked when the fragment attaches, and it becomes the callback only if
     * it implements VideoDetailCallback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is VideoDetailCallback){
            callback = context
        }
    }

    /**
     * Draws the follow button from presenter.videoDetail, not from the entity shown; with no
     * detail held yet it returns early and leaves the button as it is.
     */
    override fun showEmpty() {
        val videoDetail = presenter.videoDetail ?: return
        // is_attention 1 gives the followed text with hint colour and grey background; any other
        // value gives the follow prompt in white on the enabled background.
        if (videoDetail.is_attention == 1) {
            headerBinding.attentionBtn.text = "已关注"
            headerBinding.attentionBtn.setTextColor(DisplayUtils.getColorCompat(context, R.color.lib_base_hint))
            headerBinding.attentionBtn.setBackgroundResource(R.drawable.ic_round_hint_content_white_bg)
        } else {
            headerBinding.attentionBtn.text = "+关注"
            headerBinding.attentionBtn.setTextColor(DisplayUtils.getColorCompat(context, R.color.lib_base_white))
            headerBinding.attentionBtn.setBackgroundResource(R.drawable.ic_sure_enable_bg)
        }
    }

    /**
     * Returns the video_sid argument, or an empty string when the fragment was given none.
     */
    override fun getTitle(): String = getArgumentOrDefault("video_sid", "")

}
