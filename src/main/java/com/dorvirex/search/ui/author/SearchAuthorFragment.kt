/*
 * Shows author search results in a pull-to-refresh list that pages with load-more and reloads when
 * a search or event arrives. The current keyword lives in the fragment arguments under "key".
 * setupImmersive registers for events, builds the list and adapter, then asks the presenter for
 * the first page. The adapter is built on the presenter's own author list, so results appear
 * through the add and notify calls in the view callbacks. Follow taps go to the presenter with the
 * row position, and updateTotalCount redraws that row.
 */
package com.dorvirex.search.ui.author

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
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.lib.base.view.LabelView
import com.dorvirex.api.module.author.entity.Author
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.UserSession
import com.dorvirex.search.R
import com.dorvirex.search.model.SearchModel
import com.dorvirex.search.presenter.SearchAuthorPresenter
import com.dorvirex.search.ui.SearchListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchAuthorFragment : RefreshMvpFragment<AuthorView, AuthorPresenter>(), AuthorView {
    private lateinit var adapter: SearchAuthorAdapter
    private lateinit var recyclerView: RecyclerView

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)

        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // setup from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The order matters: initAdapter attaches to recyclerView and hands it to load-more, and
        // setKeyword below needs the adapter.
        initRecyclerView()
        initAdapter()

        adapter.setKeyword(getKeyword())
        showLoadingView()
        // The first request passes false; only search passes true.
        presenter.requestAuthors(false)
    }

    override fun createPresenter(): AuthorPresenter {
        return SearchAuthorPresenter()
    }

    /**
     * Any SearchModel posted on the default bus reloads on the main thread with whatever keyword
     * is stored now.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun globalRefreshEvent(event: SearchModel) {
        presenter.requestAuthors(false)
    }

    fun search(keyword: String) {
        // The adapter must already exist from setupImmersive, or the lateinit access below throws.
        if (isDetached) {
            return
        }
        adapter.setKeyword(keyword)
        // The existing arguments are reused so their other entries survive; getKeyword reads the
        // "key" entry back.
        var argument = arguments
        if (argument == null) {
            argument = Bundle()
        }
        argument.putString("key", keyword)
        arguments = argument
        showLoadingView()
        presenter.requestAuthors(true)
    }

    /**
     * Returns "" when there are no arguments or no "key" entry.
     */
    override fun getKeyword(): String {
        if (arguments != null) {
            return arguments?.getString("key") ?: ""
        }
        return ""
    }

    /**
     * Appends to the list. With hasMore the footer can ask for another page; without it the footer
     * shows the end.
     */
    override fun showAuthorList(hasMore: Boolean, newData: MutableList<Author>) {
        adapter.addData(newData)
        if (hasMore) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    /**
     * Redraws only the row whose author the presenter changed after a follow action.
     */
    override fun updateTotalCount(position: Int) {
        adapter.notifyItemChanged(position)
    }

    /**
     * Ends the spinner and turns load-more back on after onRefresh turned it off. It still reports
     * tab 6 to the host, as on success.
     */
    override fun onRefreshFailed(msg: String) {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        showMessage(msg)
        if (null != listener) {
            listener?.onTabSelected(6)
        }
    }

    /**
     * A new empty view is inflated on every call. A blank notice or desc clears its text. Tapping
     * the image refreshes only when canRefresh is true. Each cached hot label becomes a chip that
     * sends its text to the host as the new keyword.
     */
    override fun showResult(canRefresh: Boolean, notice: String, desc: String) {
        val emptyView = layoutInflater.inflate(R.layout.module_search_no_data, null)
        val ivEmpty = emptyView.findViewById<AppCompatImageView>(R.id.empty_iv)
        val tvNotice = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv)
        val tvDesc = emptyView.findViewById<AppCompatTextView>(R.id.empty_tv2)
        val hotLabelView = emptyView.findViewById<LabelView>(R.id.hot_label_view)

        ivEmpty.setImageResource(R.drawable.ic_author_status1)
        if (TextUtils.isEmpty(notice)) {
            tvNotice.text = ""
        } else {
            tvNotice.visibility = View.VISIBLE
            tvNotice.text = notice
        }
        if (TextUtils.isEmpty(desc)) {
            tvDesc.text = ""
        } else {
            tvDesc.text = desc
        }

        if (canRefresh) {
            ivEmpty.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    refreshDelegate.refresh()
                }
            })
        }

        val labels = AppCacheManager.getInstance().getSearchHot()
        val views = ArrayList<View>()
        labels.forEach {
            val hotItemView = layoutInflater.inflate(R.layout.module_search_hot_item, null)
            val viewTv = hotItemView.findViewById<AppCompatTextView>(R.id.label_tv)
            viewTv.text = it
            viewTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (null != listener) {
                        listener?.onKeywordChanged(it)
                    }
                }
            })
            views.add(hotItemView)
        }
        hotLabelView.setChildViews(views)

        adapter.setEmptyView(emptyView)
    }

    /**
     * The keyword is added to search history only after a refresh succeeds.
     */
    override fun onRefreshSuccess() {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
        AppCacheManager.getInstance().addSearchHistory(getKeyword())
        if (null != listener) {
            listener?.onTabSelected(6)
        }
    }

    /**
     * Only the load-more footer is marked failed; rows already loaded stay.
     */
    override fun loadError(msg: String) {
        adapter.loadMoreFail()
        showMessage(msg)
    }

    private fun initAdapter() {
        // The adapter shares the presenter's list, so items the presenter adds show up once the
        // adapter is notified.
        adapter = SearchAuthorAdapter(presenter.getAuthorList())
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // getItem returns null for an out-of-range position, which skips navigation.
                val author = adapter.getItem(position)
                if (null != author) {
                    val bundle = Bundle()
                    bundle.putString("id", author.s_id)
                    ARouter.getInstance().build("/author/PersonalActivity").with(bundle).navigation()
                }
            }
        })
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Load-more stays off during a pull refresh so two requests do not overlap; both
                // refresh callbacks turn it back on.
                adapter.setEnableLoadMore(false)
                presenter.requestAuthors(false)
            }
        })
        adapter.openLoadAnimation(1)
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                presenter.reload()
            }
        }, recyclerView)
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(baseAdapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val author = adapter.getItem(position)
                if (null != author) {
                    if (view?.id == R.id.attention_btn) {
                        if (!UserSession.getInstance().isLoggedIn()) {
                            ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                        } else {
                            // attention_status 1 routes to loadMoreAuthors, any other value to
                            // searchAuthors. Both get the position so updateTotalCount can redraw
                            // that row.
                            if (author.attention_status == 1) {
                                presenter.loadMoreAuthors(author.s_id, position)
                            } else {
                                presenter.searchAuthors(author.s_id, position)
                            }
                        }
                    }
                }
            }
        })
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView = findView(R.id.recycle_view)
        recyclerView.layoutManager = layoutManager
    }

    private var listener: SearchListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts that don't implement SearchListener leave listener null, and every listener call
        // is skipped.
        if (context is SearchListener) {
            listener = context
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        // Matches the registration in setupImmersive, so bus events stop once the view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
