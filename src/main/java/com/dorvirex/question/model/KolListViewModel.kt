/*
 * View model for a paged list of KOL entries: loadKolList asks KolRepositoryV2 for a page, the
 * result is posted to kolListLiveData, and unSubscribe stops the repository's pending requests.
 */
package com.dorvirex.question.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.question.KolRepositoryV2
import com.dorvirex.api.module.question.entity.KolListEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

class KolListViewModel(application: Application) : AndroidViewModel(application) {
    private val kolRepository = KolRepositoryV2()
    val kolListLiveData = MutableLiveData<ResponseResource<WrapPageData<KolListEntity>>>()
    /**
     * user_name and domain_id are passed to the repository unchanged.
     */
    fun loadKolList(page: Int, user_name: String, domain_id: String) {
        kolRepository.getKolPage(kolListLiveData, page, user_name, domain_id)
    }

    fun unSubscribe() {
        kolRepository.unSubscribe()
    }
}
