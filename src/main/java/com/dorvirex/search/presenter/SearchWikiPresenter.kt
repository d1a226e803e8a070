/*
 * Pages through wiki search results and lets the user follow or unfollow each entry. A
 * SearchWikiViewModel scoped to the fragment delivers results through LiveData. Page 1 replaces
 * the list that getWikiList shares with the view, and later pages go to showWikiList. searchWiki
 * and loadMoreWiki change one entry's attention_status and the saved user's attention_count.
 * Paging tracks page and lastPage the same way the video presenter does.
 */
package com.dorvirex.search.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.search.entity.SearchResultResponse
import com.dorvirex.api.module.wiki.entity.WikiEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.event.UserInfoChangedEvent
import com.dorvirex.data.store.UserSession
import com.dorvirex.search.model.SearchWikiViewModel
import com.dorvirex.search.ui.wiki.WikiPresenter
import com.dorvirex.search.ui.wiki.WikiView
import org.greenrobot.eventbus.EventBus

/**
 * @Package:        com.dorvirex.search.presenter
 * @ClassName:      SearchWikiPresenter
 */
class SearchWikiPresenter : WikiPresenter() {
    private lateinit var viewModel: SearchWikiViewModel
    private lateinit var list: MutableList<WikiEntity>
    /**
     * Set from wiki_data.page on success. The error callback reads it as the page that was just
     * requested.
     */
    private var page = 1
    /**
     * Holds the page in effect before the latest request.
     */
    private var lastPage = 1

    override fun attachView(view: WikiView) {
        super.attachView(view)

        viewModel = ViewModelProviders.of(mView.getFragment()).get(SearchWikiViewModel::class.java)
        viewModel.searchResult.observe(mView.getFragment(),
            object : ResponseObserver<SearchResultResponse.DataDict>() {
                override fun success(data: SearchResultResponse.DataDict) {
                    mView.showContent()
                    data.wiki_data.page.let {
                        page = it
                        // A server page of 1 is treated as a refresh: the rows are replaced, and
                        // an empty list shows the no-match placeholder.
                        if (page == 1){
                            if (data.wiki_data.list.isEmpty()){
                                mView.showResult(false, "无“${mView.getKeyword()}”的相关结果", "换个关键词试试吧")
                            }

                            list.clear()
                            list.addAll(data.wiki_data.list)
                            mView.onRefreshSuccess()
                        }else{
                            mView.showWikiList(!data.wiki_data.list.isNullOrEmpty(),data.wiki_data.list)
                        }
                    }
                }

                override fun error(code: Int, msg: String) {
                    mView.showContent()
                    // Page 1 failures go to onRefreshError. Failures on later pages go to
                    // loadError, so only the footer is affected.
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

    override fun requestWiki(refresh: Boolean) {
        if (refresh){
            list.clear()
        }
        lastPage = page
        page = 1
        viewModel.searchWikis(1, mView.getKeyword())
    }

    /**
     * Advances paging: from page 4 it requests 5 with lastPage 4, and a failure brings page back
     * to 4.
     */
    override fun reload() {
        lastPage = page
        page += 1
        viewModel.searchWikis(page, mView.getKeyword())
    }

    override fun getWikiList(): MutableList<WikiEntity> {
        return list
    }

    /**
     * position must index into the list. On success that entry's attention_status becomes 1, it is
     * redrawn, the saved attention_count goes up by one, and UserInfoChangedEvent is posted.
     */
    override fun searchWiki(sId: String, position: Int) {
        viewModel.loadWikiInfo(sId, object : ResponseObserver<String>(){
            override fun success(data: String) {
                list[position].attention_status = 1
                mView.updateTotalCount(position)

                val userInfo = UserSession.getInstance().getUserInfo()
                userInfo.attention_count = userInfo.attention_count + 1
                UserSession.getInstance().saveUserInfo(userInfo)
                EventBus.getDefault().post(UserInfoChangedEvent())
                mView.showMessage("关注成功")
            }
            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }
        })
    }

    /**
     * Works like searchWiki but calls loadWikiStatus: status becomes 0 and attention_count goes
     * down by one, for example 3 to 2.
     */
    override fun loadMoreWiki(sId: String, position: Int) {
        viewModel.loadWikiStatus(sId, object : ResponseObserver<String>(){
            override fun success(data: String) {
                list[position].attention_status = 0
                mView.updateTotalCount(position)

                val userInfo = UserSession.getInstance().getUserInfo()
                userInfo.attention_count = userInfo.attention_count - 1
                UserSession.getInstance().saveUserInfo(userInfo)
                EventBus.getDefault().post(UserInfoChangedEvent())
                mView.showMessage("已取消关注")
            }
            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }
        })
    }

}
