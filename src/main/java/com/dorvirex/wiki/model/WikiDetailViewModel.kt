/*
 * Serves the wiki detail screen. loadDetail asks the wiki repository to post the detail for one
 * wiki id into the detail LiveData. Follow and unfollow send the id to the common repository,
 * which answers through the caller's own observer rather than through LiveData. releaseRequests
 * unsubscribes both repositories.
 */
package com.dorvirex.wiki.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.common.CommonRepositoryV2
import com.dorvirex.api.module.wiki.entity.WikiDetailEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.wiki.WikiRepository

class WikiDetailViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = WikiRepository()

    private val commonRepository = CommonRepositoryV2()

    val detail = MutableLiveData<ResponseResource<WikiDetailEntity>>()

    fun follow(s_id: String, observer: ResponseObserver<String>) {
        commonRepository.attentionWiki(s_id, observer)
    }

    fun unfollow(s_id: String, observer: ResponseObserver<String>) {
        commonRepository.cancelAttentionWiki(s_id, observer)
    }

    fun loadDetail(s_id: String) {
        repository.loadWikiDetail(detail, s_id)
    }

    fun releaseRequests() {
        repository.unSubscribe()
        commonRepository.unSubscribe()
    }
}
