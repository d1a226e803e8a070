/*
 * Pages through calculate-transfer history: loadHistory passes page and historyLiveData to
 * MyRepositoryV2, which posts results there, and unsubscribe forwards to it.
 */
package com.dorvirex.my.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.MyRepositoryV2
import com.dorvirex.api.module.my.entity.CalculateTransferHistoryEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

/**
 * description: 计算转账历史ViewModel
 */
class CalculateHistoryViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = MyRepositoryV2()

    val historyLiveData = MutableLiveData<ResponseResource<WrapPageData<CalculateTransferHistoryEntity>>>()

    fun loadHistory(page: Int) {
        // The LiveData is cast unchecked to the nullable element type the repository takes;
        // generics are erased, so the same object is passed and observers still read it.
        repository.getMyCalculateTransferHistory(historyLiveData as MutableLiveData<ResponseResource<WrapPageData<CalculateTransferHistoryEntity>?>>, page)
    }

    fun unsubscribe() {
        repository.unSubscribe()
    }

}
