/*
 * Keeps a paged list of admire entries for an AdmireView. attachView gets an AdmireViewModel
 * scoped to the view's activity, observes its admireLiveData and creates the backing list. After
 * that, refresh and loadMore request pages whose results come back through that observer. A page-1
 * result replaces mList and hides loading, and any later page goes to showAdmireList. page and
 * savedPage track the current page and the page to roll back to when a request fails. attachView
 * must run before any other call, because the view model and the list are lateinit and are set
 * there.
 */
package com.dorvirex.information.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.information.entity.AdmireListEntity
import com.dorvirex.api.module.information.entity.AdmireResultEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.information.model.AdmireViewModel
import com.dorvirex.information.ui.admire.AdmirePresenter2
import com.dorvirex.information.ui.admire.AdmireView

class AdmirePresenter : AdmirePresenter2() {

    /**
     * Page in effect before the latest request, so the error callback can restore it.
     */
    private var savedPage = 1
    private var page = 1

    private lateinit var mViewModel: AdmireViewModel
    private lateinit var mList:MutableList<AdmireListEntity>

    /**
     * Cancels pending view-model requests before the superclass detach, then empties the list and
     * resets page so a later attach starts again from page 1.
     */
    override fun detachView() {
        mViewModel.cancelRequests()
        super.detachView()
        mList.clear()
        page = 1
    }
    fun requestList(
        isAuthor:Boolean, sId:String?, payToken:String,
        articleTypeId:Int, orderType:Int
        , observer: ResponseObserver<AdmireResultEntity>
    ){
        // sId goes in the first slot when isAuthor is false and in the second slot when it is
        // true, with the other slot empty. For example, isAuthor=true and sId="a1" sends ("",
        // "a1", ...).
        mViewModel.admire(if (isAuthor) "" else sId,if (isAuthor) sId else "",payToken,articleTypeId,orderType,observer)
    }
    fun getList() = mList
    /**
     * For example, on page 2 this sets savedPage to 2 and requests page 3, so a failed request
     * puts page back to 2.
     */
    fun loadMore(articleId:String){
        savedPage = page
        page++
        mViewModel.loadAdmireList(page, articleId)
    }

    override fun attachView(newView: AdmireView) {
        super.attachView(newView)
        mViewModel = ViewModelProviders.of(mView.getActivity()).get(AdmireViewModel::class.java)

        mViewModel.admireLiveData.observe(
            mView.getActivity(),
            object : ResponseObserver<WrapPageData<AdmireListEntity>>() {
                override fun error(code: Int, msg: String) {
                    // A failed page-1 load only shows the empty view when nothing is loaded yet,
                    // so a failed refresh keeps the current list on screen.
                    if (page == 1) {
                        mView.showToast(msg)
                        if (mList.isEmpty()) {
                            mView.showEmptyView("加载失败，请稍后重试")
                        }
                    } else {
                        mView.loadError(msg)

                    }
                    page = savedPage
                }

                override fun success(data: WrapPageData<AdmireListEntity>) {
                    // The page number comes from the response rather than from the requested
                    // value.
                    page = data.page
                    if (page == 1) {
                        if (data.list.isEmpty()) {
                            mView.showEmptyView("")
                        }
                        mList.clear()
                        mList.addAll(data.list)
                        mView.hideLoading()

                    } else {
                        mView.showAdmireList(data.list.isNotEmpty(), data.list)
                    }
                }

            })
        mList = mutableListOf<AdmireListEntity>()
    }

    /**
     * 刷新数据
     */
    fun refresh(articleId:String){
        // Remembers the current page, then asks for page 1 so a successful result replaces mList.
        savedPage = page
        page = 1
        mViewModel.loadAdmireList(page,articleId)
    }

}
