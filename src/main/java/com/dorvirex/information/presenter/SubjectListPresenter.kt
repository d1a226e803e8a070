/*
 * Presenter for a subject list screen fed by two LiveData streams of SubjectListViewModel.
 * subjectsLiveData is paged and fills mList, which getFeaturedSubjects returns.
 * moreSubjectsLiveData replaces mListAttention, which getSubjects returns. refresh2 and loadMore
 * save previousPage before requesting, and the paged observer restores it on error. loadMore
 * requests page 1 and the second stream together, while fetchSubjects requests only the second.
 * attachView must run first to set the lateinit fields.
 */
package com.dorvirex.information.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.information.entity.SubjectDetailWrapResponse
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.information.model.SubjectListViewModel
import com.dorvirex.information.ui.recommend.subject.list.SubjectListPresenter2
import com.dorvirex.information.ui.recommend.subject.list.SubjectListView

/** 专题列表 */
class SubjectListPresenter : SubjectListPresenter2() {
    private lateinit var  mViewModel : SubjectListViewModel
    private lateinit var  mList: MutableList<SubjectDetailWrapResponse.SubjectDetailEntity>
    private lateinit var  mListAttention: MutableList<SubjectDetailWrapResponse.SubjectDetailEntity>
    // 加载失败时恢复的页码
    private var previousPage = 1
    private var page = 1

    /**
     * Cancels requests, then clears mList and resets page; mListAttention is left as it is.
     */
    override fun detachView() {
        mViewModel.cancelRequests()
        super.detachView()
        mList.clear()
        page = 1
    }

    override fun getSubjects(): List<SubjectDetailWrapResponse.SubjectDetailEntity> {
        return mListAttention
    }

    override fun getFeaturedSubjects(): List<SubjectDetailWrapResponse.SubjectDetailEntity> {
        return mList
    }

    /**
     * Moves to the next page; e.g. page 1 becomes 2 with previousPage 1.
     */
    override fun refresh2() {
        previousPage = page
        page += 1
        mViewModel.loadSubjects(page)
    }

    /**
     * Resets to page 1 and also reloads the second list.
     */
    override fun loadMore() {
        previousPage = page
        page = 1
        mViewModel.loadSubjects(page)
        mViewModel.loadMoreSubjects()
    }

    override fun fetchSubjects() {
        mViewModel.loadMoreSubjects()
    }

    override fun attachView(b: SubjectListView) {
        super.attachView(b)
        mViewModel = ViewModelProviders.of(mView.getActivity()).get(SubjectListViewModel::class.java)
        // Page 1 replaces mList and calls the view's getSubjects; later pages go to showSubjects,
        // with a flag that is false when the page is empty.
        mViewModel.subjectsLiveData.observe(mView.getActivity(), object : ResponseObserver<WrapPageData<SubjectDetailWrapResponse.SubjectDetailEntity>> () {
            override fun success(data: WrapPageData<SubjectDetailWrapResponse.SubjectDetailEntity>) {
                mView.showContent()
                page = data.page
                if (page == 1) {
                    mList.clear()
                    mList.addAll(data.list)
                    mView.getSubjects()
                } else {
                    mView.showSubjects(!data.list.isEmpty(), data.list)
                }
            }

            override fun error(i: Int, msg: String) {
                mView.showContent()
                if (page == 1) {
                    mView.showNotice(msg)
                } else {
                    mView.loadError(msg)
                }
                // Restores the saved page; e.g. refresh2 from page 2 sets page 3, a failure puts
                // it back to 2, and the next refresh2 asks for page 3 again.
                page = previousPage
            }

        })
        mList = mutableListOf()

        //更多专题的关注数据
        mViewModel = ViewModelProviders.of(mView.getActivity()).get(SubjectListViewModel::class.java)
        // Each success replaces the whole second list instead of appending; errors show an alert.
        mViewModel.moreSubjectsLiveData.observe(mView.getActivity(), object : ResponseObserver<WrapPageData<SubjectDetailWrapResponse.SubjectDetailEntity>> () {
            override fun success(data: WrapPageData<SubjectDetailWrapResponse.SubjectDetailEntity>) {
                mListAttention.clear()
                mListAttention.addAll(data.list)
                mView.showMoreSubjects(mListAttention)
            }

            override fun error(i: Int, msg: String) {
                mView.showAlert(msg)
            }

        })

        mListAttention = mutableListOf()

    }
}
