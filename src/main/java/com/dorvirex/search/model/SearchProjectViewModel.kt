/*
 * ViewModel for project search over one SearchRepositoryV2: searchProjects forwards page and
 * keyword with the fixed type 6 and posts into searchResult, and cancelRequests unsubscribes the
 * repository.
 */
package com.dorvirex.search.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.search.SearchRepositoryV2
import com.dorvirex.api.module.search.entity.SearchResultResponse
import com.dorvirex.api.net.ResponseResource

class SearchProjectViewModel (application: Application) : AndroidViewModel(application) {

    private val repository = SearchRepositoryV2()

    val searchResult = MutableLiveData<ResponseResource<SearchResultResponse.DataDict>>()
    val searchResult2 = MutableLiveData<ResponseResource<SearchResultResponse.DataDict>>()

    fun cancelRequests() {
        repository.unSubscribe()
    }

    fun searchProjects(page: Int, keyword: String, isMain: Boolean) {
        // Every page is written into the same searchResult, so a later response replaces the
        // earlier one and the caller must keep track of which page it asked for.
        repository.search(searchResult, page, keyword, 6)
    }
}
