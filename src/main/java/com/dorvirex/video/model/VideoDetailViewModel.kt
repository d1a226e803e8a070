/*
 * Loads a video's share data. loadVideoShare hands shareLiveData to the video repository so that
 * it receives the result for s_id as a ResponseResource. clearSubscriptions unsubscribes that
 * repository.
 */
package com.dorvirex.video.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.video.VideoRepositoryV2
import com.dorvirex.api.module.video.entity.VideoShareEntity
import com.dorvirex.api.net.ResponseResource

class VideoDetailViewModel(application: Application) :
    AndroidViewModel(application) {

    private val videoRepository = VideoRepositoryV2()
    val shareLiveData = MutableLiveData<ResponseResource<VideoShareEntity>>()

    fun loadVideoShare(s_id: String) {
        videoRepository.getVideoShareUrl(shareLiveData, s_id)
    }

    fun clearSubscriptions() {
        videoRepository.unSubscribe()
    }
}
