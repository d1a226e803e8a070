/*
 * Loads my follows page by page: loadMarks has MyRepositoryV2 post each page into markLiveData,
 * and unsubscribe forwards to the repository.
 */
package com.dorvirex.my.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.MyRepositoryV2
import com.dorvirex.api.module.my.entity.MyMarkEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

/**
 * description: 我的关注ViewModel
 */
class MyMarkViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = MyRepositoryV2()

    val markLiveData = MutableLiveData<ResponseResource<WrapPageData<MyMarkEntity>>>()

    /**
     * Here the caller supplies the page size, which is passed after page.
     */
    fun loadMarks(page: Int, pageSize: Int) {
        repository.getMyMarkList(markLiveData, page, pageSize)
    }

    fun unsubscribe() {
        repository.unSubscribe()
    }

}
