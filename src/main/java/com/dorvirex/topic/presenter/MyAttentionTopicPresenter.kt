/*
 * Drives the followed-topics screen. attachView fetches the fragment-scoped view model, observes
 * its page LiveData and creates the backing list, so it must run before any other call. refresh
 * and loadMore request a page by number. On success, page 1 replaces the list and later pages go
 * to the view to append; on error, the previous page number is restored. Follow and unfollow
 * update the tapped row and the stored user's attention count, then post an AttentionChangedEvent.
 */
package com.dorvirex.topic.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.data.event.AttentionChangedEvent
import com.dorvirex.data.store.UserSession
import com.dorvirex.topic.model.MyAttentionTopicViewModel
import com.dorvirex.topic.ui.attention.AttentionTopicView
import com.dorvirex.topic.ui.attention.BaseAttentionTopicPresenter
import org.greenrobot.eventbus.EventBus

class MyAttentionTopicPresenter : BaseAttentionTopicPresenter() {

    private lateinit var viewModel: MyAttentionTopicViewModel

    private lateinit var list: MutableList<TopicListEntity>

    private var currentPage = 1

    /**
     * Holds the page number from before the latest request, written back into currentPage when
     * that request fails.
     */
    private var lastPage = 1

    override fun attentionTopic(s_id: String, position: Int) {
        viewModel.followUser(s_id, object : ResponseObserver<String>() {
            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }

            override fun success(data: String) {
                // position must be a valid index into list; only this row's status changes, with
                // no page reload.
                list[position].attention_status = 1
                mView.notifyItemChanged(position)
                val userInfo = UserSession.instance.getUserInfo()
                // Keeps the saved follow count in step with the server: it goes up by one here and
                // down by one on unfollow.
                userInfo.attention_count++
                UserSession.instance.saveUserInfo(userInfo)
                EventBus.getDefault().post(AttentionChangedEvent())
                mView.showMessage("\u5173\u6ce8\u6210\u529f")
            }
        })
    }

    override fun cancelAttentionTopic(s_id: String, position: Int) {
        viewModel.unfollowUser(s_id, object : ResponseObserver<String>() {
            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }

            override fun success(data: String) {
                list[position].attention_status = 0
                mView.notifyItemChanged(position)
                val userInfo = UserSession.instance.getUserInfo()
                userInfo.attention_count--
                UserSession.instance.saveUserInfo(userInfo)
                EventBus.getDefault().post(AttentionChangedEvent())
                mView.showMessage("\u5df2\u53d6\u6d88\u5173\u6ce8")
            }
        })
    }

    override fun loadMore() {
        // Example: at page 2, lastPage becomes 2 and page 3 is requested; if that fails,
        // currentPage returns to 2.
        lastPage = currentPage
        currentPage++
        viewModel.loadAttentionPage(currentPage)

    }

    override fun refresh() {
        // Keeping the old page means a failed refresh made from page 3 leaves currentPage at 3,
        // not 1.
        lastPage = currentPage
        currentPage = 1
        viewModel.loadAttentionPage(1)
    }

    override fun getList(): MutableList<TopicListEntity> {
        return list
    }

    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()
        // The page counter returns to 1, lastPage keeps its value, and the next attachView creates
        // a fresh list.
        list.clear()
        currentPage = 1
    }

    override fun attachView(view: AttentionTopicView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(mView.getFragment()).get(MyAttentionTopicViewModel::class.java)

        viewModel.attentionTopicsLiveData.observe(mView.getFragment(), object : ResponseObserver<WrapPageData<TopicListEntity>>() {
            override fun success(data: WrapPageData<TopicListEntity>) {
                mView.showContent()
                // The page number the server reports becomes current, so the next loadMore
                // continues from it.
                currentPage = data.page
                if (currentPage == 1) {
                    // An empty first page shows the empty state, and the list is still cleared so
                    // that old rows are dropped.
                    if (data.list.isEmpty()) mView.showEmpty("")
                    list.clear()
                    list.addAll(data.list)
                    mView.notifyDataChanged()
                } else {
                    // Rows from later pages are not added to list here; the view receives them,
                    // with "page not empty" passed as the flag.
                    mView.loadMoreComplete(data.list.isNotEmpty(), data.list)
                }
            }

            override fun error(code: Int, msg: String) {
                mView.showContent()
                // currentPage still holds the page just requested, so a value of 1 means a refresh
                // failed.
                if (currentPage == 1) {
                    mView.refreshError(msg)
                    // The empty state with a message appears only when no rows were loaded
                    // earlier.
                    if (list.isEmpty()) mView.showEmpty("\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
                } else {
                    mView.loadError(msg)
                }
                currentPage = lastPage
            }
        })

        // The list is created after the observer is registered; the callbacks and getList both
        // rely on it.
        list = mutableListOf()
    }
}
