/*
 * Shows the BTC price guessing home page: the presenter loads home data on start and on
 * pull-to-refresh, and showBtcHome renders the response into a view-binding layout. That rendering
 * fills an auto-scrolling magnate strip, the market quote, and the current and last rounds,
 * mapping each round's status onto an input field, a result image and a submit button. An open
 * current round gets an Rx countdown to its end time and a submit click that hands the typed price
 * to placeBtcBet. The countdown subscription, the price watcher and the scroll listener live in
 * fields so each reload replaces them, and a shared touching flag lets touch, scroll-idle and
 * lifecycle callbacks pause and resume the strip.
 */
package com.dorvirex.my.ui.guessing.btc

import androidx.fragment.app.Fragment
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.base.animation.addClickScale
import com.lib.base.animation.getColorCompat
import com.lib.base.base.mvp.RefreshToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.lib.base.util.TextAnimUtils
import com.lib.base.view.DecimalInputFilter
import com.lib.base.view.recyclerview.RepeatLayoutManager
import com.dorvirex.api.module.my.entity.BTCGuessingHomeEntity
import com.dorvirex.api.net.RxHelper
import com.dorvirex.data.util.HtmlUtils
import com.dorvirex.data.util.NumberFormatter
import com.dorvirex.my.R
import com.dorvirex.my.databinding.ModuleMyActivityBtcGuessingBinding
import com.dorvirex.my.presenter.BTCGuessingPresenter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 竞猜BTC首页
 *
 */
@Route(path = "/my/BTCGuessingActivity")
class BTCGuessingActivity :
    RefreshToolbarMvpActivity<GuessingBtcView, GuessingBtcPresenter>(), GuessingBtcView {
    /**
     * 倒计时订阅
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Inflated on first access, which happens in setupImmersive when the root is set as the
     * content view; every later read through binding reuses the same instance.
     */
    private val viewBindingLazy by lazy { ModuleMyActivityBtcGuessingBinding.inflate(layoutInflater) }

    /**
     * Sets the back icon drawable and passes 0 for both the bar and the toolbar background.
     */
    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setBackIcon(R.drawable.actionbar_white_back2)
        toolbarHelper.setBarBackground(0)
        toolbarHelper.setToolbarBackground(0)
    }

    /**
     * Returns no fragment; the screen's content comes from the binding root set in setupImmersive.
     */
    override fun getFragment(): Fragment? = null

    override fun createPresenter(): GuessingBtcPresenter {
        return BTCGuessingPresenter()
    }

    /**
     * Order matters here: the binding root must be the content view before presenter.loadBtcHome
     * runs, because its result lands in showBtcHome, which writes into binding views; the same
     * load call is reused as the pull-to-refresh action.
     */
    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setImmersiveOnly(true)
        viewControl.setLightStatusBar(false)
        viewControl.setContentView(binding.root)
        binding.guessingSubmitTv.addClickScale()
        binding.guessingOldSubmitTv.addClickScale()
        // Colors the refresh spinner with two scheme colors and paints its container with the
        // first of them.
        refreshDelegate.setColorSchemes(R.color.lib_base_app_060622, R.color.lib_base_app_002FA1)
        refreshDelegate.container.setBackgroundColor(getColorCompat(R.color.lib_base_app_060622))
        //下拉刷新
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                presenter.loadBtcHome()
            }
        })
        // The rule button goes through presenter.refresh rather than building a dialog here;
        // showTip is the view callback that renders a rule text.
        binding.ruleBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                presenter.refresh()
            }
        })
        //加载首页信息
        presenter.loadBtcHome()
    }

    private val binding get() = viewBindingLazy

    /**
     * Inflates the rule dialog layout without a parent, renders the rule string as HTML into its
     * text view, and shows it through DialogUtils with a close icon that dismisses that same
     * dialog instance.
     */
    override fun showTip(rule: String) {
        val contentView = layoutInflater.inflate(R.layout.module_my_tlbc_guessing_rule_dialog, null)
        val closeIv = contentView.findViewById<AppCompatImageView>(R.id.close_iv)
        val ruleTv = contentView.findViewById<AppCompatTextView>(R.id.rule_tv)
        HtmlUtils.showHtml(ruleTv,rule)
        val dialog = DialogUtils.createNormalDialogNotTouchable(this, contentView,true)
        closeIv.setOnClickListener(DismissDialogClickListener(dialog))
        DialogUtils.showSafely(this, dialog)
    }

    /**
     * Rebuilds the page from one home response in five passes: magnate strip, market quote,
     * current round, last round, and finally the card backgrounds, which depend on which rounds
     * exist. A round counts as present only when it is non-null and has a non-empty guess_id.
     * Status values other than -2, -1, 0, 1, 2 and 3 match no branch and leave that round's views
     * as an earlier call set them.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun showBtcHome(data: BTCGuessingHomeEntity) {
        //大咖预测数据
        val magnatesDataList = data.magnates_data
        //当前的预测数据
        val nowDataList = data.now_data
        //历史预测数据
        val lastDataList = data.last_data
        // The magnate strip needs both a present current round, whose data feeds the more link,
        // and a non-empty magnate list; each call installs a fresh adapter and RepeatLayoutManager
        // and re-registers the scroll listeners in initStarList.
        if (nowDataList != null && !nowDataList.guess_id.isNullOrEmpty() && magnatesDataList != null && magnatesDataList.isNotEmpty()) {
            binding.starHeaderLayout.visibility = View.VISIBLE
            binding.starRecycleView.visibility = View.VISIBLE
            binding.moreStarTv.setOnClickListener(StarNavigateClickListener(nowDataList))
            val adapter = BTCHotStarAdapter(magnatesDataList)
            val repeatLayoutManager = RepeatLayoutManager(RecyclerView.HORIZONTAL)
            binding.starRecycleView.layoutManager = repeatLayoutManager
            binding.starRecycleView.adapter = adapter
            initStarList()
        } else {
            binding.starHeaderLayout.visibility = View.GONE
            binding.starRecycleView.visibility = View.GONE
        }
        //市场行情
        if (data.btc_data.change.contains("+")) {
            // Direction is read from the change string alone: '+2.15%' picks the up image, while
            // '-0.80%' or an unsigned '0.00%' picks the down one.
            binding.curPriceLineIv.setImageResource(R.drawable.ic_btc_market_up)
        } else {
            binding.curPriceLineIv.setImageResource(R.drawable.ic_btc_market_donw)
        }
        // Uses the same '+' test, so the price color always matches the direction image set above.
        binding.curPriceTv.setTextColor(
            getColorCompat(
                if (data.btc_data.change.contains(
                        "+"
                    )
                ) R.color.lib_base_app_FF2D2D else R.color.lib_base_app_1AC6A4
            )
        )
        // Price and change are shown exactly as received, with no formatting.
        binding.curPriceTv.text = data.btc_data.price
        binding.curIncreasePercentTv.text = data.btc_data.change
        //当前预测
        if (nowDataList != null && !nowDataList.guess_id.isNullOrEmpty()) {
            binding.nameTv.text = nowDataList.name
            binding.guessingNumTv.text = NumberFormatter.instance.formatCount(nowDataList.participants)
            binding.guessingHintTv.visibility = View.VISIBLE
            binding.guessingStatueTv.text = "本轮预测倒计时"
            binding.guessingTimeLayout.visibility = View.VISIBLE
            binding.guessingCurLayout.visibility = View.VISIBLE
            binding.rewardLayout.visibility = View.VISIBLE

            binding.guessingTimePriceTv.text = nowDataList.content
            ImageLoader.loadDefault(this, nowDataList.img_url, binding.rewardIv)
            // Status -2 is the only state that can take a new prediction; every other handled
            // status locks the input and shows the stored predict_usdt after a label meaning 'my
            // prediction'.
            when (nowDataList.status) {
                -2 -> {
                    // end_timestamp is compared against the clock in whole seconds, so it is an
                    // epoch-seconds value; once reached, the round shows as closed without
                    // participation. Filters are cleared before setText because EditText also runs
                    // its InputFilters on setText, so the 12-character and decimal filters of an
                    // open round would otherwise apply to the label text.
                    if (System.currentTimeMillis() / 1000 >= nowDataList.end_timestamp) {
                        TextAnimUtils.setEditable(binding.guessingInputPriceEdit, false)
                        binding.guessingInputPriceEdit.filters = arrayOf()
                        binding.guessingInputPriceEdit.setText("未参与")
                        binding.guessingSubmitTv.text = "活动截止"
                        binding.guessingSubmitTv.setBackgroundResource(R.drawable.ic_btc_guessing_submit_yes)
                    } else {
                        // Disposing the previous countdown first keeps a reload from leaving two
                        // timers writing into the same three text views.
                        if (countdownDisposable != null) {
                            countdownDisposable?.dispose()
                        }
                        // Remaining time in seconds: with end_timestamp 3725 seconds after now,
                        // 3725 is passed in.
                        countdownDisposable = RxHelper.intervalCountdown(
                            (nowDataList.end_timestamp - System.currentTimeMillis() / 1000)
                        )
                            .subscribe(object : Consumer<Long> {
                                override fun accept(aLong: Long) {
                                    // A zero or negative tick shows 00, 00, 00 instead of negative
                                    // parts.
                                    if (aLong <= 0) {
                                        binding.guessingTimeHourTv.text = "00"
                                        binding.guessingTimeMinuteTv.text = "00"
                                        binding.guessingTimeSecondTv.text = "00"
                                    } else {
                                        // Splits seconds into parts: 3725 gives hours 1, minutes
                                        // (3725 - 3600) / 60 = 2, seconds 3725 - 3600 - 120 = 5,
                                        // shown as 01, 02, 05. Hours are not capped, so 100 hours
                                        // shows as 100.
                                        val hours = aLong / 60 / 60
                                        val minutes = (aLong - hours * 60 * 60) / 60
                                        val seconds = aLong - hours * 60 * 60 - minutes * 60
                                        binding.guessingTimeHourTv.text =
                                            if (hours > 9) hours.toString() else "0$hours"
                                        binding.guessingTimeMinuteTv.text =
                                            if (minutes > 9) minutes.toString() else "0$minutes"
                                        binding.guessingTimeSecondTv.text =
                                            if (seconds > 9) seconds.toString() else "0$seconds"
                                    }
                                }
                            })
                        // An open round unlocks the field, limits it through LengthFilter(12) plus
                        // DecimalInputFilter, and clears any label left by an earlier status.
                        TextAnimUtils.setEditable(binding.guessingInputPriceEdit, true)
                        val filters = arrayOf<InputFilter>(
                            InputFilter.LengthFilter(12), DecimalInputFilter()
                        )
                        binding.guessingInputPriceEdit.filters = filters
                        binding.guessingInputPriceEdit.setText("")
                        binding.guessingSubmitTv.text = "提交"
                        binding.guessingSubmitTv.setBackgroundResource(R.drawable.ic_btc_guessing_submit_no)
                        // guess_id is non-empty here by the enclosing check; the click sends it
                        // together with the field's text as typed.
                        binding.guessingSubmitTv.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                presenter.placeBtcBet(
                                    nowDataList.guess_id!!,
                                    binding.guessingInputPriceEdit.text.toString()
                                )
                            }
                        })
                        // The previous watcher is removed first and the new one stored through
                        // also, so each reload leaves exactly one watcher of this kind on the
                        // field.
                        priceWatcher?.let { binding.guessingInputPriceEdit.removeTextChangedListener(it) }
                        binding.guessingInputPriceEdit.addTextChangedListener(object :
                            TextWatcher {
                            override fun beforeTextChanged(
                                charSequence: CharSequence?,
                                i: Int,
                                i1: Int,
                                i2: Int
                            ) {
                            }

                            override fun onTextChanged(
                                charSequence: CharSequence?,
                                i: Int,
                                i1: Int,
                                i2: Int
                            ) {
                            }

                            // Swaps the submit background between the two drawables depending on
                            // whether the field holds any text; the click listener stays the same.
                            override fun afterTextChanged(editable: Editable?) {
                                if (editable != null) {
                                    if (editable.length > 0) {
                                        binding.guessingSubmitTv.setBackgroundResource(R.drawable.ic_btc_guessing_submit_yes)
                                    } else {
                                        binding.guessingSubmitTv.setBackgroundResource(R.drawable.ic_btc_guessing_submit_no)
                                    }
                                }
                            }
                        }.also { priceWatcher = it })
                    }
                    // Both -2 branches end with the same result image.
                    binding.rewardStateIv.setImageResource(R.drawable.ic_transport_bg)
                }

                // Status 0: a prediction exists and the button becomes a share action with
                // ShareNowClickListener.
                0 -> {
                    TextAnimUtils.setEditable(binding.guessingInputPriceEdit, false)
                    binding.guessingInputPriceEdit.filters = arrayOf()
                    binding.guessingInputPriceEdit.setText("我的预测 ${nowDataList.predict_usdt}")
                    binding.rewardStateIv.setImageResource(R.drawable.ic_btc_guessing_reward_statue1)
                    binding.guessingSubmitTv.text = "分享"
                    binding.guessingSubmitTv.setBackgroundResource(R.drawable.ic_btc_guessing_submit_yes)
                    binding.guessingSubmitTv.setOnClickListener(ShareNowClickListener)
                }

                // Status 1: uses the same result image as statuses 2 and 3, and the button gets
                // FillPrizeInfoClickListener.
                1 -> {
                    TextAnimUtils.setEditable(binding.guessingInputPriceEdit, false)
                    binding.guessingInputPriceEdit.filters = arrayOf()
                    binding.guessingInputPriceEdit.setText("我的预测 ${nowDataList.predict_usdt}")
                    binding.rewardStateIv.setImageResource(R.drawable.ic_btc_guessing_reward_statue3)
                    binding.guessingSubmitTv.text = "填写中奖信息"
                    binding.guessingSubmitTv.setBackgroundResource(R.drawable.ic_btc_guessing_submit_yes)
                    binding.guessingSubmitTv.setOnClickListener(FillPrizeInfoClickListener)
                }

                // Status 2 reuses the status 1 result image with a label meaning 'prize redeemed'.
                2 -> {
                    TextAnimUtils.setEditable(binding.guessingInputPriceEdit, false)
                    binding.guessingInputPriceEdit.filters = arrayOf()
                    binding.guessingInputPriceEdit.setText("我的预测 ${nowDataList.predict_usdt}")
                    binding.rewardStateIv.setImageResource(R.drawable.ic_btc_guessing_reward_statue3)
                    binding.guessingSubmitTv.text = "已兑奖"
                    binding.guessingSubmitTv.setBackgroundResource(R.drawable.ic_btc_guessing_submit_yes)
                }

                -1 -> {
                    // Status -1 is the only status using the second result image; the label means
                    // 'keep trying'.
                    TextAnimUtils.setEditable(binding.guessingInputPriceEdit, false)
                    binding.guessingInputPriceEdit.filters = arrayOf()
                    binding.guessingInputPriceEdit.setText("我的预测 ${nowDataList.predict_usdt}")
                    binding.rewardStateIv.setImageResource(R.drawable.ic_btc_guessing_reward_statue2)
                    binding.guessingSubmitTv.text = "再接再厉"
                    binding.guessingSubmitTv.setBackgroundResource(R.drawable.ic_btc_guessing_submit_yes)
                }

                // Status 3 shows a label meaning 'redemption closed'.
                3 -> {
                    TextAnimUtils.setEditable(binding.guessingInputPriceEdit, false)
                    binding.guessingInputPriceEdit.filters = arrayOf()
                    binding.guessingInputPriceEdit.setText("我的预测 ${nowDataList.predict_usdt}")
                    binding.rewardStateIv.setImageResource(R.drawable.ic_btc_guessing_reward_statue3)
                    binding.guessingSubmitTv.text = "兑奖截止"
                    binding.guessingSubmitTv.setBackgroundResource(R.drawable.ic_btc_guessing_submit_yes)
                }
            }
        } else {
            // With no current round, only the status text stays visible, saying that no prediction
            // is running.
            binding.guessingHintTv.visibility = View.GONE
            binding.guessingStatueTv.text = "当前暂无预测活动"
            binding.guessingTimeLayout.visibility = View.GONE
            binding.guessingCurLayout.visibility = View.GONE
            binding.rewardLayout.visibility = View.GONE
        }

        //过去的预测
        if (lastDataList != null && !lastDataList.guess_id.isNullOrEmpty()) {
            // The last round mirrors the current-round status table on plain text views, with no
            // countdown or input; its end_timestamp is shown through
            // DateUtils.formatDateTimeMinutes.
            binding.guessingOldLayout.visibility = View.VISIBLE
            binding.guessingOldTimeTv.text = DateUtils.formatDateTimeMinutes(lastDataList.end_timestamp)
            binding.guessingOldTimePriceTv.text = lastDataList.content
            // The more link opens history whatever the status.
            binding.guessingOldMoreTv.setOnClickListener(HistoryNavigateClickListener)
            when (lastDataList.status) {
                -2 -> {
                    binding.guessingOldInputPriceTv.text = "未参与"
                    binding.oldRewardStateIv.setImageResource(R.drawable.ic_transport_bg)
                    binding.guessingOldSubmitTv.text = "活动截止"
                    binding.guessingOldSubmitTv.setBackgroundResource(R.drawable.ic_btc_guessing_submit_yes)
                }

                // Among these status branches, only 0 and 1 set a listener on the old submit
                // button.
                0 -> {
                    binding.guessingOldInputPriceTv.text = "我的预测 ${lastDataList.predict_usdt}"
                    binding.oldRewardStateIv.setImageResource(R.drawable.ic_btc_guessing_reward_statue1)
                    binding.guessingOldSubmitTv.text = "分享"
                    binding.guessingOldSubmitTv.setBackgroundResource(R.drawable.ic_btc_guessing_submit_yes)
                    binding.guessingOldSubmitTv.setOnClickListener(ShareLastClickListener)
                }

                1 -> {
                    binding.guessingOldInputPriceTv.text = "我的预测 ${lastDataList.predict_usdt}"
                    binding.oldRewardStateIv.setImageResource(R.drawable.ic_btc_guessing_reward_statue3)
                    binding.guessingOldSubmitTv.text = "填写中奖信息"
                    binding.guessingOldSubmitTv.setBackgroundResource(R.drawable.ic_btc_guessing_submit_yes)
                    binding.guessingOldSubmitTv.setOnClickListener(FillPrizeInfoLastClickListener)
                }

                2 -> {
                    binding.guessingOldInputPriceTv.text = "我的预测 ${lastDataList.predict_usdt}"
                    binding.oldRewardStateIv.setImageResource(R.drawable.ic_btc_guessing_reward_statue3)
                    binding.guessingOldSubmitTv.text = "已兑奖"
                    binding.guessingOldSubmitTv.setBackgroundResource(R.drawable.ic_btc_guessing_submit_yes)
                }

                -1 -> {
                    binding.guessingOldInputPriceTv.text = "我的预测 ${lastDataList.predict_usdt}"
                    binding.oldRewardStateIv.setImageResource(R.drawable.ic_btc_guessing_reward_statue2)
                    binding.guessingOldSubmitTv.text = "再接再厉"
                    binding.guessingOldSubmitTv.setBackgroundResource(R.drawable.ic_btc_guessing_submit_yes)
                }

                3 -> {
                    binding.guessingOldInputPriceTv.text = "我的预测 ${lastDataList.predict_usdt}"
                    binding.oldRewardStateIv.setImageResource(R.drawable.ic_btc_guessing_reward_statue3)
                    binding.guessingOldSubmitTv.text = "兑奖截止"
                    binding.guessingOldSubmitTv.setBackgroundResource(R.drawable.ic_btc_guessing_submit_yes)
                }
            }
        } else {
            binding.guessingOldLayout.visibility = View.GONE
        }
        // Backgrounds form one card: with both rounds, the header tops a white current section and
        // the last round takes the rounded bottom; with one round, that round's section takes the
        // rounded bottom; with none, the header alone gets the fully rounded background.
        if (nowDataList != null && !nowDataList.guess_id.isNullOrEmpty() && lastDataList != null && !lastDataList.guess_id.isNullOrEmpty()) {
            binding.guessingCurHeaderLayout.setBackgroundResource(R.drawable.ic_guessing_header_bg)
            binding.guessingCurLayout.setBackgroundColor(getColorCompat(R.color.lib_base_white))
            binding.guessingOldLayout.setBackgroundResource(R.drawable.ic_round_bottom_white_content_radius10_bg)
        } else if (nowDataList != null && !nowDataList.guess_id.isNullOrEmpty()) {
            binding.guessingCurHeaderLayout.setBackgroundResource(R.drawable.ic_guessing_header_bg)
            binding.guessingCurLayout.setBackgroundResource(R.drawable.ic_round_bottom_white_content_radius10_bg)
        } else if (lastDataList != null && !lastDataList.guess_id.isNullOrEmpty()) {
            binding.guessingCurHeaderLayout.setBackgroundResource(R.drawable.ic_guessing_header_bg)
            binding.guessingOldLayout.setBackgroundResource(R.drawable.ic_round_bottom_white_content_radius10_bg)
        } else {
            binding.guessingCurHeaderLayout.setBackgroundResource(R.drawable.ic_round_white_content_radius10_bg)
        }
    }

    /**
     * Disposing here stops the countdown from writing into views of a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (countdownDisposable != null) {
            countdownDisposable?.dispose()
        }
    }

    /**
     * Clears touching so the idle callback can chain scrolls again, then restarts the strip; this
     * runs even when the strip is hidden.
     */
    override fun onResume() {
        super.onResume()
        touching = false
        scrollStarList()
    }

    /**
     * Setting touching while stopped keeps the scroll-idle callback from restarting the
     * auto-scroll in the background.
     */
    override fun onStop() {
        super.onStop()
        touching = true
        binding.starRecycleView.stopScroll()
    }

    /**
     * Shared pause flag for the auto-scroll, written by the touch listener and lifecycle callbacks
     * and read by the scroll-idle listener.
     */
    private var touching = false
    /**
     * Held so the next showBtcHome can remove its own earlier watcher before adding a new one.
     */
    private var priceWatcher: TextWatcher? = null
    /**
     * Same role for the strip's scroll listener registered in initStarList.
     */
    private var starScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Stops the pull-to-refresh indicator.
     */
    override fun hideLoading() {
        refreshDelegate.stopRefresh()
    }

    /**
     * 开始滚动
     */
    private fun scrollStarList() {
        //自动横向滚动
        binding.starRecycleView.smoothScrollBy(10, 0)
    }

    /**
     * 初始化滚动功能
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initStarList() {
        // Pressing pauses the strip and releasing or cancelling resumes it; returning false lets
        // the RecyclerView still handle the gesture as a normal drag.
        binding.starRecycleView.setOnTouchListener(View.OnTouchListener { v, event ->
            when (event.getAction()) {
                MotionEvent.ACTION_DOWN -> {
                    touching = true
                    binding.starRecycleView.stopScroll()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    touching = false
                    scrollStarList()
                }
            }
            false
        })
        // Removes the listener from the previous showBtcHome so one idle event cannot trigger
        // several scrolls at once.
        starScrollListener?.let { binding.starRecycleView.removeOnScrollListener(it) }
        binding.starRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Each smoothScrollBy(10, 0) nudge ends in SCROLL_STATE_IDLE, which starts the
                // next one, so this chain keeps the strip moving 10 pixels at a time until a touch
                // or onStop sets touching.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !touching) { //当屏幕停止滚动时，且未触摸时
                    scrollStarList()
                }
            }
        }.also { starScrollListener = it })
        // Starts the chain once after setup.
        scrollStarList()
    }
}
