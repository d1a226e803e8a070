/*
 * Shows article search results in a vertical list and opens a tapped article as a web page.
 * setupImmersive sets the layout, then builds the RecyclerView and the adapter, and onLazyLoad
 * sends the first request to the presenter. The presenter then calls back through showArticleList,
 * showResult, onSearchRefresh, loadError and onRequestFailed to add rows, set the empty view and
 * run the adapter's load-more footer. The keyword comes from the "key" argument and is saved to
 * search history on each refresh, and each opened article is saved as read.
 */
package com.dorvirex.search.ui.article

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.base.base.mvp.BaseMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.search.R
import com.dorvirex.search.presenter.SearchArticlePresenter2

@Route(path = "/search/SearchArticleFragment2")
class SearchArticleFragment2 : BaseMvpFragment<ArticleView, ArticlePresenter2>(), ArticleView {

    /**
     * Both are lateinit and set in setupImmersive, so any callback that arrives before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: SearchArticleAdapter
    private lateinit var recycleView: RecyclerView

    private fun initAdapter() {
        adapter = SearchArticleAdapter(presenter.getArticleList())
        recycleView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val articleListEntity = adapter.getItem(position)
            // A null item makes the click do nothing.
            if (articleListEntity != null) {
                // The read record copies the six shown fields into the cache package's own
                // ArticleListEntity, which has the same name as the API entity.
                AppRouter.openWebUrl(WebUrls.zixunDetailUrl(articleListEntity.s_id))
                //保存已读
                AppCacheManager.getInstance().addArticleRead(com.dorvirex.data.cache.entity.ArticleListEntity(
                    articleListEntity.title, articleListEntity.summary, articleListEntity.thumbnail,
                    articleListEntity.s_id, articleListEntity.edit_name, articleListEntity.timeStamp
                ))
            }
        }
    }

    private fun initRecycleView() {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        recycleView = findViewById(R.id.recycle_view)
        recycleView.layoutManager = manager
    }

    override fun createPresenter(): ArticlePresenter2 {
        return SearchArticlePresenter2()
    }

    override fun onRequestFailed(msg: String) {
        // Turning load more back on lets the user try the next page again after a failed request.
        adapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    override fun showArticleList(isHasNextPage: Boolean, newData: MutableList<ArticleListEntity>) {
        // New rows are appended to the existing ones, and a false isHasNextPage ends load more.
        adapter.addData(newData)
        if (isHasNextPage) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun onSearchRefresh() {
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
        //保存当前搜索的关键字
        AppCacheManager.getInstance().addSearchHistory(getKeyword())
    }

    override fun getKeyword(): String {
        // Returns an empty string when there are no arguments or no "key" entry.
        return if (arguments == null){""}else{arguments?.getString("key")?:""}
    }

    override fun getPageNum(): Int {
        return 1
    }

    override fun isEmpty(): Boolean {
        return false
    }

    @SuppressLint("InflateParams")
    override fun showResult(isLoadSuccess: Boolean, hint: String, hint2: String) {
        // Inflated without a parent, which is why the lint check is suppressed, and a new view is
        // built on every call.
        val notDataView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyIcon = notDataView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyHintView = notDataView.findViewById<AppCompatTextView>(R.id.empty_tv)
        emptyIcon.setImageResource(R.drawable.ic_no_data)
        // TextUtils.isEmpty catches both a null and an empty hint.
        if (TextUtils.isEmpty(hint)){
            emptyHintView.text = "暂无数据"
        }else{
            emptyHintView.text = hint
        }
        // Tapping the empty view asks for articles again only after a successful load.
        if (isLoadSuccess){
            notDataView.setOnClickListener {
                presenter.requestArticles(false)
            }
        }
        adapter.setEmptyView(notDataView)
    }

    override fun loadError(msg: String) {
        adapter.loadMoreFail()
        showMessage(msg)
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        // Must run before initAdapter, which sets the adapter on recycleView.
        initRecycleView()
        initAdapter()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        presenter.requestArticles(false)
    }

}
