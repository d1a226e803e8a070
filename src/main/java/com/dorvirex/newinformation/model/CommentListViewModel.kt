/*
 * Forwards comment actions for one screen to a CommentRepository. Every method except loadComments
 * takes a ResponseObserver from the caller and delivers its result through it. loadComments
 * instead posts into the shared comments LiveData, which the presenter observes once.
 * cancelRequests unsubscribes the repository and is called from the presenter's detach.
 */
package com.dorvirex.newinformation.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.comment.CommentRepository
import com.dorvirex.api.module.comment.entity.CommentEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

class CommentListViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * One repository per view model instance, so cancelRequests unsubscribes every request this
     * instance has started.
     */
    private val repository = CommentRepository()
    /**
     * Every page request lands here, so the observer must tell a first page from a later one by
     * itself.
     */
    val comments = MutableLiveData<ResponseResource<WrapPageData<CommentEntity>>>()

    /**
     * 举报评论
     */
    fun report(comment_id: String, observer: ResponseObserver<String>) {
        repository.deleteComment(comment_id, observer)
    }

    /**
     * 发表评论或回复
     */
    fun addReply(s_id: String, count: Int, parentId: String?, replyToId: String?, content: String, observer: ResponseObserver<CommentEntity>) {
        repository.addComment(s_id, count, parentId, replyToId, content, observer)
    }

    /**
     * 评论点赞
     */
    fun likeComment(comment_id: String, like: Boolean, observer: ResponseObserver<String>) {
        repository.likeComment(comment_id, like, observer)
    }

    /**
     * 加载评论列表
     */
    fun loadComments(last_comment_id: String, s_id: String, page: Int, pageSize: Int) {
        repository.loadComments(comments, last_comment_id, s_id, page, pageSize)
    }

    /**
     * 加载子评论
     */
    fun loadSubComments(last_sub_comment_id: String, s_id: String, page: Int, parent_id: String, observer: ResponseObserver<WrapPageData<CommentEntity>>) {
        // The result goes only to the given observer and never into comments, so sub-comment pages
        // do not disturb the main list.
        repository.loadSubComments(last_sub_comment_id, s_id, page, parent_id, observer)
    }

    /**
     * 取消请求
     */
    fun cancelRequests() {
        repository.unSubscribe()
    }

}
