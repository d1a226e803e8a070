/*
 * Drives a circle detail screen from CircleDetailViewModel: responses fill the header once, keep
 * the first page of questions in mList and tell the CircleView what to draw. attachView must come
 * first, since it creates the view model, the observer and mList. detachView cancels requests and
 * resets the list and the page. refresh and loadMore save the current page in prevPage so that a
 * failed load can roll it back.
 */
package com.dorvirex.question.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.GyroPayManager
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.api.module.question.entity.CircleDetailWrapEntity
import com.dorvirex.api.module.question.entity.CircleDetailWrapEntity.CircleDetailEntity
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity.QuestionListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.question.model.CircleDetailViewModel
import com.dorvirex.question.ui.circle.CirclePresenter
import com.dorvirex.question.ui.circle.CircleView

/**
 * 专区详情
 */
class CircleDetailPresenter : CirclePresenter() {
    private lateinit var mViewModel: CircleDetailViewModel
    /**
     * Set from the first response that carries circle data and not replaced afterwards, so later
     * pages or refreshes do not redraw the header; detachView leaves it as is.
     */
    private var circleDetail: CircleDetailEntity? = null
    private lateinit var mList: MutableList<QuestionListEntity>
    /**
     * Page to restore if the pending load fails; refresh and loadMore set it before requesting.
     */
    private var prevPage = 1
    private var page = 1

    /**
     * Cancels both repositories' requests before the base detach, then empties the list and resets
     * page so that a later attach starts from the first page.
     */
    override fun detachView() {
        mViewModel.unSubscribeAll()
        super.detachView()
        mList.clear()
        page = 1
    }

    override fun attachView(circleView: CircleView) {
        super.attachView(circleView)
        val viewModelProviders = ViewModelProviders.of(mView.activity)
        mViewModel = viewModelProviders[CircleDetailViewModel::class.java]
        mViewModel.detailLiveData.observe(mView.activity,
                object : LoadingResponseObserver<CircleDetailWrapEntity>(mView.activity) {
                    override fun success(data: CircleDetailWrapEntity) {
                        val circleDetail = data.problem_subject_data
                        if (this@CircleDetailPresenter.circleDetail == null && circleDetail != null) {
                            this@CircleDetailPresenter.circleDetail = circleDetail
                            mView.showCircleDetail(this@CircleDetailPresenter.circleDetail!!)
                        }
                        val wrap = data.data ?: return
                        // page follows the page number the server reports, not the one requested.
                        page = wrap.page
                        // An empty first page is reported to the view with no items; a non-empty
                        // first page only refills mList and ends the refresh.
                        if (page == 1) {
                            if (wrap.list.isEmpty()) {
                                mView.showQuestions(wrap.list.isNotEmpty(), emptyList())
                            }
                            mList.clear()
                            mList.addAll(wrap.list)
                            mView.finishRefresh()
                        } else {
                            mView.showQuestions(wrap.list.isNotEmpty(), wrap.list)
                        }
                    }

                    // Example: loadMore from page 3 sets prevPage to 3 and page to 4; a failure
                    // here then reports a load error and puts page back to 3.
                    override fun error(code: Int, msg: String) {
                        if (page == 1) {
                            mView.refreshError(msg)
                        } else {
                            mView.loadError(msg)
                        }
                        page = prevPage
                    }
                })
        mList = ArrayList()
    }

    override fun refresh() {
        prevPage = page
        page = 1
        mViewModel.loadCircleDetail(1, mView.getCircleId(), mView.getPageNum())
    }

    override fun loadMore() {
        // page++ yields the old value, so prevPage keeps the page from before the increment.
        page++.also { prevPage = it }
        mViewModel.loadCircleDetail(page, mView.getCircleId(), mView.getPageNum())
    }

    override fun follow(_id: String, position: Int) {
        mViewModel.voteQuestion(_id, object : ResponseObserver<String>() {
            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }

            override fun success(data: String) {
                // position indexes mList, so it must match the row the view shows.
                mList[position].vote_status = 1
                mList[position].vote_num++
                mView.updateCount(position)
            }
        })
    }

    override fun loadQuestions(_id: String, position: Int, needPay: Boolean) {
        val look: (String) -> Unit = {
            mViewModel.lookQuestion(_id, it, object : ResponseObserver<String>() {
                override fun error(code: Int, msg: String) {
                    mView.showMessage(msg)
                }

                override fun success(data: String) {
                    mView.showMessage("围观成功")
                    // Examples of the update below: "12" becomes "13", a non-numeric value such as
                    // "1.2k" stays unchanged, and null becomes "1".
                    val freeCount = mList[position]
                    // increment the count numerically when it is a plain number
                    freeCount.onlooker_num = freeCount.onlooker_num?.let { it.toLongOrNull()?.plus(1)?.toString() ?: it }
                            ?: "1"
                    mList[position].is_look = 1
                    mList[position].isShowContent = true
                    mView.updateCount(position)
                }
            })
        }
        // The pay dialog hands its pay token to the look call; without payment, an empty token is
        // passed.
        if (needPay) {
            GyroPayManager.instance.showVerPayPasswordDialog(mView.activity, mView.activity.layoutInflater, 5) {
                look(it.pay_token)
            }
        } else {
            look("")
        }
    }

    override fun getCircleDetail(): CircleDetailEntity? {
        return circleDetail
    }

    override fun getQuestions(): List<QuestionListEntity> {
        return mList
    }
}
