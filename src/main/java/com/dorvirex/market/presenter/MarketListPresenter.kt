/*
 * Keeps a market list in pages of ten, sending requests through MarketViewModel and pushing the
 * results to MarketListView. attachView must run first, because it gets the view model, registers
 * the list and exchange observers and creates the backing list. The paging calls set pageNum and
 * previousPage before each request. The list observer then replaces the held entries on page 1,
 * hands later pages to the view, and rolls back on error. loadPageRange refreshes pages in place
 * through mergePageData, which marks each entry's price direction.
 */
package com.dorvirex.market.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.market.entity.JGZMarketListResponse.JGZMarketListEntity
import com.dorvirex.api.module.market.entity.JGZMarketListResponse.JGZMarketWrapListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.market.model.MarketViewModel
import com.dorvirex.market.ui.BaseMarketListPresenter
import com.dorvirex.market.ui.MarketListView

import java.util.ArrayList

class MarketListPresenter : BaseMarketListPresenter() {
    private lateinit var viewModel: MarketViewModel

    /**
     * Created at the end of attachView; the list observer fills it only from page-1 responses, and
     * mergePageData updates it in place.
     */
    private lateinit var list: MutableList<JGZMarketListEntity>
    private var pageNum = 1
    private var retryCount = 0
    /**
     * The page held before the latest request, which is copied back into pageNum when that request
     * fails.
     */
    private var previousPage = 1
    override fun getData() = list

    // Replaces the entries of the given page that match by symbol and records the price direction
    private fun mergePageData(page: Int, data: List<JGZMarketListEntity>) {
        val listSize = list.size
        // (listSize + 9) / 10 rounds up to the number of pages held: 25 entries give 3 pages, so
        // page 4 is ignored.
        if (page > (listSize + 9) / 10) {
            return
        }
        val array = ArrayList<JGZMarketListEntity>()
        array.addAll(data)
        val size = array.size
        var hasChange = false

        for (i in 0 until size) {
            // Page 3 with i = 5 gives index 25; with 25 entries held this breaks, so a short last
            // page only fills the slots it already has.
            val index = (page - 1) * 10 + i
            if (index >= listSize) {
                break
            }

            // A slot is replaced only when the same slot still holds that symbol and both sides
            // carry generalInfo; a missing price counts as 0.0.
            if (list[index].symbol == data[i].symbol && list[index].generalInfo != null && data[i].generalInfo != null) {
                val curPrice = list[index].generalInfo?.priceBaseCurrency?.toDouble() ?: 0.0
                val newPrice = data[i].generalInfo?.priceBaseCurrency?.toDouble() ?: 0.0
                list[index] = array[i]
                // isIncrease is 2 when the price fell, 1 when it rose and 0 when it is unchanged.
                if (curPrice > newPrice) {
                    list[index].isIncrease = 2
                } else if(curPrice==newPrice){
                    list[index].isIncrease = 0
                } else {
                    list[index].isIncrease = 1

                }
                hasChange = true
            }


        }
        // The view is told to finish refreshing only if at least one slot was replaced.
        if (hasChange) {
            view.finishRefresh()
        }
    }

    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()
        list.clear()
        pageNum = 1
    }

    override fun loadNextPage() {
        // Saving the current page lets the error handler roll back, so a failed page 4 leaves
        // pageNum at 3 and the next call asks for page 4 again.
        previousPage = pageNum
        pageNum += 1
        viewModel.loadMarketList(pageNum, 10)
    }

    override fun refresh() {
        previousPage = pageNum
        pageNum = 1
        viewModel.loadMarketList(1, 10)
    }

    override fun cancelLoading() {
        viewModel.loadExchanges()
    }

    override fun loadPageRange(startPosition: Int, endPosition: Int) {
        // Positions map to pages of ten: positions 13 to 27 give pages 2 and 3, and each is
        // fetched separately.
        var startPage = startPosition / 10 + 1
        var endPage = endPosition / 10 + 1

        while (startPage <= endPage) {
            // Copied on each pass so that each callback merges into the page it asked for; fetch
            // errors are ignored.
            val page=startPage
            viewModel.fetchMarketList(startPage, 10, object : ResponseObserver<JGZMarketWrapListEntity>() {
                override fun error(code: Int, msg: String) {

                }

                override fun success(data: JGZMarketWrapListEntity) {
                    if (data.list.isEmpty()) {
                        return
                    }
                    mergePageData(page, data.list)
                }
            })
            if (startPage== endPage) {
                break
            }
            startPage += 1
        }
    }

    override fun attachView(view: MarketListView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(view.fragment).get(MarketViewModel::class.java)
        viewModel.marketListLiveData.observe(view.fragment, object : ResponseObserver<JGZMarketWrapListEntity>() {
            override fun success(data: JGZMarketWrapListEntity) {
                this@MarketListPresenter.view.showContent()
                // The page number comes from the response, not from the request that was sent.
                pageNum = data.pageNum
                if (pageNum == 1) {
                    if (data.list.isEmpty()) {
                        this@MarketListPresenter.view.showCurrency("")
                    }
                    list.clear()
                    list.addAll(data.list)
                    this@MarketListPresenter.view.showLoading()
                } else {
                    this@MarketListPresenter.view.showMarketList(data.list.isNotEmpty(), data.list)
                }
            }

            // A page-1 failure shows the message, plus a fixed failure text when nothing is held;
            // later pages go to loadError.
            override fun error(code: Int, msg: String) {
                this@MarketListPresenter.view.showContent()
                if (pageNum == 1) {
                    this@MarketListPresenter.view.showMessage12(msg)
                    if (list.isEmpty()) {
                        this@MarketListPresenter.view.showCurrency("加载失败，请稍后重试")
                    }
                } else {
                    this@MarketListPresenter.view.loadError(msg)
                }
                this@MarketListPresenter.pageNum = previousPage

            }
        })

        viewModel.exchangeLiveData.observe(view.fragment, object : ResponseObserver<String>() {
            override fun error(code: Int, msg: String) {
                // Retries up to three times in a row, using cancelLoading to send the exchange
                // request again.
                if (retryCount < 3) {
                    retryCount += 1
                    cancelLoading()
                }
            }

            override fun success(data: String) {
                retryCount=0
                AppCacheManager.getInstance().saveRates(data)
            }
        })
        list = ArrayList<JGZMarketListEntity>()
    }
}
