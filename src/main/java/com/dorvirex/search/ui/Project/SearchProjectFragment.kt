/*
 * Shows subject search results as a vertical list with pull-to-refresh, paging and an empty view
 * that offers hot words. setupImmersive builds the list and adapter, then makes the first request
 * through presenter2; search() stores a new keyword in the fragment arguments and requests again.
 * The presenter answers through the ProjectView callbacks: showSubjectList appends a page,
 * hideLoading14 and showMessage32 end a refresh and re-enable paging, loadError marks a failed
 * page, and showResult installs the empty view. The keyword lives only in the arguments bundle
 * under "key", which getKeyword reads.
 */
package com.dorvirex.search.ui.Project

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.view.LabelView
import com.dorvirex.api.module.information.entity.SubjectListEntity
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.search.R
import com.dorvirex.search.presenter.SearchProjectPresenter
import com.dorvirex.search.ui.SearchListener

class SearchProjectFragment : RefreshMvpFragment<ProjectView, ProjectPresenter2>(), ProjectView {

    private lateinit var adapter: SearchProjectAdapter
    private lateinit var recycleView: RecyclerView
    private var listener: SearchListener? = null

    private fun initAdapter() {
        adapter = SearchProjectAdapter(presenter2.getSubjectList())
        recycleView.adapter = adapter

        //Item点击
        adapter.setOnItemClickListener { _, _, position ->
                val newsEntity = adapter.getItem(position)
                val bundle = Bundle()
                // getItem gives null for a position outside the data, and then a null subject_id
                // is put into the bundle.
                bundle.putString("subject_id", newsEntity?.subject_id)
                ARouter.getInstance().build("/info/SubjectDetailActivity").with(bundle).navigation()
            }
        //设置控件
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Paging stays off while a refresh runs, and hideLoading14 or showMessage32 turns
                // it back on when the presenter answers.
                adapter.setEnableLoadMore(false)
                presenter2.requestSubjects(false)
            }
        })
        adapter.openLoadAnimation(1)
        //加载更多
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { presenter2.loadData() }, recycleView)
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        recycleView = findViewById(R.id.recycle_view) as RecyclerView
        recycleView.layoutManager = layoutManager
    }

    override fun createPresenter(): ProjectPresenter2 {
        return SearchProjectPresenter()
    }

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        // 同列表布局
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        // Order matters: initRecyclerView assigns recycleView before initAdapter uses it, and the
        // lateinit adapter must exist before setKeyword is called.
        initRecyclerView()
        initAdapter()
        //设置关键字
        adapter.setKeyword(keyword)
        //隐藏loading
        showLoadingView()
        //第一次加载这个tab页面，才会去请求
        presenter2.requestSubjects(false)
    }

    /**
     * 网络请求获取结果，进行更新
     */
    fun search(keyword: String) {
        if (!isDetached) {
            adapter.setKeyword(keyword)
            // Writing the keyword into the arguments makes getKeyword, and so the presenter and
            // the search history, see the new value.
            val args = arguments ?: Bundle()
            //更新关键字
            args.putString("key", keyword)
            arguments = args
            showLoadingView()
            presenter2.requestSubjects(true)
        }

    }

    override fun showSubjectList(clear: Boolean, newData: MutableList<SubjectListEntity>) {
        // New items are always appended; if clear is true, loadMoreComplete lets the adapter ask
        // for another page, and otherwise loadMoreEnd stops further loadData calls.
        adapter.addData(newData)
        if (clear) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun showMessage32(msg: String) {
        //完成下拉刷新
        refreshDelegate.finishRefresh()
        //修改为可以加载更多
        adapter.setEnableLoadMore(true)
        //显示网络错误等信息
        showMessage(msg)
        // Tells the host about tab index 2 after an error as well as after a success.
        listener?.onTabSelected(2)
    }

    override fun hideLoading14() {
        //完成下拉刷新
        refreshDelegate.finishRefresh()
        //修改为可以加载更多
        adapter.setEnableLoadMore(true)
        //刷新页面
        adapter.notifyDataSetChanged()
        //添加到搜索记录
        AppCacheManager.getInstance().addSearchHistory(keyword)
        listener?.onTabSelected(2)
    }

    /**
     * 展示结果
     */

    override fun showResult(isEmpty: Boolean, hint: String, hint2: String) {
        // A new empty view is inflated on each call and handed to setEmptyView, which replaces the
        // one set before.
        var convertview: View = layoutInflater.inflate(R.layout.module_search_no_data, null)
        val mEmptyIv: AppCompatImageView = convertview.findViewById(R.id.empty_iv)
        val mEmptyTv = convertview.findViewById(R.id.empty_tv) as TextView
        val mEmptyTv2 = convertview.findViewById(R.id.empty_tv2) as TextView
        val mTagView = convertview.findViewById(R.id.hot_label_view) as com.lib.base.view.LabelView
        mEmptyIv.setImageResource(R.drawable.ic_author_status1)
        //是否显示错误文字
        if (TextUtils.isEmpty(hint)) {
            mEmptyTv.setText("")
        } else {
            mEmptyTv.visibility = View.VISIBLE
            mEmptyTv.setText(hint)
        }
        //提示语
        if (TextUtils.isEmpty(hint2)) {
            mEmptyTv2.setText("")
        } else {
            mEmptyTv2.setText(hint2)
        }

        // Only an empty result makes the image a retry button that starts a refresh through
        // refreshDelegate.
        if (isEmpty) {
            mEmptyIv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    refreshDelegate.refresh()
                }

            })
        }
        // One label is inflated per cached hot word; an empty cache leaves the label view with no
        // children.
        val lists = AppCacheManager.getInstance().searchHot
        val views : MutableList<View> = mutableListOf()
        for(hotWord in lists){
            var lableView: View = getLayoutInflater().inflate(R.layout.module_search_hot_item, null)
            var mLabelTv = lableView.findViewById(R.id.label_tv) as TextView
            mLabelTv.text = hotWord
            mLabelTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    //跳转搜索
                    if (listener != null) {
                        // A hot word tap does nothing when the host did not implement
                        // SearchListener, since listener then stays null.
                        listener?.onKeywordChanged(hotWord)
                    }
                }
            })
            views.add(lableView)
        }
        mTagView.setChildViews(views)
        adapter.setEmptyView(convertview)
    }

    override fun loadError(msg: String) {
        // Marks the pending page as failed, so the adapter can show its retry footer for that
        // page.
        adapter.loadMoreFail()
        //显示网络错误等信息
        showMessage(msg)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // listener is set only when the host context implements SearchListener; otherwise every
        // listener call is skipped.
        if (context is SearchListener) {
            this.listener = context as SearchListener
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Reads the boolean argument stored under this key, and gives false when it is absent.
     */
    override fun isEmpty(): Boolean = getArgumentOrDefault("jingxuan", false)
    /**
     * An empty string is returned until search() or the caller stores a "key" argument.
     */
    override fun getKeyword(): String = getArgumentOrDefault("key", "")

}
