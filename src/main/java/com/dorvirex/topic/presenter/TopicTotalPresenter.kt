/*
 * Drives a topic's combined detail screen: it requests pages through TopicTotalViewModel, turns
 * each response into multi-type list items and tells TopicTotalView what to show. A first page
 * (empty lastId) replaces list with header rows for related topics, an entry, a subject and the
 * detail posts, while later pages go to the view's loadMoreSuccess. buildItemList moves the lastId
 * cursor as it builds. Related topics are fetched once and then served from otherTopics.
 * attachView must run before any other call, since it creates the view model and list.
 */
package com.dorvirex.topic.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.api.module.baike.entity.BaikeDetailResponse
import com.dorvirex.api.module.topic.entity.TopicDetailEntity
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.api.module.topic.entity.TopicMultiItemEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.event.AttentionChangeEvent
import com.dorvirex.data.store.UserSession
import com.dorvirex.topic.model.TopicTotalViewModel
import com.dorvirex.topic.ui.detail.total.TopicTotalBasePresenter
import com.dorvirex.topic.ui.detail.total.TopicTotalView
import org.greenrobot.eventbus.EventBus

class TopicTotalPresenter : TopicTotalBasePresenter() {

    private lateinit var viewModel: TopicTotalViewModel

    /**
     * Rows shown by the view; it is created in attachView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var list: MutableList<TopicMultiItemEntity>

    private var topicDetail: TopicListEntity? = null
    private var otherTopics: List<TopicListEntity>? = null

    private var page: Int = 1
    /**
     * Paging cursor: empty means the next response is handled as a first page; buildItemList sets
     * it to the last detail post's _id.
     */
    private var lastId = ""

    override fun getItems(): List<TopicMultiItemEntity> {
        return list
    }

    override fun getTopicInfo(): TopicListEntity? {
        return topicDetail
    }

    override fun loadOtherTopics() {
        // An empty cached result counts as no cache and is fetched again; the reply arrives
        // through totalListLiveData.
        if (otherTopics.isNullOrEmpty()) {
            viewModel.loadTopicList(view.getTopicId())
        } else {
            view.showOtherTopics(otherTopics!!)
        }
    }

    override fun loadMore() {
        // Sends the cursor left by the last buildItemList call, so paging continues after the
        // newest post already shown.
        viewModel.loadTotalPage(lastId, view.getTopicId())
    }

    override fun reset() {
        viewModel.cancelRequests()
        super.reset()
        list.clear()
        page = 1
        lastId = ""
    }

    override fun refresh() {
        page = 1
        // Clearing lastId before the request makes the reply take the first-page branch, which
        // replaces list instead of appending.
        lastId = ""
        viewModel.loadTotalPage("", view.getTopicId())
    }

    override fun follow(s_id: String) {
        viewModel.followUser(s_id,
            object : ResponseObserver<String>() {
                override fun error(code: Int, msg: String) {
                    view.showMessage(msg)
                }

                override fun success(data: String) {
                    if (topicDetail != null) {
                        topicDetail?.attention_status = 1
                    }
                    view.updateAttentionStatus()
                    val userInfo = UserSession.getInstance().userInfo
                    // Keeps the stored user's follow count in step with the change and persists
                    // it; the posted event lets other subscribers react.
                    userInfo.attention_count++
                    UserSession.getInstance().saveUserInfo(userInfo)
                    EventBus.getDefault().post(AttentionChangeEvent())
                    view.showMessage("关注成功")
                }
            })
    }

    override fun unfollow(s_id: String) {
        viewModel.unfollowUser(
            s_id, object : ResponseObserver<String>() {
                override fun error(code: Int, msg: String) {
                    view.showMessage(msg)
                }

                override fun success(data: String) {
                    if (topicDetail != null) {
                        topicDetail?.attention_status = 0
                    }
                    view.updateAttentionStatus()
                    val userInfo = UserSession.getInstance().userInfo
                    userInfo.attention_count--
                    UserSession.getInstance().saveUserInfo(userInfo)
                    EventBus.getDefault().post(AttentionChangeEvent())
                    view.showMessage("已取消关注")
                }
            }
        )
    }


    override fun attachView(topicView: TopicTotalView) {
        super.attachView(topicView)
        viewModel = ViewModelProviders.of(view.fragment).get(TopicTotalViewModel::class.java)
        viewModel.totalLiveData.observe(view.fragment, object : ResponseObserver<TopicDetailEntity>() {
            override fun success(data: TopicDetailEntity) {
                view.showContent()
                // Checked before buildItemList runs, because that call overwrites lastId: a
                // refresh whose last post has _id "p20" is still shown as a first page, and only
                // the next reply is treated as page two.
                if (lastId.isNullOrEmpty()) {
                    topicDetail = data.topic_detail
                    list.clear()
                    list.addAll(buildItemList(data.other_topics, data.entry_data, data.subject_data, data.list))
                    // Empty only when no related topics, named entry, subject with an id or posts
                    // came back.
                    if (list.isEmpty()) {
                        view.showEmpty("")
                    }
                    view.showTopicDetail(data.topic_detail)
                } else {
                    // Only posts become rows here; the header rows belong to the first page alone.
                    val itemList = buildItemList(detailList = data.list)
                    (view as TopicTotalView).loadMoreSuccess(itemList.isNotEmpty(), itemList)
                }
            }

            override fun error(code: Int, msg: String) {
                view.showContent()
                if (lastId.isNullOrEmpty()) {
                    view.refreshError(msg)
                    // The empty state appears only if nothing from an earlier load is on screen.
                    if (list.isEmpty()) {
                        view.showEmpty("加载失败，请稍后重试")
                    }
                } else {
                    view.loadError(msg)
                }
            }
        })
        viewModel.totalListLiveData.observe(view.fragment, object : LoadingResponseObserver<List<TopicListEntity>>(view.activity) {
            override fun success(data: List<TopicListEntity>) {
                // Cached so later loadOtherTopics calls show it without a new request.
                otherTopics = data
                (view as TopicTotalView).showOtherTopics(data)
            }

            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }
        })
        list = ArrayList()
    }

    // Also records the last item's id as the cursor for the next page.
    private fun buildItemList(
        topicList: List<TopicListEntity>? = null,
        entryData: BaikeDetailResponse? = null,
        subject: TopicDetailEntity.TopicDetailSubjectEntity? = null,
        detailList: List<TopicDetailEntity.TopicDetailListEntity>? = null
    ): List<TopicMultiItemEntity> {
        val itemList = ArrayList<TopicMultiItemEntity>()
        // Each header row is added only when it carries data: a non-empty topic list, an entry
        // with a name, a subject with an id.
        if (!topicList.isNullOrEmpty()) {
            itemList.add(TopicMultiItemEntity(topicList))
        }
        if (entryData != null && !entryData.name.isNullOrEmpty()) {
            itemList.add(TopicMultiItemEntity(entryData))
        }
        if (subject != null && !subject.subject_id.isNullOrEmpty()) {
            itemList.add(TopicMultiItemEntity(subject))
        }
        if (!detailList.isNullOrEmpty()) {
            detailList.forEach {
                itemList.add(TopicMultiItemEntity(it))
            }
            // If detailList is null or empty, lastId keeps its previous value.
            lastId = detailList.last()._id
        }
        return itemList
    }

}
