/*
 * Backs a paged video list. Each loadVideoList call asks the repository for one page of tl_id's
 * videos and hands it listLiveData, which receives a ResponseResource wrapping WrapPageData.
 * clearSubscriptions unsubscribes the repository.
 */
package com.dorvirex.video.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.video.VideoRepositoryV2
import com.dorvirex.api.module.video.entity.VideoListEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

class VideoViewModel(application: Application) :
    AndroidViewModel(application) {

    private val videoRepository = VideoRepositoryV2()
    val listLiveData = MutableLiveData<ResponseResource<WrapPageData<VideoListEntity>>>()

    fun loadVideoList(page: Int, tl_id: String) {
        videoRepository.getVideoList(listLiveData, page, tl_id)
    }

    fun clearSubscriptions() {
        videoRepository.unSubscribe()
    }
}
