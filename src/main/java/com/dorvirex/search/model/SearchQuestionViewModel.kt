/*
 * ViewModel for question search: searchQuestions forwards page and keyword to
 * SearchRepositoryV2.search with the fixed type 4, results land in searchResult, and
 * cancelRequests unsubscribes that repository.
 */
package com.dorvirex.search.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.search.SearchRepositoryV2
import com.dorvirex.api.module.search.entity.SearchResultResponse
import com.dorvirex.api.net.ResponseResource

class SearchQuestionViewModel (application: Application) : AndroidViewModel(application) {
    private val repository = SearchRepositoryV2()

    val searchResult = MutableLiveData<ResponseResource<SearchResultResponse.DataDict>>()

    fun cancelRequests() {
        repository.unSubscribe()
    }

    fun searchQuestions(page: Int, keyword: String) {
        // The page value is passed through unchanged, so paging state lives with the caller.
        repository.search(searchResult, page, keyword, 4)
    }
}
