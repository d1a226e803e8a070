/*
 * Shows one question and its answer as the header of a scrolling list, with related questions
 * below it in QsListAdapter. The presenter's questions list backs the adapter, and
 * presenter.question backs the toolbar and header share actions. setupImmersive must run first: it
 * sets the layout, builds the list, inflates the header and calls refresh. Each showQuestion call
 * rebinds every header view, so listeners and texts set by an earlier call stay unless
 * overwritten. Login and answer events arrive on the main thread and reload the page. Gated
 * actions first check login, then the user's role, then whether the content was already unlocked.
 */
package com.dorvirex.question.ui.detail

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.addClickScale
import com.lib.base.base.PermissionCallback
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.AppLauncher
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.ChannelUtils
import com.lib.base.util.DateUtils
import com.lib.base.util.NumberFormatUtils
import com.lib.base.view.CircleImageView
import com.lib.share.share.QqShareClient
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity.QuestionListEntity
import com.dorvirex.data.event.LoginStatusEvent
import com.dorvirex.data.event.QsAnswerEvent
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.data.store.UserSession
import com.dorvirex.data.util.HtmlUtils
import com.dorvirex.question.R
import com.dorvirex.question.presenter.QsDetailPresenter
import com.dorvirex.question.ui.QuestionShareDialog
import com.dorvirex.question.ui.common.QsListAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 问答详情页
 */
@Route(path = "/question/QsDetailActivity")
class QsDetailActivity : ToolbarMvpActivity<DetailView, DetailPresenter>(), DetailView, View.OnClickListener {
    private lateinit var recycleView: RecyclerView
    /**
     * Created in initRecycleView over presenter.questions, the same list the presenter fills, so a
     * redraw only needs notifyDataSetChanged.
     */
    private lateinit var adapter: QsListAdapter
    /**
     * Inflated once and installed as the adapter header at index 0; every later showQuestion call
     * rewrites the views found inside it rather than inflating again.
     */
    private lateinit var detailHeader: View

    //问题视图
    private lateinit var questionAvatarIv: CircleImageView
    private lateinit var questionGoodRespondentIv: AppCompatImageView
    private lateinit var questionVipIv: AppCompatImageView
    private lateinit var questionMedalIv: AppCompatImageView
    private lateinit var questionNikeTv: AppCompatTextView
    private lateinit var questionTimeTv: AppCompatTextView
    private lateinit var questionContentTv: AppCompatTextView
    private lateinit var topicNameTv: AppCompatTextView

    //回答视图
    private lateinit var answerAvatarIv: AppCompatImageView
    private lateinit var answerGoodRespondentIv: AppCompatImageView
    private lateinit var answerVipIv: AppCompatImageView
    private lateinit var answerMedalIv: AppCompatImageView
    private lateinit var answerNikeTv: AppCompatTextView
    private lateinit var answerTimeTv: AppCompatTextView
    private lateinit var valueTv: AppCompatTextView
    /**
     * answerNoLayout and answerYesLayout are toggled together in showQuestion, so exactly one of
     * them is visible: the first while is_answer is not 1, the second when it is.
     */
    private lateinit var answerNoLayout: View //未回答

    private lateinit var answerNoHintTv: AppCompatTextView
    private lateinit var answerNoActionTv: AppCompatTextView
    private lateinit var answerYesLayout: View //已回答
    private lateinit var answerContentTv: AppCompatTextView
    /**
     * Its height is set after layout to one line height when the answer spans more than one line,
     * and to 0 otherwise.
     */
    private lateinit var answerContentTransportBgTv: AppCompatTextView
    private lateinit var answerContentGradientBgTv: AppCompatTextView
    private lateinit var answerYesActionTv: AppCompatTextView

    private lateinit var lookerNumTv: AppCompatTextView
    private lateinit var wbShareClient: WBShareClient
    /**
     * True while the opaque white bar with the dark icons and title is showing, false while the
     * bar is transparent; the scroll listener flips it only when it crosses the threshold, so
     * styles are applied once per crossing.
     */
    private var transparentBar: Boolean = false
    /**
     * Keeps showQuestion from adding another scroll listener on each refresh; stacked listeners
     * would each keep their own scroll total.
     */
    private var scrollListenerAdded: Boolean = false

    /**
     * Holds at most one fee dialog; showFeeDialog dismisses and clears any earlier one before
     * creating a new one.
     */
    private var feeDialog: NormalDialog? = null
    /**
     * The two share helpers are built with the activity, while wbShareClient takes the activity as
     * an argument and is assigned at the end of setupImmersive.
     */
    private val posterShareHelper = QqShareClient()
    private val linkShareHelper = WxShareClient()

    /**
     * Needs recycleView and adapter to exist already, so it must run after initRecycleView.
     * Inflating with recycleView as parent and attachToRoot false gives the header the list's
     * layout params, while the adapter, not the RecyclerView, owns the view.
     */
    private fun initDetailHeader() {
        detailHeader = layoutInflater.inflate(R.layout.module_question_qs_detail_header, recycleView, false)
        questionAvatarIv = detailHeader.findViewById(R.id.question_avatar_iv)
        questionGoodRespondentIv = detailHeader.findViewById(R.id.question_good_respondent_iv)
        questionVipIv = detailHeader.findViewById(R.id.question_vip_iv)
        questionMedalIv = detailHeader.findViewById(R.id.question_medal_iv)
        questionNikeTv = detailHeader.findViewById(R.id.question_user_name_tv)
        questionTimeTv = detailHeader.findViewById(R.id.question_time_tv)
        questionContentTv = detailHeader.findViewById(R.id.question_content_tv)
        topicNameTv = detailHeader.findViewById(R.id.topic_name_tv)
        answerAvatarIv = detailHeader.findViewById(R.id.answer_avatar_iv)
        answerGoodRespondentIv = detailHeader.findViewById(R.id.answer_good_respondent_iv)
        answerVipIv = detailHeader.findViewById(R.id.answer_vip_iv)
        answerMedalIv = detailHeader.findViewById(R.id.answer_medal_iv)
        answerNikeTv = detailHeader.findViewById(R.id.answer_user_name_tv)
        answerTimeTv = detailHeader.findViewById(R.id.answer_time_tv)
        valueTv = detailHeader.findViewById(R.id.value_tv)
        answerNoLayout = detailHeader.findViewById(R.id.answer_no_layout)
        answerNoHintTv = detailHeader.findViewById(R.id.answer_no_hint_tv)
        answerNoActionTv = detailHeader.findViewById(R.id.answer_no_action_tv)
        answerYesLayout = detailHeader.findViewById(R.id.answer_yes_layout)
        answerContentTv = detailHeader.findViewById(R.id.answer_content_tv)
        answerContentTransportBgTv = detailHeader.findViewById(R.id.answer_content_transport_bg_tv)
        answerContentGradientBgTv = detailHeader.findViewById(R.id.answer_content_gradient_bg_tv)
        answerYesActionTv = detailHeader.findViewById(R.id.answer_yes_action_tv)
        lookerNumTv = detailHeader.findViewById(R.id.looker_num_tv)
        adapter.setHeaderView(detailHeader, 0)
    }

    /**
     * Must run after setLayoutRes in setupImmersive, since it looks up R.id.recycle_view in the
     * activity layout.
     */
    private fun initRecycleView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        recycleView = this.findViewById(R.id.recycle_view)
        recycleView.layoutManager = layoutManager
        adapter = QsListAdapter(presenter.questions)
        recycleView.adapter = adapter
        // When a collapsed item is the first visible row, its top may sit above the viewport after
        // it shrinks; scrolling to that position brings its start back into view. Items further
        // down are left alone.
        adapter.setItemCollapsedListener(object : QsListAdapter.ItemCollapsedListener {
            override fun onItemCollapsed(position: Int) {
                val manager = recycleView.layoutManager as LinearLayoutManager
                if (manager.findFirstVisibleItemPosition() == position) {
                    recycleView.scrollToPosition(position)
                }
            }

        })
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val item = this@QsDetailActivity.adapter.getItem(position)
            }
        })
        // Dispatches clicks on views inside a list item by view id; each branch checks login first
        // and sends signed-out users to the login route.
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                baseAdapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int,
            ) {
                // A position with no backing item is ignored.
                val entity = adapter.getItem(position) ?: return
                when (view?.id) {
                    R.id.question_share_num -> {
                        if (!UserSession.getInstance().isLoggedIn) {
                            ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                        } else {
                            // Storage permission is requested before the share dialog opens; list
                            // items and the toolbar pass -1 as the last argument, while the header
                            // buttons pass 0 to 4.
                            getStoragePermission(object : PermissionCallback {
                                override fun onPermissionCall() {
                                    QuestionShareDialog.showShareDialog(
                                        this@QsDetailActivity,
                                        layoutInflater,
                                        posterShareHelper,
                                        linkShareHelper,
                                        wbShareClient,
                                        entity,
                                        -1
                                    )
                                }
                            })
                        }
                    }
                    R.id.question_like_num -> {
                        if (!UserSession.getInstance().isLoggedIn) {
                            ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                        } else {
                            // Passes the question id and the row position so the presenter can
                            // update that row.
                            presenter.setQuestionState(entity._id, position)
                        }
                    }
                    R.id.answer_yes_action_tv -> {
                        // True when the signed-in user is the one the question was put to. The
                        // decision runs like this: answered, not the answerer and is_look not 1
                        // leads to the fee dialog; unanswered and the answerer opens the answer
                        // screen; unanswered, someone else and is_look not 1 leads to the fee
                        // dialog; every other case does nothing.
                        val hasVerifiedBackInfo =
                            UserSession.getInstance().userInfo.s_id == entity.answer_user_id
                        if (!UserSession.getInstance().isLoggedIn) {
                            ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                        } else {
                            if (entity.is_answer == 1) {
                                if (!hasVerifiedBackInfo && entity.is_look != 1) {
                                    showFeeDialog(entity, position)
                                }
                            } else {
                                if (hasVerifiedBackInfo) {
                                    val bundle = Bundle()
                                    bundle.putString("question", entity.title)
                                    bundle.putString("problem_id", entity._id)
                                    ARouter.getInstance().build("/question/QsAnswerActivity")
                                        .with(bundle).navigation()
                                } else {
                                    if (entity.is_look != 1) {
                                        showFeeDialog(entity, position)
                                    }
                                }
                            }
                        }
                    }
                    // Same decision table as the answer_yes_action_tv branch, applied to the
                    // button shown while no answer exists. For example, with is_answer 0 and the
                    // viewer equal to answer_user_id, it opens QsAnswerActivity with the title and
                    // id.
                    R.id.answer_no_action_tv -> {
                        val hasVerifiedBackInfo =
                            UserSession.getInstance().userInfo.s_id == entity.answer_user_id
                        if (!UserSession.getInstance().isLoggedIn) {
                            ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                        } else {
                            if (entity.is_answer == 1) {
                                //有KOL回答
                                if (!hasVerifiedBackInfo) {
                                    //如果不是当事人
                                    if (entity.is_look != 1) {
                                        //未围观
                                        showFeeDialog(entity, position)
                                    }
                                }
                            } else {
                                //无KOL回答
                                if (hasVerifiedBackInfo) {
                                    //如果是当事人
                                    val bundle = Bundle()
                                    bundle.putString("question", entity.title)
                                    bundle.putString("problem_id", entity._id)
                                    ARouter.getInstance().build("/question/QsAnswerActivity")
                                        .with(bundle).navigation()
                                } else {
                                    //如果不是当事人
                                    if (entity.is_look != 1) {
                                        //未围观
                                        showFeeDialog(entity, position)
                                    }
                                }
                            }
                        }
                    }
                }

            }
        })

    }

    /**
     * Runs its body through UserSession.runIfVerified, so nothing happens here unless that check
     * lets the lambda run. The position is the list row to update; header callers pass -1.
     */
    private fun showFeeDialog(entity: QuestionListEntity, position: Int) =
        UserSession.getInstance().runIfVerified(this@QsDetailActivity, {
            // Status 2 or a price of exactly 0.0 counts as free, so the presenter is asked to
            // unlock with false and no dialog is shown. For example, status 1 with onlooker_tlbc
            // 5.0 falls through to the dialog.
            if (entity.onlooker_status == 2 || entity.onlooker_tlbc == 0.0) {
                //无费用围观
                presenter.updateQuestion(entity, position, false)
            } else {
                // Only one fee dialog may be held, so any earlier one is dismissed before a new
                // one is built.
                if (feeDialog != null) {
                    DialogUtils.dismissSafely(feeDialog)
                    feeDialog = null
                }
                // Inflated without a parent because the view becomes the dialog's content.
                val dialogView = layoutInflater.inflate(R.layout.module_question_look_dialog, null)
                val closeIv: AppCompatImageView = dialogView.findViewById(R.id.close_iv)
                val feeTv: AppCompatTextView = dialogView.findViewById(R.id.fee_tv)
                val sureTv: AppCompatTextView = dialogView.findViewById(R.id.sure_tv)
                // The price goes through NumberFormatUtils.format and gets the TLBC suffix.
                feeTv.text = NumberFormatUtils.format(entity.onlooker_tlbc) + "TLBC"
                closeIv.setOnClickListener {
                    DialogUtils.dismissSafely(feeDialog)
                    feeDialog = null
                }
                // Confirming dismisses the dialog and calls updateQuestion with true as the third
                // argument, where the free path passes false.
                sureTv.setOnClickListener {
                    DialogUtils.dismissSafely(feeDialog)
                    presenter.updateQuestion(entity, position, true)
                }
                feeDialog = DialogUtils.createNormalDialog(this@QsDetailActivity, dialogView, true)
                DialogUtils.showSafely(this@QsDetailActivity, feeDialog)

            }
        })

    /**
     * The order of steps matters: the EventBus registration is paired with the unregister in
     * onDestroy, the layout must be set before the views are looked up, and initRecycleView must
     * come before initDetailHeader.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        EventBusHelper.register(this)
        viewControl.setImmersiveOnly(true)
        viewControl.setLightStatusBar(false)
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecycleView()
        initDetailHeader()
        // Starts the first load; LoginStatusEvent and QsAnswerEvent call refresh again later.
        presenter.refresh()
        // Share handlers read this lateinit field only when a user taps a share action.
        wbShareClient = WBShareClient(this)
    }

    /**
     * The share icon does nothing until presenter.question is set, so taps during loading are
     * ignored.
     */
    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        val shareImage = AppCompatImageView(this)
        shareImage.setImageResource(R.drawable.ic_share_white)
        shareImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (presenter.question != null) {
                    getStoragePermission(object : PermissionCallback {
                        override fun onPermissionCall() {
                            QuestionShareDialog.showShareDialog(
                                this@QsDetailActivity, layoutInflater,
                                posterShareHelper, linkShareHelper, wbShareClient,
                                presenter.question!!, -1
                            )
                        }
                    })
                }
            }
        })
        toolbarHelper.setBackIcon(R.drawable.actionbar_white_back)
        // A background of 0 starts the bar transparent, which matches transparentBar starting
        // false and the white back and share icons.
        toolbarHelper.toolbarBackground = 0
        // The scroll listener finds this icon again through getRightView(0), so it must stay the
        // first right view.
        toolbarHelper.addRightIcon(shareImage)
    }

    /**
     * Rebinds every header view for the given question; this may run many times, once for each
     * refresh.
     */
    override fun showQuestion(t: QuestionListEntity) {
        if (!scrollListenerAdded) {
        scrollListenerAdded = true
        recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Adds up the signed dy values to estimate the scroll offset. For example, scrolling
            // down 150 and then 80 gives 230, which crosses the threshold; scrolling back up 40
            // gives 190, which returns the bar to transparent.
            private var totalDy = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                totalDy += dy
                // 200 pixels is the switch point between the two bar styles.
                if (totalDy < 200) {
                    if (transparentBar) {
                        immersiveHelper.setLightStatusBar(false)
                        toolbarHelper.barBackground =
                            resources.getColor(R.color.lib_base_transport)
                        toolbarHelper.setBackIcon(R.drawable.actionbar_white_back)
                        toolbarHelper.setTitle("")
                        val rightView: View? = toolbarHelper.getRightView(0)
                        if (rightView is AppCompatImageView) {
                            rightView.setImageResource(R.drawable.ic_share_white)
                        }
                        transparentBar = false
                    }
                } else {
                    // Switches to the white bar with a dark status bar, black back icon, title and
                    // dark share icon.
                    if (!transparentBar) {
                        immersiveHelper.setLightStatusBar(true)
                        toolbarHelper.barBackground =
                            resources.getColor(R.color.lib_base_white)
                        toolbarHelper.setBackIcon(R.drawable.actionbar_black_back)
                        toolbarHelper.setTitle("星辰问答")
                        val rightView: View? = toolbarHelper.getRightView(0)
                        if (rightView is AppCompatImageView) {
                            rightView.setImageResource(R.drawable.ic_share)
                        }
                        transparentBar = true
                    }
                }
            }

        })
        }
        //问题部分
        val avatarImageUrl = t.avatar
        // The avatar opens PersonalActivity for the asker's user_id.
        ImageLoader.loadAvatar(this, avatarImageUrl, questionAvatarIv)
        questionAvatarIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                bundle.putString("id", t.user_id)
                ARouter.getInstance().build("/author/PersonalActivity").with(bundle)
                    .navigation()
            }
        })
        // is_vip set to 1 shows the respondent badge; any other value hides it.
        questionGoodRespondentIv.visibility =
            if (t.is_vip == 1) View.VISIBLE else View.GONE
        // column_type 1 uses ic_vip2 and 2 uses ic_vip1; any other value hides the icon.
        when (t.column_type) {
            1 -> {
                questionVipIv.visibility =
                    View.VISIBLE
                questionVipIv.setImageResource(R.drawable.ic_vip2)
            }

            2 -> {
                questionVipIv.visibility =
                    View.VISIBLE
                questionVipIv.setImageResource(R.drawable.ic_vip1)
            }

            else -> questionVipIv.visibility =
                View.GONE
        }
        val medalImg = t.medal_img
        // A null or empty medal URL hides the medal rather than loading nothing into it.
        if (medalImg == null || medalImg.isEmpty()) {
            questionMedalIv.visibility = View.GONE
        } else {
            questionMedalIv.visibility = View.VISIBLE
            ImageLoader.loadDefault(this, t.medal_img, questionMedalIv)
        }
        questionNikeTv.text = t.user_name
        questionTimeTv.text = DateUtils.formatShortDate(t.timeStamp) + "提问"
        questionContentTv.text = t.title
        // The topic tag needs both an id and a name; with either one missing it is hidden and no
        // click target is set.
        if (!TextUtils.isEmpty(t.problem_topic_id) && !TextUtils.isEmpty(
                t.problem_topic_name
            )
        ) {
            topicNameTv.visibility = View.VISIBLE
            val topic = "#" + t.problem_topic_name
            topicNameTv.text = topic
            topicNameTv.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("topic_id", t.problem_topic_id)
                ARouter.getInstance().build("/topic/TopicDetailActivity").with(bundle)
                    .navigation()
            }
        } else {
            topicNameTv.visibility = View.GONE
        }
        // Only an exact 0.0 hides the reward. A value such as 12.5 is shown through
        // NumberFormatUtils.format between the label and the TLBC suffix.
        if (t.reward_tlbc != 0.0) {
            valueTv.visibility = View.VISIBLE
            val priceTxt = "价值 " + NumberFormatUtils.format(t.reward_tlbc) + " TLBC"
            valueTv.text = priceTxt
        } else {
            valueTv.visibility = View.GONE
        }
        //回答部分
        val answerAvatar = t.answer_avatar
        ImageLoader.loadAvatar(this, answerAvatar, answerAvatarIv)
        answerAvatarIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                bundle.putString("id", t.answer_user_id)
                ARouter.getInstance().build("/author/PersonalActivity").with(bundle)
                    .navigation()
            }
        })
        answerGoodRespondentIv.visibility =
            if (t.answer_is_vip == 1) View.VISIBLE else View.GONE
        when (t.answer_column_type) {
            1 -> {
                answerVipIv.visibility = View.VISIBLE
                answerVipIv.setImageResource(R.drawable.ic_vip2)
            }

            2 -> {
                answerVipIv.visibility = View.VISIBLE
                answerVipIv.setImageResource(R.drawable.ic_vip1)
            }

            else -> answerVipIv.visibility = View.GONE
        }
        val answerMedal = t.answer_medal_img
        if (answerMedal == null || answerMedal.isEmpty()) {
            answerMedalIv.visibility = View.GONE
        } else {
            answerMedalIv.visibility = View.VISIBLE
            ImageLoader.loadDefault(this, t.answer_medal_img, answerMedalIv)
        }
        answerNikeTv.text = t.answer_user_name
        // The first flag is true when the viewer is the answerer and the second when the viewer is
        // the asker; both are compared against s_id.
        val hasVerifiedBackInfo = UserSession.getInstance().userInfo.s_id == t.answer_user_id
        val hasVerifiedBackInfo1 = UserSession.getInstance().userInfo.s_id == t.user_id
        // Answered branch: show the answer layout and time, then decide how much of the text to
        // show.
        if (t.is_answer == 1) {
            answerNoLayout.visibility = View.GONE
            answerYesLayout.visibility = View.VISIBLE
            answerTimeTv.visibility = View.VISIBLE
            answerTimeTv.text =
                DateUtils.formatShortDate(t.answer_timeStamp) + "回答"
            answerContentTv.text = t.answer_content
            HtmlUtils.showHtmlWithBreaks(answerContentTv, t.answer_content)
            // lineCount is only valid after the text has been laid out, so the height is measured
            // in a posted runnable.
            answerContentTv.post(object : Runnable {
                override fun run() {
                    answerContentTransportBgTv.height =
                        if (answerContentTv.lineCount > 1) answerContentTv.lineHeight else 0
                }
            })
            // The answerer, the asker, and anyone with is_look equal to 1 see the whole answer,
            // with no unlock button or gradient.
            if (hasVerifiedBackInfo || hasVerifiedBackInfo1 || t.is_look == 1) {
                //如果是当事人/已经围观则显示具体内容
                answerContentTv.maxLines = Int.MAX_VALUE
                answerContentTv.ellipsize = null
                answerYesActionTv.visibility = View.GONE
                answerContentGradientBgTv.visibility = View.GONE
            } else {
                // Other viewers get a three-line excerpt ending in an ellipsis, under a gradient
                // overlay, with an unlock button whose label uses the same free rule as
                // showFeeDialog.
                answerContentTv.maxLines = 3
                answerContentTv.ellipsize = TextUtils.TruncateAt.END
                answerYesActionTv.visibility = View.VISIBLE
                answerContentGradientBgTv.visibility = View.VISIBLE
                if (t.onlooker_status == 2 || t.onlooker_tlbc == 0.0) {
                    answerYesActionTv.text = ">>立即围观<<"
                } else {
                    answerYesActionTv.text =
                        ">>" + NumberFormatUtils.format(t.onlooker_tlbc) + "TLBC围观<<"
                }
                addClickScale(answerYesActionTv)
                answerYesActionTv.setOnClickListener {
                    if (!UserSession.getInstance().isLoggedIn) {
                        ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                    } else {
                        // Passes -1 because the header question is not a row in the list.
                        showFeeDialog(t, -1)
                    }
                }
            }
        } else {
            answerNoLayout.visibility = View.VISIBLE
            answerYesLayout.visibility = View.GONE
            answerTimeTv.visibility = View.GONE
            answerTimeTv.text = ""
            // Unanswered branch: the answerer gets a button that opens the answer screen with the
            // title and problem id.
            if (hasVerifiedBackInfo) {
                //如果是当事人
                answerNoHintTv.text = "用户向您发起提问，请尽快回答"
                answerNoActionTv.text = "立即回答"
                answerNoActionTv.setBackgroundResource(R.drawable.ic_sure_round_enable_bg)
                addClickScale(answerNoActionTv)
                answerNoActionTv.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("question", t.title)
                    bundle.putString("problem_id", t._id)
                    ARouter.getInstance().build("/question/QsAnswerActivity").with(bundle)
                        .navigation()
                }
            } else {
                //如果非当事人
                if (t.is_look == 1) {
                    // Viewers who already unlocked see a grey button with no action.
                    answerNoHintTv.text = "已围观，分享助力邀请KOL回答"
                    answerNoActionTv.text = "已关注"
                    answerNoActionTv.setBackgroundResource(R.drawable.ic_sure_round_gray_bg)
                    // The header views are reused across refreshes, so the old click listener is
                    // cleared explicitly.
                    answerNoActionTv.setOnClickListener(null)
                } else {
                    // For the asker no text, background or listener is set on the action button in
                    // this branch.
                    answerNoHintTv.text = "KOL尚未回答"
                    //如果是提问者本人则不显示任何按钮
                    if (!hasVerifiedBackInfo1) {
                        //如果是非当事人的其他人
                        if (t.onlooker_status == 2 || t.onlooker_tlbc == 0.0) {
                            answerNoActionTv.text = "关注问题"
                        } else {
                            answerNoActionTv.text =
                                NumberFormatUtils.format(t.onlooker_tlbc) + "TLBC围观"
                        }
                        answerNoActionTv.setBackgroundResource(R.drawable.ic_sure_round_enable_bg)
                        addClickScale(answerNoActionTv)
                        answerNoActionTv.setOnClickListener {
                            showFeeDialog(t, -1)
                        }
                    }
                }
            }
        }
        // The colour span starts after the two-character prefix and stops before the
        // three-character suffix, so only the number is coloured. For example, an onlooker_num of
        // 15 gives a string of 7 characters and a span from 2 to 4.
        val ssb = SpannableStringBuilder("已有" + t.onlooker_num + "人围观")
        ssb.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.lib_base_app_002FA1)),
            2,
            ssb.length - 3,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        lookerNumTv.text = ssb
        // The more-questions layout shows only when other_problem_list is non-null and not empty.
        if (t.other_problem_list != null && !t.other_problem_list!!.isEmpty()) {
            //有更多问答
            detailHeader.findViewById<View>(R.id.more_layout).visibility =
                View.VISIBLE
        } else {
            detailHeader.findViewById<View>(R.id.more_layout).visibility =
                View.GONE
        }
        // The QQ share entry is hidden when AppLauncher.isReviewBuild returns true for this
        // build's channel.
        val shareQqTv = detailHeader.findViewById<AppCompatTextView>(R.id.share_qq_tv)
        val channel = ChannelUtils.getChannel(this)
        if (AppLauncher.isReviewBuild(channel)) {
            shareQqTv.visibility = View.GONE
        } else {
            shareQqTv.visibility = View.VISIBLE
        }
        // Header share buttons pass 0 to 4 to shareOnPermission in the order QQ, Weibo, WeChat,
        // friend, save, after storage permission is granted.
        shareQqTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getStoragePermission(object : PermissionCallback{
                    override fun onPermissionCall() {
                        shareOnPermission(0)
                    }
                })
            }
        })
        detailHeader.findViewById<View>(R.id.share_weibo_tv)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    getStoragePermission(object : PermissionCallback{
                        override fun onPermissionCall() {
                            shareOnPermission(1)
                        }
                    })

                }
            })
        detailHeader.findViewById<View>(R.id.share_wx_tv)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    getStoragePermission(object : PermissionCallback{
                        override fun onPermissionCall() {
                            shareOnPermission(2)
                        }
                    })

                }
            })
        detailHeader.findViewById<View>(R.id.share_friend_tv)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    getStoragePermission(object : PermissionCallback{
                        override fun onPermissionCall() {
                            shareOnPermission(3)
                        }
                    })

                }
            })
        detailHeader.findViewById<View>(R.id.share_save_tv)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    getStoragePermission(object : PermissionCallback{
                        override fun onPermissionCall() {
                            shareOnPermission(4)
                        }
                    })

                }
            })
        // Redraws the header and the list rows after rebinding.
        adapter.notifyDataSetChanged()
    }

    /**
     * Reads presenter.question with !!, so it must be non-null whenever a header share button is
     * tapped.
     */
    private fun shareOnPermission(i: Int) {
        QuestionShareDialog.showShareDialog(
            this@QsDetailActivity, layoutInflater,
            posterShareHelper, linkShareHelper, wbShareClient,
            presenter.question!!, i
        )
    }

    override fun createPresenter(): DetailPresenter {
        return QsDetailPresenter()
    }

    /**
     * The count argument is not used; the whole list is redrawn.
     */
    override fun updateCount(i: Int) {
        adapter.notifyDataSetChanged()
    }

    /**
     * Delivered on the main thread; a change in login state reloads the page so role-based buttons
     * match the new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginStatusEvent(event: LoginStatusEvent) {
        presenter.refresh()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in setupImmersive so the bus drops its reference to this
        // activity.
        EventBusHelper.unregister(this)
    }

    /**
     * Returns an empty string when the intent has no extras or no "_id" entry.
     */
    override fun getQuestionId(): String {
        return if (intent != null && intent.extras != null) intent.extras?.getString("_id")
            ?: "" else ""
    }

    /**
     * Fired after an answer is submitted; reloading shows the answered state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun qsAnswerEvent(event: QsAnswerEvent) {
        presenter.refresh()
    }

    /**
     * Delegates straight to showQuestion, so both callbacks bind the header the same way.
     */
    override fun showQuestionInfo(entity: QuestionListEntity) {
        showQuestion(entity)
    }

}
