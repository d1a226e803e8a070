/*
 * Backs the followed-wikis screen. Paged follow lists are fetched into a LiveData that the
 * presenter observes. Follow and unfollow calls go straight to the common repository and report
 * through the caller's observer. releaseRequests unsubscribes both repositories, and the
 * presenter's reset calls it.
 */
package com.dorvirex.wiki.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.common.CommonRepositoryV2
import com.dorvirex.api.module.my.MyRepositoryV2
import com.dorvirex.api.module.wiki.entity.WikiEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

class MyAttentionWikiViewModel(application: Application) : AndroidViewModel(application) {

    private val myRepository = MyRepositoryV2()

    private val commonRepository = CommonRepositoryV2()

    /**
     * The repository writes each page's result here, and every load reuses this one LiveData, so
     * observers hold only the latest page.
     */
    val attentionWikis = MutableLiveData<ResponseResource<WrapPageData<WikiEntity>>>()

    fun attention(s_id: String, observer: ResponseObserver<String>) {
        commonRepository.attentionWiki(s_id, observer)
    }

    fun cancelAttention(s_id: String, observer: ResponseObserver<String>) {
        commonRepository.cancelAttentionWiki(s_id, observer)
    }

    /**
     * page is passed through unchanged; the presenter owns the numbering, starting at 1.
     */
    fun loadAttentionWikis(page: Int) {
        myRepository.getMyFollowWikiList(attentionWikis, page)
    }

    fun releaseRequests() {
        myRepository.unSubscribe()
        commonRepository.unSubscribe()
    }
}
