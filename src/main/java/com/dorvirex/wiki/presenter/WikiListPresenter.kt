/*
 * Drives a paged wiki list filtered by class and label ids. refresh resets paging and loads the
 * class/label catalogue. When the catalogue arrives, the observer either picks a default class and
 * label and loads page 1 with them, or loads with the ids the view already holds. loadNextPage
 * requests the following page with the view's current ids. The wikis observer replaces the local
 * list on page 1 and passes later pages to showMore, while any failure rolls page back to
 * lastPage; follow and unfollow update the item at a position, the stored user's attention_count,
 * and post UserInfoChangedEvent.
 */
package com.dorvirex.wiki.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.wiki.entity.WikiClassEntity
import com.dorvirex.api.module.wiki.entity.WikiEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.data.event.UserInfoChangedEvent
import com.dorvirex.data.store.UserSession
import com.dorvirex.wiki.model.WikiListViewModel
import com.dorvirex.wiki.ui.list.WikiListBasePresenter
import com.dorvirex.wiki.ui.list.WikiListView
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class WikiListPresenter : WikiListBasePresenter() {
    private lateinit var viewModel: WikiListViewModel
    private lateinit var list: MutableList<WikiEntity>
    /**
     * The page most recently requested or, after a success, the page number reported in the
     * response.
     */
    private var page = 1
    // page to fall back to when a request fails
    private var lastPage: Int = 1
    /**
     * Last non-empty catalogue, exposed through getClassEntity; it keeps its previous value when a
     * catalogue comes back empty or fails.
     */
    private var classEntity: WikiClassEntity? = null

    override fun attachView(view: WikiListView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(mView.activity).get(WikiListViewModel::class.java)
        viewModel.classes.observe(mView.activity, object : ResponseObserver<WikiClassEntity>() {
            override fun success(data: WikiClassEntity) {
                // An empty class_data or label_data means no wiki request is made at all, and the
                // empty state appears only if nothing is listed yet.
                if(data.class_data.isNullOrEmpty() || data.label_data.isNullOrEmpty()){
                    if(list.isEmpty()) mView.showEmpty("")
                }else {
                    classEntity = data
                    with(mView) {
                        if (getClassIds().isNullOrEmpty() || getLabelIds().isNullOrEmpty()) {
                            // no filter chosen yet: show the preselected labels, or the first ones
                            val classSelected = data.class_data[0]
                            val labelSelected = data.label_data[0]
                            val sid = getSelectedClassId()
                            val sname = getClassName()
                            // The preselected class is used only when both its id and name are
                            // non-empty; an id with an empty name falls back to
                            // data.class_data[0].
                            val mSId =
                                if (!sid.isNullOrEmpty() && !sname.isNullOrEmpty()) WikiClassEntity.Label(
                                    sid,
                                    sname
                                ) else classSelected
                            val lid = getSelectedLabelId()
                            val lName = getSelectedLabelName()
                            val mLId =
                                if (!lid.isNullOrEmpty() && !lName.isNullOrEmpty()) WikiClassEntity.Label(
                                    lid,
                                    lName
                                ) else labelSelected

                            showLabels(listOf(mSId), listOf(mLId))
                            // Uses the current page, which refresh has already set to 1.
                            viewModel.loadWikis(page, mSId.s_id, mLId.s_id)
                        } else viewModel.loadWikis(page, getClassIds(), getLabelIds())
                    }
                }
            }

            override fun error(errorCode: Int, msg: String) {
                // A failure on page 1 shows an error, plus an empty state if nothing is listed; a
                // failure on a later page goes through loadError so the existing rows stay.
                if (page == 1) {
                    mView.showError(msg)
                    if (list.isEmpty()) mView.showEmpty("加载失败，请稍后重试")
                } else mView.loadError(msg)
                // Rolls back so the next loadNextPage asks for the same page again: if page 3
                // fails, page returns to 2 and the next call requests 3.
                page = lastPage
            }
        })
        viewModel.wikis.observe(mView.activity, object : ResponseObserver<WrapPageData<WikiEntity>>() {
            override fun success(data: WrapPageData<WikiEntity>) {
                // Takes the page number from the response rather than the one requested.
                page = data.page
                if (page == 1) {
                    if (data.list.isEmpty()) mView.showEmpty("")
                    list.clear()
                    list.addAll(data.list)
                    mView.refreshList()
                } else mView.showMore(!data.list.isEmpty(), data.list)
            }

            override fun error(errorCode: Int, msg: String) {
                if (page == 1) {
                    mView.showError(msg)
                    if (list.isEmpty()) mView.showEmpty("加载失败，请稍后重试")
                } else mView.loadError(msg)
                page = lastPage
            }
        })
        list = ArrayList()
    }

    override fun onDestroy() {
        viewModel.releaseRequests()
        super.onDestroy()
        list.clear()
        // Resets paging so that a reattached view starts again from page 1.
        page = 1
    }

    override fun getClassEntity() = classEntity

    override fun getItems(): MutableList<WikiEntity> {
        return list
    }

    override fun refresh() {
        // Remembers the current page so that a failed refresh can restore it.
        lastPage = page
        page = 1
        viewModel.loadClasses()
    }

    override fun loadNextPage() {
        lastPage = page
        // Pre-increment: with page at 2 this requests 3, and page already reads 3 before the
        // response arrives.
        viewModel.loadWikis(++page, mView.getClassIds(), mView.getLabelIds())
    }

    override fun follow(s_id: String, position: Int) {
        viewModel.follow(s_id, object : ResponseObserver<String>() {
            override fun success(data: String) {
                // position must be a valid index in list, which holds only what the page-1 branch
                // stored.
                list[position].attention_status = 1
                mView.notifyItemChanged(position)
                UserSession.instance.getUserInfo().apply {
                    attention_count++
                    UserSession.instance.saveUserInfo(this)
                }
                EventBus.getDefault().post(UserInfoChangedEvent())
                mView.showMessage("关注成功")
            }

            override fun error(errorCode: Int, msg: String) {
                mView.showMessage(msg)
            }

        })
    }

    override fun unfollow(s_id: String, position: Int) {
        viewModel.unfollow(s_id, object : ResponseObserver<String>() {
            override fun success(data: String) {
                list[position].attention_status = 0
                mView.notifyItemChanged(position)
                UserSession.instance.getUserInfo().apply {
                    // Lowers the stored count by one and saves it, mirroring follow.
                    attention_count--
                    UserSession.instance.saveUserInfo(this)
                }
                EventBus.getDefault().post(UserInfoChangedEvent())
                mView.showMessage("已取消关注")
            }

            override fun error(errorCode: Int, msg: String) {
                mView.showMessage(msg)
            }
        })
    }
}
