/*
 * Fetches share data for a video through an activity-scoped VideoDetailViewModel and hands it to
 * the view. attachView must come before loadVideoDetail because it sets up the view model and
 * observes shareLiveData. A success shows the share content and an error shows its message.
 * loadVideoDetail only starts the request, and its result arrives through that observer.
 */
package com.dorvirex.video.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.api.module.video.entity.VideoShareEntity
import com.dorvirex.video.model.VideoDetailViewModel
import com.dorvirex.video.ui.detail.AbstractVideoDetailPresenter
import com.dorvirex.video.ui.detail.VideoDetailView

class VideoDetailPresenter : AbstractVideoDetailPresenter() {

    private lateinit var viewModel: VideoDetailViewModel

    override fun attachView(view: VideoDetailView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(view.activity).get(VideoDetailViewModel::class.java)

        // The observer is tied to the activity's lifecycle, so LiveData stops delivering to it
        // once that activity is destroyed.
        viewModel.shareLiveData.observe(view.activity, object : LoadingResponseObserver<VideoShareEntity>(view.activity) {
            override fun success(data: VideoShareEntity) {
                this@VideoDetailPresenter.view.showShare(data)
            }

            override fun error(code: Int, msg: String) {
                this@VideoDetailPresenter.view.showMessage(msg)
            }

        })
    }

    /**
     * Subscriptions are cleared before the base detach while the view model reference is still
     * usable.
     */
    override fun detachView() {
        viewModel.clearSubscriptions()
        super.detachView()
    }

    /**
     * Nothing is returned here; the share result reaches the view only through the observer
     * registered in attachView.
     */
    override fun loadVideoDetail(s_id: String) {
        viewModel.loadVideoShare(s_id)
    }
}
