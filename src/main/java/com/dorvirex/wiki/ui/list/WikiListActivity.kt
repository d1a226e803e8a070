/*
 * Shows a pageable list of wiki entries, filtered by chosen classes and labels, as the view side
 * of a presenter that owns the entries and the filter catalogue (classEntity). Setup inflates the
 * layout, binds the list adapter to the presenter's items and starts the first refresh. The
 * presenter then answers through appendData, showEmptyRefresh, showEmptyView, loadError or
 * showErrorMessage. The current filter lives in classLabels and labelItems: updateSelection
 * rewrites them, and getClassIds and getLabelIds turn them into comma-separated ids for the
 * presenter. Pull-to-refresh and each filter change turn load-more off before refresh, and
 * showEmptyRefresh or showErrorMessage turn it back on.
 */
package com.dorvirex.wiki.ui.list

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.base.mvp.RefreshToolbarMvpActivity
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.common.dialog.base.DialogUtils
import com.dorvirex.api.module.wiki.entity.WikiClassEntity
import com.dorvirex.api.module.wiki.entity.WikiEntity
import com.dorvirex.wiki.R
import com.dorvirex.wiki.databinding.ModuleWikiActivityListBinding
import com.dorvirex.wiki.presenter.WikiListPresenter
import com.dorvirex.data.store.UserSession

@Route(path = "/wiki/WikiListActivity")
class WikiListActivity: RefreshToolbarMvpActivity<WikiListView, WikiListBasePresenter>(), WikiListView {
    private lateinit var viewBinding: ModuleWikiActivityListBinding
    private lateinit var adapter: WikiListAdapter

    /**
     * Selected class filters, kept in order. The filter dialog also receives this list as its
     * starting selection.
     */
    private val classLabels: MutableList<WikiClassEntity.Label> = java.util.ArrayList()
    /**
     * Selected label filters. They play the same role as classLabels, for the label grid.
     */
    private val labelItems: MutableList<WikiClassEntity.Label> = java.util.ArrayList()

    /**
     * These four getters read the launch extras and fall back to an empty string when a key is
     * missing. The as String cast throws if a stored extra has another type.
     */
    override fun getClassId(): String {
        return getExtraOrDefault("class_id", "") as String
    }

    override fun getLabelId(): String {
        return getExtraOrDefault("label_id", "") as String
    }

    override fun getClassName(): String {
        return getExtraOrDefault("class_name", "") as String
    }

    override fun getLabelName(): String {
        return getExtraOrDefault("label_name", "") as String
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle("Wiki")
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewBinding = ModuleWikiActivityListBinding.inflate(layoutInflater)
        viewControl.setContentView(viewBinding.root)

        // initAdapter has to run before refresh, because the presenter callbacks use the lateinit
        // adapter.
        initLayoutManager()
        initAdapter()

        getPresenter().refresh()

        viewBinding.searchTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //转场动画
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val options: ActivityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this@WikiListActivity, viewBinding.searchTv, "video")
                    val bundle = Bundle()
                    bundle.putInt("searchType", 2)
                    ARouter.getInstance().build("/search/SearchActivity").withOptionsCompat(options).with(bundle).navigation(this@WikiListActivity)
                } else {
                    val bundle = Bundle()
                    bundle.putInt("searchType", 2)
                    ARouter.getInstance().build("/search/SearchActivity").with(bundle).navigation()
                }
            }
        })

        val filterClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                // Until the presenter has loaded classEntity, taps on either caption do nothing.
                getPresenter().classEntity?.let {
                    showFilterDialog(getPresenter().classEntity!!.class_data, getPresenter().classEntity!!.label_data)
                }
            }
        }

        viewBinding.classTv.setOnClickListener(filterClickListener)
        viewBinding.labelTv.setOnClickListener(filterClickListener)

        viewBinding.delIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Resets both filters to the first entry of each catalogue list, which the dialog
                // also uses as its default. This assumes both lists are non-empty.
                val entity = getPresenter().classEntity ?: return

                updateSelection(listOf(entity.class_data[0]), listOf(entity.label_data[0]))
                adapter.setEnableLoadMore(false)
                getPresenter().refresh()
            }
        })
    }

    /**
     * hasMore true calls loadMoreComplete, so the adapter can ask for another page. false calls
     * loadMoreEnd, which stops further page requests.
     */
    override fun appendData(hasMore: Boolean, items: List<WikiEntity>) {
        adapter.addData(items)

        if (hasMore) {
            adapter.loadMoreComplete()
        }
        else {
            adapter.loadMoreEnd()
        }
    }

    /**
     * Joins the selected class ids with commas and removes the trailing comma. For example, ids 3
     * and 7 become "3,7". A comma is present only when at least one label was appended, so an
     * empty selection returns "".
     */
    override fun getClassIds(): String {
        val builder = StringBuilder()
        for (label in classLabels) {
            builder.append(label.s_id)
            builder.append(",")
        }

        return if (builder.contains(",")) {
            builder.substring(0, builder.length - 1)
        } else {
            builder.toString()
        }
    }

    /**
     * Uses the same joining and trimming as getClassIds, applied to the selected labels.
     */
    override fun getLabelIds(): String {
        val builder = StringBuilder()
        for (label in labelItems) {
            builder.append(label.s_id)
            builder.append(",")
        }

        return if (builder.contains(",")) {
            builder.substring(0, builder.length - 1)
        } else {
            builder.toString()
        }
    }

    /**
     * Ends the refresh spinner and re-enables the load-more that was turned off when the refresh
     * started. It then redraws the whole list.
     */
    override fun showEmptyRefresh() {
        getRefreshDelegate().finishRefresh()

        adapter.setEnableLoadMore(true)

        adapter.notifyDataSetChanged()
    }

    /**
     * Builds a new placeholder on every call and shows a default text when hintText is empty.
     * Tapping the placeholder starts a refresh through the refresh delegate.
     */
    override fun showEmptyView(hintText: String) {
        val view = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val iconView = view.findViewById<AppCompatImageView>(R.id.empty_iv)
        val descTextView = view.findViewById<AppCompatTextView>(R.id.empty_tv)
        iconView.setImageResource(R.drawable.ic_no_data)

        if (TextUtils.isEmpty(hintText)) {
            descTextView.text = "暂无数据"
        } else {
            descTextView.text = hintText
        }

        view.setOnClickListener {
            getRefreshDelegate().refresh()
        }

        adapter.setEmptyView(view)
    }

    /**
     * A failed page load marks load-more as failed in the adapter. The refresh state is left
     * unchanged.
     */
    override fun loadError(errorMessage: String) {
        adapter.loadMoreFail()
        showMessage(errorMessage)
    }

    /**
     * A failed refresh stops the spinner and turns load-more back on, so paging can resume.
     */
    override fun showErrorMessage(errorMessage: String) {
        getRefreshDelegate().finishRefresh()

        adapter.setEnableLoadMore(true)
        showMessage(errorMessage)
    }

    /**
     * index is ignored: every row is rebound.
     */
    override fun onItemChanged(index: Int) {
        adapter.notifyDataSetChanged()
    }

    /**
     * Replaces both selections, not merges them, then shows the filter bar and rewrites both
     * captions from the new lists.
     */
    override fun updateSelection(selectedClassItems: List<WikiClassEntity.Label>, selectedLabelItems: List<WikiClassEntity.Label>) {
        classLabels.clear()
        labelItems.clear()
        classLabels.addAll(selectedClassItems)
        labelItems.addAll(selectedLabelItems)
        viewBinding.classLabelLayout.visibility = View.VISIBLE
        viewBinding.classTv.text = buildClassNames()
        viewBinding.labelTv.text = buildLabelNames()
    }

    /**
     * Joins the selected class names with commas and trims the final comma, like getClassIds. An
     * empty selection gives "".
     */
    private fun buildClassNames(): String {
        val builder = StringBuilder()
        for (label in classLabels) {
            builder.append(label.name)
            builder.append(",")
        }
        return if (builder.contains(",")) { builder.substring(0, builder.length - 1) } else { builder.toString() }
    }

    /**
     * Joins the selected label names in the same way.
     */
    private fun buildLabelNames(): String {
        val builder = StringBuilder()
        for (label in labelItems) {
            builder.append(label.name)
            builder.append(",")
        }
        return if (builder.contains(",")) { builder.substring(0, builder.length - 1) } else { builder.toString() }
    }

    override fun getFragment(): androidx.fragment.app.Fragment? = null

    override fun createPresenter(): WikiListBasePresenter {
        return WikiListPresenter()
    }

    private fun initLayoutManager() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        viewBinding.recycleView.layoutManager = layoutManager
    }

    private fun initAdapter() {
        // The adapter is built on the presenter's items, so the presenter and this list read the
        // same entries.
        adapter = WikiListAdapter(getPresenter().items)
        viewBinding.recycleView.adapter = adapter

        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
                // getItem returns null for a position with no item, and the tap is then ignored.
                // Otherwise the detail screen opens with this entry's s_id as wiki_id.
                val item = adapter.getItem(position)
                item?.let {
                    ARouter.getInstance().build("/wiki/WikiDetailActivity")
                        .with(bundleOf("wiki_id" to item.s_id))
                        .navigation()
                }
            }
        })

        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(quickAdapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
                val item = adapter.getItem(position)
                item?.let {
                    // mark_tv is the only child view the adapter registers. Follow or unfollow
                    // runs only when runIfLoggedIn lets it. attention_status 1 means the entry is
                    // followed and leads to unfollow, and any other value leads to follow. The
                    // position is passed on for the presenter's later onItemChanged.
                    if (v?.id == R.id.mark_tv) {
                        UserSession.getInstance().runIfLoggedIn {
                            if (item.attention_status == 1) {
                                getPresenter().unfollow(item.s_id, position)
                            }
                            else {
                                getPresenter().follow(item.s_id, position)
                            }
                        }
                    }
                }
            }
        })

        // Load-more is turned off during pull-to-refresh, so a page request does not overlap the
        // reload.
        getRefreshDelegate().setOnRefreshListener(object: OnRefreshListener {
            override fun onRefresh() {
                adapter.setEnableLoadMore(false)
                getPresenter().refresh()
            }
        })

        // Asks for the next page when the list comes within one item of its end.
        adapter.setPreLoadNumber(1)

        val loadMoreListener = object: BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                getPresenter().loadNextPage()
            }
        }

        adapter.setOnLoadMoreListener(loadMoreListener, viewBinding.recycleView)
    }

    /**
     * Builds a bottom sheet with two 4-column grids, seeded with the current selections and with
     * each list's first entry as default. Close dismisses it without changes. Indexing [0]
     * requires both lists to be non-empty.
     */
    private fun showFilterDialog(classLabelList: List<WikiClassEntity.Label>, labelSubList: List<WikiClassEntity.Label>) {
        val view = LayoutInflater.from(this).inflate(R.layout.module_wiki_class_label_dialog ,null)
        val dialog = DialogUtils.createBottomDialog(this, view, true)

        val closeView = view.findViewById<View>(R.id.close_view)
        val searchTv = view.findViewById<View>(R.id.search_tv)

        val classRecyclerView = view.findViewById<RecyclerView>(R.id.class_recycle_view)
        val labelRecyclerView = view.findViewById<RecyclerView>(R.id.label_recycle_view)

        val classAdapter = WikiClassAdapter(classLabelList, "分类", classLabels, classLabelList[0])
        val classLayoutManager = GridLayoutManager(this, 4)
        classLayoutManager.orientation = RecyclerView.VERTICAL
        classRecyclerView.layoutManager = classLayoutManager
        classRecyclerView.adapter = classAdapter

        val labelAdapter = WikiClassAdapter(labelSubList, "标签", labelItems, labelSubList[0])
        val labelLayoutManager = GridLayoutManager(this, 4)
        labelLayoutManager.orientation = RecyclerView.VERTICAL
        labelRecyclerView.layoutManager = labelLayoutManager
        labelRecyclerView.adapter = labelAdapter


        closeView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(clickView: View) {
                DialogUtils.dismissSafely(dialog)
            }
        })

        searchTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(clickView: View) {
                // Dismisses the sheet first, then applies the chosen filters and reloads from the
                // first page with load-more off.
                DialogUtils.dismissSafely(dialog)

                updateSelection(classAdapter.getSelectedList(), labelAdapter.getSelectedList())
                adapter.setEnableLoadMore(false)
                getPresenter().refresh()
            }
        })

        DialogUtils.showSafely(this, dialog)
    }
}
