/*
 * Exposes two LiveData streams, one for the industry class list and one for paged industry
 * entries, and loadClasses or loadEntities asks the repository to fill each one. Both use one
 * shared repository instance, and clearRequests calls unSubscribe on that repository.
 */
package com.dorvirex.industry.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.industry.IndustryRepositoryV2
import com.dorvirex.api.module.industry.entity.IndustryClassEntity
import com.dorvirex.api.module.industry.entity.IndustryEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

class IndustryServerViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = IndustryRepositoryV2()
    val classLiveData : MutableLiveData<ResponseResource<List<IndustryClassEntity>>> = MutableLiveData()
    val entityLiveData : MutableLiveData<ResponseResource<WrapPageData<IndustryEntity>>>  = MutableLiveData()
    fun loadClasses(){
        repository.getIndustryClass(classLiveData as MutableLiveData<ResponseResource<List<IndustryClassEntity>?>>)
    }
    /**
     * Arguments are forwarded unchanged and in order: upper-level class id, class id, then page
     * number.
     */
    fun loadEntities(upper_class_id : String,class_id : String ,page : Int){
        repository.getIndustryServerList(entityLiveData as MutableLiveData<ResponseResource<WrapPageData<IndustryEntity?>?>>,upper_class_id,class_id,page)
    }
    fun clearRequests(){
        repository.unSubscribe()
    }
}
