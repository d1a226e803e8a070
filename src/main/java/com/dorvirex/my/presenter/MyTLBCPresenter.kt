/*
 * Pages through the TLBC item list for an activity. refresh and loadMore save the current page and
 * request a page from the activity-scoped view model. The observer set up in attachView updates
 * mList and the view, or rolls page back on error.
 */
package com.dorvirex.my.presenter

import androidx.lifecycle.ViewModelProviders

import com.dorvirex.api.module.my.entity.MyTLBCEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.my.model.MyTLBCViewModel
import com.dorvirex.my.ui.tlbc.TlbcPresenter
import com.dorvirex.my.ui.tlbc.TlbcView

class MyTLBCPresenter : TlbcPresenter() {
    private lateinit var mViewModel: MyTLBCViewModel
    /**
     * Holds only items from first-page responses; getItems returns this same list, so later clears
     * are visible to callers holding it.
     */
    private lateinit var mList: MutableList<MyTLBCEntity.Item>
    private var lastPage = 1
    private var page = 1
    override fun detachView() {
        mViewModel.unsubscribe()
        super.detachView()
        mList.clear()
        page = 1
    }

    override fun getItems(): List<MyTLBCEntity.Item> {
        return mList
    }

    override fun refresh() {
        lastPage = page
        page++
        mViewModel.loadTlbc(page)
    }

    override fun loadMore() {
        lastPage = page
        page = 1
        mViewModel.loadTlbc(page)
    }

    override fun attachView(v: TlbcView) {
        super.attachView(v)
        mViewModel = ViewModelProviders.of(mView.activity).get(MyTLBCViewModel::class.java)
        mViewModel.tlbcLiveData.observe(mView.activity,
            object : ResponseObserver<MyTLBCEntity>() {
                override fun success(data: MyTLBCEntity) {
                    mView.showContent()
                    page = data.page
                    if (page == 1) {
                        if (data.list.isEmpty())
                            mView.showEmptyView("")
                        mList.clear()
                        mList.addAll(data.list)
                        // A first page hands the whole response, not just its list, to
                        // showSummary.
                        mView.showSummary(data)
                    } else {
                        mView.showItems(data.list.isNotEmpty(), data.list)
                    }

                }

                override fun error(code: Int, msg: String) {
                    mView.showContent()
                    if (page == 1) {
                        mView.showToast(msg)
                        if (mList.isEmpty()) {
                            mView.showEmptyView("加载失败，请稍后重试")
                        }
                    } else {
                        mView.loadError(msg)
                    }
                    page = lastPage
                }
            })
        // Created only after the observer is registered; because it is lateinit, calling getItems
        // or detachView before attachView throws UninitializedPropertyAccessException.
        mList = ArrayList()
    }

}
