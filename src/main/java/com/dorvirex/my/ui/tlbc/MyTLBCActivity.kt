/*
 * Shows a paged list of entries under a header that holds a formatted total, with pull-to-refresh
 * and load-more on one RecyclerView. setupImmersive sets the layout, builds the list, adapter and
 * header in that order, shows loading and makes the first presenter request. The presenter answers
 * through the view callbacks: showSummary fills the header, showItems appends a page, and
 * loadError, showToast and showEmptyView report failures or no data. Each callback ends the
 * refresh or load-more state the adapter is in, so the list can accept the next request.
 */
package com.dorvirex.my.ui.tlbc

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.base.mvp.RefreshToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.base.toolbar.ToolbarHelper
import com.dorvirex.api.module.my.entity.MyTLBCEntity
import com.dorvirex.data.util.NumberFormatter
import com.dorvirex.my.R
import com.dorvirex.my.presenter.MyTLBCPresenter

@Route(path = "/my/MyTLBCActivity")
class MyTLBCActivity : RefreshToolbarMvpActivity<TlbcView, TlbcPresenter>(), TlbcView {

    private lateinit var recycleView: RecyclerView
    private lateinit var header: View
    private lateinit var adapter: MyTLBCAdapter
    /**
     * Lives inside the header view, so it is bound only by initHeader; showSummary writes to it.
     */
    private lateinit var tlbcNumTv: AppCompatTextView

    override fun getFragment(): Fragment? = null

    override fun createPresenter(): TlbcPresenter {
        return MyTLBCPresenter()
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.module_my_tlbc))
    }

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)

        // Order matters: initAdapter reads recycleView and initHeader reads adapter, so swapping
        // these lateinit setups throws before the first load.
        initRecycleView()
        initAdapter()
        initHeader()
        showLoading()
        presenter.loadMore()
    }


    private fun initRecycleView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recycleView = findViewById(R.id.recycle_view)
        recycleView.layoutManager = layoutManager
    }


    private fun initAdapter() {
        // The adapter is handed the presenter's items list, and showItems appends each page to it
        // through addData.
        adapter = MyTLBCAdapter(presenter.items)
        recycleView.adapter = adapter

        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->

            val item = this@MyTLBCActivity.adapter.getItem(position)
        }

        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more is switched off while a pull-to-refresh runs; showSummary or showToast
                // turns it back on when the presenter answers.
                adapter.setEnableLoadMore(false)
                presenter.loadMore()
            }
        })

        // With a preload number of 1, the adapter asks for the next page when the list scrolls to
        // within one item of its end.
        adapter.setPreLoadNumber(1)
        adapter.setOnLoadMoreListener({ presenter.refresh() }, recycleView)
    }

    private fun initHeader() {
        // Inflated against recycleView for layout params but not attached, because addHeaderView
        // inserts it into the list itself.
        header = getLayoutInflater().inflate(R.layout.module_my_tlbc_header, recycleView, false)
        tlbcNumTv = header.findViewById(R.id.tlbc_num_tv)
        adapter.addHeaderView(header)
    }

    override fun showToast(msg: String) {
        // Ends any running refresh and re-enables load-more before showing the message, so a
        // failed refresh does not leave the list locked.
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    private fun showTlbcNumber(entity: MyTLBCEntity) {
        // The raw entity number goes through NumberFormatter.formatDecimal before display.
        tlbcNumTv.text = NumberFormatter.formatDecimal(entity.tlbc_number)
    }

    override fun showSummary(entity: MyTLBCEntity) {
        refreshDelegate.finishRefresh()
        showTlbcNumber(entity)
        adapter.setEnableLoadMore(true)
        // Rebinds every visible row after the header text changes.
        adapter.notifyDataSetChanged()
    }

    override fun showItems(hasMore: Boolean, newData: MutableList<MyTLBCEntity.Item>) {
        adapter.addData(newData)
        // further pages: complete this load; otherwise mark the list as ended
        if (hasMore) adapter.loadMoreComplete()
        else adapter.loadMoreEnd()
    }

    override fun loadError(msg: String) {
        // Puts the load-more footer into its failed state, so the list can ask for that page
        // again.
        adapter.loadMoreFail()
        showMessage(msg)
    }

    override fun showEmptyView(hint: String) {
        // Inflated with no parent, because setEmptyView takes the view as it is.
        val emptyView = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val emptyIv = emptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)
        emptyIv.setImageResource(R.drawable.ic_no_data)
        // An empty hint falls back to the fixed default text.
        if (TextUtils.isEmpty(hint)) {
            emptyTv.text = "暂无数据"
        } else {
            emptyTv.text = hint
        }
        // Tapping the empty view starts a refresh through refreshDelegate, which ends up in the
        // same refresh listener set in initAdapter.
        emptyView.setOnClickListener {
            refreshDelegate.refresh()
        }
        adapter.setEmptyView(emptyView)
    }
}
