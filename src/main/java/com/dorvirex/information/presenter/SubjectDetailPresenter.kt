/*
 * Presenter for a subject detail screen that gets SubjectDetailViewModel from the view's activity
 * and observes its detail LiveData. Page-one results replace mList and detailResponse. refresh and
 * loadMore save the current page in previousPage, set a new page and request it. The observer then
 * takes the page number from the response, or restores previousPage on error. The follow and
 * unfollow calls change the cached attention_status and the session user's attention_count, then
 * post AttentionChangeEvent. attachView must run first because it sets the lateinit fields.
 */
package com.dorvirex.information.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.module.information.entity.SubjectDetailWrapResponse
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.event.AttentionChangeEvent
import com.dorvirex.data.store.UserSession
import com.dorvirex.information.model.SubjectDetailViewModel
import com.dorvirex.information.ui.recommend.subject.SubjectPresenter
import com.dorvirex.information.ui.recommend.subject.SubjectView
import org.greenrobot.eventbus.EventBus

/** 详情 */
class SubjectDetailPresenter : SubjectPresenter() {
    /**
     * Set in attachView; every other method needs it.
     */
    private lateinit var mViewModel: SubjectDetailViewModel
    private lateinit var mList: MutableList<ArticleListEntity>
    /**
     * Set only by a page-one success; the follow and unfollow handlers read it with !!.
     */
    private var detailResponse: SubjectDetailWrapResponse? = null
    // 加载失败时恢复的页码
    private var previousPage = 1
    /**
     * On success this becomes the page number the response reports.
     */
    private var page = 1

    /**
     * Cancels pending view-model requests before detaching, then empties mList and resets page to
     * 1 for the next attach.
     */
    override fun detachView() {
        mViewModel.cancelRequests()
        super.detachView()
        mList.clear()
        page = 1
    }

    // 关注专题
    override fun requestDetail(subject_id: String) {
        // Follows the subject: on success the cached attention_status becomes 1 and the saved
        // session user's attention_count goes up by one.
        mViewModel.followSubject(subject_id, object : ResponseObserver<String>() {
            override fun success(data: String) {
                //刷新关注状态
                detailResponse?.subject_data?.let {
                    it.attention_status = 1
                }
                // Throws if no page-one detail has loaded yet, since detailResponse is still null.
                mView.showTotal(detailResponse!!.subject_data!!.attention_status)
                UserSession.getInstance().userInfo.apply {
                    attention_count += 1
                }.let {
                    UserSession.getInstance().saveUserInfo(it)
                }
                EventBus.getDefault().post(AttentionChangeEvent())
                mView.showMessage("关注成功")
            }

            override fun error(i: Int, msg: String) {
                mView.showMessage(msg)
            }
        })
    }

    // 取消关注
    override fun requestArticles(subject_id: String) {
        // Unfollows the subject: status becomes 0 and attention_count goes down by one.
        mViewModel.unfollowSubject(subject_id, object : ResponseObserver<String>() {
            override fun success(data: String) {
                //刷新关注状态
                detailResponse?.subject_data?.let {
                    it.attention_status = 0
                }
                mView.showTotal(detailResponse!!.subject_data!!.attention_status)
                UserSession.getInstance().userInfo.apply {
                    attention_count -= 1
                }.let {
                    UserSession.getInstance().saveUserInfo(it)
                }
                EventBus.getDefault().post(AttentionChangeEvent())

                mView.showMessage("已取消关注")
            }

            override fun error(i: Int, msg: String) {
                mView.showMessage(msg)
            }
        })
    }

    override fun getSubjectDetail(): SubjectDetailWrapResponse? {
        return detailResponse
    }

    override fun getArticles(): MutableList<ArticleListEntity>? {
        return mList
    }

    /**
     * Saves the current page, then requests the next one; e.g. from page 2 it asks for page 3 with
     * previousPage 2.
     */
    override fun refresh() {
        previousPage = page
        page += 1
        mViewModel.loadSubjectDetail(page, mView.getSubjectId())
    }

    /**
     * Requests page 1 again, keeping the old page so that a failure can restore it.
     */
    override fun loadMore() {
        previousPage = page
        page = 1
        mViewModel.loadSubjectDetail(page, mView.getSubjectId())
    }

    override fun attachView(b: SubjectView) {
        super.attachView(b)
        mViewModel = ViewModelProviders.of(mView.getActivity()).get(SubjectDetailViewModel::class.java)
        // Page 1 replaces mList and detailResponse and shows the subject header; later pages only
        // go to showArticles, with a flag that is false when the page is empty.
        mViewModel.subjectDetailLiveData.observe(mView.getActivity(), object : ResponseObserver<SubjectDetailWrapResponse> (){
            override fun success(data: SubjectDetailWrapResponse) {
                mView.showContent()
                val entity = data.data!!
                val subjectEntity = data.subject_data!!
                page = entity.page
                if (page == 1) {
                    mList.clear()
                    mList.addAll(entity.list)
                    mView.showSubjectDetail(subjectEntity)
                    detailResponse = data
                } else {
                    mView.showArticles(!entity.list.isEmpty(), entity.list)
                }
            }

            override fun error(i: Int, msg: String) {
                mView.showContent()
                // page still holds the requested number here; it is reset only in the last step.
                if (page == 1) {
                    mView.showNotice(msg)
                    if (mList.isEmpty()) {
                        mView.showToast("加载失败，请稍后重试")
                    }
                } else {
                    mView.loadError(msg)
                }
                page = previousPage
            }

        })
        // Created only here, so mList exists only after attachView.
        mList = mutableListOf()
    }

}
