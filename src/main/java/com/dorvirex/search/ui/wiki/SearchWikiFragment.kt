/*
 * Shows the wiki results of a search for the keyword passed in the "key" argument, with
 * pull-to-refresh, paged loading and follow toggles. The presenter provides the list the adapter
 * starts from and drives every request. It reports back through the WikiView callbacks, which
 * append rows, end the refresh or load-more state, and show messages or an empty view. A host that
 * implements SearchListener is told of tab selection and of hot keywords tapped on the empty view.
 */
package com.dorvirex.search.ui.wiki

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.view.LabelView
import com.dorvirex.api.module.wiki.entity.WikiEntity
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.UserSession
import com.dorvirex.search.R
import com.dorvirex.search.presenter.SearchWikiPresenter
import com.dorvirex.search.ui.SearchListener

class SearchWikiFragment : RefreshMvpFragment<WikiView, WikiPresenter>(), WikiView {

    private lateinit var recycleView: RecyclerView

    private lateinit var adapter: SearchWikiAdapter
    /**
     * Stays null when the host context does not implement SearchListener, and in that case the
     * safe calls skip every host notification.
     */
    private var hostCallback: SearchListener? = null
    /**
     * 初始化Adapter
     */
    private fun initAdapter() {
        // Built on the list returned by presenter.getWikiList(), and later pages are appended to
        // it through showWikiList.
        adapter = SearchWikiAdapter(presenter.getWikiList())
        recycleView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // getItem can return null for a position that no longer exists, and a tap on such a
            // row does nothing.
            if (item != null) {
                ARouter.getInstance().build("/wiki/WikiDetailActivity")
                    .with(bundleOf("wiki_id" to item.s_id))
                    .navigation()
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            if (item != null) {
                when (view?.id) {
                    R.id.mark_tv -> {

                        // The follow action runs only for a logged-in user. The presenter call is
                        // chosen by whether attention_status is 1, and it receives both s_id and
                        // the row position.
                        UserSession.instance.runIfLoggedIn {
                            if (item.attention_status == 1) {
                                presenter.loadMoreWiki(item.s_id, position)
                            } else {
                                presenter.searchWiki(item.s_id, position)
                            }
                        }
                    }
                }
            }
        }

        refreshDelegate.setOnRefreshListener {
            // Load-more is switched off while a refresh runs, and both onRefreshSuccess and
            // onRefreshError switch it back on.
            adapter.setEnableLoadMore(false)
            presenter.requestWiki(false)
        }
        adapter.openLoadAnimation(1)
        // Paging goes through presenter.reload(), while a pull-to-refresh calls
        // requestWiki(false).
        adapter.setOnLoadMoreListener({
            presenter.reload()
        },recycleView )
    }

    private fun initRecycleView() {
        // 指定布局显示 水平或者垂直
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recycleView = findViewById(R.id.recycle_view)
        recycleView.layoutManager = layoutManager
    }

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        // initRecycleView must run before initAdapter, because initAdapter assigns to the lateinit
        // recycleView and would throw if that field were still unset.
        initRecycleView()
        initAdapter()
        // The keyword is handed to the adapter before the first request so that the first rows are
        // already bound with highlighting.
        adapter.setKeyWord(getKeyword())
        showLoadingView()
        presenter.requestWiki(false)
    }

    override fun createPresenter(): WikiPresenter {
        return SearchWikiPresenter()
    }

    override fun getKeyword(): String {
        // Returns the default when no "key" argument was supplied.
        return getArgumentOrDefault("key", "") as String
    }

    override fun showResult(canRetry: Boolean, hint: String, hint2: String) {
        // The empty view is built again on each call, and setEmptyView replaces any earlier one.
        val view = layoutInflater.inflate(R.layout.module_search_no_data, null)
        val iv = view.findViewById<AppCompatImageView>(R.id.empty_iv)
        val tv = view.findViewById<AppCompatTextView>(R.id.empty_tv)
        val tv2 = view.findViewById<AppCompatTextView>(R.id.empty_tv2)
        val hotLabelView = view.findViewById<LabelView>(R.id.hot_label_view)
        iv.setImageResource(R.drawable.ic_author_status1)
        if (TextUtils.isEmpty(hint))
            tv.text = ""
        else {
            tv.visibility = View.VISIBLE
            tv.text = hint
        }
        if (TextUtils.isEmpty(hint2))
            tv2.text = ""
        else {
            tv2.text = hint2
        }
        // Only when canRetry is true does a tap on the image start a refresh through
        // refreshDelegate.
        if (canRetry) {
            iv.setOnClickListener { refreshDelegate.refresh() }
        }
        val list = AppCacheManager.instance.getSearchHot()
        val views = mutableListOf<View>()
        for (item in list) {
            val itemView = layoutInflater.inflate(R.layout.module_search_hot_item, null)
            val tvItem = itemView.findViewById<AppCompatTextView>(R.id.label_tv)
            tvItem.text = item
            // A tap on a hot keyword passes that keyword to the host through onKeywordChanged.
            tvItem.setOnClickListener { hostCallback?.onKeywordChanged(item) }
            views.add(itemView)
        }

        hotLabelView.setChildViews(views)

        adapter.setEmptyView(view)

    }

    override fun showWikiList(isFresh: Boolean, newsList: MutableList<WikiEntity>) {
        adapter.addData(newsList)
        // When isFresh is true, loadMoreComplete keeps paging open. When it is false, loadMoreEnd
        // marks the end of the data, so no further load-more is requested.
        if (isFresh)
           adapter.loadMoreComplete()
        else
          adapter.loadMoreEnd()
    }

    override fun onRefreshSuccess() {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        // Rows are redrawn after the refresh, and the keyword is stored in search history only
        // when the refresh succeeds.
        adapter.notifyDataSetChanged()
        AppCacheManager.instance.addSearchHistory(getKeyword())
        // Reports tab 4 to the host, and onRefreshError sends the same value.
        hostCallback?.onTabSelected(4)

    }

    override fun updateTotalCount(total: Int) {
        adapter.notifyDataSetChanged()
    }

    override fun onRefreshError(msg: String) {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        showMessage(msg)
        hostCallback?.onTabSelected(4)
    }

    override fun loadError(msg: String) {
        // Puts the load-more footer into its failed state instead of ending paging, then shows the
        // message.
        adapter.loadMoreFail()
        showMessage(msg)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SearchListener) {
            hostCallback = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
