/*
 * Backs the personal page: loadPersonalDetail fills personalDetailLiveData, while follow, like and
 * their reversals deliver results only to the observer each caller passes in. clearSubscriptions
 * calls unSubscribe on both repositories.
 */
package com.dorvirex.author.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.author.PersonalRepositoryV2
import com.dorvirex.api.module.author.entity.PersonalDetailEntity
import com.dorvirex.api.module.common.CommonRepositoryV2
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource

/**
 * 作者主页 - 个人主页详情的viewmodel
 */
class PersonalDetailViewModel(application: Application) : AndroidViewModel(application) {
    private val personalRepository = PersonalRepositoryV2()
    private val commonRepository = CommonRepositoryV2()

    val personalDetailLiveData = MutableLiveData<ResponseResource<PersonalDetailEntity>>()

    //关注
    fun follow(sId: String, observer: ResponseObserver<String>) {
        // Following uses commonRepository, whereas the project likes use personalRepository.
        commonRepository.attention(sId, observer)
    }

    //点赞
    fun likeProject(projectId: String, observer: ResponseObserver<String>) {
        // Like and unlike share attentionProject; 1 here and -1 in unlikeProject select the
        // direction.
        personalRepository.attentionProject(projectId, 1, observer)
    }

    //取消关注
    fun unfollow(sId: String, observer: ResponseObserver<String>) {
        commonRepository.cancelAttention(sId, observer)
    }

    //取消点赞
    fun unlikeProject(projectId: String, observer: ResponseObserver<String>) {
        personalRepository.attentionProject(projectId, -1, observer)
    }

    /**
     * 加载页面数据
     * [authorId] 专栏作者id
     * */
    fun loadPersonalDetail(authorId: String) {
        // The cast only relaxes the type argument to nullable; erased generics mean it is not
        // checked at runtime.
        personalRepository.getPersonalDetail(personalDetailLiveData as MutableLiveData<ResponseResource<PersonalDetailEntity?>>, authorId)
    }


    fun clearSubscriptions() {
        personalRepository.unSubscribe()
        commonRepository.unSubscribe()
    }


}
