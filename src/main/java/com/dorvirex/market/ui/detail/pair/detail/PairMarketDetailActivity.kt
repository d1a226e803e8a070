/*
 * Shows a trading pair's detail screen: header price figures, a K-line chart and, when the
 * "haveKLine" extra is true, a period popup plus two tabbed fragments; otherwise it shows a row of
 * five fixed-period buttons. The presenter pushes data back through showDetail, showKLine and
 * hideLoading, while a main-looper handler ticks every 3000 ms to ask the presenter to refresh and
 * to notify the visible tab. The chosen period is kept as an Int index in mKLineParamsTv's tag,
 * which getPeriod, the refresh listener and the formatter choice all read. The last detail entity
 * is kept to color price moves, to replay itself on a currency event and to gate sharing.
 */
package com.dorvirex.market.ui.detail.pair.detail

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.fujianlian.klinechart.BaseKLineChartView
import com.github.fujianlian.klinechart.KLineChartView
import com.github.fujianlian.klinechart.d_2
import com.github.fujianlian.klinechart.draw.Status
import com.google.android.material.appbar.AppBarLayout
import com.lib.base.animation.DisplayUtils
import com.lib.base.base.PermissionCallback
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.util.DateUtils
import com.lib.base.util.LogUtil
import com.lib.base.util.ViewUtils
import com.lib.base.view.viewpager.PagerItem
import com.lib.base.view.viewpager.ViewPagerAdapterFactory
import com.lib.share.ShareHelper
import com.lib.share.share.QqShareClient
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorvirex.api.module.market.MarketConnectionHolder
import com.dorvirex.api.module.market.entity.JGZLastPairDetailResponse.JGZLastPairDetailEntity
import com.dorvirex.data.event.FirstCnyEvent
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.market.MarketListener
import com.dorvirex.market.R
import com.dorvirex.market.price.PriceUtils
import com.dorvirex.market.presenter.PairMarketDetailPresenter
import com.dorvirex.market.ui.detail.pair.detail.delegation.PairDelegationFragment
import com.dorvirex.market.ui.detail.pair.detail.transaction.PairTransactionFragment
import java.util.ArrayList
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as both the MVP view and the host of its presenter. Most branches switch on isCollected,
 * which comes from the launching intent, so the two screen layouts never mix during one instance's
 * life.
 */
class PairMarketDetailActivity : ToolbarMvpActivity<PairDetailView, PairDetailPresenter>(), PairDetailView {

    /**
     * periods and periodNames are parallel lists. The same index picks the request code and its
     * label, so both lists must keep the same order and length. The popup's click position and
     * mKLineParamsTv's tag are both indexes into them.
     */
    companion object KLineConfig {

        private val periodMillis = listOf(60000L, 300000L, 900000L, 1800000L, 3600000L, 14400000L, 86400000L, 604800000L, 108000000L)

        private val periods = listOf("1m", "5m", "15m", "30m", "1h", "4h", "1d", "1w", "1M")

        private val periodNames = listOf("1分", "5分", "15分", "30分", "1时", "4时", "1天", "1周", "1月")
    }

    private lateinit var mAppBarLayout: AppBarLayout
    private lateinit var mShareContentLayout: View
    private lateinit var mNameENTv: AppCompatTextView
    private lateinit var mNameENTv2: AppCompatTextView
    private lateinit var mNameCNTv: AppCompatTextView
    private lateinit var mValueTv: AppCompatTextView
    private lateinit var mUdIv: AppCompatImageView
    private lateinit var mUdValueTv: AppCompatTextView
    private lateinit var mUdPercentTv: AppCompatTextView
    private lateinit var mCNValueTv: AppCompatTextView
    private lateinit var mENValueTv: AppCompatTextView
    private lateinit var mDayHighTv: AppCompatTextView
    private lateinit var mDayLowTv: AppCompatTextView
    private lateinit var mDayNumTv: AppCompatTextView

    private lateinit var mBLineParamsLayout: LinearLayout
    private lateinit var mBLineParamsTv1: AppCompatTextView
    private lateinit var mBLineParamsTv2: AppCompatTextView
    private lateinit var mBLineParamsTv3: AppCompatTextView
    private lateinit var mBLineParamsTv4: AppCompatTextView
    private lateinit var mBLineParamsTv5: AppCompatTextView
    private lateinit var mBLineParamsLine1: AppCompatTextView
    private lateinit var mBLineParamsLine2: AppCompatTextView
    private lateinit var mBLineParamsLine3: AppCompatTextView
    private lateinit var mBLineParamsLine4: AppCompatTextView
    private lateinit var mBLineParamsLine5: AppCompatTextView

    private lateinit var mKLineParamsLayout: LinearLayout
    private lateinit var mKLineParamsTv: AppCompatTextView

    private lateinit var mKLineSelectedPointLayout: LinearLayout
    private lateinit var mDateTv: AppCompatTextView
    private lateinit var mIncreaseTv: AppCompatTextView
    private lateinit var mOpenTv: AppCompatTextView
    private lateinit var mHighTv: AppCompatTextView
    private lateinit var mHoursTv: AppCompatTextView
    private lateinit var mAmplitudeTv: AppCompatTextView
    private lateinit var mCloseTv: AppCompatTextView
    private lateinit var mLowTv: AppCompatTextView

    private lateinit var mKLineView: KLineChartView
    private lateinit var mKLineAdapter: com.github.fujianlian.klinechart.c_2
    private lateinit var mTabLayout: SmartTabLayout
    private lateinit var mViewPager: ViewPager

    /**
     * fragments and fragmentTitles are parallel lists filled only by initTabs in collected mode.
     * Elsewhere, a size of 2 is used as the test that the tabs exist.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    private val fragmentTitles: MutableList<String> = ArrayList()

    /**
     * Self-rescheduling loop on message 3000. It posts the next tick even while the activity is
     * not resumed, so the loop keeps running but does no work in the background. Only onDestroy
     * stops it.
     */
    private val messageHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            // While resumed, each tick calls startRefresh and lets the current tab reload through
            // MarketListener, if that tab implements it.
            if (msg?.what == 3000) {
                if (resumed) {
                    if (!isSubscribed) {
                        presenter.loadDepth(period)
                    }
                    presenter.startRefresh()
                    if (fragments.size == 2) {
                        (fragments[mViewPager.currentItem] as? MarketListener?)?.onDataChanged()
                    }
                }
                // Reposts unconditionally. Removing this line would make the refresh run only
                // once.
                sendEmptyMessageDelayed(3000, 3000)
            }
        }
    }

    // ============= 分享逻辑 =============
    private val qqListener = QqShareClient()
    private val wxListener = WxShareClient()
    private lateinit var wbListener: WBShareClient

    /**
     * Builds the share card from the header snapshot and, if there is one, the tab snapshot. It
     * stamps the card with the pair title and the current time and adds a QR code. ShareHelper
     * then shows the card with the three share clients.
     */
    private fun showShareDialog(contentBitmap: Bitmap, contentBitmap2: Bitmap?) {
        val dialogView = layoutInflater.inflate(R.layout.module_market_detail_share_dialog, null)
        val shareImgLayout = dialogView.findViewById<View>(R.id.share_img_layout)
        val nameTv = dialogView.findViewById<AppCompatTextView>(R.id.name_tv)
        val timeTv = dialogView.findViewById<AppCompatTextView>(R.id.time_tv)
        val contentIv = dialogView.findViewById<AppCompatImageView>(R.id.content_iv)
        val content2Iv = dialogView.findViewById<AppCompatImageView>(R.id.content2_iv)
        val qrCodeIv = dialogView.findViewById<AppCompatImageView>(R.id.qr_code_iv)

        // A symbol of "btc-usdt" with currency "x" gives the title "BTC/USDT(x)".
        nameTv.text = "${symbol.replace("-", "/").uppercase(Locale.getDefault())}($currency)"
        timeTv.text = DateUtils.formatFullDateTime(System.currentTimeMillis())
        contentIv.setImageBitmap(contentBitmap)
        // The second image view stays at its layout visibility unless a tab snapshot exists.
        if (contentBitmap2 != null) {
            content2Iv.setImageBitmap(contentBitmap2)
            content2Iv.visibility = View.VISIBLE
        }
        // 生成二维码
        val logo = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round)
        // The QR image is 400×400 px with the round launcher icon as its logo.
        val qrCodeBitmap = com.yzq.zxinglibrary.encode.CodeCreator.createQRCode("https://www.market-app.example/download.html", 400, 400, logo)
        qrCodeIv.setImageBitmap(qrCodeBitmap)
        ViewUtils.setRoundCorners(qrCodeIv, 5)

        ShareHelper.showShareDialog(this, dialogView, shareImgLayout, true, qqListener, wxListener, wbListener)
    }

    // ============= K线 =============
    private fun initKLineView() {

        // 初始化kLineAdapter
        mKLineAdapter = com.github.fujianlian.klinechart.c_2()

        // 配置KLineView并设置Adapter
        mKLineView.setAdapter(mKLineAdapter)

        // 配置网格
        mKLineView.setGridRows(4)
        // A single column with four rows draws horizontal grid lines only.
        mKLineView.setGridColumns(1)
        mKLineView.setGridLineColor(DisplayUtils.getColorCompat(this, R.color.lib_base_app_D4D4D4))

        // 配置十字线颜色
        mKLineView.setSelectedYLineColor(Color.parseColor("#F2F3F7")) // 十字线Y轴颜色
        mKLineView.setSelectedXLineColor(Color.parseColor("#C9C9C9")) // 十字线X轴颜色
        mKLineView.setSelectPointColor(Color.parseColor("#C9C9C9")) // 十字线中心点颜色
        mKLineView.setMTextColor(Color.parseColor("#9497A7")) // 刻度文字颜色

        // Pull-to-load on the chart requests more data for the current period. It passes false,
        // while the popup passes true when the period changes. It does nothing in the button mode.
        mKLineView.setRefreshListener {
            // 加载数据
            if (isCollected) {
                presenter.loadKLineData(periods[mKLineParamsTv.tag as Int], false)
            }
        }

        // In collected mode the main chart is not drawn as a line. In button mode it is.
        mKLineView.setMainDrawLine(!isCollected)

        // 配置默认副指标
        mKLineView.r(Status.NONE)

        // The crosshair readout exists only in collected mode. Selecting a point swaps the period
        // bar for the point's details, and ending the long press swaps them back.
        if (isCollected) {
            mKLineView.setOnSelectedChangedListener(object : BaseKLineChartView.d_2 {
                override fun a(chart: BaseKLineChartView, point: Any?, index: Int) {
                    // The panel is filled only when chart.P() is true.
                    if (chart.P()) {
                        mKLineParamsLayout.setVisibility(View.GONE)
                        mKLineSelectedPointLayout.setVisibility(View.VISIBLE)
                        val klineData = point as com.github.fujianlian.klinechart.f.c_2
                        mDateTv.text = DateUtils.formatDate(chart.adapter.a(index) / 1000)
                        // Rise and amplitude are multiplied by 100 before formatting, so 0.0123 is
                        // shown as about 1.23%.
                        mIncreaseTv.text = "涨幅 ${PriceUtils.toFormattedVolume((klineData.o() * 100).toString())}%"
                        mOpenTv.text = "开 ${klineData.b()}"
                        mHighTv.text = "高 ${klineData.u()}"
                        mHoursTv.text = DateUtils.formatTime(chart.adapter.a(index) / 1000)
                        mAmplitudeTv.text = "振幅 ${PriceUtils.toFormattedVolume((klineData.w() * 100).toString())}%"
                        mCloseTv.text = "收 ${klineData.a()}"
                        mLowTv.text = "低 ${klineData.m()}"
                    }
                }
            })
            // Only the release (false) is handled. The press itself shows the panel through the
            // selection listener above.
            mKLineView.setOnLongPressStatusListener(object : BaseKLineChartView.c_2 {
                override fun a(isLongPress: Boolean) {
                    if (!isLongPress) {
                        mKLineParamsLayout.setVisibility(View.VISIBLE)
                        mKLineSelectedPointLayout.setVisibility(View.GONE)
                    }
                }
            })
        }
    }

    /**
     * Sets up the period control for the current mode. Collected mode starts at index 1
     * ("5分"/"5m"). The popup opens with the stored index preselected.
     */
    private fun initParamsLayouts() {
        if (isCollected) {
            mKLineParamsLayout.setVisibility(View.VISIBLE)
            mBLineParamsLayout.setVisibility(View.GONE)
            mKLineParamsTv.text = periodNames[1]
            // The tag must be an Int before updateDateFormatter, getPeriod or the refresh listener
            // reads it. Those reads cast it with as Int.
            mKLineParamsTv.tag = 1
            updateDateFormatter()
            mKLineParamsLayout.setOnClickListener {
                val index: Int = mKLineParamsTv.tag as Int
                showKLineParamsPopup(index, periodNames)
            }
        } else {
            // Each of the five buttons highlights itself and subscribes the presenter to its own
            // fixed period code. These codes are separate from the periods list.
            mKLineParamsLayout.setVisibility(View.GONE)
            mBLineParamsLayout.setVisibility(View.VISIBLE)
            mBLineParamsTv1.setOnClickListener {
                updateBLineParams(0)
                presenter.subscribeSymbol("10m")
            }
            mBLineParamsTv2.setOnClickListener {
                updateBLineParams(1)
                presenter.subscribeSymbol("2h")
            }
            mBLineParamsTv3.setOnClickListener {
                updateBLineParams(2)
                presenter.subscribeSymbol("8h")
            }
            mBLineParamsTv4.setOnClickListener {
                updateBLineParams(3)
                presenter.subscribeSymbol("1d")
            }
            mBLineParamsTv5.setOnClickListener {
                updateBLineParams(4)
                presenter.subscribeSymbol("4d")
            }
            // The first button is highlighted at startup, but no subscribeSymbol call is made
            // until a button is tapped.
            updateBLineParams(0)
        }
    }

    /**
     * In button mode it hides the tabs and clears the scroll flags of the app bar's first child,
     * so the header stops collapsing. In collected mode it builds the two fragments and attaches
     * them to the pager.
     */
    private fun initTabs() {
        if (!isCollected) {
            mTabLayout.visibility = View.GONE
            val firstChild: View = mAppBarLayout.getChildAt(0)
            val params: AppBarLayout.LayoutParams = firstChild.layoutParams as AppBarLayout.LayoutParams
            params.run {
                scrollFlags = 0
            }
        } else {
            // Clearing first keeps the two parallel lists from growing if this runs again.
            fragments.clear()
            fragmentTitles.clear()

            // Both fragments get the same "exchange" and "currencyPair" arguments, taken from this
            // activity's intent.
            val pairDelegationFragment: Fragment = PairDelegationFragment().apply {
                arguments = Bundle().apply {
                    putString("exchange", currency)
                    putString("currencyPair", symbol)
                }
            }
            fragments.add(pairDelegationFragment)
            fragmentTitles.add("委托")

            val pairTransactionFragment: Fragment = PairTransactionFragment().apply {
                arguments = Bundle().apply {
                    putString("exchange", currency)
                    putString("currencyPair", symbol)
                }
            }
            fragments.add(pairTransactionFragment)
            fragmentTitles.add("成交")

            val items: MutableList<PagerItem> = ArrayList()
            fragments.forEachIndexed { index, item ->
                items.add(PagerItem(item, fragmentTitles[index]))
            }
            val adapter = ViewPagerAdapterFactory.createAdapter(supportFragmentManager, items)
            // With two fragments the limit is 1, so the tab that is not shown stays alive. The
            // timer can then cast fragments[currentItem] without a reload.
            mViewPager.offscreenPageLimit = fragments.size - 1
            mViewPager.adapter = adapter
            mTabLayout.setViewPager(mViewPager)
        }
    }

    /**
     * Shows the period grid under the period label and dims the window to alpha 0.6 while it is
     * open. The dismiss listener puts alpha and the dim flag back. A tap on a period reloads the
     * chart and moves the presenter to the new period.
     */
    private fun showKLineParamsPopup(selectIndex: Int, datas: List<String>) {
        // 1. 将指定的一个布局装载成View对象
        val container = LayoutInflater.from(this).inflate(R.layout.module_market_details_kline_params_dialog, null)
        // 2. 创建PopupWindow并手工设置其大小
        val popupWindow = PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // 3. 设置是否可触摸外部区域，以便关闭此popupWindow
        popupWindow.isOutsideTouchable = true
        // 4. 设置监听器: 来监视Window的关闭事件并做相应处理
        popupWindow.setOnDismissListener {
            // 恢复背景不变暗
            val lp = window.attributes
            lp.alpha = 1f
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.attributes = lp
        }
        // 5. 通过View的方法显示 popupWindow
        popupWindow.showAsDropDown(mKLineParamsTv, 0, 0)
        // 6. popupWindow背景变暗:
        val lp = window.attributes
        lp.alpha = 0.6f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp

        // 创建GV中的LayoutManager
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(this, 6)
        (layoutManager as GridLayoutManager).orientation = LinearLayoutManager.VERTICAL
        // 初始化GV
        val recyclerView = container.findViewById<RecyclerView>(R.id.recycle_view)
        recyclerView.layoutManager = layoutManager
        val adapter = KLineParamsListAdapter(selectIndex, datas)
        recyclerView.adapter = adapter
        // The click position is used directly as an index into periods, so the grid's items must
        // match that list's order.
        adapter.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
            val pos = adapter.getItem(position) as String?
            pos?.run {
                popupWindow.dismiss()
                // 发起新的请求
                presenter.loadKLineData(periods[position], true)
                // When subscribed, polling is stopped before the period switch. Otherwise the
                // depth is loaded for the new period.
                if (isSubscribed) {
                    presenter.stopRefresh()
                    presenter.switchPeriod(periods[position])
                } else {
                    presenter.loadDepth(periods[position])
                }
                mKLineParamsTv.text = pos
                // The tag is written before updateDateFormatter, which reads it. Reversing the two
                // lines would pick the formatter for the old period.
                mKLineParamsTv.tag = position // 隐藏的tag: 用于选中当前选项的标记,
                updateDateFormatter()
            }
        }
    }

    /**
     * Keeps exactly one underline visible and one label in the highlight color, matching index
     * 0–4. Any other index hides all underlines and highlights nothing.
     */
    private fun updateBLineParams(index: Int) {
        setDateFormatter(index)
        mBLineParamsLine1.setVisibility(if (index == 0) View.VISIBLE else View.GONE)
        mBLineParamsLine2.setVisibility(if (index == 1) View.VISIBLE else View.GONE)
        mBLineParamsLine3.setVisibility(if (index == 2) View.VISIBLE else View.GONE)
        mBLineParamsLine4.setVisibility(if (index == 3) View.VISIBLE else View.GONE)
        mBLineParamsLine5.setVisibility(if (index == 4) View.VISIBLE else View.GONE)
        mBLineParamsTv1.setTextColor(DisplayUtils.getColorCompat(this, if (index == 0) R.color.lib_base_app_002FA1 else R.color.lib_base_title))
        mBLineParamsTv2.setTextColor(DisplayUtils.getColorCompat(this, if (index == 1) R.color.lib_base_app_002FA1 else R.color.lib_base_title))
        mBLineParamsTv3.setTextColor(DisplayUtils.getColorCompat(this, if (index == 2) R.color.lib_base_app_002FA1 else R.color.lib_base_title))
        mBLineParamsTv4.setTextColor(DisplayUtils.getColorCompat(this, if (index == 3) R.color.lib_base_app_002FA1 else R.color.lib_base_title))
        mBLineParamsTv5.setTextColor(DisplayUtils.getColorCompat(this, if (index == 4) R.color.lib_base_app_002FA1 else R.color.lib_base_title))
    }

    /**
     * Indexes 0 and 1 share one chart formatter and 2 to 4 share the other. An index outside 0 to
     * 4 leaves the formatter unchanged.
     */
    private fun setDateFormatter(index: Int) {
        when (index) {
            0 -> {
                mKLineView.setDateTimeFormatter(com.github.fujianlian.klinechart.g.c_2())
            }

            1 -> {
                mKLineView.setDateTimeFormatter(com.github.fujianlian.klinechart.g.c_2())
            }

            2 -> {
                mKLineView.setDateTimeFormatter(com.github.fujianlian.klinechart.g.b())
            }

            3 -> {
                mKLineView.setDateTimeFormatter(com.github.fujianlian.klinechart.g.b())
            }

            4 -> {
                mKLineView.setDateTimeFormatter(com.github.fujianlian.klinechart.g.b())
            }
        }
    }

    /**
     * Tags 0 through 6 (1m to 1d) use one formatter, and 7 and 8 (1w, 1M) use the other. For
     * example, tag 7 ("1w") takes the else branch.
     */
    private fun updateDateFormatter() {
        val index: Int = mKLineParamsTv.tag as Int
        if (index <= 6) {
            mKLineView.setDateTimeFormatter(com.github.fujianlian.klinechart.g.c_2())
        } else {
            mKLineView.setDateTimeFormatter(com.github.fujianlian.klinechart.g.b())
        }
    }

    /**
     * Because this returns true, the timer never calls loadDepth, and a period change always goes
     * through stopRefresh and switchPeriod.
     */
    override fun isSubscribed(): Boolean = true

    override fun isSlidrEnabled(): Boolean {
        return false
    }

    /**
     * The layout has to be set before any findViewById. Then initParamsLayouts sets the tag that
     * initKLineView's refresh listener reads, and the timer starts only after the tabs exist.
     * Clearing message 3000 before posting it keeps a repeated call from starting a second loop.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        EventBusHelper.register(this)
        viewControl.setLayoutRes(R.layout.module_market_pair_details)
        mAppBarLayout = findViewById(R.id.app_bar_layout) // 初始化AppBarLayout
        mShareContentLayout = findViewById(R.id.share_content_layout)
        mNameENTv = findViewById(R.id.name_en_tv)
        mNameENTv2 = findViewById(R.id.name_en_tv2)
        mNameCNTv = findViewById(R.id.name_cn_tv)
        mValueTv = findViewById(R.id.value_tv)
        mUdIv = findViewById(R.id.ud_iv)
        mUdValueTv = findViewById(R.id.ud_value_tv)
        mUdPercentTv = findViewById(R.id.ud_percent_tv)
        mCNValueTv = findViewById(R.id.cn_value_tv)
        mENValueTv = findViewById(R.id.en_value_tv)
        mDayHighTv = findViewById(R.id.day_high_tv)
        mDayLowTv = findViewById(R.id.day_low_tv)
        mDayNumTv = findViewById(R.id.day_num_tv)
        mBLineParamsLayout = findViewById(R.id.b_line_params_layout)
        mBLineParamsTv1 = findViewById(R.id.b_line_params_tv1)
        mBLineParamsTv2 = findViewById(R.id.b_line_params_tv2)
        mBLineParamsTv3 = findViewById(R.id.b_line_params_tv3)
        mBLineParamsTv4 = findViewById(R.id.b_line_params_tv4)
        mBLineParamsTv5 = findViewById(R.id.b_line_params_tv5)
        mBLineParamsLine1 = findViewById(R.id.b_line_params_line1)
        mBLineParamsLine2 = findViewById(R.id.b_line_params_line2)
        mBLineParamsLine3 = findViewById(R.id.b_line_params_line3)
        mBLineParamsLine4 = findViewById(R.id.b_line_params_line4)
        mBLineParamsLine5 = findViewById(R.id.b_line_params_line5)
        mKLineParamsLayout = findViewById(R.id.k_line_params_layout)
        mKLineParamsTv = findViewById(R.id.k_line_params_tv)
        mKLineSelectedPointLayout = findViewById(R.id.k_line_selected_point_layout)
        mDateTv = findViewById(R.id.date_tv)
        mIncreaseTv = findViewById(R.id.increase_tv)
        mOpenTv = findViewById(R.id.open_tv)
        mHighTv = findViewById(R.id.high_tv)
        mHoursTv = findViewById(R.id.hours_tv)
        mAmplitudeTv = findViewById(R.id.amplitude_tv)
        mCloseTv = findViewById(R.id.close_tv)
        mLowTv = findViewById(R.id.low_tv)
        mKLineView = findViewById(R.id.kline_view)
        mTabLayout = findViewById(R.id.tab_layout)
        mViewPager = findViewById(R.id.view_pager)
        initParamsLayouts()
        initKLineView()
        MarketConnectionHolder.initClient()
        MarketConnectionHolder.initHttpsClient()
        initTabs()
        messageHandler.run {
            removeMessages(3000)
            sendEmptyMessageDelayed(3000, 3000)
        }
        presenter.unsubscribe()
        // Once the app bar has scrolled more than 500 px, the two toolbar subtitles show the price
        // and percent that showDetail writes there. Below that they are hidden.
        addAppBarListener(mAppBarLayout, object : ToolbarActivity.AppBarStateListener() {
            override fun onExpanded(appBarLayout: AppBarLayout) {}
            override fun onCollapsed(appBarLayout: AppBarLayout) {}
            override fun onIdle(appBarLayout: AppBarLayout) {}
            override fun onScroll(offset: Int) {
                if (Math.abs(offset) > 500) {
                    toolbarHelper.getSubTitleView(0).visibility = View.VISIBLE
                    toolbarHelper.getSubTitleView(1).visibility = View.VISIBLE
                } else {
                    toolbarHelper.getSubTitleView(0).visibility = View.GONE
                    toolbarHelper.getSubTitleView(1).visibility = View.GONE
                }
            }
        })
        // It is assigned last, and the share button needs it. A share before setup finishes would
        // hit an uninitialized lateinit.
        wbListener = WBShareClient(this)
    }

    /**
     * Reads the last element, so an empty list throws. The last entry's a() value is formatted
     * into the big price text, then the whole list is handed to the chart adapter. isReset and
     * isLoadMoreEnd choose which chart calls follow.
     */
    @Suppress("UNCHECKED_CAST")
    override fun showKLine(list: List<d_2>, isReset: Boolean, isLoadMoreEnd: Boolean) {
        LogUtil.log("debug", "最新价格:${list[list.size - 1].a()}")
        LogUtil.log("debug", "最新时间:${DateUtils.formatDateTimeMinutes(list[list.size - 1].a / 1000)}")
        mValueTv.text = PriceUtils.toFormattedAmount(list[list.size - 1].a().toString())
        // 更新Adapter数据
        com.github.fujianlian.klinechart.b.a(list)
        mKLineAdapter.c(list)
        mKLineAdapter.b()
        if (isReset) {
            mKLineView.Z()
            mKLineView.S()
        }
        if (isLoadMoreEnd) {
            mKLineView.d0()
        } else {
            mKLineView.c0()
        }
    }

    /**
     * Posted to the UI thread, so the presenter may call it from any thread. It also restores the
     * main-line mode set in initKLineView.
     */
    override fun hideLoading() {
        runOnUiThread {
            mKLineView.c0()
            mKLineView.Z()
            mKLineView.setMainDrawLine(!isCollected)
        }
    }

    /**
     * The price direction comes from comparing with the previously shown entity. The first call
     * uses differ = 1, so it starts green. When differ is 0, the last color is kept. The change
     * color follows vc's sign, with grey at 0.
     */
    override fun showDetail(entity: JGZLastPairDetailEntity) {
        var pair: JGZLastPairDetailEntity?
        pair = this.entity
        val differ: Float
        if (pair != null) {
            differ = entity.c - pair.c
        } else {
            differ = 1f
        }
        // "eth-btc" splits into ETH and /BTC. A symbol that does not split into exactly two parts
        // falls back to the "symbol" extra with an empty second label.
        val symbols = if (TextUtils.isEmpty(symbol)) listOf("") else symbol.split("-")
        if (symbols.size == 2) {
            mNameENTv.text = symbols[0].uppercase(Locale.getDefault())
            mNameENTv2.text = "/" + symbols[1].uppercase(Locale.getDefault())
        } else {
            mNameENTv.text = symbol3
            mNameENTv2.text = ""
        }
        pair = this.entity
        // The second name label is filled only on the first call, while no entity is stored yet.
        if (pair == null) {
            mNameCNTv.text = entity.en
        }
        mValueTv.text = PriceUtils.toFormattedAmount(entity.c.toString())
        toolbarHelper.getSubTitleView(0).text = PriceUtils.toFormattedAmount(entity.c.toString())
        if (differ > 0) {
            mValueTv.setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_app_30CB5C))
            mUdIv.setImageResource(R.drawable.ic_market_detail_up)
            toolbarHelper.getSubTitleView(0).setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_app_30CB5C))
        } else if (differ < 0) {
            mValueTv.setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_app_FF4141))
            mUdIv.setImageResource(R.drawable.ic_market_detail_down)
            toolbarHelper.getSubTitleView(0).setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_app_FF4141))
        }
        mUdValueTv.text = PriceUtils.toFormattedAmount(entity.vc.toString())
        val percentChange: Float = entity.pc
        // The "+" is added only for positive values. Negative values carry their own sign and zero
        // has none, so 0.05 shows as +5% before formatting.
        mUdPercentTv.text = (if (percentChange > 0) "+" else "") + PriceUtils.toFormattedVolume((percentChange * 100).toString()) + "%"
        toolbarHelper.getSubTitleView(1).text = (if (percentChange > 0) "+" else "") + PriceUtils.toFormattedVolume((percentChange * 100).toString()) + "%"
        if (entity.vc > 0) {
            mUdValueTv.setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_app_30CB5C))
            mUdPercentTv.setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_app_30CB5C))
            toolbarHelper.getSubTitleView(1).setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_app_30CB5C))
        } else if (entity.vc < 0) {
            mUdValueTv.setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_app_FF4141))
            mUdPercentTv.setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_app_FF4141))
            toolbarHelper.getSubTitleView(1).setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_app_FF4141))
        } else {
            mUdValueTv.setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_title))
            mUdPercentTv.setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_title))
            toolbarHelper.getSubTitleView(1).setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_title))
        }
        // The price is multiplied by the rate for the quote currency and shown as "≈$". That
        // product divided by the "cny" rate is shown as "≈￥". Both depend on the rates already
        // cached in AppCacheManager.
        val value = PriceUtils.multiply(entity.c.toString(), AppCacheManager.getInstance().getRate(if ("usdt" == entity.ctn) "usdt" else entity.ctn))
        mCNValueTv.text = "≈￥" + PriceUtils.toFormattedAmount(PriceUtils.divide(value, AppCacheManager.getInstance().getRate("cny")))
        mENValueTv.text = "≈$" + PriceUtils.toFormattedAmount(value)
        mDayHighTv.text = PriceUtils.toFormattedPrice(entity.h.toString()).toString()
        mDayLowTv.text = PriceUtils.toFormattedPrice(entity.l.toString()).toString()
        mDayNumTv.text = PriceUtils.toFormattedPrice(entity.v).toString()
        // Stored last so the comparisons above see the previous entity. Moving this line up would
        // make differ always 0.
        this.entity = entity
    }

    override fun createPresenter(): PairDetailPresenter {
        return PairMarketDetailPresenter()
    }

    /**
     * Adds a share icon and two hidden subtitles. getSubTitleView indexes 0 and 1 point to these
     * two views, in the order they were added.
     */
    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        val shareIv = AppCompatImageView(this)
        shareIv.setImageResource(R.drawable.ic_share)
        shareIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Sharing is ignored until a detail has arrived and the header has been measured,
                // because a snapshot of a zero-size view has no pixels.
                if (entity == null || mShareContentLayout.getMeasuredWidth() <= 0 || mShareContentLayout.getMeasuredHeight() <= 0) {
                    return
                }
                getStoragePermission(object : PermissionCallback {
                    override fun onPermissionCall() {
                        var contentBitmap: Bitmap = ViewUtils.getBitmapFromView(mShareContentLayout)
                        var contentBitmap2: Bitmap? = null
                        // The second snapshot comes from the current tab only if it implements
                        // PairDetailShareProvider. Otherwise the card has the header image alone.
                        if (fragments.size == 2) {
                            val fragment = fragments[mViewPager.currentItem]
                            if (fragment is PairDetailShareProvider) {
                                val shareProvider = fragment as PairDetailShareProvider
                                contentBitmap2 = shareProvider.createShareBitmap()
                            }
                        }
                        showShareDialog(contentBitmap, contentBitmap2)
                    }
                })
            }
        })
        toolbarHelper.addRightIcon(shareIv)

        toolbarHelper.setTitle("${symbol.replace("-", "/").uppercase(Locale.getDefault())}($currency)")
        toolbarHelper.addSubTitle(AppCompatTextView(this))
        toolbarHelper.addSubTitle(AppCompatTextView(this))
        toolbarHelper.getSubTitleView(0).visibility = View.GONE
        toolbarHelper.getSubTitleView(1).visibility = View.GONE
        toolbarHelper.getSubTitleView(0).setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_title))
        toolbarHelper.getSubTitleView(1).setTextColor(DisplayUtils.getColorCompat(this, R.color.lib_base_title))
    }

    /**
     * The three intent readers return "" when the extra is missing, so a missing pair gives an
     * empty title rather than a crash.
     */
    override fun getSymbol(): String = intent?.extras?.getString("currencyPair") ?: ""

    override fun getCurrency(): String = intent?.extras?.getString("exchange") ?: ""

    val symbol3: String
        get() = intent?.extras?.getString("symbol") ?: ""

    /**
     * The last entity passed to showDetail. It is null until the first detail arrives.
     */
    private var entity: JGZLastPairDetailEntity? = null

    /**
     * Re-renders the stored entity on the main thread, for example after new rates arrive. Since
     * it is compared with itself, differ is 0 and the price colors stay as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun firstCnyEvent(event: FirstCnyEvent) {
        entity?.run { showDetail(this) }
    }

    /**
     * A missing "haveKLine" extra gives false, which means button mode with no tabs.
     */
    override fun isCollected(): Boolean = intent?.extras?.getBoolean("haveKLine") ?: false

    /**
     * Unregisters from the event bus and stops the 3000 ms loop, so the handler no longer calls
     * the presenter or fragments after this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        messageHandler.removeMessages(3000)
    }

    /**
     * Maps the tag index to a period code. With tag 1 this returns "5m".
     */
    override fun getPeriod(): String = periods[mKLineParamsTv.tag as Int]
}
