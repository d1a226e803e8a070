/*
 * Loads the user's comments page by page and keeps only page 1 in a local list, which the view
 * reads through getCommentList. refresh and loadMore set page and lastPage, then ask the
 * activity-scoped ViewModel for a page. The LiveData observer takes page from the response,
 * replaces the list on page 1 and passes later pages to the view, while a failure restores page
 * from lastPage. attachView must run before any other call because it creates the ViewModel and
 * the list.
 */
package com.dorvirex.my.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.my.entity.MessageCommentEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.my.model.MyCommentListViewModel
import com.dorvirex.my.ui.comment.CommentPresenter
import com.dorvirex.my.ui.comment.CommentView

class MyCommentListPresenter : CommentPresenter() {

    private lateinit var viewModel: MyCommentListViewModel

    private lateinit var list: MutableList<MessageCommentEntity>

    private var lastPage = 1
    private var page = 1

    override fun attachView(view: CommentView) {
        super.attachView(view)
        // The ViewModel comes from the hosting activity's store, so it is the same instance any
        // other caller in that activity gets.
        viewModel = ViewModelProviders
            .of(mView.activity)
            .get(MyCommentListViewModel::class.java)

        viewModel.commentLiveData.observe(mView.activity, object : ResponseObserver<WrapPageData<MessageCommentEntity>>() {
            override fun success(data: WrapPageData<MessageCommentEntity>) {
                mView.showContent()
                // The page reported by the response replaces the one that was requested, so the
                // next advance starts from it.
                page = data.page

                if (page == 1) {
                    if (data.list.isEmpty()) {
                        mView.showInfo("")
                    }
                    list.clear()
                    list.addAll(data.list)
                    mView.showEmpty()
                } else {
                    mView.showCommentList(data.list.isNotEmpty(), data.list)
                }
            }

            override fun error(code: Int, msg: String) {
                mView.showContent()
                // page still holds the value set before the request, so 1 here means a reload of
                // the first page failed, and the fallback text appears only when nothing was
                // loaded before.
                if (page == 1) {
                    mView.showToast(msg)
                    if (list.isEmpty()) {
                        mView.showInfo("加载失败，请稍后重试")
                    }
                } else {
                    mView.loadError(msg)
                }
                // This undoes the advance made before the request. For example, with page 2,
                // loadMore sets lastPage to 2 and page to 3, and a failure puts page back to 2.
                page = lastPage
            }
        })

        list = mutableListOf()
    }

    override fun detachView() {
        viewModel.unsubscribe()
        super.detachView()
        list.clear()
        page = 1
    }

    override fun getCommentList(): List<MessageCommentEntity> {
        return list
    }

    override fun loadMore() {
        lastPage = page++
        viewModel.loadComments(page)
    }

    override fun refresh() {
        // Keeping the current page in lastPage lets a failed reload return to it.
        lastPage = page
        page = 1
        viewModel.loadComments(page)
    }
}
