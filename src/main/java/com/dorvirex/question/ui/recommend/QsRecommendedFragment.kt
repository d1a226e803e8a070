/*
 * Shows a list of recommended questions, with an ad banner and a horizontal KOL row added as
 * adapter headers, driven by a QsListPresenter through the CommonView callbacks. The adapter is
 * built on the presenter's own question list, so the presenter's pages show up through that shared
 * list and the adapter's addData and notify calls. showQuestionInfo rebuilds the headers and turns
 * load-more back on, and showQuestions appends pages and reports whether more remain. Taps on item
 * buttons pass login and verification checks before they open the answer, edit, share or
 * paid-viewing flows. Login events, answer events and data changes from DataObserver end in
 * refreshDelegate.refresh(); a data change first scrolls the list back to the top.
 */
package com.dorvirex.question.ui.recommend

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
import com.lib.base.base.PermissionCallback
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.common.banner.CommonBanner
import com.lib.base.common.banner.CommonBannerAdapter
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog
import com.lib.base.util.DensityUtils
import com.lib.base.util.NumberFormatUtils
import com.lib.share.share.QqShareClient
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.data.AppRouter
import com.dorvirex.data.DataObserver
import com.dorvirex.data.cache.entity.AdvertisingData
import com.dorvirex.data.event.LoginStatusEvent
import com.dorvirex.data.event.QsAnswerEvent
import com.dorvirex.data.event.KolFragmentEvent
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.data.store.UserSession
import com.dorvirex.question.R
import com.dorvirex.question.presenter.QsListPresenter
import com.dorvirex.question.ui.QuestionShareDialog
import com.dorvirex.question.ui.common.CommonPresenter
import com.dorvirex.question.ui.common.CommonView
import com.dorvirex.question.ui.common.QsListAdapter
import com.youth.banner.util.BannerLifecycleObserverAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts both as the CommonView for the presenter and as a DataObserver, so it receives list results
 * and external data-change notices.
 */
class QsRecommendedFragment : RefreshMvpFragment<CommonView, CommonPresenter>(), CommonView,
    DataObserver {
    private lateinit var mRecycleView: RecyclerView
    /**
     * The listener that waits for the list to settle at the top before refreshing; it is kept so a
     * later data change can remove it before adding a new one.
     */
    private var mTopScrollListener: RecyclerView.OnScrollListener? = null
    private lateinit var mAdapter: QsListAdapter
    private lateinit var mBannerLayout: View
    private lateinit var mBanner: CommonBanner<AdvertisingData>
    /**
     * The lifecycle observer tied to the current banner; it is kept so that rebuilding the banner
     * can detach the old one first.
     */
    private var mBannerObserver: BannerLifecycleObserverAdapter? = null
    private lateinit var mKolLayout: View
    private lateinit var mKolRecycleView: RecyclerView
    private var shareClient: WBShareClient? = null
    /**
     * Holds at most one paid-viewing dialog; showFeeDialog dismisses any previous one before
     * creating another.
     */
    private var feeDialog: NormalDialog? = null
    private val shareCallback = QqShareClient()

    private val shareListener = WxShareClient()

    /**
     * Registers with EventBus here and unregisters in onDetach, so the two subscriber methods
     * below receive events only while the fragment is attached.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        EventBusHelper.register(this)
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecycleView()
        initKolList()
        shareClient = WBShareClient(context)
        // The loading view stays until the first result arrives; the first load is started from
        // onLazyLoad.
        showLoadingView()
    }

    override fun getLoadingLayoutId(): Int {
        return R.layout.lib_base_loading_content_style_question_layout
    }

    /**
     * The KOL row is inflated with the main list as parent but not attached, because showDailyStar
     * adds it to the adapter as a header.
     */
    private fun initKolList() {
        val layoutInflater = this.layoutInflater
        mKolLayout =
            layoutInflater.inflate(R.layout.module_question_recommended_kol_list, mRecycleView, false)
        // The "more" link only posts a KolFragmentEvent; whatever receives that event decides
        // where to go.
        mKolLayout.findViewById<View>(R.id.more_tv)
            .setOnClickListener {
                EventBus.getDefault().post(
                    KolFragmentEvent()
                )
            }
        mKolRecycleView = mKolLayout.findViewById<RecyclerView>(R.id.kol_recycle_view)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mKolRecycleView.layoutManager = linearLayoutManager
    }

    /**
     * mRecycleView must be set here before initKolList and showBanner run, because they inflate
     * their headers against it.
     */
    private fun initRecycleView() {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecycleView = findView(R.id.recycle_view) as RecyclerView
        mRecycleView.layoutManager = linearLayoutManager
        // The adapter wraps the presenter's question list, so results the presenter writes into
        // that list show up after addData or notifyDataSetChanged.
        mAdapter = QsListAdapter(presenter2.questions)
        mRecycleView.adapter = mAdapter
        // When an expanded item collapses while it is the first visible row, the list scrolls back
        // to it so its top stays on screen instead of leaving the view part-way down the next
        // item.
        mAdapter.setItemCollapsedListener {
            val layoutManager = mRecycleView.layoutManager as LinearLayoutManager
            if (layoutManager.findFirstVisibleItemPosition() == it) {
                mRecycleView.scrollToPosition(it)
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
        }
        // Pull-to-refresh turns load-more off while the request runs; refreshFailed and
        // showQuestionInfo turn it back on.
        refreshDelegate.setOnRefreshListener {
            mAdapter.setEnableLoadMore(false)
            presenter2.loadMore()
        }
        // A value of 1 starts the load-more callback when the user is one item from the end of the
        // list.
        mAdapter.setPreLoadNumber(1)
        val loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener =
            BaseQuickAdapter.RequestLoadMoreListener {
                presenter2.refresh()
            }
        mAdapter.setOnLoadMoreListener(loadMoreListener, mRecycleView)
        // Each child button first re-reads the question at the tapped position and does nothing if
        // that position holds no item.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val question = mAdapter.getItem(position)
            if (question != null) {
                when (view?.id) {
                    R.id.answer_no_action_tv -> {
                        // isSelf compares the logged-in user's s_id with the answerer's id; it is
                        // computed before the login check but used only in the logged-in branches.
                        val loginUserId = UserSession.getInstance()
                            .getUserInfo().s_id
                        val isSelf = loginUserId == question.answer_user_id
                        if (!UserSession.getInstance().isLoggedIn()) {
                            ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                        } else if (question.is_answer == 1) {
                            if (!isSelf && question.is_look != 1) {
                                showFeeDialog(question, position)
                            }
                        } else {
                            // For an unanswered question, only the assigned answerer opens the
                            // answer screen, which receives the title and problem id.
                            if (isSelf) {
                                val bundle = Bundle()
                                bundle.putString("question", question.title)
                                bundle.putString("problem_id", question._id)
                                ARouter.getInstance().build("/question/QsAnswerActivity")
                                    .with(bundle).navigation()
                            } else {
                                if (question.is_look != 1) {
                                    showFeeDialog(question, position)
                                }
                            }
                        }
                    }
                    // Same decision tree as the other answer button: login first, then
                    // answered/unanswered, then self versus paid viewing.
                    R.id.answer_yes_action_tv -> {
                        val loginUserId = UserSession.getInstance()
                            .getUserInfo().s_id
                        val isSelf = loginUserId == question.answer_user_id
                        if (!UserSession.getInstance().isLoggedIn()) {
                            ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                        } else if (question.is_answer == 1) {
                            if (!isSelf && question.is_look != 1) {
                                showFeeDialog(question, position)
                            }
                        } else {
                            if (isSelf) {
                                val bundle = Bundle()
                                bundle.putString("question", question.title)
                                bundle.putString("problem_id", question._id)
                                ARouter.getInstance().build("/question/QsAnswerActivity")
                                    .with(bundle).navigation()
                            } else {
                                if (question.is_look != 1) {
                                    showFeeDialog(question, position)
                                }
                            }
                        }
                    }
                    R.id.question_share_num -> {
                        if (!UserSession.getInstance().isLoggedIn()) {
                            ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                        } else {
                            // Opens the share dialog only after storage permission is granted; -1
                            // is passed as its last argument.
                            getStoragePermission(object : PermissionCallback {
                                override fun onPermissionCall() {
                                    QuestionShareDialog.showShareDialog(
                                        activity,
                                        layoutInflater,
                                        shareCallback,
                                        shareListener,
                                        shareClient,
                                        question,
                                        -1
                                    )
                                }
                            })
                        }
                    }
                    // A like is sent with the item position, so the presenter can update that row;
                    // updateCount then redraws the list.
                    R.id.question_like_num -> {
                        if (UserSession.getInstance().isLoggedIn()) {
                            presenter2.setQuestionState(question._id, position)
                        } else {
                            ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Binds the KOL users to a new horizontal adapter each time question info arrives, then adds
     * the KOL row as a list header.
     */
    private fun showDailyStar(data: List<QuestionListWrapEntity.DailyStarUser>) {
        val adapter = QsRecommendKolListAdapter(data)
        adapter.setOnItemChildClickListener { baseAdapter, view, position ->
            val itemId = view?.id
            if (itemId == R.id.submit_btn) {
                //点击事件
                UserSession.getInstance().runIfLoggedIn {
                    UserSession.getInstance().runIfVerified(context) {
                        val item = adapter.getItem(position)
                        if (item != null) {
                            val bundle = Bundle()
                            bundle.putString("avatar", item.avatar)
                            bundle.putString("user_name", item.user_name)
                            bundle.putString("tl_id", item.tl_id)
                            ARouter.getInstance().build("/question/QsEditActivity").with(bundle)
                                .navigation()
                        }
                    }
                }
            }
        }
        mKolRecycleView.adapter = adapter
        // Slot 1 puts the KOL row below the banner, which showQuestionInfo always adds at slot 0
        // first.
        mAdapter.setHeaderView(mKolLayout, 1)
    }

    /**
     * Decides between a paid confirmation dialog and loading the question at once, and runs only
     * for a verified user.
     */
    private fun showFeeDialog(entity: QuestionListWrapEntity.QuestionListEntity, position: Int) {
        UserSession.getInstance().runIfVerified(context) {
            // The dialog appears only when onlooker_status is not 2 and the fee is non-zero; for
            // example, status 1 with fee 0.5 shows the dialog, while status 2 or fee 0.0 loads
            // directly with the flag false.
            if (entity.onlooker_status != 2 && entity.onlooker_tlbc != 0.0) {
                if (feeDialog != null) {
                    DialogUtils.dismissSafely(feeDialog)
                    feeDialog = null
                }
                val view =
                    layoutInflater.inflate(R.layout.module_question_look_dialog, null)
                val closeIv = view.findViewById<AppCompatImageView>(R.id.close_iv)
                val feeTv = view.findViewById<AppCompatTextView>(R.id.fee_tv)
                val sureTv = view.findViewById<AppCompatTextView>(R.id.sure_tv)
                // The fee text is the formatted onlooker_tlbc followed by the TLBC unit.
                feeTv.text = NumberFormatUtils.formatNumber(entity.onlooker_tlbc) + "TLBC"
                closeIv.setOnClickListener {
                    DialogUtils.dismissSafely(feeDialog)
                    feeDialog = null
                }
                // Confirming closes the dialog and loads the question with the flag true, marking
                // that the fee was accepted.
                sureTv.setOnClickListener {
                    DialogUtils.dismissSafely(feeDialog)
                    presenter2.loadQuestions(entity._id, position, true)
                }
                // The dialog is created as not touchable, so it closes only through the close icon
                // or the confirm button.
                feeDialog =
                    DialogUtils.createNormalDialogNotTouchable(context, view, true)
                DialogUtils.showSafely(context, feeDialog)
            } else {
                presenter2.loadQuestions(entity._id, position, false)
            }
        }
    }


    /**
     * Inflates a new banner header on every call and puts it at header slot 0, replacing the
     * banner row of an earlier refresh.
     */
    private fun showBanner(data: List<AdvertisingData>?) {
        val layoutInflater = this.layoutInflater
        mBannerLayout =
            layoutInflater.inflate(R.layout.module_question_recommended_list_adv, mRecycleView, false)
        mBanner = mBannerLayout.findViewById<CommonBanner<AdvertisingData>>(R.id.banner_view)
        // The banner height is a fixed ratio of the screen width less 32dp; for example, 1080px
        // wide at density 3 gives (1080 - 96) * 0.35820895 ≈ 352px.
        var layoutParams = mBanner.layoutParams
        layoutParams.height =
            (0.35820895f * (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(
                context,
                32f
            ))).toInt()
        // Removes the observer of the previous banner before adding one for the new banner, so
        // refreshes do not pile up observers on the fragment lifecycle.
        mBannerObserver?.let { lifecycle.removeObserver(it) }
        val observer = BannerLifecycleObserverAdapter(this, mBanner)
        lifecycle.addObserver(observer)
        mBannerObserver = observer
        mBanner.setBannerRound(SizeUtils.dp2px(10f).toFloat())
        // A null or empty list becomes an empty adapter list, and the banner is then hidden below
        // while the rest of the header stays visible.
        mBanner.setAdapter(CommonBannerAdapter(if (data == null || data.isEmpty()) mutableListOf<AdvertisingData>() else data.toMutableList()))
        // A banner tap opens the ad's route and records the click by the ad's _id.
        mBanner.setOnBannerListener { data, position ->
            if (data is AdvertisingData) {
                AppRouter.intentToRoute(context, data.url_msg, data.url)
                StatisticsClient.getInstance().recordAdvClick(data._id)
            }
        }
        if (data == null || data.isEmpty()) {
            mBanner.visibility = View.GONE
        } else {
            mBanner.visibility = View.VISIBLE
        }
        mAdapter.setHeaderView(mBannerLayout, 0)
        // The category links live in the banner header, so they are wired again each time the
        // header is rebuilt.
        mBannerLayout.findViewById<View>(R.id.learn_class_tv)
            .setOnClickListener {
                ARouter.getInstance().build("/baike/BaiKeCategoryActivity")
                    .navigation()
            }
        mBannerLayout.findViewById<View>(R.id.video_class_tv)
            .setOnClickListener {
            }
        mBannerLayout.findViewById<View>(R.id.daily_qa_tv)
            .setOnClickListener {
            }
    }

    /**
     * These CommonView hooks return fixed answers for this screen; the presenter reads them to
     * shape its requests.
     */
    override fun isLoggedIn(): Boolean {
        return false
    }

    /**
     * Ends the pull-to-refresh animation and turns load-more back on so the list is usable after a
     * failed refresh.
     */
    override fun refreshFailed(msg: String) {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * Appends a page; hasMore true lets the adapter ask for the next page, while false shows the
     * end-of-list footer and stops further loads.
     */
    override fun showQuestions(
        hasMore: Boolean,
        newData: List<QuestionListWrapEntity.QuestionListEntity>
    ) {
        mAdapter.addData(newData)
        if (hasMore) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    /**
     * Builds the empty-state view; the hint text is used when present, otherwise a built-in
     * default text is shown.
     */
    override fun showTitle(hint: String) {
        val view = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyIv = view.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv = view.findViewById<AppCompatTextView>(R.id.empty_tv)
        emptyIv.setImageResource(R.drawable.ic_no_data)
        if (!TextUtils.isEmpty(hint)) {
            emptyTv.text = hint
        } else {
            emptyTv.text = "\u6682\u65e0\u6570\u636e"
        }
        // Tapping the empty view starts a refresh, so an empty list can be retried without
        // pulling.
        view.setOnClickListener { refreshDelegate.refresh() }
        mAdapter.setEmptyView(view)
    }

    override fun isFirstPage(): Boolean {
        return true
    }

    override fun isEmptyState(): Boolean {
        return false
    }

    override fun getKeyword(): String {
        return ""
    }

    override fun getUserId(): String {
        return ""
    }

    override fun isCollected(): Boolean {
        return false
    }

    /**
     * The count value is not read; a full redraw shows any state the presenter has already changed
     * in the shared list.
     */
    override fun updateCount(count: Int) {
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Marks the load-more footer as failed, so the user can tap it to retry that page.
     */
    override fun loadError(msg: String) {
        mAdapter.loadMoreFail()
        showMessage(msg)
    }

    /**
     * A login change refreshes the list, since answer, viewing and like states depend on the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginStatusEvent(statusEvent: LoginStatusEvent) {
        refreshDelegate.refresh()
    }

    override fun onDetach() {
        super.onDetach()
        EventBusHelper.unregister(this)
    }

    /**
     * The first data request runs on lazy load rather than in setupImmersive, so it starts only
     * when the fragment is first shown.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        presenter2.loadMore()
    }

    /**
     * A new answer refreshes the list so the answered state of questions is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun qsAnswerEvent(event: QsAnswerEvent) {
        refreshDelegate.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createPresenter(): CommonPresenter {
        return QsListPresenter()
    }

    /**
     * Handles the first-page result: rebuilds the banner at slot 0 before the KOL row at slot 1,
     * then turns load-more back on and redraws.
     */
    override fun showQuestionInfo(data: QuestionListWrapEntity) {
        refreshDelegate.finishRefresh()
        showBanner(data.adv_list)
        // The KOL row is added only for a non-empty star list, so with no stars only the banner
        // header is present.
        if (data.star_kol_list != null && data.star_kol_list!!.isNotEmpty()) {
            showDailyStar(data.star_kol_list!!)
        }
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Called when observed data changes; it refreshes at once if the list is already at the top,
     * and otherwise scrolls up and refreshes once it settles there.
     */
    override fun onDataChanged() {
        // Reacts only when the view exists and the fragment is resumed and visible to the user;
        // changes at other times are dropped.
        if (viewCreated && resumed && userVisible) {
            val layoutManager = mRecycleView.layoutManager as LinearLayoutManager
            val firstCompletelyVisibleItemPosition =
                layoutManager.findFirstCompletelyVisibleItemPosition()
            // Counts as "at the top" when item 0 is fully visible or the list cannot scroll
            // further up, which also covers a partly hidden header at position 0.
            if (firstCompletelyVisibleItemPosition == 0 || !mRecycleView.canScrollVertically(-1)) {
                refreshDelegate.refresh()
            } else {
                // Refresh runs only once the list rests at the top. The listener removes itself at
                // that point, so it stays attached while the list settles anywhere else, until a
                // later data change replaces it. It is added before the smooth scroll starts so
                // the idle state at the end of that scroll is seen.
                mTopScrollListener?.let { mRecycleView.removeOnScrollListener(it) }
                mRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val layoutManager1 = recyclerView.layoutManager
                            if (layoutManager1 is LinearLayoutManager) {
                                if (layoutManager1.findFirstCompletelyVisibleItemPosition() == 0 || !recyclerView.canScrollVertically(-1)) {
                                    mRecycleView.removeOnScrollListener(this)
                                    mTopScrollListener = null
                                    refreshDelegate.refresh()
                                }
                            }
                        }
                    }
                }.also { mTopScrollListener = it })
                // The smooth scroll ends in the idle state that the listener above waits for
                // before it refreshes.
                mRecycleView.smoothScrollToPosition(0)
            }
        }
    }
}
