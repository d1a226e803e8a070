/*
 * Loads wiki data into LiveData supplied by the caller. Every method first posts
 * ResponseResource.loading(), then subscribes to the matching WikiApi call through
 * ResponseNonNullDataObserverImpl, which is handed the same LiveData for the result. Because
 * liveData.value is assigned directly, these methods must run on the main thread, since
 * LiveData.setValue throws otherwise. Lists use a page size of 10: entries page by page number and
 * related articles by a lastId cursor.
 */
package com.dorvirex.api.wiki

import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.wiki.entity.WikiArticleEntity
import com.dorvirex.api.module.wiki.entity.WikiClassEntity
import com.dorvirex.api.module.wiki.entity.WikiDetailEntity
import com.dorvirex.api.module.wiki.entity.WikiEntity
import com.dorvirex.api.module.wiki.entity.WikiHotEntity
import com.dorvirex.api.net.ResponseNonNullDataObserverImpl
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapPageData

/**
 * desc: 知库仓库类
 */
class WikiRepository : RetrofitClient<WikiApi>() {
    /**
     * 词条列表
     *
     * class_id	知库分类id，多个,分割
     * label_id	知库标签id，多个,分割
     * page	页码
     */
    fun loadWikiEntries(liveData: MutableLiveData<ResponseResource<WrapPageData<WikiEntity>>>, page: Int, classIds: String, labelIds: String) {
        liveData.value = ResponseResource.loading()
        // classIds and labelIds are comma-separated id lists passed through as given. page is a
        // page number, unlike the cursor used by loadWikiArticles.
        subscribe(mService.getWikiList(page, 10, classIds, labelIds), ResponseNonNullDataObserverImpl(liveData))
    }

    /**
     * 热门数据
     */
    fun loadWikiHot(liveData: MutableLiveData<ResponseResource<WikiHotEntity>>) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getWikiIndex(), ResponseNonNullDataObserverImpl(liveData))
    }

    /**
     * 词条详情
     *
     * id	词条id
     */
    fun loadWikiDetail(liveData: MutableLiveData<ResponseResource<WikiDetailEntity>>, id: String) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getWikiDetail(id), ResponseNonNullDataObserverImpl(liveData))
    }

    /**
     * 词条标签
     */
    fun loadWikiClasses(liveData: MutableLiveData<ResponseResource<WikiClassEntity>>) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getWikiClassLabel(), ResponseNonNullDataObserverImpl(liveData))
    }

    /**
     * 词条关联文章
     *
     * s_id  词条ID
     */
    fun loadWikiArticles(liveData: MutableLiveData<ResponseResource<WrapPageData<WikiArticleEntity>>>, lastId: String, sId: String) {
        liveData.value = ResponseResource.loading()
        // lastId is the paging cursor and sId the entry whose articles are listed, with ten
        // articles per request.
        subscribe(mService.getWikiOtherData(lastId, 10, sId), ResponseNonNullDataObserverImpl(liveData))
    }
}
