/*
 * Fetches one entry's detail by name through the repository, which delivers the result into
 * detailLiveData for observers; cancelRequest asks the repository to unsubscribe.
 */
package com.dorvirex.baike.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.baike.BaiKeRepository
import com.dorvirex.api.module.baike.entity.BaikeDetailResponse
import com.dorvirex.api.net.ResponseResource

class BaiKeDetailViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Each view model instance has its own repository, and cancelRequest acts on this one.
     */
    private val repository = BaiKeRepository()

    val detailLiveData: MutableLiveData<ResponseResource<BaikeDetailResponse>> =
        MutableLiveData<ResponseResource<BaikeDetailResponse>>()

    fun loadDetail(name: String) {
        repository.getBaiKeDetail(detailLiveData, name)
    }

    fun cancelRequest() {
        repository.unSubscribe()
    }

}
