/*
 * Shows recent trades for the pair and exchange passed in the fragment arguments. The adapter
 * wraps the list from presenter.getTrades(), and refreshTrades only redraws it. Loads are
 * requested on lazy load, on data changes while visible, and on a tap of the error view.
 */
package com.dorvirex.market.ui.detail.pair.detail.transaction

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lib.base.base.mvp.BaseMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.util.ViewUtils
import com.dorvirex.market.MarketListener
import com.dorvirex.market.R
import com.dorvirex.market.presenter.PairTransactionPresenter
import com.dorvirex.market.ui.detail.pair.detail.PairDetailShareProvider
import java.util.Locale

class PairTransactionFragment : BaseMvpFragment<PairTransactionView, AbstractPairTransactionPresenter>(), PairTransactionView,
    PairDetailShareProvider, MarketListener {

    private lateinit var shareContentLayout: View
    private lateinit var adapter: PairTransactionAdapter
    private lateinit var recycleView: RecyclerView

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_market_fragment_pair_transaction)
        shareContentLayout = findViewById(R.id.share_content_layout)
        // A pair like "eth-btc" splits into ["eth", "btc"], so the price header shows "BTC" and
        // the amount header shows "ETH". An empty pair, or one without exactly one dash, leaves
        // the headers as laid out.
        val currencyPairList = if (TextUtils.isEmpty(currencyPair)) {
            listOf("")
        } else {
            currencyPair.split("-")
        }
        if (currencyPairList.size == 2) {
            val biCounterTv: AppCompatTextView = findViewById(R.id.bi_counter_tv)
            biCounterTv.text = ("价格(" + currencyPairList.get(1).uppercase(Locale.getDefault()) + ")")
            val biNameTv: AppCompatTextView = findViewById(R.id.bi_name_tv)
            biNameTv.text = ("数量(" + currencyPairList.get(0).uppercase(Locale.getDefault()) + ")")
        }
        // The recycler view must be found before initAdapter assigns its adapter, because
        // recycleView is lateinit and reading it earlier throws.
        initRecyclerView()
        initAdapter()
    }

    private fun initAdapter() {
        // The adapter is given the list returned by getTrades and is never handed another, so
        // refreshTrades can only show changes made to that same list.
        adapter = PairTransactionAdapter(presenter.getTrades())
        recycleView.adapter = adapter
        adapter.openLoadAnimation(1)
        adapter.setEnableLoadMore(false)
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recycleView = findViewById(R.id.recycle_view)
        recycleView.layoutManager = layoutManager
    }


    override fun refreshTrades() {
        adapter.notifyDataSetChanged()
    }

    override fun createPresenter(): AbstractPairTransactionPresenter {
        return PairTransactionPresenter()
    }

    override fun createShareBitmap(): Bitmap? {
        // Before layout the view measures zero in width or height, so null is returned instead of
        // capturing an empty image.
        return if (shareContentLayout.measuredWidth > 0 && shareContentLayout.measuredHeight > 0) {
            ViewUtils.captureView(shareContentLayout)
        } else null
    }

    val currencyPair: String
        get() {
            return if (arguments != null) {
                requireArguments().getString("currencyPair") ?: ""
            } else ""
        }

    fun getExchange(): String {
        return if (arguments != null) {
            requireArguments().getString("exchange") ?: ""
        } else ""
    }

    override fun showError(hint: String) {
        val inflate = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyIv: AppCompatImageView = inflate.findViewById(R.id.empty_iv)
        val emptyTv: AppCompatTextView = inflate.findViewById(R.id.empty_tv)
        emptyIv.setImageResource(R.drawable.ic_no_data)
        // An empty hint falls back to a fixed default message, and tapping the empty view retries
        // the load with the same exchange and pair.
        if (TextUtils.isEmpty(hint)) {
            emptyTv.text = "暂无数据"
        } else {
            emptyTv.text = hint
        }
        inflate.setOnClickListener {
            presenter.loadTrades(getExchange(), currencyPair)
        }
        adapter.setEmptyView(inflate)
    }

    override fun onDataChanged() {
        // Data changes are ignored unless the fragment is both resumed and visible to the user, so
        // hidden pages do not reload.
        if (resumed && userVisible) {
            presenter.loadTrades(getExchange(), currencyPair)
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        presenter.loadTrades(getExchange(), currencyPair)
    }

}
