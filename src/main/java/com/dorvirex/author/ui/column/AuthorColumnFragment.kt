/*
 * Shows one list of authors with pull-to-refresh, paged loading and follow buttons. The "type"
 * argument picks the presenter: 1, 2 or 3 use AuthorColumnPresenter, and any other value uses
 * MyAttentionAuthorPresenter. setupImmersive sets up the layout, RecyclerView and adapter and
 * shows the loading view, and onLazyLoad starts the first request. The presenter then reports back
 * through the ColumnView callbacks here, which append data, end refresh or load-more states and
 * install empty views.
 */
package com.dorvirex.author.ui.column

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.refresh.OnRefreshListener
import com.dorvirex.api.module.author.entity.Author
import com.dorvirex.author.R
import com.dorvirex.author.presenter.AuthorColumnPresenter
import com.dorvirex.author.presenter.MyAttentionAuthorPresenter
import com.dorvirex.data.store.UserSession

/**
 * Description: 作者专栏界面
 **/
@Route(path = "/author/AuthorColumnFragment")
class AuthorColumnFragment : RefreshMvpFragment<ColumnView, ColumnPresenter>(), ColumnView {

    /**
     * Built in initAdapter over presenter.authors; the ColumnView callbacks all write through it.
     */
    private lateinit var mAdapter: AuthorColumnAdapter
    private lateinit var mRecycleView: RecyclerView

    /**
     * Needs mRecycleView already set, because it assigns the adapter to it and passes it to
     * setOnLoadMoreListener.
     */
    private fun initAdapter() {
        mAdapter = AuthorColumnAdapter(presenter.authors)
        mRecycleView.adapter = mAdapter
        // Opens the author's personal page and passes s_id under the key "id". A position with no
        // item gives null and is ignored.
        mAdapter.setOnItemClickListener { baseAdapter, view, position ->
            val item = mAdapter.getItem(position)
            item?.let {
                val bundle = Bundle()
                bundle.putString("id", it.s_id)
                ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
            }
        }
        // Pull-to-refresh first turns off load-more; showEmpty and showMessage2 turn it back on.
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                mAdapter.setEnableLoadMore(false)
                presenter.loadMore()
            }
        })

        //RecycleView adapter加载更多设置
        mAdapter.setPreLoadNumber(BaseQuickAdapter.ALPHAIN)
        // Load-more requests from the list footer are handed to presenter.refresh().
        val requestLoadMoreListener: BaseQuickAdapter.RequestLoadMoreListener =
            object : BaseQuickAdapter.RequestLoadMoreListener {
                override fun onLoadMoreRequested() {
                    presenter.refresh()
                }
            }
        // Passing the RecyclerView lets the adapter trigger this listener as the user scrolls near
        // the end.
        mAdapter.setOnLoadMoreListener(requestLoadMoreListener, mRecycleView)

        //关注按钮监听
        mAdapter.setOnItemChildClickListener { baseAdapter, view, position ->
            val item = mAdapter.getItem(position)
            item?.let {
                val id = view?.id
                val attention_btn = R.id.attention_btn
                // Only taps on attention_btn, the one child view the adapter registers, are
                // handled.
                if (id != null && id == attention_btn) {
                    // Logged-out users are sent to the login screen and the presenter is not
                    // called.
                    if (!UserSession.getInstance().isLoggedIn()) {
                        ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                    } else {
                        // attention_status 1 calls loadMoreAuthors and any other value calls
                        // loadAuthors. Both receive the author's s_id and the row position.
                        if (item.attention_status == 1) {
                            presenter.loadMoreAuthors(item.s_id, position)
                        } else {
                            presenter.loadAuthors(item.s_id, position)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets a vertical linear layout on R.id.recycle_view, which comes from the layout set just
     * before in setupImmersive.
     */
    private fun initRecyclerView() {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        mRecycleView = findViewById(R.id.recycle_view)
        mRecycleView.layoutManager = manager
    }

    /**
     * The order matters: the layout must be set before findViewById can find the list, and the
     * RecyclerView must exist before initAdapter uses it.
     */
    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecyclerView()
        initAdapter()
        showLoadingView()
    }

    /**
     * A missing "type" argument reads as 0, so a fragment created without one gets
     * MyAttentionAuthorPresenter.
     */
    override fun createPresenter(): ColumnPresenter {
        //判断是否是我的关注列表
        when (getType()) {
            1, 2, 3 -> return AuthorColumnPresenter()
        }
        return MyAttentionAuthorPresenter()
    }

    /**
     * Ends the refresh animation and turns load-more back on before showing the message.
     */
    override fun showMessage2(msg: String) {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * Appends the new page to the rows already shown. When hasMore is false the footer moves to
     * its end state and stops asking for pages.
     */
    override fun showAuthors(hasMore: Boolean, newData: List<Author>) {
        mAdapter.addData(newData)
        if (hasMore) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    /**
     * Ends refresh, turns load-more back on and redraws, so any empty view set by showNotice is
     * shown.
     */
    override fun showEmpty() {
        refreshDelegate.finishRefresh()
        mAdapter.setEnableLoadMore(true)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Chooses an empty view from the "isMy" argument, which defaults to false.
     */
    override fun showNotice(hint: String) {
        // When true, the empty view has a button that opens the author column screen through
        // AuthorColumnNavigator.
        val isMy = getArgumentOrDefault("isMy", false)
        if (isMy) {
            val recyclerViewHeadView: View = layoutInflater.inflate(
                R.layout.module_my_attention_no_data, null
            )
            val attention_tv = recyclerViewHeadView
                .findViewById<AppCompatTextView>(R.id.attention_tv)
            attention_tv.setOnClickListener(AuthorColumnNavigator)
            mAdapter.setEmptyView(recyclerViewHeadView)
        } else {
            val recyclerViewHeadView: View = layoutInflater.inflate(R.layout.lib_base_status_empty_view, null)
            val empty_iv = recyclerViewHeadView.findViewById<AppCompatImageView>(R.id.empty_iv)
            val emptyTv = recyclerViewHeadView.findViewById<AppCompatTextView>(R.id.empty_tv)
            empty_iv.setImageResource(R.drawable.ic_no_data)
            // An empty hint falls back to the default "暂无数据" text.
            if (TextUtils.isEmpty(hint)) {
                emptyTv.text = "暂无数据"
            } else {
                emptyTv.text = hint
            }
            // Tapping the generic empty view starts a new refresh.
            recyclerViewHeadView.setOnClickListener {
                refreshDelegate.refresh()
            }
            mAdapter.setEmptyView(recyclerViewHeadView)
        }
    }

    /**
     * The type value is not stored; the call only redraws the rows.
     */
    override fun setType(type: Int) {
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Reads the "type" argument that AuthorColumnActivity sets to 1, 2 or 3. When it is absent, 0
     * is returned.
     */
    override fun getType(): Int {
        return getArgumentOrDefault("type", 0).toInt()
    }

    /**
     * Puts the load-more footer into its failed state and shows the message.
     */
    override fun loadError(msg: String) {
        mAdapter.loadMoreFail()
        showMessage(msg)
    }

    /**
     * Starts the first data request only when the fragment is lazily loaded, not in
     * setupImmersive.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        presenter.loadMore()
    }
}
