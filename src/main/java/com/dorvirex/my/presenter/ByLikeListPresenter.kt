/*
 * Shows a paged list of MessageVoteEntity in a MessageByLikeView. attachView gets the
 * activity-scoped ByLikeListViewModel and registers one observer on likeLiveData. refresh and
 * loadMore adjust the page counters and call loadLikes, and all results arrive through that
 * observer. The observer replaces the held list for page 1 and passes later pages to the view.
 * detachView unsubscribes and resets the state.
 */
package com.dorvirex.my.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.my.entity.MessageVoteEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.my.model.ByLikeListViewModel
import com.dorvirex.my.ui.message.bylike.MessageByLikePresenter
import com.dorvirex.my.ui.message.bylike.MessageByLikeView

class ByLikeListPresenter : MessageByLikePresenter() {

    private lateinit var viewModel: ByLikeListViewModel

    /**
     * Only page-1 rows are kept here. getVoteList exposes this same instance rather than a copy.
     */
    private lateinit var list: MutableList<MessageVoteEntity>

    /**
     * prevPage holds the page from before the latest request, so the error handler can put page
     * back.
     */
    private var prevPage = 1
    private var page = 1

    override fun detachView() {
        viewModel.unsubscribe()
        super.detachView()
        list.clear()
        page = 1
    }

    override fun getVoteList(): List<MessageVoteEntity> {
        return list
    }

    /**
     * Asks for the next page: with page at 2, prevPage becomes 2 and loadLikes gets 3.
     */
    override fun refresh() {
        prevPage = page
        page += 1
        viewModel.loadLikes(page)
    }

    /**
     * Restarts from page 1 while remembering the old page in case the load fails.
     */
    override fun loadMore() {
        prevPage = page
        page = 1
        viewModel.loadLikes(page)
    }

    override fun attachView(view: MessageByLikeView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(mView.activity).get(ByLikeListViewModel::class.java)

        viewModel.likeLiveData
                .observe(mView.activity,
                        object : ResponseObserver<WrapPageData<MessageVoteEntity>>() {
                            override fun success(data: WrapPageData<MessageVoteEntity>) {
                                mView.showContent()
                                // The page reported by the response becomes the current page
                                // before branching.
                                page = data.page
                                if (page == 1) {
                                    if (data.list.isEmpty()) {
                                        mView.showInfo("")
                                    }
                                    list.clear()
                                    list.addAll(data.list)
                                    mView.showEmpty()
                                } else {
                                    // An empty later page passes false, which tells the view no
                                    // further rows came.
                                    mView.showVoteList(data.list.isNotEmpty(), data.list)
                                }
                            }

                            override fun error(code: Int, msg: String) {
                                mView.showContent()
                                if (page == 1) {
                                    mView.showToast(msg)
                                    if (list.isEmpty()) {
                                        mView.showInfo("加载失败，请稍后重试")
                                    }
                                } else {
                                    mView.loadError(msg)
                                }
                                // The rollback runs after either error branch, so a failed request
                                // for page 4 leaves page at 3.
                                page = prevPage
                            }
                        })
        list = ArrayList()
    }
}
