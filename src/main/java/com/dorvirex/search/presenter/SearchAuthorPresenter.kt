/*
 * Handles the author tab of search: paged author results plus follow and unfollow actions on
 * single rows. Paging works like the article presenters: reload and requestAuthors store page in
 * lastPage and call searchAuthors on SearchAuthorViewModel. The searchResult observer set up in
 * attachView reads author_data and restores lastPage on error. Follow and unfollow each pass their
 * own one-off ResponseObserver. On success they update the row's attention_status and the
 * attention_count cached in UserSession, then post AttentionChangeEvent on the default EventBus.
 */
package com.dorvirex.search.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.author.entity.Author
import com.dorvirex.api.module.search.entity.SearchResultResponse
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.event.AttentionChangeEvent
import com.dorvirex.data.store.UserSession
import com.dorvirex.search.model.SearchAuthorViewModel
import com.dorvirex.search.ui.author.AuthorPresenter
import com.dorvirex.search.ui.author.AuthorView
import org.greenrobot.eventbus.EventBus

class SearchAuthorPresenter : AuthorPresenter() {


    private lateinit var viewModel: SearchAuthorViewModel
    private lateinit var list: MutableList<Author>
    private var page = 1
    private var lastPage = 1

    override fun reload() {
        lastPage = page
        page++
        viewModel.searchAuthors(page, view.keyword)
    }

    /**
     * Follows the author s_id through loadAuthorInfo: on success the row at position gets
     * attention_status 1 and the user's attention_count goes up by one. position must still index
     * list when the reply arrives, or list[position] throws IndexOutOfBoundsException.
     */
    override fun searchAuthors(s_id: String, position: Int) {
        viewModel.loadAuthorInfo(s_id, object : ResponseObserver<String>() {
            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }

            override fun success(data: String) {
                list[position].attention_status = 1
                view.updateTotalCount(position)
                // The count is read from the stored user info, changed in memory and written back
                // with saveUserInfo before AttentionChangeEvent is posted.
                with(UserSession.instance) {
                    val info = userInfo
                    info.attention_count++
                    saveUserInfo(info)
                }
                EventBus.getDefault().post(AttentionChangeEvent())
                view.showMessage("关注成功")
            }
        })
    }

    /**
     * The reverse of searchAuthors: a loadAuthorStatus success sets attention_status to 0, lowers
     * attention_count by one and shows an unfollowed message; the same position rule holds.
     */
    override fun loadMoreAuthors(s_id: String, position: Int) {
        viewModel.loadAuthorStatus(s_id, object : ResponseObserver<String>() {
            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }

            override fun success(data: String) {
                list[position].attention_status = 0
                view.updateTotalCount(position)
                with(UserSession.instance) {
                    val info = userInfo
                    info.attention_count--
                    saveUserInfo(info)
                }
                EventBus.getDefault().post(AttentionChangeEvent())
                view.showMessage("已取消关注")
            }
        })
    }

    override fun getAuthorList(): MutableList<Author> {
        return list
    }

    override fun requestAuthors(refresh: Boolean) {
        if (refresh) {
            list.clear()
        }
        lastPage = page
        page = 1
        viewModel.searchAuthors(page, view.keyword)
    }

    override fun attachView(view: AuthorView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(view.fragment)[SearchAuthorViewModel::class.java]
        viewModel.searchResult.observe(view.fragment, object : ResponseObserver<SearchResultResponse.DataDict>() {
            override fun error(code: Int, msg: String) {
                with(view) {
                    showContent()
                    // On a failed first page onRefreshFailed runs, and the failure placeholder
                    // shows only when list is still empty; failed later pages call loadError
                    // instead.
                    if (page == 1) {
                        onRefreshFailed(msg)
                        if (list.isEmpty()) {
                            showResult(true, "", "加载失败，请稍后重试")
                        }
                    } else {
                        loadError(msg)
                    }
                }
                page = lastPage
            }

            override fun success(data: SearchResultResponse.DataDict) {
                with(view) {
                    showContent()
                    page = data.author_data.page
                    if (page == 1) {
                        if (data.author_data.list.isEmpty()) {
                            // An empty first page shows a no-results message quoting the keyword
                            // and suggesting another one, yet still clears list and calls
                            // onRefreshSuccess.
                            showResult(false, "无“${keyword}”的相关结果", "换个关键词试试吧")
                        }
                        list.clear()
                        list.addAll(data.author_data.list)
                        onRefreshSuccess()
                    } else {
                        showAuthorList(data.author_data.list.isNotEmpty(), data.author_data.list)
                    }
                }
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
}
