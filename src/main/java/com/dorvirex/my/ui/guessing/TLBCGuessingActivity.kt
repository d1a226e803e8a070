/*
 * Screen for a red-versus-blue guessing round: a header shows the current round and the user's
 * totals, and a paged list below shows history. It implements GuessingView, so the presenter
 * pushes results back through the show* and load* callbacks. Setup runs in setupImmersive in a
 * fixed order: recycler, adapter, header, then the first presenter.loadMore(). The page field is
 * the history filter the presenter reads through getGuessType. Votes go through a bottom dialog
 * that checks the deadline, the per-round cap of 100 and the TLBC balance before calling
 * presenter.placeGuess.
 */
package com.dorvirex.my.ui.guessing

import androidx.fragment.app.Fragment
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.base.animation.DisplayUtils
import com.lib.base.animation.addClickScale
import com.lib.base.animation.setOnDebounceClickAction
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.RefreshToolbarMvpActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.util.DateUtils
import com.lib.base.util.NumberFormatUtils
import com.dorvirex.api.module.my.entity.GuessingInfoEntity
import com.dorvirex.data.store.UserSession
import com.dorvirex.data.util.HtmlUtils
import com.dorvirex.my.R
import com.dorvirex.my.databinding.ModuleMyActivityTlbcGuessingHeaderBinding
import com.dorvirex.my.databinding.ModuleMyTlbcGuessingVoteDialogBinding
import com.dorvirex.my.presenter.TLBCGuessingPresenter
import java.math.BigDecimal

@Route(path = "/my/TLBCGuessingActivity")
class TLBCGuessingActivity :
    RefreshToolbarMvpActivity<GuessingView, GuessingPresenter>(),
    GuessingView {
    private lateinit var mRecycleView: RecyclerView
    private lateinit var mAdapter: TLBCGuessingAdapter

    /**
     * Not a page number but the history filter returned by getGuessType: 1 for all guesses, 2 for
     * the user's own; the header tabs switch it.
     */
    private var page = 1

    /**
     * The vote dialog that is open now, or null; kept so a new dialog or a successful vote can
     * dismiss it first.
     */
    private var voteDialog: BottomDialog? = null

    private lateinit var mHeaderViewBinding: ModuleMyActivityTlbcGuessingHeaderBinding

    override fun createPresenter(): GuessingPresenter = TLBCGuessingPresenter()

    override fun getFragment(): Fragment? = null

    private fun setupAdapter() {
        mAdapter = TLBCGuessingAdapter(presenter.getHistoryList())
        mRecycleView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position)
        }
        // Pull-to-refresh turns load-more off while reloading and calls presenter.loadMore;
        // showToast and showEmpty turn it back on.
        refreshDelegate.setOnRefreshListener {
            mAdapter.setEnableLoadMore(false)
            presenter.loadMore()
        }
        // Load-more fires once the list is within one item of its end.
        mAdapter.setPreLoadNumber(1)
        mAdapter.setLoadMoreView(GuessingLoadMoreView())
        // Scrolling to the end calls presenter.refreshHistory; the listener needs mRecycleView, so
        // setupRecycleView must run first.
        mAdapter.setOnLoadMoreListener({ presenter.refreshHistory() }, mRecycleView)
    }

    private fun setupHeader() {
        // The header is inflated with no parent and added to the adapter as a header view, so
        // mAdapter must already exist.
        mHeaderViewBinding = ModuleMyActivityTlbcGuessingHeaderBinding.inflate(layoutInflater)
        mHeaderViewBinding.ruleTv.setOnClickListener { presenter.loadGuessInfo() }
        // The gradient width comes from the text the view holds at this moment, not from the
        // values showGuessInfo sets later.
        applyGoldGradient(mHeaderViewBinding.totalRewardTlbcNumTv)
        applyGoldGradient(mHeaderViewBinding.totalGuessingPeopleNumTv)
        //默认选择所有竞猜
        mHeaderViewBinding.historyDataSwitchAllTv.isSelected = true
        mHeaderViewBinding.historyDataSwitchMyTv.isSelected = false
        mAdapter.addHeaderView(mHeaderViewBinding.root)
    }

    private fun setupRecycleView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        mRecycleView = findViewById(R.id.recycle_view)
        mRecycleView.layoutManager = layoutManager
    }

    /**
     * The layout must be set before the helpers run, because setupRecycleView looks up
     * R.id.recycle_view in it.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setImmersiveOnly(true)
        viewControl.setLightStatusBar(false)
        viewControl.setLayoutRes(com.lib.base.R.layout.lib_base_list_recycleview)
        setupRecycleView()
        setupAdapter()
        setupHeader()
        // The loading state shows before the first request; the callbacks below end it.
        showLoading()
        presenter.loadMore()
        refreshDelegate.setColorSchemeColors(
            R.color.lib_base_app_2E0638, R.color.lib_base_app_002FA1)
        refreshDelegate.container.setBackgroundColor(
            DisplayUtils.getColorCompat(this, R.color.lib_base_app_2E0638))
        mRecycleView.setBackgroundColor(DisplayUtils.getColorCompat(this, R.color.lib_base_app_2E0638))
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setBackIcon(R.drawable.actionbar_white_back2)
        toolbarHelper.setBarBackground(0)
        toolbarHelper.setToolbarBackground(0)
    }

    /**
     * Ends the refresh spinner and turns load-more back on, since pull-to-refresh and tab switches
     * turn it off.
     */
    override fun showToast(msg: String) {
        refreshDelegate.stopRefresh()
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * Marks the pending load-more as failed, so the adapter can offer to try it again.
     */
    override fun loadError(msg: String) {
        mAdapter.loadMoreFail()
        showMessage(msg)
    }

    /**
     * Closes the open vote dialog and reloads the list so the new vote appears.
     */
    override fun showPlaceSuccess() {
        voteDialog?.run {
            DialogUtils.dismissSafely(this)
            voteDialog = null
        }
        presenter.loadMore()
        showMessage("投票成功")
    }

    override fun showEmpty() {
        refreshDelegate.stopRefresh()
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Builds a new empty view on each call; a blank hint falls back to the default text, and
     * tapping the view requests data again.
     */
    override fun showInfo(hint: String) {
        val emptyView = layoutInflater.inflate(com.lib.base.R.layout.lib_base_status_empty_view, null)
        val icon = emptyView.findViewById<AppCompatImageView>(com.lib.base.R.id.empty_iv)
        val tip = emptyView.findViewById<AppCompatTextView>(com.lib.base.R.id.empty_tv)
        icon.setImageResource(R.drawable.ic_no_data)
        if (hint.isEmpty()) {
            tip.text = "暂无数据"
        } else {
            tip.text = hint
        }
        emptyView.setOnClickListener { presenter.loadMore() }
        mAdapter.emptyView = emptyView
    }

    /**
     * Appends the page. When hasMore is true the adapter may ask for more; otherwise loadMoreEnd
     * stops further loading.
     */
    override fun showHistoryList(hasMore: Boolean, newData: List<GuessingInfoEntity.GuessHistoryInfo>) {
        mAdapter.addData(newData)
        if (hasMore) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    /**
     * Renders the rule HTML in a dialog that touches outside do not close; only the close icon
     * dismisses it.
     */
    override fun showTip(rule: String) {
        val ruleView = layoutInflater.inflate(R.layout.module_my_tlbc_guessing_rule_dialog, null)
        val ruleIv = ruleView.findViewById<AppCompatImageView>(R.id.close_iv)
        val ruleTv = ruleView.findViewById<AppCompatTextView>(R.id.rule_tv)
        HtmlUtils.showHtml(ruleTv, rule)
        val bottomDialog = DialogUtils.createNormalDialogNotTouchable(this, ruleView, true)
        ruleIv.setOnClickListener { DialogUtils.dismissSafely(bottomDialog) }
        DialogUtils.showSafely(this, bottomDialog)
    }

    override fun showGuessInfo(voteDetailInfo: GuessingInfoEntity.GuessInfo?) {
        // A null round, or one with an empty or null _id or title, shows the "no guessing" layout
        // instead of the round details.
        if (voteDetailInfo == null || TextUtils.isEmpty(voteDetailInfo._id) || TextUtils.isEmpty(voteDetailInfo.title)) {
            mHeaderViewBinding.noGuessingLayout.visibility = View.VISIBLE
            mHeaderViewBinding.haveGuessingLayout.visibility = View.GONE
        } else {
            // type_num 1 picks the first type icon; any other value picks the second.
            if (voteDetailInfo.type_num == 1) {
                mHeaderViewBinding.guessingTypeIv.setImageResource(R.drawable.ic_tlbc_guessing_type1)
            } else {
                mHeaderViewBinding.guessingTypeIv.setImageResource(R.drawable.ic_tlbc_guessing_type2)
            }
            mHeaderViewBinding.noGuessingLayout.visibility = View.GONE
            mHeaderViewBinding.haveGuessingLayout.visibility = View.VISIBLE
            mHeaderViewBinding.totalRewardTlbcNumTv.text = voteDetailInfo.guess_tlbc
            mHeaderViewBinding.totalGuessingPeopleNumTv.text = voteDetailInfo.players
            // end_timestamp is in seconds, so the clock is divided by 1000. A clock of
            // 1_700_000_000_500 ms gives 1_700_000_000, and any end_timestamp at or below that
            // counts as closed.
            if (System.currentTimeMillis() / 1000 >= voteDetailInfo.end_timestamp) {
                mHeaderViewBinding.countdownTv.text = "已截止投票"
            } else {
                mHeaderViewBinding.countdownTv.text = DateUtils.formatDateTimeMinutes(voteDetailInfo.end_timestamp)
            }
            mHeaderViewBinding.titleTv.text = voteDetailInfo.title
            mHeaderViewBinding.blueOptionTv.text = voteDetailInfo.blue_option
            mHeaderViewBinding.redOptionTv.text = voteDetailInfo.red_option
            // vote_type gives the user's side in this round: 0 none, 1 red, 2 blue. The last
            // argument to showVoteDialog uses 1 for red and 2 for blue. Any other value leaves the
            // earlier button text and listeners in place.
            when (voteDetailInfo.vote_type) {
                0 -> {
                    //未投票 两个按钮都能投票
                    mHeaderViewBinding.blueAddTicketTv.text = "支持蓝方"
                    mHeaderViewBinding.redAddTicketTv.text = "支持红方"
                    mHeaderViewBinding.blueAddTicketTv.setOnClickListener {
                        // The check above already turned away a null _id. Each listener captures
                        // this voteDetailInfo, and the next showGuessInfo call replaces it.
                        showVoteDialog(voteDetailInfo.end_timestamp, voteDetailInfo._id!!, voteDetailInfo.blue_option, voteDetailInfo.vote_num,
                            2)
                    }
                    mHeaderViewBinding.redAddTicketTv.setOnClickListener {
                        showVoteDialog(voteDetailInfo.end_timestamp, voteDetailInfo._id!!, voteDetailInfo.red_option, voteDetailInfo.vote_num,
                            1)
                    }
                }

                1 -> {
                    //投票红方  只能投票当前
                    mHeaderViewBinding.blueAddTicketTv.text = "支持蓝方"
                    // Once the user backs red, the red button shows their vote count and the blue
                    // button only shows a message.
                    mHeaderViewBinding.redAddTicketTv.text = "已支持红方\n${voteDetailInfo.vote_num}票"
                    mHeaderViewBinding.blueAddTicketTv.setOnClickListener {
                        showMessage("每场活动仅能支持一方")
                    }
                    mHeaderViewBinding.redAddTicketTv.setOnClickListener {
                        showVoteDialog(voteDetailInfo.end_timestamp, voteDetailInfo._id!!, voteDetailInfo.red_option, voteDetailInfo.vote_num,
                            1)
                    }
                }

                2 -> {
                    //蓝方 只能投票当前
                    mHeaderViewBinding.blueAddTicketTv.text = "已支持蓝方\n${voteDetailInfo.vote_num}票"
                    mHeaderViewBinding.redAddTicketTv.text = "支持红方"
                    mHeaderViewBinding.blueAddTicketTv.setOnClickListener {
                        showVoteDialog(voteDetailInfo.end_timestamp, voteDetailInfo._id!!, voteDetailInfo.blue_option, voteDetailInfo.vote_num,
                            2)
                    }
                    mHeaderViewBinding.redAddTicketTv.setOnClickListener {
                        showMessage("每场活动仅能支持一方")
                    }
                }

            }
        }
        // These tab listeners sit outside the if/else, so they are set even when no round is
        // running. They are set again on every call, and tapping the tab that is already selected
        // does nothing.
        mHeaderViewBinding.historyDataSwitchAllTv.setOnDebounceClickAction {
            if (!mHeaderViewBinding.historyDataSwitchAllTv.isSelected) {
                page = 1
                mHeaderViewBinding.historyDataSwitchAllTv.isSelected = true
                mHeaderViewBinding.historyDataSwitchMyTv.isSelected = false
                // Load-more stays off until the reload reports back through showToast or
                // showEmpty.
                mAdapter.setEnableLoadMore(false)
                presenter.loadMore()
            }
        }

        mHeaderViewBinding.historyDataSwitchMyTv.setOnDebounceClickAction {
            if (!mHeaderViewBinding.historyDataSwitchMyTv.isSelected) {
                page = 2
                mHeaderViewBinding.historyDataSwitchAllTv.isSelected = false
                mHeaderViewBinding.historyDataSwitchMyTv.isSelected = true
                mAdapter.setEnableLoadMore(false)
                presenter.loadMore()
            }
        }
    }

    /**
     * The presenter reads this to choose which history to load.
     */
    override fun getGuessType(): Int = page

    /**
     * A null value is ignored, so the header keeps its earlier totals.
     */
    override fun showMyGuessInfo(myGuessInfo: GuessingInfoEntity.MyGuessInfo?) {
        myGuessInfo?.run {
            mHeaderViewBinding.totalAddCountNumTv.text = "${this.guess_num}场"
            mHeaderViewBinding.totalRewardTlbcTv.text = this.receive_tlbc
            mHeaderViewBinding.totalAddTicketNumTv.text = this.vote_num
            mHeaderViewBinding.earnRewardTlbcTv.text = this.net_tlbc
        }
    }

    //投票dialog
    private fun showVoteDialog(end_timestamp: Long, id: String, option: String, voteNum: Int, vote_type: Int) {
        // The check runs again at tap time because the header may be out of date; it also updates
        // the countdown text.
        if (System.currentTimeMillis() / 1000 >= end_timestamp) {
            mHeaderViewBinding.countdownTv.text = "已截止投票"
            showMessage("本场次投票已截止")
            return
        }
        // voteNum is the number of votes the user has already cast this round, and the cap is 100
        // per round.
        if (voteNum >= 100) {
            showMessage("投票数量不能超过每场100票的上限")
            return
        }
        voteDialog?.run {
            DialogUtils.dismissSafely(this)
            voteDialog = null
        }
        val voteDialogView = ModuleMyTlbcGuessingVoteDialogBinding.inflate(layoutInflater)
        // vote_type 1 gives the red label and color; any other value gives blue.
        voteDialogView.nameTv.text = if (vote_type == 1) {
            "红方"
        } else {
            "蓝方"
        }
        voteDialogView.nameTv.setTextColor(
            DisplayUtils.getColorCompat(this, if (vote_type == 1) {
                R.color.lib_base_app_FF5569
            } else {
                R.color.lib_base_app_4C59FF
            }))
        voteDialogView.optionTv.text = option
        // Remaining votes for the round: with voteNum 30, canVote is 70.
        val canVote = 100 - voteNum
        voteDialogView.availableTicketNumTv.text = "本场您还可投${if (canVote <= 0) {
            0
        } else {
            canVote
        }}票"
        val userInfo = UserSession.getInstance().userInfo
        // The balance passes through a string into a BigDecimal before formatting.
        voteDialogView.availableTlbcNumTv.text = "${NumberFormatUtils.formatNumberString(BigDecimal(userInfo.tlbc_number.toString()).toString())}TLBC"
        voteDialogView.inputTicketNumEdit.setSelection(voteDialogView.inputTicketNumEdit.length())
        // The watcher and all four preset listeners share one selector, so typing a preset value
        // and tapping its button highlight the same tab.
        val tabTicketSelect = TicketTabSelector(voteDialogView)
        voteDialogView.inputTicketNumEdit.addTextChangedListener(TicketInputWatcher(voteDialogView, tabTicketSelect))
        // 按钮点击监听
        voteDialogView.inputTicketNumTv100.setOnClickListener(Preset100Listener(
            voteDialogView,
            tabTicketSelect
        ))
        voteDialogView.inputTicketNumTv50.setOnClickListener(Preset50Listener(
            voteDialogView,
            tabTicketSelect
        ))
        voteDialogView.inputTicketNumTv10.setOnClickListener(Preset10Listener(
            voteDialogView,
            tabTicketSelect
        ))
        voteDialogView.inputTicketNumTv1.setOnClickListener(Preset1Listener(
            voteDialogView,
            tabTicketSelect
        ))
        val bottomDialog = DialogUtils.createBottomDialog(this, voteDialogView.root, true)
        // Kept in voteDialog so showPlaceSuccess or the next showVoteDialog can dismiss it.
        voteDialog = bottomDialog
        addClickScale(voteDialogView.sureBtn)
        voteDialogView.sureBtn.setOnDebounceClickAction {
            val ticketNumStr = voteDialogView.inputTicketNumEdit.text
            // Text that does not parse, such as an empty field, becomes 0 and gets the prompt
            // below.
            val vote_num = ticketNumStr.toString().toIntOrNull() ?: 0
            if (ticketNumStr.isNullOrEmpty() || vote_num <= 0) {
                showMessage("请输入投票数")
                return@setOnDebounceClickAction
            }
            // Each vote costs 0.1 TLBC: 25 votes need 2.5, so a balance of 2 is turned away.
            if (vote_num / 10.0f > UserSession.getInstance().userInfo.tlbc_number) {
                showMessage("投票数量不可超过TLBC购买力")
                return@setOnDebounceClickAction
            }
            // leftVote is canVote clamped at zero. With voteNum 30, an input of 80 exceeds 70 and
            // shows the remaining 70.
            var leftVote = canVote
            leftVote = if (leftVote > 0) {
                canVote
            } else {
                0
            }
            if (vote_num <= leftVote) {
                // The dialog stays open; showPlaceSuccess closes it.
                presenter.placeGuess(id, vote_type, vote_num)
            } else {
                showMessage("您当前剩余可投票数${leftVote}")
            }
        }
        DialogUtils.showSafely(this, bottomDialog)
    }

    private fun applyGoldGradient(textView: AppCompatTextView) {
        val paint = textView.paint
        // The estimated width is character count times text size: 4 characters at 40px give a
        // 160px gradient, and CLAMP keeps the end color past that.
        val width = textView.text.length * paint.textSize * 1.0f
        val shader = LinearGradient(0f, 0f, width, 0f, DisplayUtils.getColorCompat(this,
            R.color.lib_base_app_FCE5A6),
            DisplayUtils.getColorCompat(this, R.color.lib_base_app_FBC41E), Shader.TileMode.CLAMP)
        val paint1: TextPaint = textView.paint
        paint1.setShader(shader)
        textView.invalidate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
