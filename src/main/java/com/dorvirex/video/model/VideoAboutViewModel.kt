/*
 * Wraps the video and common repositories for a video's about page. loadVideoDetail hands
 * detailLiveData to the video repository so that it receives the detail for s_id. The two fetch
 * methods pass an s_id and the caller's observer to the common repository's attention and
 * cancelAttention calls. clearSubscriptions unsubscribes both repositories.
 */
package com.dorvirex.video.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.common.CommonRepositoryV2
import com.dorvirex.api.module.video.VideoRepositoryV2
import com.dorvirex.api.module.video.entity.VideoDetailEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource

class VideoAboutViewModel(application: Application) :
    AndroidViewModel(application) {

    private val videoRepository = VideoRepositoryV2()
    private val commonRepository = CommonRepositoryV2()
    val detailLiveData = MutableLiveData<ResponseResource<VideoDetailEntity>>()

    fun fetchAboutInfo(s_id: String, observer: ResponseObserver<String>) {
        commonRepository.attention(s_id, observer)
    }

    fun fetchRelatedInfo(s_id: String, observer: ResponseObserver<String>) {
        commonRepository.cancelAttention(s_id, observer)
    }

    fun loadVideoDetail(videoType: Int, s_id: String) {
        videoRepository.getVideoDetail(detailLiveData, videoType, s_id, "")
    }

    fun clearSubscriptions() {
        videoRepository.unSubscribe()
        commonRepository.unSubscribe()
    }
}
