/*
 * ViewModel for news search: searchNews forwards page, keyword and adId to
 * SearchRepositoryV2.searchWithExtra with the fixed type 3, and the result is posted into
 * searchResult for the screen to observe; cancelRequests unsubscribes the repository.
 */
package com.dorvirex.search.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.search.SearchRepositoryV2
import com.dorvirex.api.module.search.entity.SearchResultResponse
import com.dorvirex.api.net.ResponseResource

class SearchNewsInfoViewModel (application: Application) : AndroidViewModel(application) {
    private val repository = SearchRepositoryV2()

    val searchResult = MutableLiveData<ResponseResource<SearchResultResponse.DataDict>>()

    fun cancelRequests() {
        repository.unSubscribe()
    }

    fun searchNews(page: Int, keyword: String, adId: Int) {
        repository.searchWithExtra(searchResult, page, keyword, 3, adId)
    }
}
