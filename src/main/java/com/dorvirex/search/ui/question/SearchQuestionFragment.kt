/*
 * Shows question search results in a pull-to-refresh list driven by a QuestionPresenter. Setup
 * builds the list, binds the keyword and requests the first page, and the presenter answers
 * through the QuestionView callbacks. Refresh results appear through notifyDataSetChanged on the
 * presenter-supplied list, while later pages are appended with addData. Load-more is disabled
 * while a refresh runs. A host implementing SearchListener is told which tab to show and which hot
 * word was tapped.
 */
package com.dorvirex.search.ui.question

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.view.LabelView
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.search.R
import com.dorvirex.search.presenter.SearchQuestionPresenter
import com.dorvirex.search.ui.SearchListener

class SearchQuestionFragment : RefreshMvpFragment<QuestionView, QuestionPresenter>(), QuestionView {

    private lateinit var recycleView:RecyclerView
    private lateinit var adapter:SearchQuestionAdapter
    /**
     * Set in onAttach only when the host implements SearchListener; otherwise every call to it is
     * skipped.
     */
    private var listener:SearchListener?=null

    private fun initAdapter() {
        // onRefreshSuccess adds no data and only calls notifyDataSetChanged, so refreshed rows
        // come from the list passed in here.
        adapter = SearchQuestionAdapter(presenter.getQuestionList())
        recycleView.adapter = adapter
        adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            item?.let {
                val bundle = Bundle()
                bundle.putString("_id", item._id)
                ARouter.getInstance().build("/question/QsDetailActivity").with(bundle).navigation()
            }

        })
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more stays off until onRefreshSuccess or onRefreshError turns it back on,
                // so a page request cannot overlap the refresh.
                adapter.setEnableLoadMore(false)
                presenter.requestQuestions(false)
            }
        })
        adapter.openLoadAnimation(1)
        // Next pages come back through showQuestionList, and failures through loadError.
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { presenter.loadData() }, recycleView)
    }

    /**
     * Rebuilds the empty-state view on each call and fills its titles. The image refreshes the
     * list only when success is true, and the cached hot search words become labels.
     */
    override fun showResult(success: Boolean,hint:String,hint2:String) {
        val inflater = layoutInflater.inflate(R.layout.module_search_no_data, null)
        val iv = inflater.findViewById<AppCompatImageView>(R.id.empty_iv)

        val tvTitle = inflater.findViewById<AppCompatTextView>(R.id.empty_tv)
        val tvHint = inflater.findViewById<AppCompatTextView>(R.id.empty_tv2)
        val labelView = inflater.findViewById<LabelView>(R.id.hot_label_view)
        iv.setImageResource(R.drawable.ic_author_status1)
        // An empty hint blanks the title but leaves its visibility as the layout set it.
        if(TextUtils.isEmpty(hint)){
            tvTitle.text = ""
        }else{
            tvTitle.visibility=View.VISIBLE
            tvTitle.text = hint
        }
        if (TextUtils.isEmpty(hint2)){
            tvHint.text=""
        }else{
            tvHint.text=hint2
        }
        if(success){
            iv.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    refreshDelegate.refresh()
                }
            })
        }
        val list=AppCacheManager.getInstance().searchHot
        val views= mutableListOf<View>()
        list.forEach { word ->
            val view = layoutInflater.inflate(R.layout.module_search_hot_item, null)
            val tv = view.findViewById<AppCompatTextView>(R.id.label_tv)
            tv.text=word
            tv.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View) {
                    // Passes the tapped hot word to the host through onKeywordChanged; nothing
                    // happens without a host listener.
                    listener?.let { it.onKeywordChanged(word) }
                }

            })
            views.add(view)
        }
        labelView.setChildViews(views)
        adapter.setEmptyView(inflater)
    }

    override fun loadError(msg: String) {
        adapter.loadMoreFail()
        showMessage(msg)
    }

    override fun showQuestionList(success: Boolean, list: MutableList<QuestionListWrapEntity.QuestionListEntity>) {
        // Appends the page. When success is true, paging stays open; when false, the end is marked
        // so no further load-more fires.
        adapter.addData(list)
        if (success) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun onRefreshError(msg: String) {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        showMessage(msg)
        listener?.let {
            // Both refresh outcomes report tab 5 to the host.
            it.onTabSelected(5)
        }
    }

    override fun getKeyword(): String {
        // Missing arguments or a missing "key" both yield an empty keyword.
        return if(arguments!=null){
            arguments?.getString("key")?:""
        }else{
            ""
        }
    }

    override fun onRefreshSuccess() {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
        // The keyword is saved to search history only after a successful refresh.
        AppCacheManager.getInstance().addSearchHistory(getKeyword())
        listener?.let {
            it.onTabSelected(5)
        }
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        // initRecyclerView must run first because initAdapter attaches to the lateinit
        // recycleView. The keyword is set before the first request so the first bound rows are
        // highlighted.
        initRecyclerView()
        initAdapter()
        adapter.setKeyWord(getKeyword())
        showLoadingView()
        presenter.requestQuestions(false)
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        recycleView = findViewById(R.id.recycle_view)
        recycleView.layoutManager = layoutManager
    }

    override fun createPresenter(): QuestionPresenter {
        return SearchQuestionPresenter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is SearchListener){
            this.listener=context
        }
    }
}
