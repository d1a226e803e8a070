/*
 * Backs the calculate screen with two repositories. MyRepositoryV2 loads the list, ads and auth
 * data, while a lazily created TLBCRepository handles the transfer check and payment, and each
 * call posts into its own LiveData. loadTransferCheck replaces the TLBC repository after
 * unsubscribing the old one, pay reuses any existing instance, and unsubscribe releases whichever
 * exist.
 */
package com.dorvirex.my.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.my.MyRepositoryV2
import com.dorvirex.api.module.my.TLBCRepository
import com.dorvirex.api.module.my.entity.CalculateTransferCheckEntity
import com.dorvirex.api.module.my.entity.MyCalculateEntity
import com.dorvirex.api.module.my.entity.TLBCPayEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.data.cache.entity.AdvertisingData
import com.dorvirex.data.cache.entity.TLBCAuthEntity

/**
 * description: 我的计算ViewModel
 */
class MyCalculateViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = MyRepositoryV2()

    val mineLiveData = MutableLiveData<ResponseResource<MyCalculateEntity>>()

    val advertisingLiveData = MutableLiveData<ResponseResource<List<AdvertisingData>>>()

    val authLiveData = MutableLiveData<ResponseResource<TLBCAuthEntity>>()

    /**
     * 查询计算转账条件
     */
    val transferCheckLiveData = MutableLiveData<ResponseResource<CalculateTransferCheckEntity>>()

    /**
     * Stays null until loadTransferCheck or pay first runs.
     */
    private var tlbcRepository: TLBCRepository? = null

    fun loadTransferCheck() {
        // Releases the previous instance before replacing it, so a repeated check runs on a fresh
        // repository.
        if (tlbcRepository != null) {
            tlbcRepository!!.unSubscribe()
        }
        tlbcRepository = TLBCRepository()
        tlbcRepository!!.calculateTransferCheck(transferCheckLiveData)
    }

    fun loadMine() {
        repository.getMyCalculateList(mineLiveData)
    }

    fun loadAdvertising() {
        repository.getMyCalculateAdv(advertisingLiveData)
    }

    fun loadTlbcAuth(pay_token: String) {
        // The LiveData is cast unchecked to the nullable type the repository takes; the same
        // object is passed.
        repository.getTLBCAuth(authLiveData as MutableLiveData<ResponseResource<TLBCAuthEntity?>>, pay_token)
    }

    fun unsubscribe() {
        repository.unSubscribe()
        // The TLBC repository may not exist yet, hence the null check.
        if (null != tlbcRepository) tlbcRepository!!.unSubscribe()
    }

    fun pay(tl_id: String, amount: String, transferValue: Double) {
        // Created only if no check or payment has run yet; otherwise the existing repository
        // carries the payment.
        if (null == tlbcRepository) {
            tlbcRepository = TLBCRepository()
        }
        tlbcRepository!!.submitTransferCalculate(payLiveData, tl_id, amount, transferValue)
    }

    /**
     * Receives the transfer submission result from submitTransferCalculate.
     */
    val payLiveData = MutableLiveData<ResponseResource<TLBCPayEntity>>()

}
