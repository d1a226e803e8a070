/*
 * Shows a paged list of MessageCommentEntity in a MessageByCommentView and lets the user post a
 * comment. attachView gets the activity-scoped ByCommentListViewModel and observes
 * commentListLiveData. Page-1 results replace the held list, and later pages are passed to the
 * view. refresh and loadMore only set page and prevPage and call loadComments, so every list
 * update goes through that observer. postComment uses its own observer and leaves the list and the
 * page counters untouched.
 */
package com.dorvirex.my.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.MessageUtils
import com.dorvirex.api.module.comment.entity.CommentEntity
import com.dorvirex.api.module.my.entity.MessageCommentEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.my.model.ByCommentListViewModel
import com.dorvirex.my.ui.message.bycomment.MessageByCommentPresenter
import com.dorvirex.my.ui.message.bycomment.MessageByCommentView

class ByCommentListPresenter : MessageByCommentPresenter() {

    private lateinit var viewModel: ByCommentListViewModel

    /**
     * Backing list for page 1 only. getCommentList returns this same instance, so the view sees it
     * change after each page-1 load.
     */
    private lateinit var list: MutableList<MessageCommentEntity>

    /**
     * prevPage and page start at 1. Each request saves page into prevPage before changing it, and
     * the error handler restores it.
     */
    private var prevPage = 1
    private var page = 1

    /**
     * The view model is unsubscribed before the base detach runs. The list and page are then
     * reset, so reattaching starts from page 1.
     */
    override fun detachView() {
        viewModel.unsubscribe()
        super.detachView()
        list.clear()
        page = 1
    }

    /**
     * The result goes only to this call's observer. On success a toast confirms the comment. On
     * failure the server message is shown through the view, and the comment list is not reloaded.
     */
    override fun postComment(s_id: String, targetType: Int, targetId: String?, targetName: String?, content: String) {
        viewModel.comment(s_id, targetType, targetId, targetName, content, object : ResponseObserver<CommentEntity>() {
            override fun success(data: CommentEntity) {
                MessageUtils.showToast("评论成功")
            }

            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }
        })
    }

    override fun getCommentList(): List<MessageCommentEntity> {
        return list
    }

    /**
     * Requests the page after the current one, so page 3 becomes 4.
     */
    override fun refresh() {
        prevPage = page
        page += 1
        viewModel.loadComments(page)
    }

    /**
     * Always requests page 1. The success handler then clears the list and refills it instead of
     * appending.
     */
    override fun loadMore() {
        prevPage = page
        page = 1
        viewModel.loadComments(page)
    }

    override fun attachView(view: MessageByCommentView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(mView.activity).get(ByCommentListViewModel::class.java)

        viewModel.commentListLiveData
                .observe(mView.activity,
                        object : ResponseObserver<WrapPageData<MessageCommentEntity>>() {
                            override fun success(data: WrapPageData<MessageCommentEntity>) {
                                mView.showContent()
                                // The response's page number overrides the requested one and picks
                                // the branch below.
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

                            // No success has set page yet at this point, so page is still the
                            // requested one. A failed page 1 shows a toast, plus a retry notice if
                            // nothing is listed. A failed later page goes to loadError, and then
                            // page returns to prevPage.
                            override fun error(code: Int, msg: String) {
                                mView.showContent()
                                if (page == 1) {
                                    mView.showToast(msg)
                                    if (list.isEmpty()) {
                                        mView.showInfo("加载失败，请稍后重试")
                                    }
                                } else {
                                    mView.loadError(msg)
                                }
                                page = prevPage
                            }
                        })
        list = ArrayList()
    }
}
