/*
 * Builds a mixed recommendation feed from a fragment-scoped view model. A response that arrives
 * while lastSid is empty replaces the list, authors and activities; any later response is composed
 * into extra items and handed to the view. composeItems interleaves articles with topic, author,
 * subject, activity, video, ad and ballot items, using counters that carry over across pages and
 * are reset by detachView and loadMore. lastSid is both the paging cursor and the mode switch, and
 * composeItems overwrites it with the last article's s_id. The follow and unfollow calls update
 * one author's attention status and the stored user's follow count, then broadcast a user-info
 * event.
 */
package com.dorvirex.information.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.util.LogUtil
import com.dorvirex.api.module.action.entity.TLActivityListEntity
import com.dorvirex.api.module.author.entity.Author
import com.dorvirex.api.module.ballot.entity.BallotListEntity
import com.dorvirex.api.module.information.entity.RecommendListEntity
import com.dorvirex.api.module.information.entity.RecommendMultiItemEntity
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.WebUrls
import com.dorvirex.data.event.UserInfoUpdateEvent
import com.dorvirex.data.store.UserSession
import com.dorvirex.information.model.RecommendViewModel
import com.dorvirex.information.ui.recommend.RecommendPresenter2
import com.dorvirex.information.ui.recommend.RecommendView
import org.greenrobot.eventbus.EventBus

class RecommendPresenter : RecommendPresenter2() {

    private lateinit var viewModel:RecommendViewModel

    /**
     * Holds the items of the latest first-page load; composeItems reads its size to place ads and
     * to set the author and subject rhythm.
     */
    private lateinit var list:MutableList<RecommendMultiItemEntity>

    private lateinit var authors:MutableList<Author>

    private lateinit var activities: MutableList<TLActivityListEntity>

    /**
     * Counts articles emitted since the last reset, across all pages; videos are placed at its
     * multiples of 3.
     */
    private var articleCount = 0

    /**
     * Last first-page response; its author, subject and video lists are also used when later pages
     * are composed.
     */
    private var recommendData:RecommendListEntity? = null

    private var page = 1
    /**
     * Empty means the next response is treated as a first page.
     */
    private var lastSid = ""

    /**
     * Returns only the new items and never changes list itself; topics come first, articles keep
     * their order with modules placed between them, and a ballot is inserted after all of that.
     */
    private fun composeItems(topicList: List<TopicListEntity>?, ballotList: List<BallotListEntity>?, activityList: List<TLActivityListEntity>?,
                             newData:RecommendListEntity):MutableList<RecommendMultiItemEntity>{
        var showThirdAd = WebUrls.isThirdAdShow(WebUrls.adTypes[2])
        var data = ArrayList<RecommendMultiItemEntity>()
        // 添加 热门话题
        if (topicList != null && !topicList.isEmpty()){
            data.add(RecommendMultiItemEntity("热门话题" ,topicList))
        }
        if (!newData.article_data.list.isNullOrEmpty()) {
            //记录最后一条数据的id
            lastSid = newData.article_data.list.last().s_id
        }
        // Continues the slot count from the list size, e.g. 0 items start both counters at 0, and
        // 19 items give authorStep 2 and elementStep 3.
        var authorStep = list.size / 8
        var elementStep = list.size % 8
        // 主题数量
        var subjectStep = if (recommendData?.subject_list != null) recommendData!!.subject_list.size else 0
        var videoStep = if (recommendData?.video_list != null) recommendData!!.video_list.size else 0
        for (i in 0 until newData.article_data.list.size) {
            if (recommendData != null) {
                elementStep++
                // 可以添加元素了
                if (elementStep == 8) {
                    authorStep++
                    // 添加作者模块
                    if (authorStep == 2) {
                        data.add(RecommendMultiItemEntity(recommendData!!.author_list))
                    }else {
                        var index = authorStep - 2
                        // 添加主题
                        if (index < subjectStep && subjectStep > 0) {
                            if(authorStep ==1){
                                data.add(RecommendMultiItemEntity(recommendData!!.subject_list[(authorStep -1)]))

                            }else{
                                data.add(RecommendMultiItemEntity(recommendData!!.subject_list[index]))

                            }
                        }
                    }
                    // 添加活动模块
                    if (activityList != null && !activityList.isEmpty()) {
                        data.add(RecommendMultiItemEntity(RecommendMultiItemEntity.TYPE_TL_ACTIVITY, activityList))
                    }
                    elementStep = 1
                }
                // 添加视频
                if (articleCount > 0 && articleCount % 3 == 0) {
                    var videoIndex = (articleCount / 3) - 1
                    if (videoIndex < videoStep) {
                        data.add(RecommendMultiItemEntity(recommendData!!.video_list[videoIndex]))
                        LogUtil.log("test", "添加视频：videoStep->$videoIndex")
                    }
                }
            }
            // 添加文章
            data.add(RecommendMultiItemEntity(newData.article_data.list[i]))
            articleCount++
            if (showThirdAd && list.size == 0) {
                when (i) {
                    1 -> {
                        data.add(RecommendMultiItemEntity("YOUR_AD_PLACEMENT_ID_1"))
                    }
                    4 -> {
                        data.add(RecommendMultiItemEntity("YOUR_AD_PLACEMENT_ID_2"))
                    }
                    7 -> {
                        data.add(RecommendMultiItemEntity("YOUR_AD_PLACEMENT_ID_3"))
                    }
                }
            }
        }
        // 投票插入在文章之后处理
        if(ballotList != null && !ballotList.isEmpty()){
            // With more than 6 items, the first ballot becomes the sixth entry; otherwise it goes
            // at the end.
            if (data.size > 6) {// 插入在list大于6挑数据时
                data.add(5, RecommendMultiItemEntity(ballotList[0]))
            }else {
                data.add(RecommendMultiItemEntity(ballotList[0]))
            }
        }
        return data
    }

    /**
     * Resets the list, cursor and article counter so a later attach composes from scratch.
     */
    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()
        list.clear()
        page = 1;lastSid = ""; articleCount = 0
    }

    /**
     * Follows the author; on success marks authors[position] as followed, so position must be a
     * valid index into authors, raises the stored follow count by one, saves it and posts
     * UserInfoUpdateEvent. Errors only show the message.
     */
    override fun loadRecommend( s_id: String, position: Int) {
        viewModel.addAttention( s_id, object : ResponseObserver<String>(){
            override fun success(data: String) {
                authors.get(position).attention_status = 1
                view.showCount( position)
                val userInfo = UserSession.getInstance().getUserInfo()
                userInfo.attention_count = userInfo.attention_count + 1;
                UserSession.getInstance().saveUserInfo(userInfo)
                EventBus.getDefault().post(UserInfoUpdateEvent())
                view.showMessage("关注成功")
            }

            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }
        })
    }

    /**
     * Mirror of loadRecommend: unfollows, sets the status to 0 and lowers the stored count by one.
     */
    override fun loadMoreRecommend( s_id: String, position: Int) {
        viewModel.cancelAttention( s_id, object : ResponseObserver<String>(){
            override fun success(data: String) {
                authors.get(position).attention_status = 0
                view.showCount(position)
                val userInfo = UserSession.getInstance().getUserInfo()
                userInfo.attention_count = userInfo.attention_count - 1;
                UserSession.getInstance().saveUserInfo(userInfo)
                EventBus.getDefault().post(UserInfoUpdateEvent())
                view.showMessage("已取消关注")
            }

            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }
        })
    }

    override fun getAuthors(): MutableList<Author> {
        return authors
    }

    override fun getRecommendItems(): MutableList<RecommendMultiItemEntity> {
        return list
    }

    override fun getActivities(): MutableList<TLActivityListEntity> {
        return activities
    }

    /**
     * Requests with the current cursor, so the response is handled as a following page unless
     * lastSid is still empty.
     */
    override fun refresh() {
        viewModel.loadRecommendList(lastSid, false)
    }

    /**
     * Clears the cursor and counters before requesting, so the response replaces the whole feed;
     * the flag is true only when nothing is shown yet.
     */
    override fun loadMore() {
        // 从头重新加载
        page = 1; lastSid = ""; articleCount = 0;
        viewModel.loadRecommendList("", list.isEmpty());
    }

    override fun attachView(view: RecommendView?) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(this.view.fragment).get(RecommendViewModel::class.java)

        viewModel.recommendLiveData.observe(this.view.fragment, object : ResponseObserver<RecommendListEntity>() {
            override fun success(data: RecommendListEntity) {
                this@RecommendPresenter.view.showContent()
                // Checked before composeItems, which sets lastSid from the new articles.
                if (lastSid.isEmpty()) {
                    // recommendData is replaced before composing so that the modules come from the
                    // new response.
                    var oldData = recommendData
                    recommendData = data
                    list.clear()
                    list.addAll(composeItems(data.topic_list, data.ballot_list, data.tl_activity, data))
                    authors.clear()
                    authors.addAll(data.author_list)
                    activities.clear()
                    activities.addAll(data.tl_activity)
                    this@RecommendPresenter.view.showAdvertising(data.adv_list)
                    // 刷新完成，提示有无数据更新
                    if (oldData != null && !oldData.article_data.list.isNullOrEmpty() &&
                        !data.article_data.list.isNullOrEmpty() &&
                        oldData.article_data.list[0].s_id == data.article_data.list[0].s_id
                    ) {
                        this@RecommendPresenter.view.showTopError("无数据更新")
                    } else {
                        this@RecommendPresenter.view.showTopError("数据已更新")
                    }

                } else {
                    // Later pages pass null topics, ballots and activities so those appear only
                    // once; the flag tells the view whether any articles came back.
                    this@RecommendPresenter.view.showRecommendItems(!data.article_data.list.isEmpty(), composeItems(null, null, null, data))
                }
            }

            override fun error(code: Int, msg: String) {
                this@RecommendPresenter.view.showContent()
                if (lastSid.isEmpty()) {
                    this@RecommendPresenter.view.showNotice(msg)
                    if (list.isEmpty()) {
                        this@RecommendPresenter.view.showToast("加载失败，请稍后重试")
                    }
                    this@RecommendPresenter.view.showTopError(msg)
                } else {
                    this@RecommendPresenter.view.loadError(msg)
                }
            }
        })

        // Created after the observer is registered; attachView must run before any getter or
        // detachView reads these lateinit fields.
        list = ArrayList()
        authors = ArrayList()
        activities = ArrayList()

    }
}
