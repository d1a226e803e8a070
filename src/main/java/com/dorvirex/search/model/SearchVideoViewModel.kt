/*
 * ViewModel for video search: searchVideos forwards page and keyword to SearchRepositoryV2.search
 * with type 4, the same type SearchQuestionViewModel sends, and results are posted into
 * searchResult; cancelRequests unsubscribes the repository.
 */
package com.dorvirex.search.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.search.SearchRepositoryV2
import com.dorvirex.api.module.search.entity.SearchResultResponse
import com.dorvirex.api.net.ResponseResource

class SearchVideoViewModel (application: Application) : AndroidViewModel(application) {

    private val repository = SearchRepositoryV2()

    val searchResult = MutableLiveData<ResponseResource<SearchResultResponse.DataDict>>()
    val searchResult2 = MutableLiveData<ResponseResource<SearchResultResponse.DataDict>>()

    fun cancelRequests() {
        repository.unSubscribe()
    }

    fun searchVideos(page: Int, keyword: String, isMain: Boolean) {
        repository.search(searchResult, page, keyword, 4)
    }
}
