/*
 * Backs the author's project list: loadProjects passes page and abbreviation to getProjectList,
 * which writes into projectLiveData, and clearSubscriptions calls unSubscribe on the single
 * repository.
 */
package com.dorvirex.author.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.dorvirex.api.module.author.PersonalRepositoryV2
import com.dorvirex.api.module.author.entity.ProjectListEntity
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.response.WrapPageData

/**
 * 作者主页 - 项目列表的viewmodel
 */
class ProjectViewModel(application: Application) : AndroidViewModel(application) {
    private val personalRepository = PersonalRepositoryV2()

    val projectLiveData = MutableLiveData<ResponseResource<WrapPageData<ProjectListEntity>>>()

    /**
     * 加载页面数据
     * [page] 数据的页数
     * */
    fun loadProjects( page: Int, abbreviation: String) {
        // The unchecked cast widens the type argument to nullable; it is erased at runtime, so the
        // same LiveData object is passed.
        personalRepository.getProjectList(projectLiveData as MutableLiveData<ResponseResource<WrapPageData<ProjectListEntity>?>>, page, abbreviation)
    }

    fun clearSubscriptions() {
        personalRepository.unSubscribe()
    }
}
