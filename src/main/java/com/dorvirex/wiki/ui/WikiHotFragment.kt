/*
 * Hosts a horizontal row of class labels above a vertical wiki list, and hands all loading to a
 * presenter. setupImmersive must run first: it inflates the binding, sets the layout managers and
 * adapters, and shows the loading view. Loads begin from onLazyLoad or pull-to-refresh. The
 * presenter answers through showHotData or showEmpty, which swap the adapters' data or the empty
 * view. Follow taps go back to the presenter with the row position. The no-argument DataObserver
 * callback refreshes at once when the list is at its top, and otherwise scrolls up and waits.
 */
package com.dorvirex.wiki.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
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
import com.dorvirex.api.module.wiki.entity.WikiHotEntity
import com.dorvirex.data.DataObserver
import com.dorvirex.data.store.UserSession
import com.dorvirex.wiki.R
import com.dorvirex.wiki.databinding.ModuleWikiFragmentHotBinding
import com.dorvirex.wiki.presenter.WikiHotPresenter
import com.dorvirex.wiki.ui.list.WikiListAdapter

@Route(path = "/wiki/WikiHotFragment")
class WikiHotFragment : RefreshMvpFragment<HotView, HotPresenter>(), HotView, DataObserver {

    /**
     * These lateinit fields are assigned only in setupImmersive, so any callback that reaches them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ModuleWikiFragmentHotBinding
    private lateinit var mLabelAdapter: WikiHotClassAdapter
    private lateinit var mAdapter: WikiListAdapter
    /**
     * Holds the pending scroll listener from onDataChanged, so a later call can detach it before
     * adding another and at most one stays attached.
     */
    private var mTopRefreshListener: RecyclerView.OnScrollListener? = null
    override fun getLoadingLayoutId(): Int = R.layout.lib_base_loading_content_style_info_layout

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        mViewBinding = ModuleWikiFragmentHotBinding.inflate(layoutInflater)
        viewControl.setContentView(mViewBinding.root)
        initLayoutManagers()
        initAdapter()
        showLoadingView()
    }

    private fun initAdapter() {
        // Both adapters start empty, and showHotData fills them through setNewData.
        mLabelAdapter = WikiHotClassAdapter(emptyList())
        mViewBinding.labelRecycleView.adapter = mLabelAdapter

        mAdapter = WikiListAdapter(emptyList())
        mViewBinding.recycleView.adapter = mAdapter

        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // A null item skips navigation. Otherwise the tapped row's s_id is passed as
                // wiki_id.
                mAdapter.getItem(position)?.let {
                    ARouter.getInstance().build("/wiki/WikiDetailActivity")
                        .with(bundleOf("wiki_id" to it.s_id))
                        .navigation()
                }
            }
        })
        mAdapter.setOnItemChildClickListener(MarkClickListener(this@WikiHotFragment))
        // Pull-to-refresh calls the same presenter path as onLazyLoad.
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                presenter.refresh()
            }
        })
    }

    private fun initLayoutManagers() {
        mViewBinding.labelRecycleView.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        mViewBinding.recycleView.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
    }

    /**
     * A fresh empty view is inflated on each call, and a blank or null hint falls back to the
     * default text. Tapping the view starts refreshDelegate.refresh(). The label row and more
     * layout are hidden here, and showHotData makes them visible again.
     */
    override fun showEmpty(hint: String) {
        val root = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
        val iv = root.findViewById<AppCompatImageView>(R.id.empty_iv)
        val tv = root.findViewById<AppCompatTextView>(R.id.empty_tv)
        iv.setImageResource(R.drawable.ic_no_data)
        if (TextUtils.isEmpty(hint)) {
            tv.text = "暂无数据"
        } else {
            tv.text = hint
        }
        root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                refreshDelegate.refresh()
            }
        })
        mAdapter.setEmptyView(root)
        refreshDelegate.finishRefresh()
        mViewBinding.labelRecycleView.visibility = View.GONE
        mViewBinding.moreLayout.visibility = View.GONE
    }

    /**
     * The position is ignored, and the whole list is rebound.
     */
    override fun onDataChanged(position: Int) {
        mAdapter.notifyDataSetChanged()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        presenter.refresh()
    }

    override fun createPresenter(): HotPresenter {
        return WikiHotPresenter()
    }

    /**
     * This stops the refresh indicator, undoes the visibility changes made by showEmpty and
     * replaces the data in both adapters. The more button gets its listener only when hotData has
     * items, while the list button always gets one.
     */
    override fun showHotData(
        hotData: MutableList<WikiEntity>,
        labelData: MutableList<WikiHotEntity.ClassData>
    ) {
        refreshDelegate.finishRefresh()
        mViewBinding.labelRecycleView.visibility = View.VISIBLE
        mViewBinding.moreLayout.visibility = View.VISIBLE
        mLabelAdapter.setNewData(labelData)
        mAdapter.setNewData(hotData)
        if (!hotData.isEmpty()) {
            mViewBinding.moreButton.setOnClickListener(WikiHotFragment.MoreClickListener)
        }
        mViewBinding.listButton.setOnClickListener(WikiHotFragment.ListClickListener)
    }

    /**
     * Child clicks act only on the view with id mark_tv and only inside runIfLoggedIn. When
     * attention_status equals 1 the presenter's unfollow is called, otherwise follow. Each call
     * passes the row's s_id and position.
     */
    private class MarkClickListener(private val fragment: WikiHotFragment) : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // Reads the fragment's private adapter through the held reference, because this nested
            // class has no implicit outer instance.
            val listAdapter = fragment.mAdapter
            val cInfos = listAdapter.getItem(position)
            if (cInfos != null) {
                val id = view?.id
                if (id != R.id.mark_tv) return
                UserSession.getInstance().runIfLoggedIn {
                    if (cInfos.attention_status == 1) {
                        fragment.presenter.unfollow(cInfos.s_id, position)
                    } else {
                        fragment.presenter.follow(cInfos.s_id, position)
                    }
                }
            }
        }
    }

    /**
     * A shared singleton that opens the list screen with no extras, unlike the label taps, which
     * pass class_id and class_name.
     */
    private object MoreClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            ARouter.getInstance().build("/wiki/WikiListActivity").navigation()
        }
    }

    /**
     * Same navigation as MoreClickListener, with no bundle.
     */
    private object ListClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            ARouter.getInstance().build("/wiki/WikiListActivity").navigation()
        }
    }

    /**
     * Acts only when the view exists, the fragment is resumed and the user can see it. Otherwise
     * the change is dropped and no refresh is queued.
     */
    override fun onDataChanged() {
        if (viewCreated && resumed && userVisible) {
            val mLayoutManager = mViewBinding.recycleView.layoutManager as LinearLayoutManager
            // If the first fully visible position is 0 or the list is empty, it refreshes at once.
            // A value such as 3 takes the deferred path instead.
            if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 || mLayoutManager.itemCount == 0) {
                refreshDelegate.refresh()
            } else {
                // Refresh once the list has scrolled back to the top and come to rest
                mTopRefreshListener?.let { mViewBinding.recycleView.removeOnScrollListener(it) }
                // The earlier listener is removed first, so repeated data changes never stack
                // several refresh triggers.
                mViewBinding.recycleView.addOnScrollListener(
                    object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            // 0 is RecyclerView.SCROLL_STATE_IDLE. The top check runs each time
                            // scrolling stops.
                            if (newState == 0) {
                                val mLayoutManager = recyclerView.layoutManager
                                if (mLayoutManager is LinearLayoutManager && mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                                    // Removed before refreshing so this listener triggers one
                                    // refresh only; if scrolling stops away from the top it stays
                                    // attached until a later data change replaces it.
                                    mViewBinding.recycleView.removeOnScrollListener(this)
                                    mTopRefreshListener = null
                                    refreshDelegate.refresh()
                                }

                            }
                        }
                    }.also { mTopRefreshListener = it }
                )
                // This scroll ends in the idle state, and that state fires the listener added
                // above.
                mViewBinding.recycleView.smoothScrollToPosition(0)
            }
        }
    }

}
