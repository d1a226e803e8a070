/*
 * Shows one question circle: a header with its image, title, onlooker count, summary and answer
 * count, above a paginated list of its questions. setupImmersive builds the list, adapter and
 * header, then calls presenter.refresh(). The presenter reports back through showCircleDetail,
 * showQuestions, finishRefresh, refreshError and loadError. sortType is the shared state: it is
 * changed from the sort menu and read back through getPageNum. The screen subscribes to EventBus
 * from setupImmersive until onDestroy, and login-status and answer events trigger a full refresh.
 */
package com.dorvirex.question.ui.circle

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.base.PermissionCallback
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.AppLauncher
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.ChannelUtils
import com.lib.base.util.ClipboardUtil
import com.lib.base.util.DensityUtils
import com.lib.base.util.NumberFormatUtils
import com.lib.base.util.TextAnimUtils
import com.lib.share.share.QqShareClient
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient
import com.dorvirex.api.module.question.entity.CircleDetailWrapEntity.CircleDetailEntity
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity.QuestionListEntity
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.data.WebUrls
import com.dorvirex.data.event.LoginStatusEvent
import com.dorvirex.data.event.QsAnswerEvent
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.data.store.UserSession
import com.dorvirex.data.util.HtmlUtils
import com.dorvirex.question.R
import com.dorvirex.question.presenter.CircleDetailPresenter
import com.dorvirex.question.ui.QuestionShareDialog
import com.dorvirex.question.ui.common.QsListAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description: 问答列表
 */
@Route(path = "/question/CircleDetailActivity")
class CircleDetailActivity : ToolbarMvpActivity<CircleView, CirclePresenter>(), CircleView,
    View.OnClickListener {

    private lateinit var mRecycleView: RecyclerView
    private lateinit var mAdapter: QsListAdapter
    /**
     * Header inflated in initHeaderViews and attached to the adapter at index 0, so it scrolls
     * with the questions.
     */
    private lateinit var mDetailHeader: View

    // 头部控件
    private lateinit var mThumbnailIv: AppCompatImageView
    private lateinit var mTitleTv: AppCompatTextView
    private lateinit var mLookerNumTv: AppCompatTextView
    private lateinit var mContentTv: AppCompatTextView
    private lateinit var mAnswerNumTv: AppCompatTextView
    private lateinit var mSortTv: AppCompatTextView
    /**
     * Nullable because it is only created at the end of setupImmersive; the Weibo share button
     * checks it before use.
     */
    private var weiboShareClient: WBShareClient? = null
    /**
     * Last summary expand or collapse animation; it is cancelled before a new one starts, so only
     * one animation drives mContentTv at a time.
     */
    private var animator: ValueAnimator? = null
    /**
     * false means the summary is clamped to 3 lines with an end ellipsis; true means no line
     * limit. It is toggled on every click on the summary.
     */
    private var expanded: Boolean = false
    /**
     * Current toolbar style, so the scroll listener restyles only when totalDy crosses the 200
     * threshold, not on every scroll event.
     */
    private var toolbarOpaque: Boolean = false
    /**
     * At most one fee dialog is kept; showFeeDialog dismisses the old one before building a new
     * one.
     */
    private var feeDialog: NormalDialog? = null

    /**
     * Same rule as feeDialog: the previous share sheet is dismissed before a new one is created.
     */
    private var shareDialog: BottomDialog? = null

    private val qqShareClient = QqShareClient()
    private val wxShareClient = WxShareClient()

    // -1：默认排序，1：已回答，0：未回答
    private var sortType: Int = -1

    /**
     * EventBus registration happens here and is undone in onDestroy, so the event handlers below
     * only fire while the activity exists.
     */
    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        // 注册事件
        EventBusHelper.register(this)

        viewControl.setImmersive(true)
        viewControl.setLightStatusBar(false)
        viewControl.setContentLayout(R.layout.lib_base_list_recycleview)

        // Order matters here: mRecycleView is set in initRecyclerView, and initAdapter uses it;
        // mAdapter is set in initAdapter, and initHeaderViews uses it. Reading a lateinit before
        // it is set throws UninitializedPropertyAccessException. presenter.refresh() runs last,
        // once all views exist.
        initRecyclerView()
        initAdapter()
        initHeaderViews()
        presenter.refresh()

        // A share click that happens before this line runs finds weiboShareClient null, and the
        // Weibo button then does nothing.
        weiboShareClient = WBShareClient(this)
    }

    /**
     * The toolbar starts fully transparent with white icons over the header image; the share icon
     * is menu view 0, which the scroll listener later retints.
     */
    override fun initToolbar(toolbarHelper: ToolbarHelper) {

        val shareIv = AppCompatImageView(this)
        shareIv.setImageResource(R.drawable.ic_share_white)
        shareIv.setOnClickListener {
            // The share icon does nothing until the presenter holds circle detail data.
            if (presenter.getCircleDetail() != null) {
                showShareDialog(presenter.getCircleDetail()!!)
            }
        }

        toolbarHelper.setNavigationIcon(R.drawable.actionbar_white_back)
        toolbarHelper.setBackgroundAlpha(0)
        toolbarHelper.addMenuView(shareIv)
    }

    // 初始化列表
    private fun initAdapter() {
        // The adapter is built over the presenter's question list; later pages arrive through
        // showQuestions and addData.
        mAdapter = QsListAdapter(presenter.getQuestions())
        mRecycleView.adapter = mAdapter

        // 收缩时需要修正下 position
        mAdapter.setItemCollapsedListener(object : QsListAdapter.ItemCollapsedListener {
            override fun onItemCollapsed(position: Int) {
                // 如果当前第一个可见的为 position 则滚动到 position 处
                val firstVisibleItemPosition =
                    (mRecycleView.layoutManager as LinearLayoutManager)
                        .findFirstVisibleItemPosition()
                // The collapsed item is re-aligned only when it is the first visible row, because
                // its top may then be scrolled above the screen edge.
                if (firstVisibleItemPosition == position) {
                    mRecycleView.scrollToPosition(position)
                }
            }
        })

        // item 点击事件
        mAdapter.setOnItemClickListener { _, _, position ->

            val item = mAdapter.getItem(position)
        }


        // 加载数据
        mAdapter.setPreLoadNumber(1)
        // Load-more requests call presenter.loadMore().
        val requestLoadMoreListener = object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                presenter.loadMore()
            }
        }
        // Passing mRecycleView lets the adapter watch this list's scrolling to decide when to ask
        // for the next page.
        mAdapter.setOnLoadMoreListener(requestLoadMoreListener, mRecycleView)


        // 子控件点击事件
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            // A null item means no row at that position, so the click is ignored.
            if (item != null) {
                when (view?.id) {
                    R.id.answer_no_action_tv, R.id.answer_yes_action_tv -> {
                        // The user is the answerer when their s_id equals the question's
                        // answer_user_id.
                        val isAnswerer = UserSession.getInstance().getUserInfo().s_id == item.answer_user_id

                        if (!UserSession.getInstance().isLoggedIn()) {
                            // 未登录
                           ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                        } else if (item.is_answer == 1) {
                            // 已回答：非回答者且未偷看时需付费查看
                            if (!isAnswerer && item.is_look != 1) {
                                // 未偷看，给答案
                                showFeeDialog(item, position)
                            }
                        } else {
                            // 自己回答
                            if (isAnswerer) {
                                // The question is unanswered and the user is the answerer:
                                // QsAnswerActivity receives the title under "question" and the id
                                // under "problem_id".
                                val bundle = Bundle()
                                bundle.putString("question", item.title)
                                bundle.putString("problem_id", item._id)
                                ARouter.getInstance().build("/question/QsAnswerActivity")
                                        .with(bundle)
                                        .navigation()
                            } else {
                                // The question is unanswered and the user is not the answerer:
                                // they still get the fee dialog unless is_look is 1.
                                if (item.is_look != 1) {
                                    // 未偷看，给答案
                                    showFeeDialog(item, position)
                                }
                            }
                        }
                    }

                    R.id.question_share_num -> {
                        // 分享
                        if (!UserSession.getInstance().isLoggedIn()) {
                            // 未登录
                            ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                        } else {
                            // The storage permission must be granted before the question share
                            // dialog opens; -1 is passed as its last argument.
                            getStoragePermission(object : PermissionCallback {
                                override fun onPermissionCall() {
                                    QuestionShareDialog.showShareDialog(activity, layoutInflater, qqShareClient, wxShareClient, weiboShareClient, item, -1)
                                }
                            })
                        }
                    }

                    R.id.question_like_num -> {
                        // 点赞

                        if (!UserSession.getInstance().isLoggedIn()) {
                            // 未登录
                            ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                        } else {
                            // position is passed along so the presenter can report back through
                            // updateCount.
                            presenter.follow(item._id, position)
                        }
                    }
                }
            }
        }
    }


    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        mRecycleView = findViewById(R.id.recycle_view)
        mRecycleView.layoutManager = linearLayoutManager
    }

    /**
     * 初始化问题圈头部控件
     */
    private fun initHeaderViews() {
        mDetailHeader = layoutInflater.inflate(
                R.layout.module_question_circle_detail_header,
                mRecycleView,
                false
        )

        // 头布局的宽高保持比例
        val headerLayout = mDetailHeader.findViewById<View>(R.id.headerLayout)
        val params = headerLayout.layoutParams
        // The header keeps a 0.6 height-to-width ratio; on a 1080 px wide screen it is 648 px
        // tall.
        params.height = (DensityUtils.getScreenWidth(this) * 1.0f * 0.6f).toInt()

        mThumbnailIv = mDetailHeader.findViewById(R.id.thumbnail_iv)
        // The thumbnail gets the same height as the header layout, so the image fills it.
        mThumbnailIv.layoutParams.height = (DensityUtils.getScreenWidth(this) * 1.0f * 0.6f).toInt()

        mTitleTv = mDetailHeader.findViewById(R.id.title_tv)
        mLookerNumTv = mDetailHeader.findViewById(R.id.looker_tv)

        mContentTv = mDetailHeader.findViewById(R.id.content_tv)
        mAnswerNumTv = mDetailHeader.findViewById(R.id.answer_num_tv)

        mSortTv = mDetailHeader.findViewById(R.id.sort_tv)
        mSortTv.setOnClickListener(this)

        val questionTv = mDetailHeader.findViewById<View>(R.id.question_tv)
        questionTv.setOnClickListener(this)

        val shareTv = mDetailHeader.findViewById<View>(R.id.share_tv)
        shareTv.setOnClickListener(this)

        mAdapter.setHeaderView(mDetailHeader, 0)
    }

    /**
     * Returns the current sort filter: -1 for the default order, 1 for answered, 0 for unanswered.
     * The presenter reads sortType through this method.
     */
    override fun getPageNum(): Int {
        return sortType
    }

    /**
     * Load-more is turned back on after a failed refresh, so paging can start again.
     */
    override fun refreshError(msg: String) {
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * Appends a page of questions. hasNext true keeps the load-more footer ready for the next
     * request; false shows the end-of-list state.
     */
    override fun showQuestions(
        hasNext: Boolean,
        newData: List<QuestionListEntity>
    ) {
        mAdapter.addData(newData)
        if (hasNext) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    /**
     * Re-enables paging and redraws the whole list, header included, after a refresh completes.
     */
    override fun finishRefresh() {
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * The position is ignored; the whole list is redrawn.
     */
    override fun updateCount(position: Int) {
        mAdapter.notifyDataSetChanged()
    }

    /**
     * loadMoreFail puts the footer into its failed state, so the same page can be requested again.
     */
    override fun loadError(msg: String) {
        // 显示加载错误
        mAdapter.loadMoreFail()
        showMessage(msg)
    }


    /**
     * 用户登录状态变化执行刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginStatusEvent(event: LoginStatusEvent) {
        // Logging in or out changes the answerer and is_look results, so the list is reloaded.
        presenter.refresh()
    }

    override fun createPresenter(): CirclePresenter {
        return CircleDetailPresenter()
    }

    /**
     * Returns "" when there is no intent, no extras, or no "circle_id" extra.
     */
    override fun getCircleId(): String {
        return if (intent != null) {
            if (intent.extras != null) intent.extras!!.getString("circle_id") ?: ""
            else ""
        } else ""
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.question_tv -> {
                // 提问
                UserSession.getInstance().runIfLoggedIn {
                    UserSession.getInstance().runIfVerified(this) {
                        if (presenter.getCircleDetail() != null) {
                            val bundle = Bundle().apply {
                                putString("circle_id", presenter.getCircleDetail()?._id)
                                putString("circle_thumbnail", presenter.getCircleDetail()?.thumbnail)
                            }
                            ARouter.getInstance().build("/question/QsEditActivity")
                                    .with(bundle)
                                    .navigation()
                        }
                    }
                }
            }
            R.id.sort_tv -> {
                // 排序
                showSortMenu(mSortTv, sortType)
            }

            R.id.share_tv -> {
                // 分享
                if (presenter.getCircleDetail() != null) {
                    showShareDialog(presenter.getCircleDetail()!!)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 注销事件
        EventBusHelper.unregister(this)
    }

    /**
     * 显示圈子详情
     */
    override fun showCircleDetail(entity: CircleDetailEntity) {
        // The listener adds up every dy into totalDy as an approximate scroll offset. Scrolling
        // down 150 and then 80 gives 230, which turns the toolbar opaque; scrolling back up 50
        // gives 180, which turns it transparent again.
        mRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var totalDy = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                totalDy += dy
                // Below 200 px the toolbar is transparent with a white back icon, white share icon
                // and no title. At 200 px or more it turns white with black icons and the circle
                // name as title.
                if (totalDy < 200) {
                    //透明
                    if (!toolbarOpaque) {
                        return
                    }
                    immersiveHelper.setLightStatusBar(false)
                    toolbarHelper.setBackgroundColor(resources.getColor(R.color.lib_base_transport))
                    toolbarHelper.setNavigationIcon(R.drawable.actionbar_white_back)
                    toolbarHelper.setTitle("")
                    val shareIv = toolbarHelper.getMenuView(0)
                    if (shareIv != null && shareIv is AppCompatImageView) {
                        shareIv.setImageResource(R.drawable.ic_share_white)
                    }
                    toolbarOpaque = false
                } else {
                    //不透明
                    if (toolbarOpaque) {
                        return
                    }
                    immersiveHelper.setLightStatusBar(true)
                    toolbarHelper.setBackgroundColor(resources.getColor(R.color.lib_base_white))
                    toolbarHelper.setNavigationIcon(R.drawable.actionbar_black_back)
                    toolbarHelper.setTitle(entity.name)
                    val shareIv = toolbarHelper.getMenuView(0)
                    if (shareIv != null && shareIv is AppCompatImageView) {
                        shareIv.setImageResource(R.drawable.ic_share)
                    }
                    toolbarOpaque = true
                }
            }
        })

        // 头部控件赋值
        val thumbnailUrl = entity.thumbnail
        // The thumbnail fills the 0.6-ratio image view sized in initHeaderViews.
        ImageLoader.load(this, thumbnailUrl, mThumbnailIv)

        mTitleTv.text = entity.name
        mLookerNumTv.text = entity.onlooker_num.toString() + "人已围观"
        HtmlUtils.setHtmlText(mContentTv, entity.summary)
        // The line clamp follows the current expanded state, so a repeated showCircleDetail call
        // keeps what the user chose.
        mContentTv.maxLines = if (expanded) Integer.MAX_VALUE else 3
        mContentTv.ellipsize = if (expanded) null else TextUtils.TruncateAt.END
        mContentTv.setOnClickListener {
            // The current state picks the value given to animateMaxLines: 3 when expanded,
            // Integer.MAX_VALUE when collapsed. The flag is flipped after the animation starts.
            val start = if (expanded) 3 else Integer.MAX_VALUE
            if (animator != null) {
                animator?.cancel()
            }
            animator = TextAnimUtils.animateMaxLines(mContentTv, start)
            expanded = !expanded
        }
        mAnswerNumTv.text = entity.answer_problem_num.toString() + "回答"

        // 提问列表刷新
        mAdapter.notifyDataSetChanged()
    }

    private fun showFeeDialog(entity: QuestionListEntity, position: Int) {
        // Checked only for a verified user. Viewing is free when onlooker_status is 2 or
        // onlooker_tlbc is 0.0; then loadQuestions is called with false at once.
        UserSession.getInstance().runIfVerified(this) {
            // 无需付费时直接查看
            if (entity.onlooker_status == 2 || entity.onlooker_tlbc == 0.0) {
                presenter.loadQuestions(entity._id, position, false)
            } else {
                // A fee is due: any earlier fee dialog is closed before building a new one.
                if (feeDialog != null) {
                    DialogUtils.dismissDialog(feeDialog)
                    feeDialog = null
                }
                val feeView = layoutInflater.inflate(R.layout.module_question_look_dialog, null)
                val closeIv = feeView.findViewById<AppCompatImageView>(R.id.close_iv)
                val feeTv = feeView.findViewById<AppCompatTextView>(R.id.fee_tv)
                val sureTv = feeView.findViewById<AppCompatTextView>(R.id.sure_tv)
                // Shows the fee formatted by NumberFormatUtils followed by "TLBC".
                feeTv.text = NumberFormatUtils.format(entity.onlooker_tlbc) + "TLBC"
                closeIv.setOnClickListener {
                    DialogUtils.dismissDialog(feeDialog)
                    feeDialog = null
                }
                sureTv.setOnClickListener {
                    DialogUtils.dismissDialog(feeDialog)
                    // Confirming calls loadQuestions with true for the same question and list
                    // position; closing the dialog calls nothing.
                    presenter.loadQuestions(entity._id, position, true)
                }
                feeDialog = DialogUtils.createNormalDialog(this, feeView, true)
                DialogUtils.showDialog(this, feeDialog)
            }
        }
    }

    /**
     * 分享窗口
     */
    private fun showShareDialog(t: CircleDetailEntity) {
        // Each share target below sends the same gyroAskUrl link, circle name, summary and
        // thumbnail, and then records a circle share for t._id.
        if (shareDialog != null) {
            DialogUtils.dismissDialog(shareDialog)
            shareDialog = null
        }

        val view = layoutInflater.inflate(R.layout.app_common_share_dialog, null)
        val wxLayout = view.findViewById<View>(R.id.share_wx_tv)
        wxLayout.setOnClickListener {
            wxShareClient.shareLinkToSession(
                this@CircleDetailActivity,
                WebUrls.gyroAskUrl(t._id),
                t.name,
                t.summary,
                t.thumbnail
            )
            StatisticsClient.getInstance().recordCircleShare(t._id)
        }

        val friendLayout = view.findViewById<View>(R.id.share_friend_tv)
        friendLayout.setOnClickListener {
            wxShareClient.shareLinkToTimeline(
                this@CircleDetailActivity,
                WebUrls.gyroAskUrl(t._id),
                t.name,
                t.summary,
                t.thumbnail
            )
            StatisticsClient.getInstance().recordCircleShare(t._id)
        }

        val weiboTv = view.findViewById<View>(R.id.share_weibo_tv)
        weiboTv.setOnClickListener(View.OnClickListener {
            if (weiboShareClient == null) {
                return@OnClickListener
            }
            if (weiboShareClient != null) {
                weiboShareClient!!.shareWebpage(
                    this@CircleDetailActivity,
                    WebUrls.gyroAskUrl(t._id),
                    t.name,
                    t.summary,
                    t.thumbnail
                )
            }
            StatisticsClient.getInstance().recordCircleShare(t._id)
        })

        val shareQqTv = view.findViewById<TextView>(R.id.share_qq_tv)
        // The QQ option is hidden when isReviewBuild returns true for this app's channel, and
        // shown otherwise.
        if (AppLauncher.isReviewBuild(ChannelUtils.getChannel(this))) {
            shareQqTv.visibility = View.GONE
        } else {
            shareQqTv.visibility = View.VISIBLE
        }
        val qqLayout = view.findViewById<View>(R.id.share_qq_tv)
        qqLayout.setOnClickListener {
            qqShareClient.shareWebpageToQq(
                this@CircleDetailActivity,
                WebUrls.gyroAskUrl(t._id),
                t.name,
                t.summary,
                t.thumbnail
            )
            StatisticsClient.getInstance().recordCircleShare(t._id)
        }

        // Copy-link is always shown; it uses the same gyroAskUrl link as the share targets.
        val copyLayout = view.findViewById<View>(R.id.share_copy_link_tv)
        copyLayout.visibility = View.VISIBLE
        val copyLinkListener = CopyLinkListener(t)
        val copyButton = view.findViewById<View>(R.id.share_copy_link_tv)
        copyButton.setOnClickListener(copyLinkListener)

        val cancelTv = view.findViewById<View>(R.id.cancel_tv)
        // Cancel only dismisses the sheet; shareDialog keeps its reference until the next
        // showShareDialog call replaces it.
        cancelTv.setOnClickListener { DialogUtils.dismissDialog(shareDialog) }

        shareDialog = DialogUtils.createBottomDialog(this, view, true)
        DialogUtils.showDialog(this, shareDialog)
    }

    /**
     * Copies gyroAskUrl for the given circle and shows a toast. It needs nothing from the
     * activity, which is why it can be a plain nested class.
     */
    private class CopyLinkListener(val n: CircleDetailEntity) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // 复制链接到剪贴板
            ClipboardUtil.copyText(WebUrls.gyroAskUrl(n._id))
            MessageUtils.showToast("已成功复制到剪切板")
        }

    }

    /**
     * 显示排序菜单
     */
    private fun showSortMenu(anchor: View, type: Int) {
        // 一个自定义的布局，作为显示的内容
        val contentView = layoutInflater.inflate(R.layout.module_question_circle_sort_menu, null)
        val sortByDefaultTv = contentView
                .findViewById<AppCompatTextView>(R.id.sort_by_default_tv)
        val sortByAnswerTv = contentView
                .findViewById<AppCompatTextView>(R.id.sort_by_answer_tv)
        val sortByNoAnswerTv = contentView
                .findViewById<AppCompatTextView>(R.id.sort_by_no_answer_tv)
        val sortByDefaultTrueIv = contentView
                .findViewById<AppCompatImageView>(R.id.sort_by_default_true_iv)
        val sortByAnswerTrueIv = contentView
                .findViewById<AppCompatImageView>(R.id.sort_by_answer_true_iv)
        val sortByNoAnswerTrueIv = contentView
                .findViewById<AppCompatImageView>(R.id.sort_by_no_answer_true_iv)

        // 0 ticks "unanswered", 1 ticks "answered", and any other value, including -1, ticks the
        // default order.
        when (type) {
            0 -> sortByNoAnswerTrueIv.visibility = View.VISIBLE
            1 -> sortByAnswerTrueIv.visibility = View.VISIBLE
            else -> sortByDefaultTrueIv.visibility = View.VISIBLE
        }

        // 设置按钮的点击事件
        val popupWindow = PopupWindow(
                contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        )
        popupWindow.isOutsideTouchable = true
        // The menu is shown below mSortTv, offset 50 px left and 20 px down.
        popupWindow.showAsDropDown(anchor, -50, 20)
        sortByDefaultTv.setOnClickListener {
            // Choosing the option that is already active does nothing and leaves the menu open.
            // Any other choice updates sortType and the label, closes the menu and reloads the
            // list.
            if (sortType != -1) {
                sortType = -1
                mSortTv.text = "默认排序"
                popupWindow.dismiss()
                presenter.refresh()
            }
        }
        sortByAnswerTv.setOnClickListener {
            if (sortType != 1) {
                sortType = 1
                mSortTv.text = "已回答"
                popupWindow.dismiss()
                presenter.refresh()
            }
        }
        sortByNoAnswerTv.setOnClickListener {
            if (sortType != 0) {
                sortType = 0
                mSortTv.text = "未回答"
                popupWindow.dismiss()
                presenter.refresh()
            }
        }
    }

    /**
     * 回答问题后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun qsAnswerEvent(event: QsAnswerEvent) {
        // An answer was posted elsewhere, so the list is reloaded to show the new answer state.
        presenter.refresh()
    }
}
