/*
 * ViewModel for wiki search with wiki follow actions. searchWikis posts type 7 results into
 * searchResult. loadWikiInfo and loadWikiStatus call CommonRepositoryV2 and report through the
 * caller's ResponseObserver instead of LiveData. cancelRequests unsubscribes both repositories.
 */
package com.dorvirex.search.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.common.CommonRepositoryV2
import com.dorvirex.api.module.search.SearchRepositoryV2
import com.dorvirex.api.module.search.entity.SearchResultResponse
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource

class SearchWikiViewModel (application: Application) : AndroidViewModel(application) {

    private val repository = SearchRepositoryV2()
    private val commonRepository = CommonRepositoryV2()

    val searchResult = MutableLiveData<ResponseResource<SearchResultResponse.DataDict>>()

    fun loadWikiInfo(s_id: String, observer: ResponseObserver<String>) {
        // Uses attentionWiki rather than the attention call that the author and total view models
        // use; s_id is passed unchanged.
        commonRepository.attentionWiki(s_id, observer)
    }


    fun loadWikiStatus(s_id: String, observer: ResponseObserver<String>) {
        // Calls cancelAttentionWiki, the counterpart of loadWikiInfo; only the observer receives
        // the outcome.
        commonRepository.cancelAttentionWiki(s_id, observer)
    }

    fun cancelRequests() {
        repository.unSubscribe()
        commonRepository.unSubscribe()
    }

    fun searchWikis(page: Int, keyword: String) {

        // Type 7 is also the type SearchArticleViewModel sends when relation is true.
        repository.search(searchResult, page, keyword, 7)
    }

}
