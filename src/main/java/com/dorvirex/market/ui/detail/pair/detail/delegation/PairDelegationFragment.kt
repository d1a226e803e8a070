/*
 * Shows a depth chart of buy and sell orders for the exchange and currency pair given in the
 * arguments, and can capture its content area as a bitmap for sharing. Setup inflates the layout,
 * finds the two views and configures the chart. Data is requested from the presenter on lazy load,
 * and again on onDataChanged while the fragment is visible, and the presenter delivers it through
 * showDepth.
 */
package com.dorvirex.market.ui.detail.pair.detail.delegation

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.github.fujianlian.klinechart.depth.DepthView
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.BaseMvpFragment
import com.lib.base.util.ViewUtils
import com.dorvirex.market.MarketListener
import com.dorvirex.market.R
import com.dorvirex.market.presenter.PairDelegationPresenter
import com.dorvirex.market.ui.detail.pair.detail.PairDetailShareProvider

class PairDelegationFragment : BaseMvpFragment<PairDelegationView, AbstractPairDelegationPresenter>(), PairDelegationView,
        PairDetailShareProvider,
        MarketListener {

    private lateinit var mShareContentLayout: View
    private lateinit var mDepthView: DepthView

    private fun initDepthView() {
        // The labels and the tap and long-press detail display are configured once, before any
        // data arrives.
        mDepthView.setDetailPriceTitle("价格(BTC)：")
        mDepthView.setDetailVolumeTitle("累积交易量：")
        mDepthView.setShowDetailLine(true)
        mDepthView.setShowDetailSingleClick(true)
        mDepthView.setShowDetailLongPress(true)
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_market_fragment_pair_delegation)
        mShareContentLayout = findViewById(R.id.share_content_layout)
        mDepthView = findViewById(R.id.depth_view)
        initDepthView()
    }

    override fun createPresenter(): AbstractPairDelegationPresenter {
        return PairDelegationPresenter()
    }

    /**
     *
     * com.dorvirex.market.ui.detail.pair.detail.PairDetailShareProvider 接口
     * 截屏分享功能
     **/
    override fun createShareBitmap(): Bitmap? {
        // An unmeasured layout (width or height of zero) is not captured, so null is returned and
        // callers must handle that.
        if (mShareContentLayout.measuredWidth <= 0 || mShareContentLayout.measuredHeight <= 0) {
            return null
        }
        return ViewUtils.captureView(mShareContentLayout)
    }

    fun getCurrencyPair(): String {
        // Missing arguments and a missing key both give an empty string.
        if (arguments != null) {
            val currencyPair = arguments?.getString("currencyPair")
            return currencyPair ?: ""
        }
        return ""
    }

    fun getExchange(): String {
        if (arguments != null) {
            // Reads the "exchange" argument, with the same empty-string fallback as
            // getCurrencyPair.
            val currencyPair = arguments?.getString("exchange")
            return currencyPair ?: ""
        }
        return ""
    }

    override fun onDataChanged() {
        // Reloads only while the fragment is resumed and visible, so hidden pages do not request
        // data.
        if (resumed && userVisible) {
            presenter.loadDelegation(getExchange(), getCurrencyPair())
        }
    }

    override fun onDetach() {
        super.onDetach()
        mDepthView.e()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The first depth request uses the exchange and pair from the arguments, which may be
        // empty strings.
        presenter.loadDelegation(getExchange(), getCurrencyPair())
    }

    override fun showDepth(orderBuy: List<com.github.fujianlian.klinechart.depth.a>,
                           orderSell: List<com.github.fujianlian.klinechart.depth.a>) {
        // The presenter calls this after loadDelegation, and each call sets both sides of the
        // chart.
        mDepthView.setBuyDataList(orderBuy)
        mDepthView.setSellDataList(orderSell)
    }
}
