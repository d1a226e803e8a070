/*
 * Drives a comment list screen. It fetches pages and runs edits through CommentListViewModel and
 * keeps its own mutable commentList, which getComments hands to the view, so in-place changes show
 * after the view's update calls. attachView must run first: it gets the fragment-scoped view
 * model, registers one observer on the comments LiveData and creates the list. detachView cancels
 * requests, removes that observer and resets both the list and lastCommentId. Page results are
 * told apart by lastCommentId, while single-item actions use one-off observers that patch
 * commentList by position and then ask the view to redraw that row.
 */
package com.dorvirex.newinformation.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.MessageUtils
import com.dorvirex.api.module.comment.entity.CommentEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.newinformation.model.CommentListViewModel
import com.dorvirex.newinformation.ui.comment.CommentPresenter
import com.dorvirex.newinformation.ui.comment.CommentView

class CommentListPresenter : CommentPresenter() {

    /**
     * Empty marks a first-page request. The observer reads it to choose between replacing
     * commentList and handing the page to view.showComments.
     */
    private var lastCommentId: String = ""
    private lateinit var viewModel: CommentListViewModel
    /**
     * Created in attachView, and getComments returns this same instance, so the view and the
     * presenter share one list.
     */
    private lateinit var commentList: MutableList<CommentEntity>

    override fun attachView(commentView: CommentView) {
        super.attachView(commentView)
        // The view model and the observation are both scoped to the fragment.
        viewModel = ViewModelProviders.of(view.getFragment()).get(CommentListViewModel::class.java)
        viewModel.comments.observe(view.getFragment(), object : ResponseObserver<WrapPageData<CommentEntity>>() {
            override fun success(data: WrapPageData<CommentEntity>) {
                // First page: the list is replaced in place so the view's reference stays valid,
                // and the empty hint shows when nothing came back.
                if (lastCommentId.isEmpty()) {
                    if (data.list.isEmpty()) {
                        view.showEmptyHint("评论区空空如也，快成为第一个评论的吧～")
                    }
                    commentList.clear()
                    commentList.addAll(data.list)
                    view.refreshComplete()
                } else {
                    // Later page: the items are not added to commentList here. The view gets them
                    // with a flag that is true when the page had items.
                    view.showComments(data.list.isNotEmpty(), data.list)
                }
            }

            override fun error(code: Int, msg: String) {
                // A failed first page keeps the old items, and the empty hint appears only when
                // there is nothing to keep.
                if (lastCommentId.isEmpty()) {
                    view.refreshError(msg)
                    if (commentList.isEmpty()) {
                        view.showEmptyHint("数据加载失败，请稍后重试~")
                    }
                } else {
                    view.loadError(msg)
                }
            }

        })
        commentList = mutableListOf()

    }

    override fun detachView() {
        viewModel.cancelRequests()
        viewModel.comments.removeObservers(view.getFragment())
        super.detachView()
        // Clearing the list and setting lastCommentId back to empty makes the next result after a
        // reattach count as a first page.
        commentList.clear()
        lastCommentId = ""
    }


    override fun refresh() {
        lastCommentId = commentList.last()._id
        viewModel.loadComments(lastCommentId, view.getUserId(), view.getCommentCount(), view.getPosition())
    }

    override fun loadMore() {
        lastCommentId = ""
        viewModel.loadComments(lastCommentId, view.getUserId(), view.getCommentCount(), view.getPosition())
    }

    override fun getComments(): MutableList<CommentEntity> {
        return commentList
    }

    override fun reportComment(comment_id: String) {
        viewModel.report(comment_id, object : ResponseObserver<String>() {
            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }

            override fun success(data: String) {
                view.showMessage("举报成功")
            }
        })
    }

    override fun searchComments(content: String) {
        // Posts a top-level comment, with parentId and replyToId sent as empty strings.
        viewModel.addReply(view.getUserId(), view.getCommentCount(), "", "", content, object : ResponseObserver<CommentEntity>() {
            override fun success(data: CommentEntity) {
                // 反转后追加再反转，使新评论位于列表首位
                commentList.reverse()
                // Example: [a, b] reversed is [b, a], appending n gives [b, a, n], and reversing
                // again gives [n, a, b].
                commentList.add(data)
                commentList.reverse()
                view.showEmpty()
                view.dismissDialog()
                MessageUtils.showToast("评论成功")
            }

            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }
        })
    }

    override fun likeComment(position: Int, comment_id: String, like: Boolean) {
        viewModel.likeComment(comment_id, like, object : ResponseObserver<String>() {
            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }

            override fun success(data: String) {
                if (like) {
                    // Changes the shared entity in place, then updateLike redraws the row at
                    // position from that same list.
                    commentList[position].zan_status = 1
                    commentList[position].vote_num += 1
                } else {
                    commentList[position].zan_status = 0
                    // The count never goes below zero when unliking: 0 stays 0, and 3 becomes 2.
                    if (commentList[position].vote_num > 0) {
                        commentList[position].vote_num -= 1
                    }
                }
                view.updateLike(position, 500)
            }
        })
    }

    override fun publishComment(position: Int, parentId: String?, replyToId: String?, content: String) {
        viewModel.addReply(view.getUserId(), view.getCommentCount(), parentId, replyToId, content, object : ResponseObserver<CommentEntity>() {
            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }

            override fun success(data: CommentEntity) {
                // A wrapper is created when the parent has no sub-comments yet. A new list is then
                // built with the reply first, so existing [r1, r2] becomes [new, r1, r2].
                var subComments = commentList[position].sub_comments
                if (subComments == null) {
                    subComments = WrapPageData(1, emptyList(), 1, 1)
                }
                val datas = mutableListOf<CommentEntity>()
                datas.add(data)
                if (!subComments.list.isNullOrEmpty()) {
                    datas.addAll(subComments.list)
                }
                subComments.list = datas
                commentList[position].sub_comments = subComments
                view.updateLike(position, 0)
                MessageUtils.showToast("评论成功")
            }
        })
    }

    override fun loadSubComments(position: Int, last_sub_comment_id: String, parent_id: String) {
        viewModel.loadSubComments(last_sub_comment_id, view.getUserId(), view.getCommentCount(), parent_id, object : ResponseObserver<WrapPageData<CommentEntity>>() {
            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }

            override fun success(data: WrapPageData<CommentEntity>) {
                val subComments = commentList[position].sub_comments
                // Nothing happens when the parent has no sub-comment wrapper. Otherwise the
                // fetched page is appended after the ones already held, so [r1, r2, r3] plus [r4,
                // r5] becomes [r1, r2, r3, r4, r5].
                if (subComments != null) {
                    val datas = mutableListOf<CommentEntity>()
                    datas.addAll(subComments.list)
                    datas.addAll(data.list)
                    subComments.list = datas
                    commentList[position].sub_comments = subComments
                    view.updateLike(position, 0)
                }
            }
        })
    }

    override fun deleteComment(position: Int) {
        // No request is sent. The sub-comments are trimmed in place to at most the first three:
        // the loop adds each item and stops after index 2, so [r1..r5] becomes [r1, r2, r3] and
        // shorter lists stay whole.
        val subComments = commentList[position].sub_comments
        if (subComments != null) {
            val subList = mutableListOf<CommentEntity>()
            for ((index, comment) in subComments.list.withIndex()) {
                subList.add(comment)
                if (index == 2) break
            }
            subComments.list = subList
            commentList[position].sub_comments = subComments
            view.updateLike(position, 0)
        }
    }

    override fun replyComment(position: Int, subPosition: Int, comment_id: String, like: Boolean) {
        // Likes or unlikes the sub-comment at subPosition under the comment at position, with the
        // same floor-at-zero rule as likeComment. The whole parent row is redrawn.
        viewModel.likeComment(comment_id, like, object : ResponseObserver<String>() {
            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }

            override fun success(data: String) {
                val subComments = commentList[position].sub_comments
                if (subComments != null) {
                    if (like) {
                        subComments.list[subPosition].zan_status = 1
                        subComments.list[subPosition].vote_num += 1
                    } else {
                        subComments.list[subPosition].zan_status = 0
                        if (subComments.list[subPosition].vote_num > 0) subComments.list[subPosition].vote_num -= 1
                    }
                    view.updateLike(position, 500)
                }
            }
        })
    }
}
