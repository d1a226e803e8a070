/*
 * ViewModel for the combined search tab. It posts type 1 results into searchResult and offers
 * follow and unfollow calls through CommonRepositoryV2, whose results go only to the caller's
 * ResponseObserver. The two repositories run independently, and cancelRequests unsubscribes both,
 * which makes it the single teardown point.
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

class SearchTotalViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = SearchRepositoryV2()
    private val commonRepository = CommonRepositoryV2()

    val searchResult = MutableLiveData<ResponseResource<SearchResultResponse.DataDict>>()

    fun loadTotalInfo(s_id: String, observer: ResponseObserver<String>) {
        // Calls attention with s_id; nothing is written to searchResult.
        commonRepository.attention(s_id, observer)
    }

    fun loadTotalStatus(s_id: String, observer: ResponseObserver<String>) {
        // Calls cancelAttention with s_id, mirroring loadTotalInfo.
        commonRepository.cancelAttention(s_id, observer)
    }

    fun cancelRequests() {
        repository.unSubscribe()
        commonRepository.unSubscribe()
    }

    /**
     * 搜索综合
     */
    fun searchAll(page: Int, keyword: String) {
        repository.search(searchResult, page, keyword, 1)
    }
}
