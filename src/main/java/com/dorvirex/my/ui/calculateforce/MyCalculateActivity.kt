/*
 * Shows the user's current force total and a record list in a RecyclerView, with an advertising
 * carousel and a summary header added as list headers, plus a dialog that starts a transfer of
 * part of the balance using text typed into it. The activity is the view half of an MVP pair:
 * setup asks the presenter for advertising and calculate info, and the presenter reports back
 * through the show callbacks below. showAdvertising adds the headers and then asks for a transfer
 * check, and the success alert in showEmpty asks for another check. calculateNumTv is shared
 * state: while it is null the header does not exist yet, and whichever header builder runs first
 * creates it. Dialog views are cached while transferDialog is non-null and inflated again after
 * each dismissal.
 */
package com.dorvirex.my.ui.calculateforce

import androidx.fragment.app.Fragment
import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.DisplayUtils
import com.lib.base.animation.addClickScale
import com.lib.base.animation.setOnDebounceClickListener
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.MessageUtils
import com.lib.base.common.banner.CommonBanner
import com.lib.base.common.banner.CommonBannerAdapter
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog
import com.lib.base.util.DensityUtils
import com.lib.base.util.NumberFormatUtils
import com.brivirix.ad.AdInstance
import com.dorvirex.api.module.my.entity.CalculateTransferCheckEntity
import com.dorvirex.api.module.my.entity.CalculateTransferCheckedEntity
import com.dorvirex.api.module.my.entity.MyCalculateEntity
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.data.cache.entity.AdvertisingData
import com.dorvirex.my.R
import com.dorvirex.my.presenter.MyCalculatePresenter
import com.dorvirex.my.ui.calculateforce.history.CalculateHistoryActivity
import com.youth.banner.listener.OnBannerListener

@Route(path = "/my/MyCalculateActivity")
class MyCalculateActivity : ToolbarMvpActivity<CalculateForceView, CalculateForcePresenter>(),CalculateForceView {

    private lateinit var recycleView: RecyclerView
    private lateinit var adapter: MyCalculateAdapter

    /**
     * Host for the screen's banner ad; it is assigned in initRecyclerView, which must run before
     * the ad load at the end of setupImmersive reads this lateinit field.
     */
    private lateinit var adContainer: ViewGroup

    //轮播图
    private lateinit var bannerLayout: View
    /**
     * Carousel found inside bannerLayout each time showAdvertising runs; that layout takes header
     * position 0 of the list.
     */
    private lateinit var banner: CommonBanner<AdvertisingData>

    //列表头部
    private lateinit var headerView: View
    private lateinit var calculateRuleTv: AppCompatTextView
    /**
     * Nullable, unlike the other header views, because both header builders test it for null, so
     * the header is inflated and added only once.
     */
    private var calculateNumTv: AppCompatTextView? = null
    private lateinit var headerTransferTv: AppCompatTextView

    //转赠dialog
    private var transferDialog: NormalDialog? = null
    private var transferDialogView: View? = null
    private var totalNumTv: AppCompatTextView? = null
    private var usableNumTv: AppCompatTextView? = null
    private var hintTv: AppCompatTextView? = null
    private var inputTlidEdit: AppCompatEditText? = null
    private var transferNumTv: AppCompatTextView? = null
    private var dialogRecycleView: RecyclerView? = null
    /**
     * Rebuilt on every showTransferCheck call over a new option list, so selection state never
     * carries over between calls.
     */
    private var selectAdapter: BaseQuickAdapter<CalculateTransferCheckedEntity, BaseViewHolder>? = null
    private var dialogTransferTv: AppCompatTextView? = null
    private var dialogAdContainer: ViewGroup? = null

    /**
     * Order matters: initRecyclerView assigns adContainer and the list adapter, which the ad load
     * below and the later presenter callbacks use. The loading indicator is shown before both
     * presenter requests go out.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_my_calculate)
        recycleView = findViewById<View>(R.id.recycle_view) as RecyclerView
        initRecyclerView()
        showLoading()
        presenter.loadAdvertising()
        presenter.loadCalculateInfo()

        //广告
        if (WebUrls.isThirdAdShow(WebUrls.adTypes[3])) {
            // Loaded only when WebUrls.isThirdAdShow accepts adTypes[3]; the banner spans the full
            // screen width, with 6.4f passed as the last sizing argument.
            AdInstance.loadBannerAd(this,"AD_PLACEMENT_ID_CALCULATE_MAIN",adContainer,DisplayUtils.getScreenWidth(this),6.4f)
        }
    }

    /**
     * Adds a plain text view as the toolbar's right action, and tapping it opens
     * CalculateHistoryActivity.
     */
    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        val historyView = AppCompatTextView(this)
        historyView.setText(resources.getString(R.string.module_my_calculate_transfer_history))
        historyView.setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_title))
        historyView.setOnClickListener {
            navigateTo(CalculateHistoryActivity::class.java)
        }
        toolbarHelper.setTitle(resources.getString(R.string.module_my_calculate))
        toolbarHelper.addRightText(historyView)
    }

    override fun getFragment(): Fragment? = null

    override fun createPresenter(): CalculateForcePresenter {
        return MyCalculatePresenter()
    }

    /**
     * Starts with an empty mutable list so that headers and the empty view can be attached before
     * any data arrives; showCalculateInfo later replaces the rows through setNewData.
     */
    private fun initRecyclerView() {
        adContainer = findViewById(R.id.ad_container)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recycleView.layoutManager = layoutManager
        adapter = MyCalculateAdapter(mutableListOf())
        recycleView.adapter = adapter
        adapter.setOnItemClickListener(object:BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                this@MyCalculateActivity.adapter.getItem(position)
            }
        })
    }

    /**
     * Installs a no-data status view as the list adapter's empty view rather than showing a toast,
     * with hint as its text.
     */
    override fun showToast(hint: String) {
        val emptyView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyIv = emptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)
        emptyIv.setImageResource(R.drawable.ic_no_data)
        // An empty hint falls back to the default no-data text.
        if (TextUtils.isEmpty(hint)) {
            emptyTv.setText("暂无数据")
        } else {
            emptyTv.text = hint
        }

        // Tapping the empty view retries through checkTransfer, not loadCalculateInfo.
        emptyView.setOnClickListener {
            presenter.checkTransfer()
        }

        adapter.setEmptyView(emptyView)
    }

    /**
     * Inflated with the list as parent but not attached, so the root gets RecyclerView layout
     * params; the adapter adds it as a header further down.
     */
    override fun showAdvertising(advList: MutableList<AdvertisingData>) {
        bannerLayout = layoutInflater.inflate(R.layout.module_my_calculate_adv, recycleView, false)
        banner = bannerLayout.findViewById(R.id.banner_view)
        //计算高度比例
        val params = banner.getLayoutParams()
        // The height is the screen width minus 32dp, times 0.26865673. For example, a 1080px
        // screen at density 3 gives (1080 - 96) * 0.26865673 ≈ 264.4, which is truncated to 264px.
        params.height = ((DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 32f)) * 0.26865673f).toInt()
        banner.addBannerLifecycleObserver(this)
        banner.setBannerRound(SizeUtils.dp2px(10f).toFloat())
        // When advList is empty, a new empty list is passed instead, and the visibility check
        // below then hides the carousel.
        banner.setAdapter(CommonBannerAdapter(if (advList.isEmpty()) mutableListOf() else advList))
        banner.setOnBannerListener(object:OnBannerListener<AdvertisingData>{
            // A non-null click routes through AppRouter with the item's url_msg and url, then
            // records the click under the item's _id.
            override fun OnBannerClick(data: AdvertisingData?, position: Int) {
                if (data is AdvertisingData){
                    AppRouter.intentToRoute(this@MyCalculateActivity, data.url_msg, data.url)
                    StatisticsClient.getInstance().recordAdvClick(data._id)
                }
            }
        })
        // GONE collapses an empty carousel, but bannerLayout is still added as a header below.
        if (advList.isEmpty()) {
            banner.setVisibility(View.GONE)
        } else {
            banner.setVisibility(View.VISIBLE)
        }

        // Position 0 keeps the carousel above the summary header, which asks for position 1.
        adapter.addHeaderView(bannerLayout,0)

        addHeaderView()

        // The presenter is asked for the transfer status only once both headers are in place.
        presenter.checkTransfer()
    }

    /**
     * Builds the summary header at most once. It shares the calculateNumTv guard with
     * addHeaderViewWithEntity, so whichever runs first creates the header and the other does
     * nothing.
     */
    private fun addHeaderView() {
        if (calculateNumTv == null) {
            headerView = layoutInflater.inflate(R.layout.module_my_calculate_header, recycleView, false)
            calculateRuleTv = headerView.findViewById(R.id.calculate_rule_tv)
            calculateNumTv = headerView.findViewById(R.id.calculate_num_tv)
            headerTransferTv = headerView.findViewById(R.id.transfer_tv)
            addClickScale(headerTransferTv)
            // Debounced against rapid taps; this transfer button only reloads calculate info from
            // the presenter.
            setOnDebounceClickListener(headerTransferTv, View.OnClickListener {
                //转赠
                presenter.loadCalculateInfo()
            })

            // The whole rule string gets a span that only draws an underline and has an empty
            // onClick, so taps are handled by the TextView click listener set below.
            val rule = resources.getString(R.string.module_my_calculate_transfer_rule)
            var spannableString = SpannableStringBuilder(rule)
            var ruleSpan = RuleSpan()
            spannableString.setSpan(ruleSpan, 0, rule.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            calculateRuleTv.setText(spannableString)
            calculateRuleTv.setOnClickListener {
                // A current force of zero or more opens the rule page with that value formatted
                // into its URL, while a negative value reloads calculate info instead. For
                // example, 0 opens the page and -1 triggers a reload.
                if (presenter.getCurrentForce() >= 0){
                    AppRouter.openWebUrl(WebUrls.forceRuleUrl(NumberFormatUtils.format(presenter.getCurrentForce())))
                }else{
                    presenter.loadCalculateInfo()
                }

            }

            //添加头部
            adapter.addHeaderView(headerView,1)
        }
    }

    /**
     * Builds the same header as addHeaderView, but underlines it through RuleSpanCopy;
     * showCalculateInfo fills in the values after this returns.
     */
    private fun addHeaderViewWithEntity(entity: MyCalculateEntity) {
        if (calculateNumTv == null) {
            headerView = layoutInflater.inflate(R.layout.module_my_calculate_header, recycleView, false)
            calculateRuleTv = headerView.findViewById(R.id.calculate_rule_tv)
            calculateNumTv = headerView.findViewById(R.id.calculate_num_tv)
            headerTransferTv = headerView.findViewById(R.id.transfer_tv)
            addClickScale(headerTransferTv)
            setOnDebounceClickListener(headerTransferTv, View.OnClickListener {
                //转赠
                presenter.loadCalculateInfo()
            })

            val rule = resources.getString(R.string.module_my_calculate_transfer_rule)
            var spannableString = SpannableStringBuilder(rule)
            var ruleSpan = RuleSpanCopy()
            spannableString.setSpan(ruleSpan, 0, rule.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            calculateRuleTv.setText(spannableString)
            calculateRuleTv.setOnClickListener {
                if (presenter.getCurrentForce() >= 0){
                    AppRouter.openWebUrl(WebUrls.forceRuleUrl(NumberFormatUtils.format(presenter.getCurrentForce())))
                }else{
                    presenter.loadCalculateInfo()
                }
            }

            //添加头部
            adapter.addHeaderView(headerView,1)
        }
    }

    /**
     * Only the first call after a dismissal inflates the dialog and wires its listeners. Calls
     * made while the dialog exists reuse those views and only refresh the numbers, the options and
     * the ad below.
     */
    override fun showTransferCheck(entity: CalculateTransferCheckEntity) {
        if (transferDialog == null) {
            transferDialogView = layoutInflater.inflate(R.layout.module_my_calculate_transfer_dialog, null)
            totalNumTv = transferDialogView?.findViewById(R.id.total_num_tv)
            usableNumTv = transferDialogView?.findViewById(R.id.usable_num_tv)
            hintTv = transferDialogView?.findViewById(R.id.hint_tv)
            inputTlidEdit = transferDialogView?.findViewById(R.id.input_tlid_edit)
            transferNumTv = transferDialogView?.findViewById(R.id.transfer_num_tv)
            dialogRecycleView = transferDialogView?.findViewById(R.id.recycle_view)
            dialogTransferTv = transferDialogView?.findViewById(R.id.transfer_tv)
            dialogAdContainer = transferDialogView?.findViewById(R.id.ad_container)

            inputTlidEdit?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    val inputStr = s.toString()
                    // Strips leading and trailing whitespace, but only when the text contains a
                    // space somewhere. For example, ' abc ' becomes 'abc', while 'a b' is kept
                    // because trimming changes nothing. setText runs this watcher again, and that
                    // second pass finds trimmed text, so the recursion stops there.
                    if (inputStr.contains(" ") && inputStr.trim() != inputStr) {
                        inputTlidEdit?.setText(inputStr.trim())
                    }
                }
            })

            // Three-column grid for the amount options, filled top to bottom.
            val layoutManager = GridLayoutManager(this, 3)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            dialogRecycleView?.layoutManager = layoutManager

            // adTypes[5] picks the button variant. When it is accepted, the button shows a play
            // icon and passes true as the last transferForce argument; otherwise it shows plain
            // text and passes false.
            if (WebUrls.isThirdAdShow(WebUrls.adTypes[5])){
                dialogTransferTv?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_calculate_transfer_play, 0, 0, 0)
                dialogTransferTv?.setText(getString(R.string.module_my_calculate_transfer_sure))
                dialogTransferTv?.setOnClickListener {
                    // Both variants refuse while the usable balance is zero or less. This entity
                    // is the one from the call that built the dialog, because the listener is set
                    // only then.
                    if (entity.user.can_gift_arithmetic <= 0 ) {
                        MessageUtils.show("没有足够的绿钻可用于转赠")
                    }else {
                        // Sends the typed text and the shown amount text. The amount is whatever
                        // option was last tapped, and it is not compared with the balance here.
                        presenter.transferForce(inputTlidEdit?.getText().toString(), transferNumTv?.getText().toString(), true)
                    }
                }
            }else{
                dialogTransferTv?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                dialogTransferTv?.setText("确认转赠")
                dialogTransferTv?.setOnClickListener {
                    if (entity.user.can_gift_arithmetic <= 0 ) {
                        MessageUtils.show("没有足够的绿钻可用于转赠")
                    }else {
                        presenter.transferForce(inputTlidEdit?.getText().toString(), transferNumTv?.getText().toString(), false)
                    }
                }
            }
        }

        // These values are refreshed on every call, including when the dialog views are reused.
        totalNumTv?.text = NumberFormatUtils.format(entity.user.arithmetic_force)
        usableNumTv?.text = NumberFormatUtils.format(entity.user.can_gift_arithmetic)
        // The hint embeds the formatted gift_arithmetic value as the threshold above which balance
        // can be transferred.
        hintTv?.text = ("注：减去临时绿钻后的总绿钻大于" + NumberFormatUtils.format(entity.gift_arithmetic) + "部分才可以转赠")
        val selectList = ArrayList<CalculateTransferCheckedEntity>()
        // Each offered amount becomes an unselected option, converted to Double for the entity's
        // value.
        for (number in entity.gift_arithmetic_select) {
            selectList.add(CalculateTransferCheckedEntity(number.toDouble(), false))
        }
        // A new adapter is built on each call and closes over this call's entity and selectList,
        // so option taps check the latest usable balance.
        selectAdapter = object : BaseQuickAdapter<CalculateTransferCheckedEntity, BaseViewHolder>(R.layout.module_my_calculate_transfer_select_item, selectList) {
            override fun convert(helper: BaseViewHolder, item: CalculateTransferCheckedEntity) {
                val labelTv:AppCompatTextView = helper.getView(R.id.label_tv)
                labelTv.setText(NumberFormatUtils.format(item.value))
                labelTv.setTextColor(resources.getColor(R.color.lib_base_hint) )
                labelTv.isSelected = item.selected
                labelTv.setOnClickListener {
                    // An option can be selected only if it does not exceed the usable balance. For
                    // example, with 50 usable and options 10, 50 and 100, tapping 50 selects it
                    // and shows 50 as the amount, while tapping 100 shows the shortage message and
                    // leaves the selection as it was.
                    if (entity.user.can_gift_arithmetic >= item.value) {
                        // Selection matches by value, so every option equal to the tapped value is
                        // marked and all others are cleared. The loop variable shadows the entity
                        // parameter.
                        for (entity in selectList) {
                            entity.selected = (entity.value == item.value)
                        }
                        selectAdapter?.notifyDataSetChanged()
                        transferNumTv?.text = NumberFormatUtils.format(item.value)
                    } else {
                        MessageUtils.show("没有足够的绿钻可用于转赠")
                    }
                }
            }
        }
        dialogRecycleView?.setAdapter(selectAdapter)

        // Loaded only if adTypes[4] is accepted and the dialog layout has an ad container; the
        // width is 80% of the screen, so a 1080px screen gives 864px.
        if (WebUrls.isThirdAdShow(WebUrls.adTypes[4])){
            dialogAdContainer?.let {
                AdInstance.loadBannerAd(this,"AD_PLACEMENT_ID_CALCULATE_TRANSFER",it, (DisplayUtils.getScreenWidth(this) * 0.8f).toInt(),4.0f)
            }
        }

        // A dialog is created around transferDialogView on every call and then shown through
        // showSafely.
        transferDialog = DialogUtils.createCenterDialog(this, transferDialogView)
        DialogUtils.showSafely(this,transferDialog)
        // Clearing the field on dismissal is what makes the next showTransferCheck rebuild the
        // dialog views.
        transferDialog?.setOnDismissListener {
            transferDialog = null
        }
    }

    /**
     * Closes the transfer dialog and shows an alert reporting a successful transfer; either button
     * runs checkTransfer again.
     */
    override fun showEmpty() {
        DialogUtils.dismissSafely(transferDialog)
        AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("转赠绿钻成功！请注意查收")
                .setNegativeButton("取消") { dialog, which -> presenter.checkTransfer() }
                .setPositiveButton("确定") { dialog, which -> presenter.checkTransfer() }
                .show()
    }

    /**
     * The header must exist first, because calculateRuleTv and headerTransferTv are lateinit and
     * only the header builders assign them.
     */
    override fun showCalculateInfo(entity: MyCalculateEntity) {
        addHeaderViewWithEntity(entity)

        // Uses toString rather than NumberFormatUtils, so the value is shown unformatted, unlike
        // the dialog's totals.
        calculateNumTv?.text = entity.arithmetic_force.toString()
        // Replaces all list rows with entity.list.
        adapter.setNewData(entity.list)
        // Status 1 shows the rule link and the transfer button; any other value makes them
        // INVISIBLE, so they keep their space in the header.
        if (entity.arithmetic_open_status == 1) {
            //转赠打开
            calculateRuleTv.setVisibility(View.VISIBLE)
            headerTransferTv.setVisibility(View.VISIBLE)

        } else {
            //关闭
            calculateRuleTv.setVisibility(View.INVISIBLE)
            headerTransferTv.setVisibility(View.INVISIBLE)
        }
    }

}
