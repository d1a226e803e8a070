/*
 * Sends search-related requests through mService and delivers each result either to a
 * ResponseObserver the caller passes in or into a MutableLiveData the caller passes in. The
 * LiveData methods first post a loading resource. They then subscribe an anonymous observer that
 * turns a response with code 200 into a success resource. Any other code, and any failure reported
 * through error, becomes an error resource. searchWithExtra and loadKeyWordRecommend only forward
 * to search2 and getKeyWordRecommend, so changes to the request or its checks belong in those two.
 */
package com.dorvirex.api.module.search

import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.module.search.entity.FastSearchEntity
import com.dorvirex.api.module.search.entity.HotSearchEntity
import com.dorvirex.api.module.search.entity.SearchResultResponse
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.api.net.ResponseNonNullDataCallbackImpl
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.api.response.WrapResponse
import com.dorvirex.api.response.WrapSearchResponse

class SearchRepositoryV2 : RetrofitClient<SearchApi>() {

    fun fastSearch(keyword: String, observer: ResponseObserver<List<FastSearchEntity>>) {
        val data = mService.fastSearch(keyword)
        // Unlike loadHotSearch, the observer is wrapped in ResponseNonNullDataCallbackImpl before
        // subscribing instead of being passed on as given.
        subscribe(data, ResponseNonNullDataCallbackImpl(observer))
    }

    fun getKeyWordRecommend(
        liveData: MutableLiveData<ResponseResource<WrapPageData<ArticleListEntity>>>,
        page: Int,
        keyword: String) {
        // Assigning value on a MutableLiveData is setValue, which Android allows only on the main
        // thread, so this method must be called from it.
        liveData.value = ResponseResource.loading()
        // The second argument fixes the page size at 3 recommended articles per page.
        val data = mService.getArticleListByTag(page, 3, keyword)
        subscribe(data,object : ResponseObserver<WrapResponse<WrapPageData<ArticleListEntity>>>(){
            override fun success(data: WrapResponse<WrapPageData<ArticleListEntity>>) {
                // Both checks must pass, so a 200 response whose data is null is still reported as
                // an error with the server's msg.
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    fun loadHotSearch(observer: ResponseObserver<WrapSearchResponse<List<HotSearchEntity>>>){
        val data = mService.hotSearch
        // The observer receives the whole wrapped response with no code check here, so it must
        // inspect the result itself.
        subscribe(data, observer)
    }



    fun search(
        liveData: MutableLiveData<ResponseResource<SearchResultResponse.DataDict>>,
        page: Int, keyword: String, sort: Int) {
        liveData.value = ResponseResource.loading()
        // Ten results per page; sort is passed through unchanged.
        val data = mService.getSearchResults(page, 10, keyword, sort)
        subscribe(data, object : ResponseObserver<SearchResultResponse>() {
            override fun success(data: SearchResultResponse) {
                // Only the code is checked here, so a 200 response is posted as success with
                // whatever search_data holds.
                if (data.code == 200) {
                    liveData.value = ResponseResource.success(data.search_data)
                } else {
                    liveData.value =
                        ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }

        })
    }

    fun search2(
        liveData: MutableLiveData<ResponseResource<SearchResultResponse.DataDict>>,
        page: Int,
        keyword: String,
        sort: Int,
        order: Int) {
        liveData.value = ResponseResource.loading()
        // Same flow as search, except that order is also sent, through getSearchResultsSorted
        // instead of getSearchResults.
        val data = mService.getSearchResultsSorted(page, 10, keyword, sort, order)
        subscribe(data, object : ResponseObserver<SearchResultResponse>() {
            override fun success(data: SearchResultResponse) {
                if (data.code == 200) {
                    liveData.value = ResponseResource.success(data.search_data)
                } else {
                    liveData.value =
                        ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }

        })
    }

    fun topicSearch(
        liveData: MutableLiveData<ResponseResource<WrapPageData<TopicListEntity>>>,
        page: Int,
        keyword: String
    ) {
        liveData.value = ResponseResource.loading()

        // Ten topics per page; the success and error mapping below matches getKeyWordRecommend.
        val data = mService.getTopicList(page, 10, keyword)
        subscribe(data, object : ResponseObserver<WrapResponse<WrapPageData<TopicListEntity>>>() {
            override fun success(data: WrapResponse<WrapPageData<TopicListEntity>>) {
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }

        })
    }


    /** search2 under the name the search screens call; the last argument goes out as sort_type. */
    fun searchWithExtra(
        liveData: MutableLiveData<ResponseResource<SearchResultResponse.DataDict>>,
        page: Int,
        keyword: String,
        sort: Int,
        order: Int) {
        search2(liveData, page, keyword, sort, order)
    }

    fun loadKeyWordRecommend(
        liveData: MutableLiveData<ResponseResource<WrapPageData<ArticleListEntity>>>,
        page: Int,
        keyword: String) {
        getKeyWordRecommend(liveData, page, keyword)
    }
}
