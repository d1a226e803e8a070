/*
 * Backs the list of comments received. It loads pages from the message repository into
 * commentListLiveData and sends replies through the comment repository. The two calls report
 * differently: list results go to LiveData, while a new comment's result goes to the caller's
 * observer.
 */
package com.dorvirex.my.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.comment.CommentRepository
import com.dorvirex.api.module.comment.entity.CommentEntity
import com.dorvirex.api.module.my.MessageRepository
import com.dorvirex.api.module.my.entity.MessageCommentEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

/**
 * description: 评论ViewModel
 */
class ByCommentListViewModel(application: Application) : AndroidViewModel(application) {

    private val commentRepository = CommentRepository()

    private val messageRepository = MessageRepository()

    val commentListLiveData = MutableLiveData<ResponseResource<WrapPageData<MessageCommentEntity>>>()

    /**
     * The reply result reaches only the passed observer, not any LiveData held here.
     */
    fun comment(s_id: String, commentType: Int, parentId: String?, replyId: String?, content: String, observer: ResponseObserver<CommentEntity>) {
        commentRepository.addComment(s_id, commentType, parentId, replyId, content, observer)
    }

    fun loadComments(page: Int) {
        messageRepository.getCommentList(commentListLiveData, page)
    }

    /**
     * Both repositories are released, as either method may have used one.
     */
    fun unsubscribe() {
        commentRepository.unSubscribe()
        messageRepository.unSubscribe()
    }

}
