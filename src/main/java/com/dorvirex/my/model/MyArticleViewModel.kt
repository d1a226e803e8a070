/*
 * Loads my articles page by page: loadArticles has MyRepositoryV2 post results into
 * articleLiveData, and unsubscribe forwards to the repository.
 */
package com.dorvirex.my.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.MyRepositoryV2
import com.dorvirex.api.module.my.entity.MyArticleWrapPageEntity
import com.dorvirex.api.net.ResponseResource

/**
 * description: 我的文章ViewModel
 */
class MyArticleViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = MyRepositoryV2()

    val articleLiveData = MutableLiveData<ResponseResource<MyArticleWrapPageEntity>>()

    /**
     * The page comes back as a MyArticleWrapPageEntity rather than a WrapPageData.
     */
    fun loadArticles(page: Int) {
        repository.getMyArticleList(articleLiveData, page)
    }

    fun unsubscribe() {
        repository.unSubscribe()
    }

}
