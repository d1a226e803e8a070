/*
 * Pages through video search results for the view's keyword. Page 1 replaces the list that
 * getVideoList shares with the view. Later pages go to showVideoList for the view to add. page and
 * lastPage let a failed request roll the counter back.
 */
package com.dorvirex.search.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.information.entity.SearchVideoListEntity
import com.dorvirex.api.module.search.entity.SearchResultResponse
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.search.model.SearchVideoViewModel
import com.dorvirex.search.ui.video.VideoPresenter2
import com.dorvirex.search.ui.video.VideoView

/**
 * @Package:        com.dorvirex.search.presenter
 * @ClassName:      SearchVideoPresenter
 */
class SearchVideoPresenter : VideoPresenter2() {
    private lateinit var viewModel: SearchVideoViewModel
    private lateinit var list: MutableList<SearchVideoListEntity>
    /**
     * Set from the server's reported page on success, and used by the error callback to tell a
     * refresh failure from a load-more failure.
     */
    private var page = 1
    /**
     * Holds the page from before the latest request, so that a failure can restore it.
     */
    private var lastPage = 1

    override fun attachView(view: VideoView) {
        super.attachView(view)

        viewModel = ViewModelProviders.of(mView.getFragment()).get(SearchVideoViewModel::class.java)
        viewModel.searchResult.observe(mView.getFragment(),
            object : ResponseObserver<SearchResultResponse.DataDict>() {
                override fun success(data: SearchResultResponse.DataDict) {
                    mView.showContent()
                    data.video_data.let {
                        page = it.page
                        // A server page of 1 means a refresh: the rows are replaced, and an empty
                        // result shows the no-match placeholder.
                        if (page == 1){
                            if (it.list.isEmpty()){
                                mView.showResult(false, "无“${mView.getKeyword()}”的相关结果", "换个关键词试试吧")
                            }

                            list.clear()
                            list.addAll(it.list)
                            mView.onRefreshComplete()
                        }else{
                            mView.showVideoList(!it.list.isNullOrEmpty(),it.list)
                        }
                    }
                }

                override fun error(code: Int, msg: String) {
                    mView.showContent()
                    if (page == 1){
                        mView.onRefreshError(msg)
                        if(list.isEmpty()){
                            mView.showResult(true, "", "加载失败，请稍后重试")
                        }
                    }else{
                        mView.loadError(msg)
                    }
                    // restore the page counter after a failed request
                    page = lastPage
                }
            })

        list = mutableListOf()
    }

    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()
        list.clear()
        page = 1
    }

    override fun requestVideos(refresh: Boolean) {
        if (refresh){
            list.clear()
        }
        // A refresh that fails puts page back to its prior value, for example 3, through lastPage.
        lastPage = page
        page = 1
        viewModel.searchVideos(1, mView.getKeyword(), mView.isEmpty())
    }

    /**
     * For example, from page 2 this requests page 3 and keeps 2 in lastPage in case the request
     * fails.
     */
    override fun loadData() {
        lastPage = page
        page += 1
        viewModel.searchVideos(page, mView.getKeyword(), mView.isEmpty())
    }

    override fun getVideoList(): MutableList<SearchVideoListEntity> {
        return list
    }

}
