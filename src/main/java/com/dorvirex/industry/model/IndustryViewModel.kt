/*
 * Backs the industry home screen with two LiveData streams, one for the index payload and one for
 * paged article lists. Each load method hands its LiveData to the shared repository, cast to the
 * nullable type the repository expects. clearRequests calls the repository's unSubscribe.
 */
package com.dorvirex.industry.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.industry.IndustryRepositoryV2
import com.dorvirex.api.module.industry.entity.IndustryIndexEntity
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

class IndustryViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = IndustryRepositoryV2()

    val indexLiveData = MutableLiveData<ResponseResource<IndustryIndexEntity>>()

    val articleLiveData = MutableLiveData<ResponseResource<WrapPageData<ArticleListEntity>>>()

    /**
     * The page is passed straight through; the caller keeps the paging state.
     */
    fun loadArticles(page : Int){
       repository.getIndustryArticleList(articleLiveData as MutableLiveData<ResponseResource<WrapPageData<ArticleListEntity?>?>>,page)
    }

    fun loadIndex(){
        repository.getIndustryIndex(indexLiveData as MutableLiveData<ResponseResource<IndustryIndexEntity?>>)
    }

    fun clearRequests(){
        repository.unSubscribe()
    }

}
