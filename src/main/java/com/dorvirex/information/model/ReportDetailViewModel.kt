/*
 * Holds a LiveData for a report detail result and a repository whose subscriptions cancelRequests
 * drops. reset has an empty body.
 */
package com.dorvirex.information.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.information.InformationRepositoryV2
import com.dorvirex.api.module.information.entity.ReportDetailEntity
import com.dorvirex.api.net.ResponseResource

/**
 * 报告详情 ViewModel
 */
class ReportDetailViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = InformationRepositoryV2()

    val reportLiveData = MutableLiveData<ResponseResource<ReportDetailEntity>>()

    fun reset() {
    }

    fun cancelRequests() {
        repository.unSubscribe()
    }
}
