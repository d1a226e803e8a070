/*
 * Keeps one LiveData of paged industry case results, which the repository fills when a page number
 * is requested; clearRequests forwards to the repository's unSubscribe.
 */
package com.dorvirex.industry.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.industry.IndustryRepositoryV2
import com.dorvirex.api.module.industry.entity.IndustryCaseEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

class IndustryCaseViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = IndustryRepositoryV2()
    val caseLiveData :MutableLiveData<ResponseResource<WrapPageData<IndustryCaseEntity>>> = MutableLiveData()

    fun loadPage(page: Int){
        // Unchecked cast to the nullable type the repository signature takes; the same LiveData
        // object is passed, so caseLiveData observers receive whatever the repository sets.
        repository.getIndustryCaseList(caseLiveData as MutableLiveData<ResponseResource<WrapPageData<IndustryCaseEntity?>?>>,page)
    }


    fun clearRequests(){
        repository.unSubscribe()
    }

}
