/*
 * Drives a wiki's article list with cursor paging. An empty lastId means the first page.
 * loadNextPage sets lastId to the last loaded article's _id before requesting more for the view's
 * sId. The observer replaces the list when lastId is empty and otherwise hands the new articles to
 * the view. reset releases requests and clears both the list and the cursor.
 */
package com.dorvirex.wiki.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.wiki.entity.WikiArticleEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.wiki.model.WikiArticleViewModel
import com.dorvirex.wiki.ui.detail.article.ArticleView
import com.dorvirex.wiki.ui.detail.article.ArticlePresenter2

class WikiArticlePresenter : ArticlePresenter2() {

    private lateinit var viewModel : WikiArticleViewModel

    private var page = 1

    /**
     * Holds the cursor for the next request; when it is empty, both observer branches treat the
     * load as a first page.
     */
    private var lastId = ""

    private lateinit var articles : MutableList<WikiArticleEntity>

    override fun reset() {
        viewModel.releaseRequests()
        super.reset()
        articles.clear()
        page = 1
        lastId = ""
    }

    override fun getArticleList(): List<WikiArticleEntity> {
        return articles
    }

    override fun loadNextPage() {
        // Needs at least one loaded article, since last() throws on an empty list.
        lastId = articles.last()._id
        viewModel.loadArticles(lastId, mView.sId)
    }

    override fun refresh() {
        page = 1
        lastId = ""
        viewModel.loadArticles(lastId, mView.sId)
    }

    override fun attachView(view: ArticleView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(mView.fragment).get(WikiArticleViewModel::class.java)
        viewModel.articles.observe(
            mView.fragment, object : ResponseObserver<WrapPageData<WikiArticleEntity>>() {
                override fun success(data: WrapPageData<WikiArticleEntity>) {
                    mView.showContent()
                    if (lastId.isEmpty()) {
                        if (data.list.isEmpty()) {
                            mView.showEmpty("")
                        }
                        articles.clear()
                        articles.addAll(data.list)
                        mView.showList()
                    } else {
                        // Later pages are passed to the view rather than added to articles; an
                        // empty page sets the flag to false.
                        mView.appendArticles(!data.list.isEmpty(), data.list)
                    }
                }

                // lastId is not rolled back after a failure; the next loadNextPage recomputes it
                // from articles.
                override fun error(code: Int, msg: String) {
                    mView.showContent()
                    if (lastId.isEmpty()) {
                        mView.showError(msg)
                        if (articles.isEmpty()) {
                            mView.showEmpty("加载失败，请稍后重试")
                        }
                    } else {
                        mView.loadError(msg)
                    }
                }
            })
        articles = ArrayList()
    }
}
