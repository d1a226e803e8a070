/*
 * Holds the article-list request: loadArticles asks InformationRepositoryV2 for articles, and the
 * response is posted to articleListLiveData, which the presenter observes.
 */
package com.dorvirex.dianjing.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.information.InformationRepositoryV2
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

class DianjingViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = InformationRepositoryV2()
    val articleListLiveData =
        MutableLiveData<ResponseResource<WrapPageData<ArticleListEntity>>>()

    /**
     * 获取文章列表
     * @param last_id 上一页最后一条id
     */
    fun loadArticles(
        currentPage: Int,
        last_id: String,
        pageSize: Int,
        status: Int?,
        authorId: String,
        labelId: String
    ) {
        // Only last_id is passed through, along with the fixed values 4 and 0; results arrive in
        // articleListLiveData, not as a return value.
        repository.getOtherArtList(articleListLiveData, last_id, 4, 0)
    }

    fun unsubscribe() {
        repository.unSubscribe()
    }
}
