/*
 * Wraps the comment endpoints behind one repository. Each method builds its request arguments,
 * calls the matching mService method and passes the call to subscribe, together with an adapter
 * around the caller's LiveData or ResponseObserver. Lists page by cursor ids rather than page
 * numbers, with fixed sizes of 10 for top-level comments and 5 for replies. Write actions send a
 * mutable parameter map: like and delete use the null-data callback adapter, while posting a
 * comment expects a CommentEntity back.
 */
package com.dorvirex.api.comment

import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.comment.entity.CommentEntity
import com.dorvirex.api.net.ResponseNonNullDataCallbackImpl
import com.dorvirex.api.net.ResponseNonNullDataObserverImpl
import com.dorvirex.api.net.ResponseNullDataCallbackImpl
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapPageData

/**
 * desc: 评论仓库类
 */
class CommentRepository : RetrofitClient<CommentApi>() {

    /**
     * 拉取评论列表
     */
    fun loadComments(
        liveData: MutableLiveData<ResponseResource<WrapPageData<CommentEntity>>>,
        lastCommentId: String,
        sId: String,
        type: Int,
        sort: Int,
    ) {
        // Page size is fixed at 10, and lastCommentId is the cursor for the next page. Unlike the
        // wiki loaders, this method posts no loading state to liveData before the request.
        subscribe(
            mService.getCommentList(lastCommentId, 10, sId, type, sort),
            ResponseNonNullDataObserverImpl(liveData)
        )
    }

    /**
     * 拉取二级评论
     */
    fun loadSubComments(
        lastSubCommentId: String,
        sId: String,
        type: Int,
        parentId: String,
        observer: ResponseObserver<WrapPageData<CommentEntity>>
    ) {
        // Replies under parentId are fetched five at a time, paging by lastSubCommentId, and the
        // result goes to the observer callback rather than to LiveData.
        subscribe(
            mService.getSubCommentList(lastSubCommentId, 5, sId, type, parentId),
            ResponseNonNullDataCallbackImpl(observer)
        )
    }

    /**
     * 点赞评论
     * @param commentId 评论的id
     * @param praise 点赞行为 点赞（true）or 取消点赞（false）
     */
    fun likeComment(commentId: String, praise: Boolean, observer: ResponseObserver<String>) {
        val params = mutableMapOf<String, Any?>()
        // 评论id
        params["comment_id"] = commentId
        // 点赞行为 1-点赞 -1-取消点赞
        params["type_num"] = if (praise) 1 else -1
        // Liking and unliking share one endpoint and differ only in type_num, so praise = false
        // sends -1 to the same call.
        subscribe(mService.praiseComment(params), ResponseNullDataCallbackImpl(observer))
    }

    /**
     * 提交评论
     * @param sId 评论内容对应的id
     * @param commentType 评论类型
     * @param parentId 父评论id，回复评论才会用到
     * @param content 评论内容
     */
    fun addComment(
        sId: String,
        commentType: Int,
        parentId: String?,
        parentCommentId: String?,
        content: String,
        observer: ResponseObserver<CommentEntity>,
    ) {
        val params = mutableMapOf<String, Any?>()
        params["s_id"] = sId
        params["comment_type"] = commentType
        // parent_id and parent_comment_id are added only when they are non-null and non-empty, so
        // a top-level comment sends neither key, and an empty string is treated the same as null.
        if (!parentId.isNullOrEmpty()) {
            params["parent_id"] = parentId
        }
        if (!parentCommentId.isNullOrEmpty()) {
            params["parent_comment_id"] = parentCommentId
        }
        params["content"] = content
        subscribe(mService.submitComment(params), ResponseNonNullDataCallbackImpl(observer))
    }

    /**
     * 删除评论
     */
    fun deleteComment(commentId: String, observer: ResponseObserver<String>) {
        val params = mutableMapOf<String, Any?>()
        params["comment_id"] = commentId
        // Deletion goes through mService.reportComment with only comment_id, and the response is
        // handled by the same null-data callback adapter used by likeComment.
        subscribe(mService.reportComment(params), ResponseNullDataCallbackImpl(observer))
    }
}
