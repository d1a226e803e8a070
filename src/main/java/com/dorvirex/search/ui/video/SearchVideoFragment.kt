/*
 * Shows the video tab of a search screen: a vertical RecyclerView over the presenter's videoList,
 * with pull-to-refresh, load-more paging and an empty view of hot keywords. setupImmersive builds
 * the views and adapter, then asks the presenter for the first page. The presenter answers through
 * the VideoView callbacks, which end the refresh or load-more state, append rows or install the
 * empty view. The current keyword lives in the fragment arguments under "key", so search writes it
 * there before requesting again. A host context that implements SearchListener is told about tab
 * selection and keyword taps.
 */
package com.dorvirex.search.ui.video

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.view.LabelView
import com.dorvirex.api.module.information.entity.SearchVideoListEntity
import com.dorvirex.data.WebUrls
import com.dorvirex.data.AppRouter
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.search.R
import com.dorvirex.search.presenter.SearchVideoPresenter
import com.dorvirex.search.ui.SearchListener

class SearchVideoFragment : RefreshMvpFragment<VideoView, VideoPresenter2>(), VideoView  {

    private lateinit var mRecycleView: RecyclerView
    private lateinit var mAdapter: SearchVideoAdapter

    private var listener: SearchListener? = null

    override fun createPresenter(): VideoPresenter2 {
        return SearchVideoPresenter()
    }

    /**
     * The layout must be set before initRecycleView looks up recycle_view. The adapter must exist
     * before setKeyword is called and before any presenter callback uses mAdapter.
     */
    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecycleView()
        initAdapter()
        mAdapter.setKeyword(getKeyword())
        showLoadingView()
        presenter.requestVideos(false)
    }


    private fun initRecycleView() {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        mRecycleView = findViewById(R.id.recycle_view)
        mRecycleView.layoutManager = manager
    }

    private fun initAdapter() {

        mAdapter = SearchVideoAdapter(presenter.videoList)

        mRecycleView.adapter = mAdapter
        // getItem returns null when the position is outside the data, so the entity is checked
        // before its detail URL is opened.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = mAdapter.getItem(position)
            if (entity != null) {
                AppRouter.openWebUrl(WebUrls.zixunDetailUrl(entity.s_id))
            }
        }

        // Load-more is turned off while a refresh runs so a page request cannot start at the same
        // time. onRefreshComplete and onRefreshError turn it back on.
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh() {
                mAdapter.setEnableLoadMore(false)
                presenter.requestVideos(false)
            }
        })


        mAdapter.openLoadAnimation(1)

        // Reaching the end of the list calls presenter.loadData for the next page, and the result
        // comes back through showVideoList or loadError.
        val loadMoreListener = object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                presenter.loadData()
            }
        }
        mAdapter.setOnLoadMoreListener(loadMoreListener, mRecycleView)
    }

    /**
     * After a successful refresh the rows are redrawn, the keyword is saved to search history and
     * the listener is asked to select tab 2.
     */
    override fun onRefreshComplete() {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
        AppCacheManager.getInstance().addSearchHistory(getKeyword())
        listener?.onTabSelected(2)
    }

    /**
     * Returns the "key" argument, or an empty string when no keyword was set.
     */
    override fun getKeyword(): String {
        return getArgumentOrDefault("key","") as String
    }

    /**
     * Nothing happens once the fragment is detached. A Bundle is created when there are no
     * arguments, so getKeyword returns the new keyword afterwards.
     */
    fun search(keyword: String) {
        if (!isDetached) {
            mAdapter.setKeyword(keyword)
            val args = getArguments() ?: Bundle()
            args.putString("key", keyword)
            setArguments(args)
            showLoadingView()
            presenter.requestVideos(true)
        }
    }

    override fun onRefreshError(msg: String) {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
        listener?.onTabSelected(2)
    }

    /**
     * New rows are appended. If z is true, loadMoreComplete lets further pages load; if z is
     * false, loadMoreEnd stops load-more for this list.
     */
    override fun showVideoList(z: Boolean, newData: MutableList<SearchVideoListEntity>) {
        mAdapter.addData(newData);

        if (z) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun loadError(msg: String) {
        mAdapter.loadMoreFail()
        showMessage(msg)
    }

    /**
     * Builds a fresh empty view on each call. It holds two hint texts, an image that starts a
     * refresh only when z is true, and one clickable label per cached hot keyword. The result is
     * then installed as the adapter's empty view.
     */
    override fun showResult(z: Boolean, hint: String, hint2: String) {

        val view =
            layoutInflater.inflate(R.layout.module_search_no_data, null)
        val emptyIv = view.findViewById<AppCompatImageView>(R.id.empty_iv)
        val emptyTv = view.findViewById<AppCompatTextView>(R.id.empty_tv)
        val emptyTv2 = view.findViewById<AppCompatTextView>(R.id.empty_tv2)
        val hotLabelView = view.findViewById<LabelView>(R.id.hot_label_view)

        emptyIv.setImageResource(R.drawable.ic_author_status1)
        // An empty hint clears the text rather than keeping whatever the layout held.
        if (TextUtils.isEmpty(hint)) {
            emptyTv.text = ""
        } else {
            emptyTv.visibility = View.VISIBLE
            emptyTv.text = hint
        }
        if (TextUtils.isEmpty(hint2)) {
            emptyTv2.text = ""
        } else {
            emptyTv2.text = hint2
        }
        if (z) {
            emptyIv.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    refreshDelegate.refresh()
                }

            })
        }

        val list = AppCacheManager.getInstance().searchHot
        val list1 = ArrayList<View>()
        // Each label captures its own keyword t, so tapping it passes that exact word to
        // onKeywordChanged.
        for (t in list) {
            val view5 = layoutInflater.inflate(R.layout.module_search_hot_item, null)
            val labelTv = view5.findViewById<AppCompatTextView>(R.id.label_tv)
            labelTv.text = t
            labelTv.setOnClickListener(object : View.OnClickListener{
                override
                fun onClick(view: View?) {
                    listener?.onKeywordChanged(t)
                }
            })
            list1.add(view5)
        }
        hotLabelView.setChildViews(list1)
        mAdapter.setEmptyView(view)
    }

    /**
     * Returns the "jingxuan" argument, or false when it is absent.
     */
    override fun isEmpty(): Boolean {
        return getArgumentOrDefault("jingxuan",false) as Boolean
    }

    /**
     * If the context is not a SearchListener, listener stays null and every listener?. call does
     * nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SearchListener) {
            listener = context
        }
    }
}
