/*
 * ViewModel that runs article searches through one SearchRepositoryV2 and exposes two LiveData
 * outputs for the screen to observe. searchArticleResults posts into searchResult via
 * searchWithExtra, and searchArticles posts into articleList via loadKeyWordRecommend. Neither
 * method returns a value, so results arrive only through those LiveData. cancelRequests
 * unsubscribes the single repository that both paths share.
 */
package com.dorvirex.search.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.module.search.SearchRepositoryV2
import com.dorvirex.api.module.search.entity.SearchResultResponse
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

class SearchArticleViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = SearchRepositoryV2()

    val searchResult = MutableLiveData<ResponseResource<SearchResultResponse.DataDict>>()

    val articleList = MutableLiveData<ResponseResource<WrapPageData<ArticleListEntity>>>()

    fun cancelRequests() {
        repository.unSubscribe()
    }

    /**
     * relation 为 true 时按类型 7 搜索，否则按类型 2
     */
    fun searchArticleResults(page: Int, keyword: String, relation: Boolean, adId: Int) {
        // Example: relation = false with page 1 sends type 2, and adId is passed through unchanged
        // as the extra argument.
        repository.searchWithExtra(searchResult, page, keyword, if (relation) 7 else 2, adId)
    }

    //加载文章
    fun searchArticles(page: Int, keyword: String) {
        repository.loadKeyWordRecommend(articleList, page, keyword)
    }
}
