/*
 * Serves the wiki list screen with two independent loads, each through its own LiveData.
 * loadClasses fills classes with the class data. loadWikis fills wikis with one page filtered by
 * class ids and label ids. Follow and unfollow go to the common repository and answer through the
 * caller's observer, and releaseRequests unsubscribes both repositories.
 */
package com.dorvirex.wiki.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.common.CommonRepositoryV2
import com.dorvirex.api.module.wiki.entity.WikiClassEntity
import com.dorvirex.api.module.wiki.entity.WikiEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.wiki.WikiRepository
import com.dorvirex.api.response.WrapPageData

class WikiListViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = WikiRepository()

    private val commonRepository = CommonRepositoryV2()

    val classes = MutableLiveData<ResponseResource<WikiClassEntity>>()
    val wikis = MutableLiveData<ResponseResource<WrapPageData<WikiEntity>>>()

    fun follow(s_id: String, observer: ResponseObserver<String>) {
        commonRepository.attentionWiki(s_id, observer)
    }

    fun unfollow(s_id: String, observer: ResponseObserver<String>) {
        commonRepository.cancelAttentionWiki(s_id, observer)
    }

    fun loadClasses() {
        repository.loadWikiClasses(classes)
    }

    /**
     * class_ids and label_ids are forwarded as single strings, so any joining of several ids
     * happens before this call.
     */
    fun loadWikis(page: Int, class_ids: String, label_ids: String) {
        repository.loadWikiEntries(wikis, page, class_ids, label_ids)
    }

    fun releaseRequests() {
        repository.unSubscribe()
        commonRepository.unSubscribe()
    }

}
