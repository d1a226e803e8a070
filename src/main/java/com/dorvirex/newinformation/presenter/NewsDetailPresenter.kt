/*
 * Loads one news detail through an activity-scoped NewsDetailViewModel and shows it on a
 * NewsDetailView. attachView must run before loadAd or detachView, since both use the ViewModel it
 * sets up. loadAd requests the detail for the view's news id, and the observer stores the result
 * in news, which getNews exposes to the favorite result handlers.
 */
package com.dorvirex.newinformation.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.newinformation.entity.NewsDetailEntity
import com.dorvirex.api.module.newinformation.entity.NewsEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.newinformation.model.NewsDetailViewModel
import com.dorvirex.newinformation.ui.detail.NewsDetailPresenter as NewsDetailPresenter2
import com.dorvirex.newinformation.ui.detail.NewsDetailView

class NewsDetailPresenter : NewsDetailPresenter2() {
    private var news: NewsEntity? = null

    private lateinit var mViewModel: NewsDetailViewModel

    override fun detachView() {
        mViewModel.cancelRequests()
        super.detachView()
    }

    override fun getNews(): NewsEntity? = news

    override fun loadAd() {
        mViewModel.loadDetail(view!!.getNewsId())
    }

    override fun attachView(newsDetailView: NewsDetailView) {
        super.attachView(newsDetailView)
        mViewModel = ViewModelProviders.of(view!!.activity).get(NewsDetailViewModel::class.java)
        mViewModel.detailLiveData.observe(view!!.activity,
            object : ResponseObserver<NewsDetailEntity>() {
                override fun success(data: NewsDetailEntity) {
                    // news is overwritten even when the response carries no detail, so getNews
                    // then returns null and the favorite handlers skip their collection_status
                    // update.
                    news = data.data
                    val detail = data.data
                    if (detail != null) {
                        view!!.showNews(detail)
                        view!!.showWikiAndAd(detail.wiki_data, data.adv_data)
                    }
                }

                override fun error(code: Int, msg: String) {
                    view!!.showLoading()
                    view!!.showMessage(msg)
                }
            })

    }

}
