/*
 * Chooses which article-list request fills commonLiveData from the filters passed in. The type
 * takes priority, then author, then label. All branches post to the same LiveData, so observers
 * see one stream whichever query ran. cancelRequests drops the repository's subscriptions.
 */
package com.dorvirex.information.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lib.base.util.LogUtil
import com.dorvirex.api.module.information.InformationRepositoryV2
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

/**
 * 综合（推荐）列表 ViewModel
 */
class CommonViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = InformationRepositoryV2()

    val commonLiveData = MutableLiveData<ResponseResource<WrapPageData<ArticleListEntity>>>()

    /**
     * 加载综合列表
     */
    fun loadCommonList(
        page: Int,
        last_id: String,
        type: Int,
        channelId: Int?,
        authorId: String,
        labelId: String,
        sortType: Int,
        pageSize: Int
    ) {
        // The branches are checked in order, and the first match wins. For example, type 0 with an
        // empty authorId and labelId "12" calls getLabelList. Type 3 calls getCommonList even when
        // authorId is set.
        when {
            type != 0 -> {
                LogUtil.log("getCommonList", "getCommonList")
                // This branch pages by last_id and ignores page.
                repository.getCommonList(commonLiveData, last_id, type, channelId, sortType, pageSize)
            }

            authorId.isNotEmpty() -> {
                LogUtil.log("getCommonList", "getAuthorCommonList")
                // The author and label branches page by page number and ignore last_id, type and
                // channelId.
                repository.getAuthorCommonList(commonLiveData, page, authorId, sortType, pageSize)
            }

            labelId.isNotEmpty() -> {
                LogUtil.log("getCommonList", "getLabelList")
                repository.getLabelList(commonLiveData, page, labelId, sortType, pageSize)
            }

            else -> {
                // Makes the same call as the non-zero type branch, here with type 0.
                LogUtil.log("getCommonList", "getCommonList")
                repository.getCommonList(commonLiveData, last_id, type, channelId, sortType, pageSize)
            }
        }
    }

    /**
     * Cancels whichever branch's request is still pending, since all of them use one repository.
     */
    fun cancelRequests() {
        repository.unSubscribe()
    }
}
