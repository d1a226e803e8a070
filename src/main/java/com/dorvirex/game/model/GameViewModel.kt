/*
 * Keeps the article list for the game screen in a ViewModel. loadArticles asks an
 * InformationRepositoryV2 to post results into articleList, and observers read them as
 * ResponseResource values. cancelRequests unsubscribes that repository's pending work.
 */
package com.dorvirex.game.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.information.InformationRepositoryV2
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

internal class GameViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: InformationRepositoryV2 = InformationRepositoryV2()

    val articleList =
        MutableLiveData<ResponseResource<WrapPageData<ArticleListEntity>>>()


    fun loadArticles(
        page: Int,
        lastId: String,
        pageSize: Int,
        subId: Int?,
        authorId: String,
        labelId: String
    ) {
        repository.getOtherArtList(articleList, lastId, 3, 0)

    }

    /**
     * Called from the presenter's detachView, so repository requests end when the view detaches.
     */
    fun cancelRequests() {
        repository.unSubscribe()
    }
}
