/*
 * Pages a user's project list through a fragment-scoped view model. Page one is kept in entities,
 * and later pages are passed straight to the view. nextPage holds the page the last response
 * reported, and currentPage saves the value before each request so that a failure can restore it.
 * attachView must run before anything else, since it creates both the view model and the list.
 */
package com.dorvirex.author.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.author.entity.ProjectListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.author.model.ProjectViewModel
import com.dorvirex.author.ui.personal.project.PersonalProjectPresenter
import com.dorvirex.author.ui.personal.project.PersonalProjectView

class ProjectPresenter : PersonalProjectPresenter() {
    private lateinit var viewModel: ProjectViewModel
    private var currentPage = 1
    private var nextPage: Int = 1
    private lateinit var entities: MutableList<ProjectListEntity>

    override fun detachView() {
        viewModel.clearSubscriptions()
        super.detachView()
        entities.clear()
        // Resets paging so a reattached view starts again from page 1; currentPage keeps its old
        // value.
        nextPage = 1
    }

    override fun getProjectList(): List<ProjectListEntity> {
        return entities
    }

    override fun loadMoreProjects() {
        // For example, with nextPage at 2 this saves 2 and requests page 3; if that fails,
        // nextPage falls back to 2.
        currentPage = nextPage
        nextPage += 1
        viewModel.loadProjects(nextPage, view.userId)
    }

    override fun refreshProjects() {
        currentPage = nextPage
        // A refresh always requests page 1, so a failure is reported through the error handler's
        // page-one branch.
        nextPage = 1
        viewModel.loadProjects(1, view.userId)
    }

    override fun attachView(view: PersonalProjectView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(view.fragment).get(ProjectViewModel::class.java)
        viewModel.projectLiveData.observe(view.fragment, object : ResponseObserver<WrapPageData<ProjectListEntity>>() {
            override fun success(data: WrapPageData<ProjectListEntity>) {
                this@ProjectPresenter.view.showContent()
                // The page number the response reports decides whether entities is replaced or the
                // rows go to showProjects.
                nextPage = data.page
                if (nextPage == 1) {
                    if (data.list.isEmpty()) {
                        this@ProjectPresenter.view.showNotice("")
                    }
                    entities.clear()
                    entities.addAll(data.list)
                    this@ProjectPresenter.view.refreshList()
                } else {
                    this@ProjectPresenter.view.showProjects(data.list.isNotEmpty(), data.list)
                }
            }

            // Branches on the nextPage set by the request, then restores the saved page so the
            // next load-more asks for the same page again.
            override fun error(code: Int, msg: String) {
                this@ProjectPresenter.view.showContent()
                if (nextPage == 1) {
                    this@ProjectPresenter.view.showErrorMessage(msg)
                    if (entities.isEmpty()) {
                        this@ProjectPresenter.view.showNotice("加载失败，请稍后重试")
                    }
                } else {
                    this@ProjectPresenter.view.loadError(msg)
                }
                // 请求失败时回退页码
                nextPage = currentPage
            }
        })
        entities = arrayListOf()
    }
}
