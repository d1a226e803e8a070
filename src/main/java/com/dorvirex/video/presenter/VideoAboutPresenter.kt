/*
 * Shows a video's detail and its recommendation list in a fragment, and lets the user follow or
 * unfollow. attachView gets a fragment-scoped VideoAboutViewModel and observes its detail stream,
 * and it must run first because it sets up the lateinit view model and list. refreshDetail and
 * loadMoreRelated only start loads. Their results come back through that observer, where pageIndex
 * decides whether they replace the held detail and list or go to the view as an extra page.
 * loadDetail and loadRelated each run a one-off request that sets is_attention on the held detail,
 * changes the session's attention_count by one, saves it and posts an AttentionChangeEvent.
 */
package com.dorvirex.video.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.video.entity.VideoDetailEntity
import com.dorvirex.api.module.video.entity.VideoListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.event.AttentionChangeEvent
import com.dorvirex.data.store.UserSession
import com.dorvirex.video.model.VideoAboutViewModel
import com.dorvirex.video.ui.detail.about.AboutVideoPresenter
import com.dorvirex.video.ui.detail.about.AboutVideoView
import org.greenrobot.eventbus.EventBus

class VideoAboutPresenter : AboutVideoPresenter() {

    private lateinit var viewModel: VideoAboutViewModel
    private lateinit var list: MutableList<VideoListEntity>
    /**
     * Stays null until the first page-1 result arrives, so the follow and unfollow callbacks
     * update it only when it is present.
     */
    private var detail: VideoDetailEntity? = null

    /**
     * Holds the page number from before the latest request, and error() copies it back into
     * pageIndex. Example: refreshDetail moves from 1 to 2, the load fails, and pageIndex goes back
     * to 1.
     */
    private var loadedPage: Int = 1
    private var pageIndex = 1

    override fun attachView(view: AboutVideoView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(view.fragment).get(VideoAboutViewModel::class.java)
        viewModel.detailLiveData.observe(view.fragment, object : ResponseObserver<VideoDetailEntity>() {
            override fun success(data: VideoDetailEntity) {
                // Page 1 replaces the state: the detail is stored and the list is refilled in
                // place, so the list returned by getRelatedVideos stays the same object. Later
                // pages go to the view only and are never added to list.
                if (pageIndex == 1) {
                    this@VideoAboutPresenter.view.showDetail(data)
                    detail = data
                    // The follow button is drawn again from the detail now held.
                    this@VideoAboutPresenter.view.showEmpty()
                    if (data.recommends.isEmpty()) {
                        this@VideoAboutPresenter.view.showEmptyView("")
                    }
                    list.clear()
                    list.addAll(data.recommends)
                    this@VideoAboutPresenter.view.refreshComplete()
                } else {
                    this@VideoAboutPresenter.view.showRelatedList(data.recommends.isNotEmpty(), data.recommends)
                }
            }

            override fun error(code: Int, msg: String) {
                if(pageIndex == 1) {
                    this@VideoAboutPresenter.view.showError(msg)
                    // The empty view is shown only when nothing was loaded before, so a failed
                    // reload keeps the earlier recommendations on screen.
                    if (list.isEmpty()) {
                        this@VideoAboutPresenter.view.showEmptyView("加载失败，请稍后重试")
                    }
                } else {
                    this@VideoAboutPresenter.view.loadError(msg)
                }
                pageIndex = loadedPage
            }

        })

        list = mutableListOf()
    }

    /**
     * Subscriptions are cleared before the base detach, and list and pageIndex are reset, so a
     * later attach starts again from page 1.
     */
    override fun detachView() {
        viewModel.clearSubscriptions()
        super.detachView()
        list.clear()
        pageIndex = 1
    }

    override fun loadDetail(s_id: String) {
        viewModel.fetchAboutInfo(s_id, object : ResponseObserver<String>() {
            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }

            override fun success(data: String) {
                // If no detail has arrived yet, only the session count and the event change.
                detail?.is_attention = 1
                view.showEmpty()
                // The user info is read, changed and saved back so the stored count matches. The
                // event is posted on the default EventBus for any subscribers.
                val userInfo = UserSession.getInstance().getUserInfo()
                userInfo.attention_count += 1
                UserSession.getInstance().saveUserInfo(userInfo)
                EventBus.getDefault().post(AttentionChangeEvent())
                view.showMessage("关注成功")
            }

        })
    }

    override fun loadRelated(s_id: String) {
        viewModel.fetchRelatedInfo(s_id, object : ResponseObserver<String>() {
            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }

            override fun success(data: String) {
                // Mirrors loadDetail's success but sets is_attention to 0 and lowers the count by
                // one.
                detail?.is_attention = 0
                view.showEmpty()
                val userInfo = UserSession.getInstance().getUserInfo()
                userInfo.attention_count -= 1
                UserSession.getInstance().saveUserInfo(userInfo)
                EventBus.getDefault().post(AttentionChangeEvent())
                view.showMessage("已取消关注")
            }
        })
    }

    /**
     * Returns the live mutable list under a read-only type, so later page-1 results change what
     * callers see.
     */
    override fun getRelatedVideos(): List<VideoListEntity> {
        return list
    }

    override fun getVideoDetail(): VideoDetailEntity? {
        return detail
    }

    /**
     * Saves the current page, then asks for the next page for view.title. From page 1 it requests
     * page 2, so the observer takes its non-page-1 branch.
     */
    override fun refreshDetail() {
        loadedPage = pageIndex
        pageIndex++
        viewModel.loadVideoDetail(pageIndex, view.title)
    }

    /**
     * Asks for page 1 again, so the result replaces the detail and the list. loadedPage keeps the
     * previous page in case the load fails.
     */
    override fun loadMoreRelated() {
        loadedPage = pageIndex
        pageIndex = 1
        viewModel.loadVideoDetail(pageIndex, view.title)
    }

}
