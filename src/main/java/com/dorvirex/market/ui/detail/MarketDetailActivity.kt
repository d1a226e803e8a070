/*
 * Shows one currency's detail screen: a price header, a K-line chart that switches among five
 * periods, and a pager holding a pair-market fragment and an article fragment. The presenter
 * pushes data in through showDetail and showKLine. showDetail keeps the latest entity in
 * lastDetail, which price coloring, currency re-rendering and sharing all read. The chosen period
 * is stored only as which underline view is visible, and showKLine reads it back to pick a date
 * formatter. setupImmersive binds the views, registers for EventBus and starts a refresh chain
 * that onDestroy unregisters and cancels.
 */
package com.dorvirex.market.ui.detail

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import com.github.fujianlian.klinechart.KLineChartView
import com.github.fujianlian.klinechart.c_2
import com.github.fujianlian.klinechart.d_2
import com.github.fujianlian.klinechart.draw.Status
import com.google.android.material.appbar.AppBarLayout
import com.lib.base.base.PermissionCallback
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.ext.getColorCompat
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
import com.dorvirex.api.module.market.entity.JGZLastDetailResponse
import com.dorvirex.data.event.CurrencyChangeEvent
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.market.R
import com.dorvirex.market.presenter.MarketDetailPresenter
import com.dorvirex.market.price.PriceUtils
import com.dorvirex.market.ui.detail.article.ArticleFragment
import com.dorvirex.market.ui.detail.pair.PairMarketFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class MarketDetailActivity :
    ToolbarMvpActivity<MarketDetailView, AbstractMarketDetailPresenter>(), MarketDetailView {

    private lateinit var appBarLayout: AppBarLayout
    private lateinit var shareContentLayout: View
    private lateinit var nameEnTv: AppCompatTextView
    private lateinit var nameEnTv2: AppCompatTextView
    private lateinit var nameCnTv: AppCompatTextView
    private lateinit var valueTv: AppCompatTextView
    private lateinit var cnValueTv: AppCompatTextView
    private lateinit var udValueTv: AppCompatTextView
    private lateinit var udPercentTv: AppCompatTextView
    private lateinit var dayHighTv: AppCompatTextView
    private lateinit var dayLowTv: AppCompatTextView
    private lateinit var dayNumTv: AppCompatTextView
    private lateinit var bLineParamsTv1: AppCompatTextView
    private lateinit var bLineParamsTv2: AppCompatTextView
    private lateinit var bLineParamsTv3: AppCompatTextView
    private lateinit var bLineParamsTv4: AppCompatTextView
    private lateinit var bLineParamsTv5: AppCompatTextView
    /**
     * These five underlines double as the selected-period state, because showKLine checks which
     * one is visible to choose a formatter, so they must stay in step with the tab clicks.
     */
    private lateinit var bLineParamsLine1: AppCompatTextView
    private lateinit var bLineParamsLine2: AppCompatTextView
    private lateinit var bLineParamsLine3: AppCompatTextView
    private lateinit var bLineParamsLine4: AppCompatTextView
    private lateinit var bLineParamsLine5: AppCompatTextView
    private lateinit var kLineView: KLineChartView
    private lateinit var kLineAdapter: c_2
    private lateinit var tabLayout: SmartTabLayout
    private lateinit var viewPager: ViewPager
    /**
     * Kept so the refresh handler can call onDataChanged on the pair list; it is null until
     * initViewPager runs.
     */
    private var pairMarketFragment: PairMarketFragment? = null
    /**
     * Latest detail from the presenter. showDetail compares each new entity against it to color
     * the price, firstCnyEvent re-renders it after a currency switch, and the share icon ignores
     * taps while it is null.
     */
    private var lastDetail: JGZLastDetailResponse.JGZLastDetailEntity? = null
    /**
     * Created at the end of setupImmersive and passed to ShareHelper; it stays null until then.
     */
    private var shareClient: WBShareClient? = null
    private val shareCallback = QqShareClient()
    private val shareListener = WxShareClient()

    /**
     * Configures the chart: a new adapter, four grid rows in one column, fixed line and text
     * colors, and NoopRefreshListener, whose callback is empty.
     */
    private fun initKLineView() {
        kLineAdapter = c_2()
        kLineView.adapter = kLineAdapter       // 数据适配器
        kLineView.setGridRows(4)   // 格子行数
        kLineView.setGridColumns(1)   // 格子列数
        kLineView.setGridLineColor(resources.getColor(R.color.lib_base_app_D4D4D4))
        kLineView.selectedYLineColor = Color.parseColor("#F2F3F7")
        kLineView.selectedXLineColor = Color.parseColor("#C9C9C9")
        kLineView.selectPointColor = Color.parseColor("#C9C9C9")
        kLineView.mTextColor = Color.parseColor("#9497A7")
        kLineView.setRefreshListener(NoopRefreshListener)
        kLineView.setMainDrawLine(true)
        kLineView.r(Status.NONE)
    }

    /**
     * Each tab maps an index to the period string sent to the presenter: 0 is "1d", 1 "1w", 2
     * "1m", 3 "1y", 4 "all". The selection is updated before the request, so the underline that
     * showKLine reads already matches when the data arrives.
     */
    private fun initBLineParams() {
        bLineParamsTv1.setOnClickListener {
            updateBLineSelection(0)
            presenter.loadDetail("1d")
        }
        bLineParamsTv2.setOnClickListener {
            updateBLineSelection(1)
            presenter.loadDetail("1w")
        }
        bLineParamsTv3.setOnClickListener {
            updateBLineSelection(2)
            presenter.loadDetail("1m")
        }
        bLineParamsTv4.setOnClickListener {
            updateBLineSelection(3)
            presenter.loadDetail("1y")
        }
        bLineParamsTv5.setOnClickListener {
            updateBLineSelection(4)
            presenter.loadDetail("all")
        }
        // Highlights the first tab at startup without calling loadDetail; in this method only a
        // click requests a period.
        updateBLineSelection(0)
    }

    /**
     * Tabs follow the order of items: the pair market page comes first, the article page second.
     */
    private fun initViewPager() {
        val items = mutableListOf<PagerItem>()

        pairMarketFragment = PairMarketFragment().also { pairFragment ->
            pairFragment.arguments = Bundle().apply {
                // symbol2 comes from the "symbol" extra and symbol from the "currencyName" extra,
                // and each arrives as an empty string when the intent lacks it; rank defaults to
                // 0.
                putString("symbol", symbol2)
                putString("currencyName", symbol)
                putInt("rank", getExtraOrDefault("rank", 0))
            }
            items.add(PagerItem(pairFragment, "平台"))
        }

        ArticleFragment().also { articleFragment ->
            articleFragment.arguments = Bundle().apply {
                putString("name", symbol2)
            }
            items.add(PagerItem(articleFragment, "新闻"))
        }

        val adapter = ViewPagerAdapterFactory.createAdapter(supportFragmentManager, items)
        // With two pages this limit is 1, so ViewPager keeps both fragments alive when switching
        // tabs.
        viewPager.offscreenPageLimit = items.size - 1
        viewPager.adapter = adapter
        tabLayout.setViewPager(viewPager)
    }

    /**
     * For an index from 0 to 4, exactly one underline is shown and one label is highlighted; index
     * 2, for example, shows bLineParamsLine3 and colors bLineParamsTv3. Any other index hides
     * every underline, greys every label and leaves the date formatter as it was.
     */
    private fun updateBLineSelection(index: Int) {
        updateDateFormatter(index)
        bLineParamsLine1.visibility = if (index == 0) View.VISIBLE else View.GONE
        bLineParamsLine2.visibility = if (index == 1) View.VISIBLE else View.GONE
        bLineParamsLine3.visibility = if (index == 2) View.VISIBLE else View.GONE
        bLineParamsLine4.visibility = if (index == 3) View.VISIBLE else View.GONE
        bLineParamsLine5.visibility = if (index == 4) View.VISIBLE else View.GONE
        bLineParamsTv1.setTextColor(resources.getColor(if (index == 0) R.color.lib_base_app_002FA1 else R.color.lib_base_title))
        bLineParamsTv2.setTextColor(resources.getColor(if (index == 1) R.color.lib_base_app_002FA1 else R.color.lib_base_title))
        bLineParamsTv3.setTextColor(resources.getColor(if (index == 2) R.color.lib_base_app_002FA1 else R.color.lib_base_title))
        bLineParamsTv4.setTextColor(resources.getColor(if (index == 3) R.color.lib_base_app_002FA1 else R.color.lib_base_title))
        bLineParamsTv5.setTextColor(resources.getColor(if (index == 4) R.color.lib_base_app_002FA1 else R.color.lib_base_title))
    }

    /**
     * The one-day and one-week periods share one formatter, while month, year and all share the
     * other; showKLine repeats this mapping from the visible underline.
     */
    private fun updateDateFormatter(index: Int) {
        when (index) {
            0, 1 -> {
                kLineView.setDateTimeFormatter(com.github.fujianlian.klinechart.g.c_2())
            }

            2, 3, 4 -> {
                kLineView.setDateTimeFormatter(com.github.fujianlian.klinechart.g.b())
            }
        }
    }

    /**
     * Builds the share card from the snapshot bitmap, filling in the symbol name, the current time
     * and the snapshot, then adds a QR code and lets ShareHelper show the card.
     */
    private fun showShareDialog(bmp: Bitmap) {
        val view = layoutInflater.inflate(R.layout.module_market_detail_share_dialog, null)
        val shareImgLayout = view.findViewById<View>(R.id.share_img_layout)
        val nameTv = view.findViewById<AppCompatTextView>(R.id.name_tv)
        val timeTv = view.findViewById<AppCompatTextView>(R.id.time_tv)
        val contentIv = view.findViewById<AppCompatImageView>(R.id.content_iv)
        val qrCodeIv = view.findViewById<AppCompatImageView>(R.id.qr_code_iv)
        val w = bmp.width
        val h = bmp.height
        nameTv.text = symbol2
        timeTv.text = DateUtils.formatFullDateTime(System.currentTimeMillis())
        contentIv.setImageBitmap(bmp)
        // The QR code is 400 by 400 pixels, with the round launcher icon passed as its logo
        // bitmap.
        qrCodeIv.setImageBitmap(
            com.yzq.zxinglibrary.encode.CodeCreator.createQRCode(
                "https://www.app.example/download.html",
                400,
                400,
                BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round)
            )
        )
        ViewUtils.setRoundCorners(qrCodeIv, 5)
        // The three share clients held as fields are handed over together with the card view.
        ShareHelper.showShareDialog(this, view, shareImgLayout, true, shareCallback, shareListener, shareClient)
    }

    /**
     * Returns the "currencyName" extra, or an empty string when the intent, its extras or the key
     * is missing.
     */
    override fun getSymbol(): String {
        if (intent != null && intent.extras != null) {
            return intent.extras?.getString("currencyName")
                ?: ""
        }
        return ""
    }

    /**
     * Views are bound before anything else, because initBLineParams already touches kLineView
     * through updateDateFormatter and the presenter callbacks write to these fields.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        EventBusHelper.register(this)
        viewControl.setLayoutRes(R.layout.module_market_details)
        appBarLayout = findViewById(R.id.app_bar_layout)
        shareContentLayout = findViewById(R.id.share_content_layout)
        nameEnTv = findViewById(R.id.name_en_tv)
        nameEnTv2 = findViewById(R.id.name_en_tv2)
        nameCnTv = findViewById(R.id.name_cn_tv)
        valueTv = findViewById(R.id.value_tv)
        cnValueTv = findViewById(R.id.cn_value_tv)
        udValueTv = findViewById(R.id.ud_value_tv)
        udPercentTv = findViewById(R.id.ud_percent_tv)
        dayHighTv = findViewById(R.id.day_high_tv)
        dayLowTv = findViewById(R.id.day_low_tv)
        dayNumTv = findViewById(R.id.day_num_tv)
        bLineParamsTv1 = findViewById(R.id.b_line_params_tv1)
        bLineParamsTv2 = findViewById(R.id.b_line_params_tv2)
        bLineParamsTv3 = findViewById(R.id.b_line_params_tv3)
        bLineParamsTv4 = findViewById(R.id.b_line_params_tv4)
        bLineParamsTv5 = findViewById(R.id.b_line_params_tv5)
        bLineParamsLine1 = findViewById(R.id.b_line_params_line1)
        bLineParamsLine2 = findViewById(R.id.b_line_params_line2)
        bLineParamsLine3 = findViewById(R.id.b_line_params_line3)
        bLineParamsLine4 = findViewById(R.id.b_line_params_line4)
        bLineParamsLine5 = findViewById(R.id.b_line_params_line5)
        kLineView = findViewById(R.id.kline_view)
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)
        initBLineParams()
        initKLineView()
        MarketConnectionHolder.initClient()
        MarketConnectionHolder.initHttpsClient()
        initViewPager()
        // Clearing any pending message before posting keeps a single refresh chain even if this
        // method runs again; the first tick comes 10 seconds later.
        refreshHandler.removeMessages(3000)
        refreshHandler.sendEmptyMessageDelayed(3000, 10000)
        // The presenter timer is stopped here, and only the handler tick starts it again, and only
        // while the activity is resumed.
        presenter.stopTimer()
        addAppBarListener(appBarLayout, object : ToolbarActivity.AppBarStateListener() {
            override fun onIdle(appBarLayout: AppBarLayout) {

            }

            override fun onScroll(verticalOffset: Int) {
                // Once the app bar has moved more than 500 in either direction, the price and
                // change subtitles appear: an offset of -620 shows them, while -300 hides them.
                if (abs(verticalOffset) > 500) {
                    toolbarHelper.getSubTitleView(0).visibility = View.VISIBLE
                    toolbarHelper.getSubTitleView(1).visibility = View.VISIBLE
                } else {
                    toolbarHelper.getSubTitleView(0).visibility = View.GONE
                    toolbarHelper.getSubTitleView(1).visibility = View.GONE
                }
            }

            override fun onExpanded(appBarLayout: AppBarLayout) {
            }

            override fun onCollapsed(appBarLayout: AppBarLayout) {
            }
        })
        shareClient = WBShareClient(this)
    }

    override fun isSlidrEnabled() = false

    /**
     * The last point is read for logging, so data is expected to hold at least one entry. The
     * formatter is chosen from the visible underline, mirroring updateDateFormatter, so a period
     * switch made before the data arrives is respected.
     */
    override fun showKLine(data: List<d_2>, direction: Boolean, flagEnd: Boolean) {
        LogUtil.d("debug", "最新价格:${data[data.size - 1].a()}")
        LogUtil.d(
            "debug",
            "最新时间:${DateUtils.formatDateTimeMinutes(data[data.size - 1].a / 1000)}"
        )
        if (bLineParamsLine1.visibility == View.VISIBLE) {
            kLineView.setDateTimeFormatter(com.github.fujianlian.klinechart.g.c_2())
        } else if (bLineParamsLine2.visibility == View.VISIBLE) {
            kLineView.setDateTimeFormatter(com.github.fujianlian.klinechart.g.c_2())
        } else if (bLineParamsLine3.visibility == View.VISIBLE) {
            kLineView.setDateTimeFormatter(com.github.fujianlian.klinechart.g.b())
        } else if (bLineParamsLine4.visibility == View.VISIBLE) {
            kLineView.setDateTimeFormatter(com.github.fujianlian.klinechart.g.b())
        } else {
            kLineView.setDateTimeFormatter(com.github.fujianlian.klinechart.g.b())
        }
        com.github.fujianlian.klinechart.b.a(data)
        kLineAdapter.c(data)
        kLineAdapter.b()
        if (direction) {
            kLineView.Z()
            kLineView.S()
        }
        if (flagEnd) {
            kLineView.d0()
        } else {
            kLineView.c0()
        }
    }

    /**
     * Also re-enables main-line drawing, as set up in initKLineView.
     */
    override fun hideLoading() {
        kLineView.c0()
        kLineView.Z()
        kLineView.setMainDrawLine(true)
    }

    /**
     * Adds two right icons, the currency toggle first and share second, plus two empty subtitles
     * that showDetail fills and onScroll reveals.
     */
    override fun initToolbar(helper: ToolbarHelper) {
        val rightIcon = AppCompatImageView(this).apply {
            setImageResource(R.drawable.ic_share)
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (lastDetail != null) {
                        // Sharing needs a loaded detail and a content layout with a measured,
                        // positive size, because the bitmap is drawn from that view; taps before
                        // then do nothing.
                        if (shareContentLayout.measuredWidth > 0 && shareContentLayout.measuredHeight > 0) {
                            getStoragePermission(object : PermissionCallback {
                                override fun onPermissionCall() {
                                    val bmp =
                                        ViewUtils.getBitmapFromView(shareContentLayout)
                                    showShareDialog(bmp)
                                }
                            })
                        }
                    }
                }
            })
        }

        val rightIcon2 = AppCompatImageView(this)
        // The icon reflects the cached flag the same way CurrencyToggleListener does: true shows
        // the CNY icon, false the USD icon.
        if (AppCacheManager.getInstance().isFirst) {
            rightIcon2.setImageResource(R.drawable.ic_show_cny)
        } else {
            rightIcon2.setImageResource(R.drawable.ic_show_usd)
        }
        rightIcon2.setOnClickListener(CurrencyToggleListener(rightIcon2))

        helper.apply {
            addRightIcon(rightIcon2)
            addRightIcon(rightIcon)
            title = symbol2
            // Subtitle 0 receives the price and subtitle 1 the change percent in showDetail; both
            // stay hidden until onScroll shows them.
            addSubTitle(AppCompatTextView(this@MarketDetailActivity))
            addSubTitle(AppCompatTextView(this@MarketDetailActivity))
            getSubTitleView(0).visibility = View.GONE
            getSubTitleView(1).visibility = View.GONE
            getSubTitleView(0).setTextColor(
                getColorCompat(
                    this@MarketDetailActivity,
                    R.color.lib_base_title
                )
            )
            getSubTitleView(1).setTextColor(
                getColorCompat(
                    this@MarketDetailActivity,
                    R.color.lib_base_title
                )
            )
        }
    }

    /**
     * Returns the "symbol" extra, or an empty string when it is missing; it serves as the toolbar
     * title, the share card name and a fragment argument.
     */
    val symbol2: String
        get() {
            if (intent != null && intent.extras != null) {
                return intent.extras?.getString("symbol")
                    ?: ""
            }
            return ""
        }

    override fun createPresenter(): AbstractMarketDetailPresenter {
        return MarketDetailPresenter()
    }

    /**
     * Re-renders lastDetail in the newly chosen currency. Because the entity is compared with
     * itself, diff is 0 and the price colors stay as they were. Before the first detail arrives,
     * it does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun firstCnyEvent(event: CurrencyChangeEvent) {
        if (lastDetail != null) {
            showDetail(lastDetail!!)
        }
    }

    /**
     * Removing message 3000 ends the handler chain, which otherwise keeps rescheduling itself.
     * Unregistering stops currency events from reaching a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        refreshHandler.removeMessages(3000)
    }

    /**
     * The price is colored by its change since the previous detail. diff starts at 1, so the first
     * detail is green. A previous c of 100 and a new c of 99.5 give -0.5, which is red, and equal
     * values leave the color unchanged.
     */
    override fun showDetail(obj: JGZLastDetailResponse.JGZLastDetailEntity) {
        var diff = 1f
        if (lastDetail != null) {
            diff = (obj.c - lastDetail!!.c)
        }
        var value: String
        nameEnTv.setText("#${obj.mvr} ${obj.en}")
        nameEnTv2.setText("")
        nameCnTv.setText(obj.cn)
        // In CNY mode, the main value and subtitle 0 show c divided by the cached "cny" rate with
        // ￥, and the secondary line shows the raw c with $; USD mode swaps the two.
        if (AppCacheManager.getInstance().isFirst) {
            valueTv.text =
                "￥${PriceUtils.toFormattedAmount(PriceUtils.divide(obj.c.toString(), AppCacheManager.getInstance().getRate("cny")))}"
            toolbarHelper.getSubTitleView(0).text =
                "￥${PriceUtils.toFormattedAmount(PriceUtils.divide(obj.c.toString(), AppCacheManager.getInstance().getRate("cny")))}"
            cnValueTv.text = "≈$${PriceUtils.toFormattedAmount(obj.c.toString())}"
        } else {

            valueTv.text = "$${PriceUtils.toFormattedAmount(obj.c.toString())}"
            toolbarHelper.getSubTitleView(0).text =
                "$${PriceUtils.toFormattedAmount(obj.c.toString())}"

            cnValueTv.text =
                "≈￥${PriceUtils.toFormattedAmount(PriceUtils.divide(obj.c.toString(), AppCacheManager.getInstance().getRate("cny")))}"
        }

        if (diff > 0) {
            valueTv.setTextColor(resources.getColor(R.color.lib_base_app_30CB5C))
            toolbarHelper.getSubTitleView(0).setTextColor(resources.getColor(R.color.lib_base_app_30CB5C))
        } else if (diff < 0) {
            valueTv.setTextColor(resources.getColor(R.color.lib_base_app_FF4141))
            toolbarHelper.getSubTitleView(0).setTextColor(resources.getColor(R.color.lib_base_app_FF4141))
        }
        udValueTv.text = "$" + PriceUtils.toFormattedAmount(obj.vc.toString())
        // Only a positive pc gets a "+". A negative value carries its own minus sign and zero gets
        // none. pc is multiplied by 100 before formatting, so 0.05 is passed in as about 5.
        value = if (obj.pc > 0) {
            "+"
        } else {
            ""
        }
        udPercentTv.text = value + PriceUtils.toFormattedVolume("${obj.pc * 100}") + "%"
        toolbarHelper.getSubTitleView(1).text =
            (if (obj.pc > 0) "+" else "") + PriceUtils.toFormattedVolume("${obj.pc * 100}") + "%"
        // The change amount and percent are colored by the sign of vc, not pc; zero uses the title
        // color.
        if (obj.vc > 0) {
            udValueTv.setTextColor(resources.getColor(R.color.lib_base_app_30CB5C))
            udPercentTv.setTextColor(resources.getColor(R.color.lib_base_app_30CB5C))
            toolbarHelper.getSubTitleView(1).setTextColor(resources.getColor(R.color.lib_base_app_30CB5C))
        } else if (obj.vc < 0) {
            udValueTv.setTextColor(resources.getColor(R.color.lib_base_app_FF4141))
            udPercentTv.setTextColor(resources.getColor(R.color.lib_base_app_FF4141))
            toolbarHelper.getSubTitleView(1).setTextColor(resources.getColor(R.color.lib_base_app_FF4141))
        } else {
            udValueTv.setTextColor(resources.getColor(R.color.lib_base_title))
            udPercentTv.setTextColor(resources.getColor(R.color.lib_base_title))
            toolbarHelper.getSubTitleView(1).setTextColor(resources.getColor(R.color.lib_base_title))
        }

        // Day high and low follow the same rate conversion as the price, while volume v is shown
        // without a currency sign in both modes.
        if (AppCacheManager.getInstance().isFirst) {
            dayHighTv.setText(
                "￥${
                    PriceUtils.toFormattedPrice(
                        PriceUtils.divide(
                            obj.h.toString(),
                            AppCacheManager.getInstance().getRate("cny")
                        )
                    )
                }"
            )
            dayLowTv.setText(
                "￥${
                    PriceUtils.toFormattedPrice(
                        PriceUtils.divide(
                            obj.l.toString(),
                            AppCacheManager.getInstance().getRate("cny")
                        )
                    )
                }"
            )

            dayNumTv.setText("${PriceUtils.toFormattedPrice(obj.v)}")
        } else {
            dayHighTv.setText("$${PriceUtils.toFormattedPrice(obj.h.toString())}")
            dayLowTv.setText("$${PriceUtils.toFormattedPrice(obj.l.toString())}")
            dayNumTv.setText("${PriceUtils.toFormattedPrice(obj.v)}")
        }

        // Stored last, so the next call's diff compares against this entity.
        lastDetail = obj
    }

    // 每10秒刷新一次行情数据，页面不在前台时只续约下一次
    private val refreshHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            when (msg?.what) {
                3000 -> {
                    if (isResumed) {
                        presenter.startTimer()
                        pairMarketFragment?.onDataChanged()
                    }
                    // Rescheduling sits outside the isResumed check, so the chain keeps running
                    // until onDestroy removes the message.
                    sendEmptyMessageDelayed(3000, 10000)
                }
            }
        }
    }
}
