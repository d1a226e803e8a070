/*
 * Binds a DailyView to a DailyViewModel, keeps the list of daily entries and sends list and
 * share-image responses back to the view. attachView must run first: it creates the list, gets the
 * view model scoped to the view's fragment and registers both observers, and detachView cancels
 * requests and resets the paging fields. The lastId field decides how a list response is applied:
 * when empty the list is rebuilt in place and the view notified, otherwise the rows go to
 * showDailies. shareDailyEntity carries the chosen entry across the asynchronous share-image
 * request.
 */
package com.dorvirex.newinformation.presenter

import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.newinformation.entity.DailyEntity
import com.dorvirex.api.module.newinformation.entity.DailyShareImgEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.newinformation.model.DailyViewModel
import com.dorvirex.newinformation.ui.daily.AbstractDailyPresenter
import com.dorvirex.newinformation.ui.daily.DailyView

class DailyPresenter : AbstractDailyPresenter() {
    /**
     * Created in attachView; getDailies returns this same instance, so the view sees the rebuilt
     * rows once notifyDataChanged is called.
     */
    private lateinit var mList: MutableList<DailyEntity>
    private var shareDailyEntity: DailyEntity? = null

    private lateinit var mViewModel: DailyViewModel
    private var page: Int = 1
    /**
     * An empty lastId selects the replace branch in both list observers; a non-empty one selects
     * showDailies or loadError.
     */
    private var lastId: String = ""

    override fun detachView() {
        mViewModel.cancelRequests()
        mList.clear()
        page = 1
        lastId = ""
    }

    override fun getDailies(): List<DailyEntity> = mList

    /**
     * The entity is stored before the request so the share-image success handler can pass it to
     * updateDaily. A presenter that asked for none, as after a re-attach that is handed the last
     * image again, opens no share.
     */
    override fun favoriteDaily(dailyEntity: DailyEntity) {
        shareDailyEntity = dailyEntity
        mViewModel.loadShareImg(dailyEntity)
    }

    override fun refresh() {
        val dailyView = view ?: return
        // The id of the final entry is the cursor: with entries a, b, c it sends c, and the
        // response is handed to showDailies.
        lastId = mList.last()._id
        mViewModel.loadList(lastId, dailyView.getDate())
    }

    override fun loadMore() {
        val dailyView = view ?: return
        // Clearing lastId makes the next response rebuild mList instead of appending through the
        // view.
        page = 1
        lastId = ""
        mViewModel.loadList(lastId, dailyView.getDate())
    }

    override fun attachView(dailyView: DailyView) {
        super.attachView(dailyView)
        mList = ArrayList()

        // The view!! calls depend on super.attachView having stored dailyView.
        mViewModel = ViewModelProviders.of(view!!.fragment).get(DailyViewModel::class.java)
        mViewModel.listLiveData.observe(view!!.fragment,
            object : ResponseObserver<WrapPageData<DailyEntity>>() {
                override fun success(data: WrapPageData<DailyEntity>) {
                    view!!.showContent()
                    // lastId is read when the response arrives, not when the request was made.
                    if (TextUtils.isEmpty(lastId)) {
                        if (data.list.isEmpty()) {
                            view!!.showEmptyView("")
                        }
                        mList.clear()
                        //每日处理脏数据
                        for (entity in data.list) {
                            // Entries whose news_list is null or empty are dropped, so three
                            // entries with one empty list leave two rows; the empty-view check
                            // above runs before this filter.
                            if (!entity.news_list.isNullOrEmpty() && entity.news_list!!.size > 0) {
                                mList.add(entity)
                            }
                        }
                        view!!.notifyDataChanged()
                    } else {
                        view!!.showDailies(data.list.isNotEmpty(), data.list)
                    }
                }

                override fun error(code: Int, msg: String) {
                    view!!.showContent()
                    if (TextUtils.isEmpty(lastId)) {
                        view!!.showToast(msg)
                        // The failure message is only shown as the empty view when no rows are
                        // already displayed.
                        if (mList.isEmpty()) {
                            view!!.showEmptyView("加载失败，请稍后重试")
                        }
                    } else {
                        view!!.loadError(msg)
                    }
                }
            })

        mViewModel.shareImgLiveData.observe(view!!.fragment,
            object : ResponseObserver<DailyShareImgEntity>() {
                override fun success(data: DailyShareImgEntity) {
                    // Both a non-empty image string and a stored entity are needed; otherwise the
                    // view is told to show nothing.
                    if (data.data.isNotEmpty() && shareDailyEntity != null) {
                        view!!.updateDaily(data.data,shareDailyEntity!!)
                    } else {
                        view!!.showEmpty()
                    }
                }
                override fun error(code: Int, msg: String) {
                    view!!.showMessage(msg)
                    view!!.showEmpty()
                }
            })
    }
}
