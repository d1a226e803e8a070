/*
 * Connects a category list view to BaiKeCategoryViewModel scoped to the view's fragment:
 * attachView observes its LiveData, and then loadCategories and loadMoreCategories request data.
 * currentPage moves before each request, and previousPage lets a failed request restore it.
 * Responses for page zero or one replace categoryList in place, while later pages go straight to
 * the view. Each category's entries are wrapped with a flag worked out from the view's column
 * count.
 */
package com.dorvirex.baike.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.baike.entity.CategoryEntityWrapEntity
import com.dorvirex.api.module.baike.entity.CategoryResponse
import com.dorvirex.api.module.baike.entity.CategoryWrapEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.baike.model.BaiKeCategoryViewModel
import com.dorvirex.baike.ui.BaikeListPresenter
import com.dorvirex.baike.ui.BaikeListView

class BaiKeCategoryPresenter : BaikeListPresenter() {

    private lateinit var categoryViewModel: BaiKeCategoryViewModel
    private lateinit var categoryList: MutableList<CategoryWrapEntity>

    /**
     * Page number in effect before the last request, restored by error().
     */
    private var previousPage = 1
    private var currentPage = 1

    override fun getCategories(): List<CategoryWrapEntity> = categoryList

    override fun loadCategories() {
        previousPage = currentPage
        currentPage = 1
        // Either way currentPage becomes 1; with load-more enabled, -1 makes the view model fetch
        // the recommendations, otherwise page 1 of the list.
        categoryViewModel.loadCategory(if (mView.isLoadMoreEnabled) -1 else currentPage)
    }

    override fun loadMoreCategories() {
        previousPage = currentPage
        // Advanced before the response arrives, e.g. 1 to 2; error() moves it back to
        // previousPage.
        currentPage += 1
        categoryViewModel.loadCategory(currentPage)
    }

    /**
     * Cancels the pending request first, then clears the list and resets the page so the next
     * attach starts from page 1.
     */
    override fun detachView() {
        categoryViewModel.cancelRequest()
        super.detachView()
        categoryList.clear()
        currentPage = 1
    }

    override fun attachView(view: BaikeListView) {
        super.attachView(view)
        categoryViewModel = ViewModelProviders.of(mView.fragment).get(BaiKeCategoryViewModel::class.java)
        val data = categoryViewModel.categoryLiveData
        data.observe(mView.fragment, object : ResponseObserver<CategoryResponse>() {

            override fun success(data: CategoryResponse) {
                this@BaiKeCategoryPresenter.mView.showContent()
                val list = data.data
                // Page 0 is the recommendation response, handled like a first page but leaving
                // currentPage as it is.
                if (data.page == 0) {
                    if (list == null || list.isEmpty()) {
                        this@BaiKeCategoryPresenter.mView.showNotice("")
                    } else {
                        categoryList.clear()
                        categoryList.addAll(buildWrapEntities(list))
                        this@BaiKeCategoryPresenter.mView.showEmpty()
                    }
                } else {
                    // Adopts the page reported by the response, so the next loadMoreCategories
                    // continues from it.
                    currentPage = data.page
                    if (currentPage == 1) {
                        // 加载的是第一页（刷新）
                        if (list == null || list.isEmpty()) {
                            this@BaiKeCategoryPresenter.mView.showNotice("")
                        } else {
                            categoryList.clear()
                            categoryList.addAll(buildWrapEntities(list))
                            this@BaiKeCategoryPresenter.mView.showEmpty()
                        }
                    } else if (list != null) {
                        // 加载的是更多（加载更多）
                        this@BaiKeCategoryPresenter.mView.showCategories(!list.isEmpty(), buildWrapEntities(list))
                    }
                }
            }

            override fun error(code: Int, msg: String) {
                this@BaiKeCategoryPresenter.mView.showContent()
                // During load-more currentPage has already moved past 1, e.g. to 2, so that
                // failure goes to loadError instead.
                if (currentPage == 1) {
                    // 加载第一页时
                    this@BaiKeCategoryPresenter.mView.showErrorMessage(msg)
                    if (categoryList.isEmpty()) {
                        this@BaiKeCategoryPresenter.mView.showNotice("加载失败，请稍后重试")
                    }
                } else {
                    // 加载更多时
                    this@BaiKeCategoryPresenter.mView.loadError(msg)
                }
                // 加载失败，还原为前一页面
                currentPage = previousPage
            }

        })

        // getCategories hands out this same list, whose contents success() replaces in place.
        categoryList = ArrayList()
    }

    private fun buildWrapEntities(list: List<CategoryResponse.CategoryEntity>): List<CategoryWrapEntity> {
        // Falls back to 9 columns when there is no view.
        val columnCount = mView?.columnCount ?: 9
        val list1 = ArrayList<CategoryWrapEntity>()
        for (entity in list) {
            val list2 = ArrayList<CategoryEntityWrapEntity>()
            val end = entity.entries.size == columnCount
            for (i2 in 0 until entity.entries.size) {
                // The flag is false only for the entry at index columnCount - 1, unless the row
                // holds exactly columnCount entries; with 9 columns, 12 entries give false at
                // index 8 only, while 9 or 5 entries give true throughout.
                list2.add(CategoryEntityWrapEntity(entity.entries[i2], end || i2 != columnCount - 1))
            }
            list1.add(CategoryWrapEntity(entity.name, entity.count, list2))
        }
        return list1
    }

}
