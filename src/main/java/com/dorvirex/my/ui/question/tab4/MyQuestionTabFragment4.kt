/*
 * Shows a paged list of the user's questions with pull-to-refresh and load-more, as the view side
 * of an MVP pair whose presenter loads pages and calls back into showQuestions, refreshComplete,
 * showEmptyView, loadError or showToast. setupImmersive must set the layout first, then find the
 * RecyclerView, then build the adapter on the presenter's questions list. The host activity must
 * implement QuestionRefreshListener, which onAttach checks. The host is notified on each
 * pull-to-refresh and after opening a question that carried the new badge. The first load starts
 * in onLazyLoad.
 */
package com.dorvirex.my.ui.question.tab4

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
import com.dorvirex.data.event.HomeTabChangeEvent
import com.dorvirex.my.R
import com.dorvirex.my.presenter.MyQuestionTabPresenter4
import com.dorvirex.my.ui.question.QuestionRefreshListener
import org.greenrobot.eventbus.EventBus

class MyQuestionTabFragment4  : RefreshMvpFragment<QuestionTab4View, QuestionTab4Presenter>(), QuestionTab4View {

    private lateinit var recyclerView: RecyclerView

    private lateinit var adapter : MyQuestionTabAdapter4

    /**
     * Set in onAttach from the host activity. It is read by the pull-to-refresh listener and by
     * the delayed reload after opening a new question.
     */
    private lateinit var tabRefreshListener: QuestionRefreshListener

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_list_recycleview)
        initRecyclerView()
        setupAdapter()
        hideLoading()
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView = findViewById(R.id.recycle_view)
        recyclerView.layoutManager = layoutManager
    }

    private fun setupAdapter() {
        adapter = MyQuestionTabAdapter4(presenter.questions)
        recyclerView.adapter = adapter
        // A no-op row click listener: taps on the row itself do nothing, and only taps on look_tv
        // act.
        adapter.setOnItemClickListener(EmptyItemChildClickListener.instance)

        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {

            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {

                // getItem returns null for a position outside the data, so a stale index ends the
                // handler early.
                val questionEntity= this@MyQuestionTabFragment4.adapter.getItem(i) ?:return
                if (view?.id == R.id.look_tv) {
                    val bundle = Bundle()
                    bundle.putString("_id",questionEntity._id)
                    ARouter.getInstance().build("/question/QsDetailActivity")
                        .with(bundle)
                        .navigation()
                    // After opening a question that still showed the new badge, the list reloads
                    // 3000 ms later. It uses the same three calls as pull-to-refresh: notify the
                    // host, disable load-more, call presenter.loadMore().
                    if(questionEntity.new_icon_status==1){
                        try {
                                recyclerView.postDelayed(object : Runnable {
                                    override fun run() {
                                        tabRefreshListener.onRefresh()
                                        this@MyQuestionTabFragment4.adapter.setEnableLoadMore(false)
                                        presenter.loadMore()
                                    }
                                }, 3000)

                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
        // Pull-to-refresh notifies the host, disables load-more so that a load-more does not start
        // during the refresh, and calls presenter.loadMore(). Load-more is enabled again in
        // refreshComplete or showToast.
        refreshDelegate.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                tabRefreshListener.onRefresh()
                adapter.setEnableLoadMore(false)
                presenter.loadMore()
            }
        })
        // With a preload number of 1, the load-more listener fires when the list scrolls to within
        // one item of its end; that listener calls presenter.refresh().
        adapter.setPreLoadNumber(1)
        adapter.setOnLoadMoreListener({ presenter.refresh() }, recyclerView)

    }





    /**
     * Holds no state, so one shared instance serves every fragment.
     */
    class EmptyItemChildClickListener : BaseQuickAdapter.OnItemClickListener {

        companion object {
            val instance = EmptyItemChildClickListener()
        }

        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {

        }

    }

    override fun createPresenter(): QuestionTab4Presenter = MyQuestionTabPresenter4()

    /**
     * Besides showing the message, it ends the refresh indicator and re-enables load-more, undoing
     * the state set when a refresh starts.
     */
    override fun showToast(msg: String) {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        showMessage(msg)
    }

    /**
     * New items are appended to the existing data. isLoadMore true marks the page complete so
     * further load-more can fire; false marks the end so load-more stops.
     */
    override fun showQuestions(isLoadMore: Boolean, newData: MutableList<MyQuestionEntity>) {
        adapter.addData(newData)
        if (isLoadMore) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
        }
    }

    override fun refreshComplete() {
        refreshDelegate.finishRefresh()
        adapter.setEnableLoadMore(true)
        adapter.notifyDataSetChanged()
    }

    override fun showEmptyView(hint: String) {
        // Inflated without a parent. Tapping question_tv posts HomeTabChangeEvent(2) and then
        // closes the screen.
        val emptyView = layoutInflater.inflate(R.layout.module_my_question_no_data, null)
        val hintTV = emptyView.findViewById<AppCompatTextView>(R.id.hint_tv)
        val questionTV = emptyView.findViewById<AppCompatTextView>(R.id.question_tv)
        hintTV.text="您还没有围观问题"
        questionTV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EventBus.getDefault().post( HomeTabChangeEvent(2))
                finish()
            }
        })
        adapter.setEmptyView(emptyView)
    }


    override fun loadError(msg: String) {
        adapter.loadMoreFail()
        showMessage(msg)
    }

    /**
     * Throws IllegalArgumentException when the host does not implement QuestionRefreshListener, so
     * a wrong host fails at attach and not later at the first refresh.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is QuestionRefreshListener) {
            tabRefreshListener = context
        } else {
            throw IllegalArgumentException("Activity没有实现OnTabRefreshListener")
        }
    }

    /**
     * The first page is requested only once the fragment's lazy load fires, not when its view is
     * created.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        presenter.loadMore()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
