/*
 * Sends TLBC list page requests to its own repository and exposes the results through
 * tlbcLiveData; unsubscribe goes to that same repository.
 */
package com.dorvirex.my.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.MyRepositoryV2
import com.dorvirex.api.module.my.entity.MyTLBCEntity
import com.dorvirex.api.net.ResponseResource

class MyTLBCViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: MyRepositoryV2 = MyRepositoryV2()
    val tlbcLiveData: MutableLiveData<ResponseResource<MyTLBCEntity>> = MutableLiveData()

    fun loadTlbc(page: Int) {
        // The cast only changes the generic type argument; the same LiveData instance is handed
        // over.
        repository.getMyTLBCList(tlbcLiveData as MutableLiveData<ResponseResource<MyTLBCEntity?>>, page)
    }

    fun unsubscribe() {
        repository.unSubscribe()
    }

}
