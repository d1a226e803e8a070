/*
 * Loads paged market articles filtered by a name, passing its LiveData to the repository so
 * observers receive each ResponseResource, and lets the owner cancel the repository's requests.
 */
package com.dorvirex.market.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.market.TLCJMarketRepository
import com.dorvirex.api.module.market.entity.MarketArticleEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

class ArticleViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = TLCJMarketRepository()
    val articlesLiveData = MutableLiveData<ResponseResource<WrapPageData<MarketArticleEntity>>>()

    fun loadArticles(page: Int, name: String) {
        repository.getMarketArticles(articlesLiveData, page, name)
    }

    fun cancelRequests() {
        // Affects only this ViewModel's own repository instance.
        repository.unSubscribe()
    }
}
