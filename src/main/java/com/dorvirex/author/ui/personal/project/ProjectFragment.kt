/*
 * Shows a paged project list inside a refreshable fragment, with the presenter doing the loading
 * and reporting back through the view methods. The first refresh runs from onLazyLoad. A pull to
 * refresh turns load-more off until refreshError or showEmpty turns it back on. showProjects
 * appends each page and tells the adapter whether more pages follow. Tapping a row opens its
 * detail web page.
 */
package com.dorvirex.author.ui.personal.project

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.dorvirex.api.module.author.entity.ProjectListEntity
import com.dorvirex.author.R
import com.dorvirex.author.presenter.ProjectPresenter
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import android.os.Bundle

class ProjectFragment : RefreshMvpFragment<PersonalProjectView, PersonalProjectPresenter>(), PersonalProjectView {
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ProjectAdapter

    /**
     * Needs recyclerView to exist already, because the adapter and its load-more listener are
     * bound to it. setupImmersive calls setupRecyclerView first for this reason.
     */
    private fun setupAdapter() {
        adapter = ProjectAdapter(presenter.getProjectList())
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The item is read through the fragment's typed adapter field rather than the
                // callback parameter, and a null item skips navigation.
                val item = this@ProjectFragment.adapter.getItem(position)
                if (item != null) {
                    // The detail URL combines getUserId() with the tapped row's s_id.
                    AppRouter.openWebUrl(WebUrls.weeklyDetailUrl(getUserId(), item.s_id))
                }
            }
        })
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more is switched off while a refresh runs, so a page load cannot overlap
                // it. refreshError and showEmpty switch it back on.
                adapter.setEnableLoadMore(false)
                presenter.refreshProjects()
            }
        })
        // A preload number of 1 asks for the next page when the list nears its last row.
        adapter.setPreLoadNumber(1)
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                presenter.loadMoreProjects()
            }
        }, recyclerView)
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView = findViewById(R.id.recycle_view)
        recyclerView.layoutManager = layoutManager
    }

    /**
     * Returns the "project_name" argument, or an empty string when there are no arguments or no
     * such key.
     */
    override fun getUserId(): String {
        if (arguments != null) {
            return arguments?.getString("project_name") ?: ""
        }
        return ""
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        setupRecyclerView()
        setupAdapter()
        // The loading view stays up until the presenter reports back. The request itself starts in
        // onLazyLoad.
        showLoadingView()
    }

    /**
     * Stops the refresh indicator and re-enables the load-more that onRefresh disabled, then shows
     * the message.
     */
    override fun refreshError(msg: String) {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * The new rows are passed to the adapter first. Then hasMore chooses which finishing call
     * runs.
     */
    override fun showProjects(hasMore: Boolean, newData: List<ProjectListEntity>) {
        adapter.addData(newData)
        // loadMoreComplete keeps paging active for the next request. loadMoreEnd marks the list as
        // finished, so no further load-more requests fire.
        if (hasMore) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    /**
     * Adds no rows. It ends the refresh, restores load-more and redraws whatever the list already
     * holds.
     */
    override fun showEmpty() {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
    }

    override fun showNotice(hint: String) {
        val view = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyIv = view.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv = view.findViewById<AppCompatTextView>(R.id.empty_tv)
        emptyIv.setImageResource(R.drawable.ic_no_data)
        // A null or empty hint falls back to the default no-data text.
        if (TextUtils.isEmpty(hint)) {
            emptyTv.text = "暂无数据"
        } else {
            emptyTv.text = hint
        }
        // Tapping the empty view starts a new refresh through refreshDelegate.
        view.setOnClickListener { refreshDelegate.refresh() }
        adapter.setEmptyView(view)
    }

    override fun loadError(msg: String) {
        // Marks the load-more footer as failed instead of ending paging, so later rows can still
        // be requested.
        adapter.loadMoreFail()
        showMessage(msg)
    }

    override fun createPresenter(): PersonalProjectPresenter {
        return ProjectPresenter()
    }

    /**
     * The base lazy-load handling runs first, and then the first page is requested.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        presenter.refreshProjects()
    }
}
