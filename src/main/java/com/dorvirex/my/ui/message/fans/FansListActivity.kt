/*
 * Shows a paged, pull-to-refresh list of fan messages as the view half of an MVP pair with
 * FansListPresenter. Setup builds the RecyclerView, then an adapter over the list the presenter
 * returns, wires both paging triggers to the presenter, and requests the first page. The presenter
 * answers through showFans, hideLoading, showMessage, showToast and loadError. These append rows,
 * stop the refresh spinner, set the empty view, or put the load-more footer into its failed state.
 */
package com.dorvirex.my.ui.message.fans

import com.lib.base.common.MessageUtils
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.RefreshToolbarMvpActivity
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.base.toolbar.ToolbarHelper
import com.dorvirex.api.module.my.entity.MessageFansEntity
import com.dorvirex.my.R
import com.dorvirex.my.presenter.FansListPresenter

class FansListActivity : RefreshToolbarMvpActivity<FansView, FansPresenter>() , FansView {
    private lateinit var recycleView: RecyclerView
    private lateinit var adapter: FansListAdapter

 /**
  * Needs recycleView already assigned by initRecyclerView, because it sets the adapter on it and
  * passes it to the load-more listener; otherwise the lateinit field throws.
  */
 private fun initAdapter(){
     adapter = FansListAdapter(presenter.getFans())
     recycleView.adapter=adapter
     // Pull-to-refresh turns paging back on before asking the presenter for data, so a footer
     // ended by loadMoreEnd can fire again. The gesture calls loadMore, and the load-more trigger
     // below calls refresh.
     refreshDelegate.setOnRefreshListener(object :OnRefreshListener{
         override fun onRefresh() {
             adapter.setEnableLoadMore(true)
             presenter.loadMore()
         }
     })
     // With a preload number of 1, the adapter asks for the next page once the list scrolls to
     // within one row of its end.
     adapter.setPreLoadNumber(1)
     adapter.setOnLoadMoreListener(object :BaseQuickAdapter.RequestLoadMoreListener{
         override fun onLoadMoreRequested() {
             presenter.refresh()
         }
     },recycleView)
 }
    private fun initRecyclerView(){
        val layoutManager= LinearLayoutManager(this)
        layoutManager.orientation=RecyclerView.VERTICAL
        recycleView=findViewById(R.id.recycle_view)
        recycleView.layoutManager=layoutManager
    }

    /**
     * The layout must be set first so that initRecyclerView can find R.id.recycle_view. The first
     * page is requested only after the adapter exists.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecyclerView()
        initAdapter()
        showLoading()
        presenter.loadMore()
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle("粉丝")
    }

    override fun getFragment(): Fragment? = null

    override fun createPresenter(): FansPresenter {
        return FansListPresenter()
    }

    override fun showToast(msg: String) {
        refreshDelegate.finishRefresh()
        MessageUtils.showToast(msg)
    }

    /**
     * Appends rather than replaces, so a new page follows the existing rows. When hasMore is false
     * the footer moves to its end state, and no further load-more requests fire until paging is
     * re-enabled.
     */
    override fun showFans(hasMore: Boolean, newData: MutableList<MessageFansEntity>) {
         adapter.addData(newData)
        if (hasMore){
            adapter.loadMoreComplete()
        }else{
            adapter.loadMoreEnd()
        }
    }

    /**
     * Besides stopping the refresh spinner, this re-enables paging and redraws every row.
     */
    override fun hideLoading() {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
    }

    override fun showMessage(hint: String) {
        // Inflated with a null parent because the adapter places it as its empty view. A null or
        // empty hint falls back to the default no-data text, and tapping the view starts a refresh
        // just as the pull gesture does.
        val view=layoutInflater.inflate(R.layout.lib_base_status_empty_view,null)
        val iv=view.findViewById<AppCompatImageView>(R.id.empty_iv)
        val tv: TextView=view.findViewById<AppCompatTextView>(R.id.empty_tv)
        iv.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(hint)){
            tv.text="暂无数据"
        }else{
            tv.text=hint
        }
        view.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                refreshDelegate.refresh()
            }
        })
        adapter.setEmptyView(view)
    }

    /**
     * Puts the load-more footer into its failed state while keeping the rows already loaded, then
     * shows the error text.
     */
    override fun loadError(msg: String) {
        adapter.loadMoreFail()
        MessageUtils.showToast(msg)
    }
}
