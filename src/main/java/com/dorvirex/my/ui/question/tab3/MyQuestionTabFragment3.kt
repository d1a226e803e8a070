/*
 * Hosts the third question tab. It builds a vertical RecyclerView around MyQuestionTabAdapter3,
 * backed by the presenter's question list, and implements QuestionTab3View so the presenter can
 * push pages, errors and the empty state back. The first load happens in onLazyLoad through
 * presenter.loadMore(). Pull-to-refresh also notifies the host activity and calls loadMore(),
 * while scroll-to-end load-more calls presenter.refresh(). The host must implement
 * QuestionRefreshListener, and setupImmersive must set the layout before the list and adapter are
 * built.
 */
package com.dorvirex.my.ui.question.tab3

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.base.mvp.RefreshMvpFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.refresh.OnRefreshListener
import com.dorvirex.api.module.my.entity.MyQuestionEntity
import com.dorvirex.my.R
import com.dorvirex.my.presenter.MyQuestionTabPresenter3
import com.dorvirex.my.ui.question.QuestionRefreshListener

class MyQuestionTabFragment3() :
    RefreshMvpFragment<QuestionTab3View, QuestionTab3Presenter>(), QuestionTab3View {

    private lateinit var recycleView: RecyclerView
    private lateinit var adapter: MyQuestionTabAdapter3
    /**
     * Assigned in onAttach from the host context, so any use before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tabRefreshListener: QuestionRefreshListener

    /**
     * The empty body means a tap on a row outside look_tv does nothing.
     */
    private object NoOpItemClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        }
    }


    /**
     * Opens the question editor through an ARouter path; it is attached to question_tv in the
     * empty view.
     */
    private object QsEditClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            ARouter.getInstance().build("/question/QsEditActivity").navigation()
        }
    }

    private fun initAdapter() {
        adapter = MyQuestionTabAdapter3(presenter.getQuestions())
        recycleView.adapter = adapter
        adapter.setOnItemClickListener(NoOpItemClickListener)

        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(baseAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                // Resolved through the fragment's adapter field, and may be null for a stale
                // position, which the check below skips.
                val item: MyQuestionEntity? = adapter.getItem(position)
                if (item != null) {
                    if (view?.id == R.id.look_tv) {
                        val bundle = Bundle()
                        // The detail page receives only the question's _id, under the key "_id".
                        bundle.putString("_id", item._id)
                        ARouter.getInstance().build("/question/QsDetailActivity").with(bundle).navigation()

                        // Only rows that carried the new badge trigger a reload, which repeats the
                        // pull-to-refresh steps 3000 ms later on the UI thread.
                        if (item.new_icon_status == 1) {
                            try {
                                recycleView.postDelayed(
                                    object : Runnable {
                                        override fun run() {
                                            tabRefreshListener.onRefresh()
                                            adapter.setEnableLoadMore(false)
                                            presenter.loadMore()
                                        }
                                    }, 3000
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        })

        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                tabRefreshListener.onRefresh()
                // Load-more stays off during a refresh and is turned back on in refreshComplete or
                // showToast.
                adapter.setEnableLoadMore(false)
                presenter.loadMore()
            }
        })

        // With a value of 1, load-more fires once the last item comes within one position of the
        // visible end.
        adapter.setPreLoadNumber(1)
        val listener = BaseQuickAdapter.RequestLoadMoreListener {
            // Scroll-end loading calls presenter.refresh(), the reverse of the pull-to-refresh
            // handler above.
            presenter.refresh()
        }
        adapter.setOnLoadMoreListener(listener, recycleView)

    }

    /**
     * 初始化RecycleView
     */
    private fun initRecycleView() {
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        // Works only after setupImmersive has set lib_base_list_recycleview as the layout.
        recycleView = findView(R.id.recycle_view)
        recycleView.layoutManager = manager
    }


    /**
     * The layout must be set first, then the RecyclerView, then the adapter that attaches to it.
     */
    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecycleView()
        initAdapter()
        hideLoading()
    }

    override fun createPresenter(): QuestionTab3Presenter {
        return MyQuestionTabPresenter3()
    }

    /**
     * Also ends any running refresh and re-enables load-more, so a message-only reply still clears
     * the refresh state.
     */
    override fun showToast(msg: String) {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * Appends newData. When hasMore is false, the end footer is shown and further load-more stops.
     */
    override fun showQuestions(hasMore: Boolean, newData: MutableList<MyQuestionEntity>) {
        adapter.addData(newData)
        if (hasMore) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun refreshComplete() {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        // Redraws the whole list, since the presenter may have changed the backing list outside
        // addData.
        adapter.notifyDataSetChanged()
    }

    override fun showEmptyView(hint: String) {
        // Inflated with no parent and handed to the adapter, which shows it only while there is no
        // data.
        val view = layoutInflater.inflate(R.layout.module_my_question_no_data, null)
        val hint_tv = view.findViewById<AppCompatTextView>(R.id.hint_tv)
        val question_tv = view.findViewById<AppCompatTextView>(R.id.question_tv)
        hint_tv.text = "您还没有提过问题"
        question_tv.setOnClickListener(QsEditClickListener)
        adapter.setEmptyView(view)
    }

    override fun loadError(msg: String) {
        // Shows the retry footer for the failed page, while the refresh state is left as it is.
        adapter.loadMoreFail()
        showMessage(msg)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface fails here, at attach time, instead of on
        // the first refresh.
        tabRefreshListener = context as? QuestionRefreshListener
            ?: throw IllegalArgumentException("Activity没有实现OnTabRefreshListener")
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        presenter.loadMore()
    }
}
