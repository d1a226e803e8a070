/*
 * Fetches a wiki's articles with cursor paging. loadArticles passes the last seen article id and
 * the wiki id to the repository, which posts the page into the articles LiveData that the
 * presenter observes. releaseRequests unsubscribes that repository.
 */
package com.dorvirex.wiki.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.wiki.entity.WikiArticleEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.wiki.WikiRepository
import com.dorvirex.api.response.WrapPageData

class WikiArticleViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = WikiRepository()

    val articles = MutableLiveData<ResponseResource<WrapPageData<WikiArticleEntity>>>()

    fun loadArticles(last_id: String, s_id: String) {
        repository.loadWikiArticles(articles, last_id, s_id)
    }

    fun releaseRequests() {
        repository.unSubscribe()
    }
}
