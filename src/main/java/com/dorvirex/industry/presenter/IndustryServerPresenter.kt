/*
 * Presents a filterable, paged industry list in an activity. attachView takes the activity-scoped
 * view model and observes two streams. The class list is reshaped by buildClassList, cached for
 * getIndustryClasses and shown. For entity pages, page 1 replaces the cached list that
 * getIndustries returns, and later pages go straight to the view. Entity requests read the current
 * filter from the view on each call, failures restore lastPage, and attachView must run first
 * because viewModel and list are lateinit.
 */
package com.dorvirex.industry.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.api.module.industry.entity.IndustryClassEntity
import com.dorvirex.api.module.industry.entity.IndustryEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.industry.model.IndustryServerViewModel
import com.dorvirex.industry.ui.server.IndustryServerPresenter2
import com.dorvirex.industry.ui.server.IndustryServerView

class IndustryServerPresenter : IndustryServerPresenter2() {
    private lateinit var viewModel: IndustryServerViewModel

    private lateinit var list : MutableList<IndustryEntity>

    /**
     * Stays null until the first successful class load, then holds the reshaped list rather than
     * the raw response.
     */
    private var classList : List<IndustryClassEntity>? = null

    private var lastPage = 1
    private var page = 1

    override fun detachView() {
        viewModel.clearRequests()
        super.detachView()
        list.clear()
        page = 1
    }

    override fun getIndustryClasses(): List<IndustryClassEntity>? {
        return classList
    }

    override fun getIndustries(): List<IndustryEntity> {
        return list
    }

    override fun fetchIndustryClasses() {
        viewModel.loadClasses()
    }

    override fun fetchIndustries() {
        lastPage = page
        // Moves to the next page and remembers the old one; for example, page 1 requests page 2
        // with lastPage set to 1.
        page++
        viewModel.loadEntities(mView.getIndustryName(),mView.getIndustryId(),page)
    }

    override fun refresh() {
        lastPage = page
        page = 1
        // The view's industry name is sent as the upper class id, and its industry id as the class
        // id.
        viewModel.loadEntities(mView.getIndustryName(),mView.getIndustryId(),page)
    }

    override fun attachView(view: IndustryServerView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(mView.activity).get(IndustryServerViewModel::class.java)
        // The class stream uses LoadingResponseObserver, built with the activity, while the entity
        // stream uses a plain ResponseObserver.
        viewModel.classLiveData.observe(mView.activity,object :
            LoadingResponseObserver<List<IndustryClassEntity>>(mView.activity) {
            override fun success(data: List<IndustryClassEntity>) {
                val classes = buildClassList(data)
                classList = classes
                mView.showIndustryClasses(classes)
            }

            override fun error(code: Int, msg: String) {
                mView.showToast("加载失败，请稍后重试")
            }
        })

        viewModel.entityLiveData.observe(mView.activity,object :
            ResponseObserver<WrapPageData<IndustryEntity>>() {
            override fun success(data: WrapPageData<IndustryEntity>) {
                page = data.page
                if(page == 1){
                    if(data.list.isEmpty()){
                        mView.showToast("")
                    }
                    list.clear()
                    list.addAll(data.list)
                    mView.hideLoading()
                } else{
                    mView.showIndustries(!data.list.isEmpty(),data.list)
                }
            }

            override fun error(code: Int, msg: String) {
                // page still holds the requested page here, so page-1 failures take this branch,
                // and the toast appears only when nothing is cached.
                if(page == 1){
                    mView.showIndustryName(msg)
                    if(list.isEmpty()){
                        mView.showToast("加载失败，请稍后重试")
                    }
                }else{
                    mView.loadError(msg)
                }
                // Roll back to the page that was current before the failed request
                page = lastPage
            }
        })
        list = mutableListOf()
    }

    // Prepends an "all" entry whose sub-classes are every sub-class of the given classes
    private fun buildClassList(industryClasses :List<IndustryClassEntity>?):List<IndustryClassEntity>{
        val result = mutableListOf<IndustryClassEntity>()
        // Null or empty input gives an empty list, with no "all" entry.
        if(industryClasses != null && !industryClasses.isEmpty()){
            val allClasses = arrayListOf<IndustryClassEntity.CClass>()
            // The merged sub-class list starts with a catch-all entry tagged "all", placed ahead
            // of the real sub-classes.
            allClasses.add(IndustryClassEntity.CClass("全部行业","all","",0))
            industryClasses.forEach {
                // A group whose class_list is null adds nothing to the merged list.
                if (it.class_list != null) {
                    it.class_list?.forEach {
                        allClasses.add(it)
                    }
                }
            }
            result.add(IndustryClassEntity("全部","all",allClasses))
            // For example, groups A[a1, a2] and B[b1] give [all(catch-all, a1, a2, b1), A, B].
            industryClasses.forEach {
                result.add(it)
            }
        }
        return result
    }
}
