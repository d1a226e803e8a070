/*
 * Holds the user's articles in one list that the ArticleView shares through getArticleList, filled
 * from pages that an activity-scoped view model posts to LiveData. attachView must come first,
 * because it sets the view model, registers the observer and creates the list. Each request first
 * saves page in previousPage, and the error path restores it.
 */
package com.dorvirex.my.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.module.my.entity.MyArticleWrapPageEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.my.model.MyArticleViewModel
import com.dorvirex.my.ui.article.AbstractArticlePresenter
import com.dorvirex.my.ui.article.ArticleView

class MyArticlePresenter : AbstractArticlePresenter() {
    private lateinit var viewModel: MyArticleViewModel
    private var previousPage = 1
    private var page = 1

    private lateinit var list: MutableList<ArticleListEntity>

    override fun attachView(view: ArticleView?) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(mView.activity).get(MyArticleViewModel::class.java)
        viewModel.articleLiveData.observe(mView.activity,
            object : ResponseObserver<MyArticleWrapPageEntity>() {
            override fun success(t: MyArticleWrapPageEntity) {
                mView.showContent()
                page = t.page
                if (page == 1) {
                    // An empty page 1 hands the whole wrap entity to the view before the list is
                    // cleared. showNoData then runs for every page-1 success, whether it is empty
                    // or not.
                    if (t.list.isEmpty()) mView.showArticleWrap(t)
                    list.clear()
                    list.addAll(t.list)
                    mView.showNoData()
                } else {
                    mView.showArticles(!t.list.isEmpty(), t.list)
                }
            }

            override fun error(code: Int, msg: String) {
                mView.showContent()
                if (page == 1) {
                    mView.showToast(msg)
                    // The failure text replaces the content only when nothing was loaded before.
                    // Otherwise the old list stays in place and only a toast appears.
                    if (list.isEmpty())
                        mView.showInfo("加载失败，请稍后重试")
                } else {
                    mView.loadError(msg)
                }
                page = previousPage
            }

        })
        list = ArrayList()
    }

    override fun detachView() {
        viewModel.unsubscribe()
        super.detachView()
        list.clear()
        page = 1
    }

    override fun getArticleList(): MutableList<ArticleListEntity> {
        return list
    }

    override fun refresh() {
        previousPage = page
        viewModel.loadArticles(++page)
    }

    override fun loadMore() {
        previousPage = page
        page = 1
        viewModel.loadArticles(1)
    }

}
