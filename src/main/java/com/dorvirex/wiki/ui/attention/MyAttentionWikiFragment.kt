/*
 * Shows a paged, pull-to-refresh list of the wiki entries the user follows, with a follow or
 * unfollow button on each row. The adapter is built over the presenter's wikiList, and the
 * presenter reports back through the AttentionView callbacks, which append pages, redraw rows or
 * change the load-more footer. Loading starts in onLazyLoad with a refresh, and later pages come
 * through the adapter's load-more listener. Follow taps go to the presenter together with the row
 * index.
 */
package com.dorvirex.wiki.ui.attention

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.dorvirex.api.module.wiki.entity.WikiEntity
import com.dorvirex.data.store.UserSession
import com.dorvirex.wiki.R
import com.dorvirex.wiki.presenter.MyAttentionWikiPresenter

@Route(path = "/wiki/MyAttentionWikiFragment")
class MyAttentionWikiFragment : RefreshMvpFragment<AttentionView,AttentionPresenter2>(),AttentionView {

    private lateinit var adapter : MyAttentionWikiAdapter
    private lateinit var recycleView: RecyclerView
    private fun initAdapter(){
        adapter = MyAttentionWikiAdapter(getPresenter().wikiList)
        recycleView.adapter = adapter
        adapter.setOnItemClickListener { _, _, i ->
            val item = adapter.getItem(i)
            item?.let {
                ARouter.getInstance().build("/wiki/WikiDetailActivity")
                    .with(bundleOf("wiki_id" to item.s_id))
                    .navigation()
            }
        }
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more is switched off during a refresh so that a page request cannot run
                // while the list is being reloaded. showRefreshError and onAttentionChanged switch
                // it back on.
                adapter.setEnableLoadMore(false)
                getPresenter().refresh()
            }
        })
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        adapter.setOnLoadMoreListener({
            getPresenter().loadNextPage()
        }, recycleView)
        adapter.setOnItemChildClickListener { _, view, i ->
            val item = adapter.getItem(i)
            item?.let {
                when (view?.id) {
                    R.id.attention_btn -> {
                        // The toggle runs only for a logged-in user. A status of 1 means the entry
                        // is followed, so the tap cancels it, and any other status follows it; the
                        // row index is passed along with the id.
                        UserSession.getInstance().runIfLoggedIn {
                            if (item.attention_status == 1){
                                getPresenter().cancelAttention(item.s_id,i)
                            }else{
                                getPresenter().attention(item.s_id,i)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initRecycleView(){
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        recycleView = findViewById(R.id.recycle_view)
        recycleView.layoutManager = manager
    }

    override fun createPresenter(): AttentionPresenter2 {
        return MyAttentionWikiPresenter()
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        // The recycler view must be looked up before initAdapter assigns it the adapter, because
        // the reverse order would read the uninitialised lateinit field.
        initRecycleView()
        initAdapter()
        showLoadingView()
    }

    override fun showRefreshError(msg: String) {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    override fun showWikiList(isEnd:Boolean,newData: MutableList<WikiEntity>) {
        // Each page is appended to the rows already shown. When isEnd is true the end-of-list
        // footer appears; when it is false the next load-more can fire.
        adapter.addData(newData)
        if (isEnd){
            adapter.loadMoreEnd()
        }else{
            adapter.loadMoreComplete()
        }
    }

    override fun onAttentionChanged() {
        // Besides redrawing every row, this ends any running pull-to-refresh and turns paging back
        // on.
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
    }

    override fun showEmpty(hint: String) {
        val view = layoutInflater.inflate(R.layout.module_my_attention_no_data,null)
        view.findViewById<AppCompatTextView>(R.id.hint_tv).text = "您没有关注任何词条，\n快去搜索更多词条吧"
        view.findViewById<AppCompatTextView>(R.id.attention_tv).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                ARouter.getInstance().build("/wiki/WikiListActivity").navigation()
            }
        })
        adapter.setEmptyView(view)
    }

    override fun refreshList(newPosition: Int) {
        // newPosition is unused, so the whole list is redrawn.
        adapter.notifyDataSetChanged()
    }

    override fun loadError(msg: String) {
        // A failed page switches the footer to the library's load-fail state and leaves the rows
        // already loaded in place.
        adapter.loadMoreFail()
        showMessage(msg)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        getPresenter().refresh()
    }
}
