/*
 * Shows a paged, pull-to-refresh list of questions and routes taps on each row to login,
 * answering, paid viewing, sharing or liking. setupImmersive builds the RecyclerView and an
 * adapter over the presenter's question list, and onLazyLoad asks presenter2 for the first page.
 * The presenter's results come back through showQuestions, showQuestionInfo, refreshFailed,
 * loadError and updateCount. The arguments tl_id, id and level are read back through the
 * CommonView getters. EventBus login and answer events, the empty view and onDataChanged can each
 * start refreshDelegate.refresh().
 */
package com.dorvirex.question.ui.common

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.base.PermissionCallback
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog
import com.lib.base.util.NumberFormatUtils
import com.lib.share.share.QqShareClient
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity.QuestionListEntity
import com.dorvirex.data.DataObserver
import com.dorvirex.data.event.LoginStatusEvent
import com.dorvirex.data.event.QsAnswerEvent
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.data.store.UserSession
import com.dorvirex.question.R
import com.dorvirex.question.presenter.QsListPresenter
import com.dorvirex.question.ui.QuestionShareDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 问题页面
 */
@Route(path = "/question/QsCommonFragment")
class QsCommonFragment : RefreshMvpFragment<CommonView, CommonPresenter>(), CommonView, DataObserver {
    private lateinit var mRecycleView: RecyclerView
    private lateinit var mAdapter: QsListAdapter
    /**
     * Holds the one scroll listener that onDataChanged may leave waiting for the list to reach the
     * top. It is removed and nulled once it fires, and replaced if onDataChanged runs again first.
     */
    private var mTopScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Created with the fragment's context in setupImmersive, so it stays null until the views are
     * set up. It is passed to the share dialog together with the two clients below.
     */
    private var shareClient: WBShareClient? = null
    /**
     * The fee dialog now on screen, if any. showFeeDialog dismisses an older one before creating
     * the next, so at most one is kept.
     */
    private var feeDialog: NormalDialog? = null
    private val shareCallback = QqShareClient()
    private val shareStateHolder = WxShareClient()

    override fun getLoadingLayoutId(): Int {
        return R.layout.lib_base_loading_content_style_question_layout
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        // Subscribes loginStatusEvent and qsAnswerEvent; the matching unregister is in onDetach.
        EventBusHelper.register(this)
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        // The RecyclerView must exist before initAdapter attaches the adapter and the load-more
        // listener to it.
        initRecycleView()
        initAdapter()
        shareClient = WBShareClient(context)
        // The loading skeleton shows until the first page, requested later from onLazyLoad, arrives.
        showLoadingView()
    }

    private fun initRecycleView() {
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        mRecycleView = findViewById(R.id.recycle_view)
        mRecycleView.layoutManager = manager
    }

    private fun initAdapter() {
        // The adapter is built over the list returned by presenter2.getQuestions(), and new pages
        // reach it through showQuestions.
        mAdapter = QsListAdapter(presenter2.getQuestions())
        // isPersonal comes from the isPersonal argument and is false when that argument is absent.
        mAdapter.setHideGoodRespondent(isPersonal)
        mRecycleView.adapter = mAdapter
        // When a row collapses while it is the first visible row, scrolling back to it keeps the
        // shrunken row in view instead of leaving the list positioned past it.
        mAdapter.setItemCollapsedListener(object : QsListAdapter.ItemCollapsedListener {
            override fun onItemCollapsed(position: Int) {
                val lm = mRecycleView.layoutManager as LinearLayoutManager
                val index = lm.findFirstVisibleItemPosition()
                if (index == position) {
                    mRecycleView.scrollToPosition(position)
                }
            }
        })
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val entity = mAdapter.getItem(position)
            }
        })
        // A pull refresh turns load-more off, and it stays off until refreshFailed or
        // showQuestionInfo turns it back on.
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                mAdapter.setEnableLoadMore(false)
                presenter2.loadMore()
            }
        })

        // Fires when the list nears its end; the adapter watches mRecycleView for this.
        // showQuestions or loadError then settle the footer state.
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                presenter2.refresh()
            }
        }, mRecycleView)
        mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                val entity = mAdapter.getItem(position)
                if (entity == null) {
                    return
                }
                var isMy: Boolean
                when (view?.id) {
                    R.id.answer_no_action_tv -> {
                        // isMy is true when the logged-in user's s_id equals the row's
                        // answer_user_id.
                        isMy = (UserSession.getInstance().userInfo.s_id.equals(entity.answer_user_id))
                        if (!UserSession.getInstance().isLoggedIn) {
                            ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                        } else {
                            // When is_answer is 1, only someone other than the answerer who has
                            // not yet looked (is_look != 1) gets the fee dialog, and the answerer
                            // gets nothing. For any other value, the answerer goes to
                            // QsAnswerActivity with the title and _id, and others who have not
                            // looked get the fee dialog. For example, is_answer 0 with
                            // answer_user_id equal to the user's s_id opens QsAnswerActivity.
                            when (entity.`is_answer`) {
                                1 -> if (!isMy) {
                                    if (entity.is_look != 1) {
                                        showFeeDialog(entity, position)
                                    }
                                }
                                else -> if (isMy) {
                                    val mBundle = Bundle()
                                    mBundle.putString("question", entity.title)
                                    mBundle.putString("problem_id", entity._id)
                                    ARouter.getInstance().build("/question/QsAnswerActivity").with(mBundle).navigation()
                                } else {
                                    if (entity.is_look != 1) {
                                        showFeeDialog(entity, position)
                                    }
                                }
                            }
                        }
                    }
                    R.id.answer_yes_action_tv -> {
                        isMy = (UserSession.getInstance().userInfo.s_id.equals(entity.answer_user_id))
                        // Same decision as the no-action button, written as one when: login first,
                        // then answered rows, then the answerer, then everyone else.
                        when {
                            !UserSession.getInstance().isLoggedIn ->
                                ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                            (entity.`is_answer` == 1) -> {
                                if (!isMy) {
                                    if (entity.is_look != 1) {
                                        showFeeDialog(entity, position)
                                    }
                                }
                            }
                            isMy -> {
                                val mBundle = Bundle()
                                mBundle.putString("question", entity.title)
                                mBundle.putString("problem_id", entity._id)
                                ARouter.getInstance().build("/question/QsAnswerActivity").with(mBundle).navigation()
                            }
                            else -> if (entity.is_look != 1) {
                                showFeeDialog(entity, position)
                            }
                        }
                    }

                    //分享
                    R.id.question_share_num -> {
                        when {
                            !UserSession.getInstance().isLoggedIn ->
                                ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                            else -> {
                                // The share dialog opens only from the permission callback, which
                                // keeps the tapped row's entity.
                                getStoragePermission(StoragePermissionCallback(entity))
                            }
                        }
                    }

                    //点赞
                    R.id.question_like_num -> {
                        // The like request is nested in UserSession's login gate and then its
                        // verification gate. It carries the row's _id and adapter position.
                        UserSession.getInstance().runIfLoggedIn {
                            UserSession.getInstance().runIfVerified(context) {   //认证状态的回调
                                presenter2.setQuestionState(entity._id, position)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * getBoolean yields false for a missing key, so this is the isPersonal argument, or false when
     * there are no arguments.
     */
    private val isPersonal: Boolean
        get() = if (arguments != null && arguments?.getBoolean("isPersonal") != null) arguments?.getBoolean("isPersonal")
            ?: false else false

    override fun createPresenter(): CommonPresenter {
        return QsListPresenter()
    }

    /**
     * Ends the pull refresh and re-enables load-more, which onRefresh turned off.
     */
    override fun refreshFailed(msg: String) {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * Appends a page to the adapter. When hasMore is false, load-more is ended so the footer stops
     * requesting further pages.
     */
    override fun showQuestions(hasMore: Boolean, model: MutableList<QuestionListEntity>) {
        mAdapter.addData(model)
        if (hasMore) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun showTitle(hint: String) {
        // Builds the empty-state view showing the given hint, or the default text when hint is
        // null or empty. Tapping it starts a refresh.
        val mEmptyView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val ivEmptyView = mEmptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val mEmptyText = mEmptyView.findViewById<AppCompatTextView>(R.id.empty_tv)
        ivEmptyView.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(hint)) {
            mEmptyText.text = "暂无数据"
        } else {
            mEmptyText.text = hint
        }
        mEmptyView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                refreshDelegate.refresh()
            }

        })
        mAdapter.setEmptyView(mEmptyView)
    }

    /**
     * The tl_id argument, or an empty string when it or the arguments are missing; getUserId reads
     * id the same way.
     */
    override fun getKeyword(): String =
        if (arguments != null && arguments?.getString("tl_id") != null) arguments?.getString("tl_id")
            ?: "" else ""

    override fun getUserId(): String {
        return if (arguments != null && arguments?.getString("id") != null) arguments?.getString("id")
            ?: "" else ""
    }

    override fun isLoggedIn(): Boolean {
        // getInt gives 0 for a missing key, so without a level argument both this and isCollected
        // are false. Level 1 makes this true, and level 3 makes isCollected true.
        return arguments != null && arguments?.getInt("level") != null && arguments?.getInt("level") == 1
    }

    override fun isFirstPage(): Boolean {
        return false
    }

    override fun isEmptyState(): Boolean {
        return false
    }


    override fun isCollected(): Boolean {
        return arguments != null && arguments?.getInt("level") != null && arguments?.getInt("level") == 3
    }

    override fun updateCount(count: Int) {
        mAdapter.notifyDataSetChanged()
    }

    override fun loadError(msg: String) {
        mAdapter.loadMoreFail()
        showMessage(msg)
    }

    override fun onDetach() {
        super.onDetach()
        EventBusHelper.unregister(this)
    }

    /**
     * Delivered on the main thread, so touching views here is allowed; any login status change
     * reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginStatusEvent(event: LoginStatusEvent) {
        refreshDelegate.refresh()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        presenter2.loadMore()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun qsAnswerEvent(event: QsAnswerEvent) {
        refreshDelegate.refresh()
    }

    override fun showQuestionInfo(data: QuestionListWrapEntity) {
        // Closes a pull refresh: it stops the indicator, re-enables load-more and rebinds the
        // rows.
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDataChanged() {
        // Acts only when the view exists, the fragment is resumed and it is visible to the user;
        // otherwise the change is ignored here.
        if (viewCreated && resumed && userVisible) {
            val lm = mRecycleView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = lm.findFirstCompletelyVisibleItemPosition()
            //判断列表是否滑动到顶部
            if (firstVisibleItemPosition == 0 || !mRecycleView.canScrollVertically(-1)) {
                //如果在列表第一项，直接执行刷新方法
                refreshDelegate.refresh()
            } else {
                //监听滚动事件，滚动到顶部后刷新数据
                mTopScrollListener?.let { mRecycleView.removeOnScrollListener(it) }
                // The new listener is recorded in mTopScrollListener, so a later call can remove
                // it before adding its own.
                mRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // Waits until scrolling has stopped at the top of the list, then
                    // refreshes. Scrolling by the user and by the smoothScrollToPosition call
                    // below both count.
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        //当不滚动时
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            //获取第一个完全显示的ItemPosition
                            val layoutManager = recyclerView.layoutManager
                            if (layoutManager is LinearLayoutManager) {
                                val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                                //判断滚动到顶部时，执行刷新方法
                                if (firstVisibleItemPosition == 0 || !recyclerView.canScrollVertically(-1)) {
                                    // Removing itself first makes the listener fire once, so later
                                    // idle states at the top do not refresh again.
                                    mRecycleView.removeOnScrollListener(this)
                                    mTopScrollListener = null
                                    refreshDelegate.refresh()
                                }
                            }
                        }
                    }
                }.also { mTopScrollListener = it })
                //自动滚动到顶部
                mRecycleView.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * Captures the tapped row's entity, so the dialog that opens after permission is granted
     * shares that question.
     */
    inner class StoragePermissionCallback(private val entity: QuestionListEntity) : PermissionCallback {
        override fun onPermissionCall() {
            //分享问题
            QuestionShareDialog.showShareDialog(activity, layoutInflater, shareCallback, shareStateHolder, shareClient, entity, -1)
        }
    }

    private fun showFeeDialog(entity: QuestionListEntity, pos: Int) {
        UserSession.getInstance().runIfVerified(context) {   //认证状态的回调
            // A status of 2 or a fee of 0.0 skips the dialog and loads with false. For example,
            // onlooker_tlbc 0.0 with status 1 loads at once, while 1.5 with status 1 shows the
            // dialog with 1.5 formatted by NumberFormatUtils followed by TLBC.
            if (entity.onlooker_status == 2 || entity.onlooker_tlbc == 0.0) {
                presenter2.loadQuestions(entity._id, pos, false)
            } else {
                // Dismisses any earlier fee dialog, so a second tap never stacks two.
                if (feeDialog != null) {
                    DialogUtils.dismissSafely(feeDialog)
                    feeDialog = null
                }
                val dialogView = layoutInflater.inflate(R.layout.module_question_look_dialog, null)
                val closeImg = dialogView.findViewById<AppCompatImageView>(R.id.close_iv)
                val feeTv = dialogView.findViewById<AppCompatTextView>(R.id.fee_tv)
                val sureTv = dialogView.findViewById<AppCompatTextView>(R.id.sure_tv)
                feeTv.text = NumberFormatUtils.format(entity.onlooker_tlbc) + "TLBC"
                closeImg.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        DialogUtils.dismissSafely(feeDialog)
                        feeDialog = null
                    }
                })
                // Confirming dismisses the dialog and loads with true, unlike the free path above.
                sureTv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        DialogUtils.dismissSafely(feeDialog)
                        presenter2.loadQuestions(entity._id, pos, true)
                    }
                })
                // feeDialog is assigned before either click listener can run, so both listeners
                // dismiss this dialog.
                feeDialog = DialogUtils.createNormalDialogNotTouchable(context, dialogView, true)
                DialogUtils.showSafely(context, feeDialog)
            }
        }
    }
}
