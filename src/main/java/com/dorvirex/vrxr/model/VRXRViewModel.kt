/*
 * Holds the article-list page result in pageData for observers and fetches pages through one
 * InformationRepositoryV2 instance, which writes each response into that LiveData; cancelRequests
 * stops the repository's pending fetches.
 */
package com.dorvirex.vrxr.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.information.InformationRepositoryV2
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

class VRXRViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = InformationRepositoryV2()

    val pageData = MutableLiveData<ResponseResource<WrapPageData<ArticleListEntity>>>()

    fun loadList(page: Int, last_id: String, gapId: Int, aId: Int?, authorId: String, labelId: String) {
        // The last id is passed as the paging cursor, together with the fixed values 2 and 0.
        repository.getOtherArtList(pageData, last_id, 2, 0)
    }

    fun cancelRequests(){
        repository.unSubscribe()
    }
}
