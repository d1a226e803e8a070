/*
 * Backs the author column screen: author lists arrive through authorsLiveData, while follow and
 * unfollow report through observers that callers supply.
 */
package com.dorvirex.author.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.author.AuthorRepositoryV2
import com.dorvirex.api.module.author.entity.Author
import com.dorvirex.api.module.common.CommonRepositoryV2
import com.dorvirex.api.module.my.MyRepositoryV2
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

/**
 * 作者主页 - 作者专栏的viewmodel
 */
class AuthorColumnViewModel(application: Application) : AndroidViewModel(application) {
    private val authorRepository = AuthorRepositoryV2()
    private val myRepository = MyRepositoryV2()
    private val commonRepository = CommonRepositoryV2()

    /**
     * Shared target of loadAuthors and loadMyAuthors, so observers cannot tell which request
     * produced a given value.
     */
    val authorsLiveData = MutableLiveData<ResponseResource<WrapPageData<Author>>>()

    /**
     * The result goes only to the given observer, not to any LiveData in this class.
     */
    fun follow(sId: String, observer: ResponseObserver<String>) {
        commonRepository.attention(sId, observer)
    }

    fun unfollow(sId: String, observer: ResponseObserver<String>) {
        commonRepository.cancelAttention(sId, observer)
    }

    /**
     * 获取数据
     * [page]数据的页数
     * [size]页数的大小
     * */
    fun loadAuthors(page: Int, size: Int) {
        // The cast changes only the static type argument; generics are erased, so no runtime check
        // happens on the LiveData.
        authorRepository.getAuthorColumnList(authorsLiveData as MutableLiveData<ResponseResource<WrapPageData<Author>?>>, page, size)
    }

    /**
     * 获取数据
     * [page]数据的页数
     * */
    fun loadMyAuthors(page: Int) {
        myRepository.getMyFollowAuthorList(authorsLiveData, page)
    }

    /**
     * Calls unSubscribe on all three repositories, including commonRepository, which follow and
     * unfollow use.
     */
    fun clearSubscriptions() {
        authorRepository.unSubscribe()
        myRepository.unSubscribe()
        commonRepository.unSubscribe()
    }
}
