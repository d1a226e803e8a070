/*
 * Keeps two results for one daily item, its detail and its share image, each in its own LiveData.
 * Both are filled by NewsRepositoryV2 calls keyed by the item's id. A presenter observes both
 * fields and calls cancelRequests when it detaches.
 */
package com.dorvirex.newinformation.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.newinformation.NewsRepositoryV2
import com.dorvirex.api.module.newinformation.entity.DailyDetailEntity
import com.dorvirex.api.module.newinformation.entity.DailyShareImgEntity
import com.dorvirex.api.net.ResponseResource

class DailyDetailViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = NewsRepositoryV2()
    val detailLiveData = MutableLiveData<ResponseResource<DailyDetailEntity>>()
    val shareImgLiveData = MutableLiveData<ResponseResource<DailyShareImgEntity>>()

    /**
     * 加载详情
     */
    fun loadDetail(_id: String) {
        // The cast only widens the compile-time type to the nullable form the repository takes.
        // Generics are erased, so nothing is checked at run time.
        @Suppress("UNCHECKED_CAST")
        repository.getDailyDetail(_id, detailLiveData as MutableLiveData<ResponseResource<DailyDetailEntity?>?>)
    }

    /**
     * 加载分享图
     */
    fun loadShareImg(_id: String) {
        // Same unchecked widening as in loadDetail, for the share image.
        @Suppress("UNCHECKED_CAST")
        repository.getDailyShareImg(_id, shareImgLiveData as MutableLiveData<ResponseResource<DailyShareImgEntity?>?>)
    }

    /**
     * 取消请求
     */
    fun cancelRequests() {
        repository.unSubscribe()
    }

}
