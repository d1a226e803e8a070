/*
 * Holds category results in one LiveData that the repository fills, choosing the paged list or the
 * recommended set from the page number; cancelRequest asks the repository to unsubscribe.
 */
package com.dorvirex.baike.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.baike.BaiKeRepository
import com.dorvirex.api.module.baike.entity.CategoryResponse
import com.dorvirex.api.net.ResponseResource

class BaiKeCategoryViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = BaiKeRepository()

    val categoryLiveData: MutableLiveData<ResponseResource<CategoryResponse>> =
        MutableLiveData<ResponseResource<CategoryResponse>>()

    /**
     * A page above zero, e.g. 2, fetches that page of the list; zero or below, such as the
     * presenter's -1, fetches the recommendations instead.
     */
    fun loadCategory(page: Int) {
        if (page > 0) {
            repository.getCategoryList(categoryLiveData, page)
        } else {
            repository.getCategoryRecommend(categoryLiveData)
        }
    }

    fun cancelRequest() {
        repository.unSubscribe()
    }

}
