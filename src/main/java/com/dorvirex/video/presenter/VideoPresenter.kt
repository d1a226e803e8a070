/*
 * Presents a paged video list in a fragment. attachView gets a fragment-scoped VideoViewModel and
 * observes listLiveData. refresh and loadMore request pages for view.title, and the observer uses
 * the page number carried in the response to choose between replacing the held list (page 1) and
 * passing the page to the view. loadedPage holds the page from before each request, so an error
 * can roll pageIndex back.
 */
package com.dorvirex.video.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.video.entity.VideoListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.video.model.VideoViewModel
import com.dorvirex.video.ui.VideoListPresenter
import com.dorvirex.video.ui.VideoListView

class VideoPresenter : VideoListPresenter() {

    private var loadedPage: Int = 1
    private lateinit var list: MutableList<VideoListEntity>

    private lateinit var viewModel: VideoViewModel

    /**
     * 当前的页码
     */
    private var pageIndex = 1

    override fun attachView(view: VideoListView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(view.fragment).get(VideoViewModel::class.java)
        viewModel.listLiveData.observe(view.fragment, object : ResponseObserver<WrapPageData<VideoListEntity>>() {
            override fun success(data: WrapPageData<VideoListEntity>) {
                this@VideoPresenter.view.showContent()
                // pageIndex comes from the response rather than from the requested number, so the
                // returned page decides which branch runs.
                pageIndex = data.page
                if (pageIndex == 1) {
                    if (data.list.isEmpty()) {
                        this@VideoPresenter.view.showEmpty("")
                    }
                    // Refilled in place, so the object returned by getVideoList stays valid.
                    list.clear()
                    list.addAll(data.list)
                    this@VideoPresenter.view.hideLoading()
                } else {
                    // Pages after the first are not added to list. The view gets them together
                    // with a flag saying whether any arrived.
                    this@VideoPresenter.view.showVideoList(data.list.isNotEmpty(), data.list)
                }
            }

            override fun error(code: Int, msg: String) {
                this@VideoPresenter.view.showContent()
                if (pageIndex == 1) {
                    this@VideoPresenter.view.showToast(msg)
                    // The failure text replaces the list only when nothing was shown before. An
                    // error on a later page goes to loadError instead.
                    if (list.isEmpty()) {
                        this@VideoPresenter.view.showEmpty("加载失败，请稍后重试")
                    }
                } else {
                    this@VideoPresenter.view.loadError(msg)
                }
                //出现错误恢复加载之前的页码
                pageIndex = loadedPage
            }

        })
        list = mutableListOf()
    }

    /**
     * Clears subscriptions before the base detach, then empties the list and resets the page so
     * the next attach starts at page 1.
     */
    override fun detachView() {
        viewModel.clearSubscriptions()
        super.detachView()
        list.clear()
        pageIndex = 1
    }

    /**
     * Returns the held list itself, so changes made by a caller change the presenter's state.
     */
    override fun getVideoList(): MutableList<VideoListEntity> {
        return list
    }


    override fun refresh() {
        //在这里要保存当前页数
        loadedPage = pageIndex
        // Example: from page 3, loadedPage becomes 3 and page 4 is requested. If that fails,
        // pageIndex goes back to 3.
        pageIndex++
        viewModel.loadVideoList(pageIndex, view.title)
    }

    override fun loadMore() {
        //在这里要保存当前页数
        loadedPage = pageIndex
        // Restarts from page 1, so a successful result replaces the whole list.
        pageIndex = 1
        viewModel.loadVideoList(pageIndex, view.title)
    }
}
