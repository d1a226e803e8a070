/*
 * Ties tipping to InformationRepositoryV2. Each page of the tip list goes into admireLiveData for
 * the UI to observe. A tip request instead reports through the ResponseObserver passed in by the
 * caller. cancelRequests drops the repository's subscriptions.
 */
package com.dorvirex.information.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.information.InformationRepositoryV2
import com.dorvirex.api.module.information.entity.AdmireListEntity
import com.dorvirex.api.module.information.entity.AdmireResultEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

/**
 * 打赏 ViewModel
 */
class AdmireViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * One repository serves every call here, so cancelRequests cancels both pending list loads and
     * tip requests.
     */
    private val repository = InformationRepositoryV2()

    val admireLiveData = MutableLiveData<ResponseResource<WrapPageData<AdmireListEntity>>>()

    /**
     * 打赏文章作者
     */
    fun admire(
        article_id: String?,
        receiver_id: String?,
        pay_token: String,
        amount: Int,
        type: Int,
        observer: ResponseObserver<AdmireResultEntity>
    ) {
        // The result comes back only through observer, not admireLiveData, so the caller must
        // handle success and failure itself.
        repository.admireAuthor(article_id, receiver_id, pay_token, amount, type, observer)
    }

    /**
     * 加载打赏列表
     */
    fun loadAdmireList(page: Int, article_id: String) {
        // Each loaded page is posted to admireLiveData, and the caller decides whether to append
        // or replace rows.
        repository.getAdmireList(admireLiveData, page, article_id)
    }

    /**
     * 取消所有请求
     */
    fun cancelRequests() {
        repository.unSubscribe()
    }
}
