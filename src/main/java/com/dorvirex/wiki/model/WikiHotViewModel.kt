/*
 * Serves the hot-wikis screen. loadHotWikis takes no paging arguments and has the wiki repository
 * post one result into hotWikis. Follow and unfollow go to the common repository and answer
 * through the observer the caller passes in. releaseRequests unsubscribes both repositories.
 */
package com.dorvirex.wiki.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.common.CommonRepositoryV2
import com.dorvirex.api.module.wiki.entity.WikiHotEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.wiki.WikiRepository

class WikiHotViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = WikiRepository()

    private val commonRepository = CommonRepositoryV2()

    /**
     * Holds a single unpaged result, unlike the list view models, which wrap their results in
     * WrapPageData.
     */
    val hotWikis = MutableLiveData<ResponseResource<WikiHotEntity>>()

    fun follow(s_id: String, observer: ResponseObserver<String>) {
        commonRepository.attentionWiki(s_id, observer)
    }

    fun unfollow(s_id: String, observer: ResponseObserver<String>) {
        commonRepository.cancelAttentionWiki(s_id, observer)
    }

    fun loadHotWikis() {
        repository.loadWikiHot(hotWikis)
    }

    fun releaseRequests() {
        repository.unSubscribe()
        commonRepository.unSubscribe()
    }
}
