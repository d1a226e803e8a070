/*
 * Wraps the user-center network calls reachable through the inherited mService and subscribe, and
 * reports each outcome either into a caller-supplied MutableLiveData holding a ResponseResource or
 * to a caller-supplied ResponseObserver. Most methods follow one path: post loading, subscribe to
 * a service call, then in success check the server code, post success for 200 (often also
 * requiring non-null data) and otherwise post an error carrying the server's code and msg, while
 * transport failures arrive in error and are forwarded unchanged. The three follow-list methods
 * share one attention endpoint, told apart by a type argument of 1, 2 or 3, and convert its
 * MyAttentionEntity pages through private mappers. Request bodies for posting methods are built as
 * string-keyed maps just before subscribing, and every paged call asks for 10 items per page.
 */
package com.dorvirex.api.module.my

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.AppUtils
import com.dorvirex.api.module.author.entity.Author
import com.dorvirex.api.module.my.entity.CalculateTransferHistoryEntity
import com.dorvirex.api.module.my.entity.CheckQuestionRedPointEntity
import com.dorvirex.api.module.my.entity.MessageCommentEntity
import com.dorvirex.api.module.my.entity.MyArticleWrapPageEntity
import com.dorvirex.api.module.my.entity.MyAttentionEntity
import com.dorvirex.api.module.my.entity.MyCalculateEntity
import com.dorvirex.api.module.my.entity.MyEnterWrapEntity
import com.dorvirex.api.module.my.entity.MyMarkEntity
import com.dorvirex.api.module.my.entity.MyQuestionEntity
import com.dorvirex.api.module.my.entity.MyTLBCEntity
import com.dorvirex.api.module.my.entity.ShakeEventEntity
import com.dorvirex.api.module.my.entity.SignDataEntity
import com.dorvirex.api.module.my.entity.SignProgressEntity
import com.dorvirex.api.module.my.entity.TaskWrapEntity
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.api.module.user.entity.VipEntity
import com.dorvirex.api.module.wiki.entity.WikiEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.api.response.WrapResponse
import com.dorvirex.data.cache.entity.AdvertisingData
import com.dorvirex.data.cache.entity.TLBCAuthEntity

/**
 * Holds no state of its own; each call creates a fresh anonymous observer, so concurrent calls to
 * the same method on one LiveData simply overwrite each other's results in arrival order.
 */
class MyRepositoryV2 : RetrofitClient<UserCenterApi>() {

    /**
     * 获取关注作者
     */
    fun getMyFollowAuthorList(liveData: MutableLiveData<ResponseResource<WrapPageData<Author>>>, page: Int) {
        // Loading is set before subscribing so an observer of this LiveData sees loading first and
        // then exactly one success or error; assigning value is LiveData's setValue, which must
        // run on the main thread, so callers and the callbacks below rely on that thread.
        liveData.value = ResponseResource.loading()
        // Type 1 on the shared attention endpoint selects followed authors; the page size is fixed
        // at 10 and page is passed through unchanged.
        subscribe(mService.getAttentionList(page, 10, 1), object : ResponseObserver<WrapResponse<WrapPageData<MyAttentionEntity>>>() {
            override fun success(data: WrapResponse<WrapPageData<MyAttentionEntity>>) {
                // Only the code is checked here, not whether data is null; the payload goes
                // straight to toAuthorPage, unlike the question lists below, which test both.
                if (data.code == 200) {
                    liveData.value = ResponseResource.success(toAuthorPage(data.data!!))
                } else {
                    // A non-200 code reaches the caller as an error carrying the server's own code
                    // and message, the same shape used for transport failures in error below.
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })

    }

    /**
     * Rebuilds the attention page as an Author page; each entry keeps its position, and a null
     * list yields an empty list while count, num and page are still copied.
     */
    private fun toAuthorPage(data: WrapPageData<MyAttentionEntity>): WrapPageData<Author> {
        val newList: MutableList<Author> = ArrayList()
        data.list?.let {
            it.forEach {
                // Several Author arguments are fixed literals ("", 1, "", -1) rather than response
                // fields, and s_id and user_name are each passed twice, so every mapped author
                // carries those same constants regardless of the server item.
                newList.add(
                        Author(
                                "",
                                1,
                                it.author_level,
                                it.avatar,
                                it.s_id,
                                it.intro,
                                it.user_name,
                                it.scan_num,
                                "",
                                -1,
                                it.s_id,
                                it.user_name
                        )
                )
            }
        }
        // Only the list is replaced; the pagination fields are copied as-is, so a page of 10
        // server items with count 37 becomes a page of 10 authors still reporting count 37.
        return WrapPageData(data.count, newList, data.num, data.page)
    }

    /**
     * 获取关注专题
     */
    fun getMyFollowTopicList(liveData: MutableLiveData<ResponseResource<WrapPageData<TopicListEntity>>>, page: Int) {
        liveData.value = ResponseResource.loading()
        // Type 2 on the same attention endpoint selects followed topics; the response type matches
        // the author call, and only the mapper differs.
        subscribe(mService.getAttentionList(page, 10, 2), object : ResponseObserver<WrapResponse<WrapPageData<MyAttentionEntity>>>() {
            override fun success(data: WrapResponse<WrapPageData<MyAttentionEntity>>) {
                if (data.code == 200) {
                    liveData.value = ResponseResource.success(toTopicPage(data.data!!))
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })

    }

    /**
     * Maps each attention item to a TopicListEntity from _id, name, summary and img_url, with the
     * final argument fixed at 1 for every item; a null list gives an empty page.
     */
    private fun toTopicPage(data: WrapPageData<MyAttentionEntity>): WrapPageData<TopicListEntity> {
        val newList: MutableList<TopicListEntity> = ArrayList()
        data.list?.let {
            it.forEach {
                newList.add(
                        TopicListEntity(
                                it._id,
                                it.name,
                                it.summary,
                                it.img_url,
                                1
                        )
                )
            }
        }
        return WrapPageData(data.count, newList, data.num, data.page)
    }

    /**
     * 获取关注百科
     */
    fun getMyFollowWikiList(liveData: MutableLiveData<ResponseResource<WrapPageData<WikiEntity>>>, page: Int) {
        liveData.value = ResponseResource.loading()
        // Type 3 selects followed wiki entries; like the other two attention calls, success checks
        // only the code before mapping.
        subscribe(mService.getAttentionList(page, 10, 3), object : ResponseObserver<WrapResponse<WrapPageData<MyAttentionEntity>>>() {
            override fun success(data: WrapResponse<WrapPageData<MyAttentionEntity>>) {
                if (data.code == 200) {
                    liveData.value = ResponseResource.success(toWikiPage(data.data!!))
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })

    }

    /**
     * Unlike the topic mapper, this one takes the id from s_id and copies attention_status from
     * the server instead of using a constant, and it reads logo rather than img_url.
     */
    private fun toWikiPage(data: WrapPageData<MyAttentionEntity>): WrapPageData<WikiEntity> {
        val newList: MutableList<WikiEntity> = ArrayList()
        data.list?.let {
            it.forEach {
                newList.add(
                        WikiEntity(
                                it.s_id,
                                it.name,
                                it.logo,
                                it.summary,
                                it.attention_status
                        )
                )
            }
        }
        return WrapPageData(data.count, newList, data.num, data.page)
    }

    /**
     * 获取提问记录
     */
    fun getMyQuestionList(liveData: MutableLiveData<ResponseResource<WrapPageData<MyQuestionEntity>>>, page: Int) {
        liveData.value = ResponseResource.loading()
        // The question list is already in the page shape the caller wants, so no mapping is done
        // and the page is forwarded as received.
        subscribe(mService.getMyQuestions(page, 10), object : ResponseObserver<WrapResponse<WrapPageData<MyQuestionEntity>>>() {
            override fun success(data: WrapResponse<WrapPageData<MyQuestionEntity>>) {
                // Success needs both code 200 and non-null data; a 200 response with no data
                // therefore becomes an error carrying code 200 and the server msg, so the !! on
                // the next line cannot fail.
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data!!)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })

    }

    /**
     * 获取回答记录
     */
    fun getMyAnswerList(liveData: MutableLiveData<ResponseResource<WrapPageData<MyQuestionEntity>>>, page: Int) {
        liveData.value = ResponseResource.loading()
        // Same flow and element type as the question list, only the endpoint differs; callers tell
        // the two apart by which LiveData they pass in.
        subscribe(mService.getMyAnswers(page, 10), object : ResponseObserver<WrapResponse<WrapPageData<MyQuestionEntity>>>() {
            override fun success(data: WrapResponse<WrapPageData<MyQuestionEntity>>) {
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data!!)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })

    }

    /**
     * 获取邀请记录
     */
    fun getMyInviteList(liveData: MutableLiveData<ResponseResource<WrapPageData<MyQuestionEntity>>>, page: Int) {
        liveData.value = ResponseResource.loading()
        // Invite records also arrive as MyQuestionEntity pages with the fixed page size 10.
        subscribe(mService.getInviteQuestions(page, 10), object : ResponseObserver<WrapResponse<WrapPageData<MyQuestionEntity>>>() {
            override fun success(data: WrapResponse<WrapPageData<MyQuestionEntity>>) {
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data!!)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })

    }

    /**
     * 获取围观记录
     */
    fun getMyLookedList(liveData: MutableLiveData<ResponseResource<WrapPageData<MyQuestionEntity>>>, page: Int) {
        liveData.value = ResponseResource.loading()
        // Onlooker records follow the identical success, error and null-data rules as the three
        // question-style lists above.
        subscribe(mService.getOnlookerQuestions(page, 10), object : ResponseObserver<WrapResponse<WrapPageData<MyQuestionEntity>>>() {
            override fun success(data: WrapResponse<WrapPageData<MyQuestionEntity>>) {
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data!!)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })

    }

    /**
     * The access-token response is not wrapped in WrapResponse; TLBCAuthEntity itself carries code
     * and msg, so on 200 the whole entity, code included, is posted as the success value.
     */
    fun getTLBCAuth(liveData: MutableLiveData<ResponseResource<TLBCAuthEntity?>>, pay_token: String) {
        liveData.value = ResponseResource.loading()

        // pay_token is passed straight to getAccessToken with no checks; an empty or bad token is
        // left to the server, whose rejection arrives through the non-200 branch or error.
        subscribe(mService.getAccessToken(pay_token), object : ResponseObserver<TLBCAuthEntity>() {
            override fun success(data: TLBCAuthEntity) {
                if (data.code == 200) {
                    liveData.value = ResponseResource.success(data)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })

    }

    /**
     * 获取TLBC记录
     */
    fun getMyTLBCList(liveData: MutableLiveData<ResponseResource<MyTLBCEntity?>>, page: Int) {
        liveData.value = ResponseResource.loading()

        // Records come back as one MyTLBCEntity rather than a WrapPageData, so any paging fields
        // live inside that entity.
        subscribe(mService.getTlbcRecords(page, 10), object : ResponseObserver<WrapResponse<MyTLBCEntity>>() {
            override fun success(data: WrapResponse<MyTLBCEntity>) {
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data!!)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })

    }

    /**
     * 获取我的文章列表
     */
    fun getMyArticleList(liveData: MutableLiveData<ResponseResource<MyArticleWrapPageEntity>>, page: Int) {
        liveData.value = ResponseResource.loading()
        // The caller's page is forwarded with size 10 to getHomeArticles, and the
        // MyArticleWrapPageEntity payload is posted unchanged.
        subscribe(mService.getHomeArticles(page, 10), object : ResponseObserver<WrapResponse<MyArticleWrapPageEntity>>() {
            override fun success(data: WrapResponse<MyArticleWrapPageEntity>) {
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data!!)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })

    }

    fun getMyMarkList(liveData: MutableLiveData<ResponseResource<WrapPageData<MyMarkEntity>>>, page: Int, type: Int) {
        liveData.value = ResponseResource.loading()
        // type is forwarded unchanged to getCollectionList, so one LiveData per type is needed if
        // several collection tabs load at once.
        subscribe(mService.getCollectionList(page, 10, type), object : ResponseObserver<WrapResponse<WrapPageData<MyMarkEntity>>>() {
            override fun success(data: WrapResponse<WrapPageData<MyMarkEntity>>) {
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data!!)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })

    }

    /**
     * 每日签到
     */
    fun dailyLogin(liveData: MutableLiveData<ResponseResource<String>>) {
        // LinkedHashMap keeps insertion order, so the body fields are serialized as version,
        // sys_version, systemType if the service encodes them in map order.
        val map: MutableMap<String, Any> = LinkedHashMap()
        // The version name comes from the installed package via AppUtils, while sys_version is the
        // Android release string from Build.VERSION.RELEASE.
        val versionName = AppUtils.getAppVersionName()
        map["version"] = versionName
        map["sys_version"] = Build.VERSION.RELEASE
        map["systemType"] = "android"
        // Unlike the fetch methods, the body is assembled before loading is posted; building it
        // sends nothing, so observers still see loading before any result.
        liveData.value = ResponseResource.loading()
        subscribe(mService.addLogin(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) {
                    // The server's payload is discarded: success is always reported as an empty
                    // string, so callers can only tell that the sign-in was accepted.
                    liveData.value = ResponseResource.success("")
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })

    }

    /**
     * 获取每日签到数据
     */
    fun dailyLoginDetail(liveData: MutableLiveData<ResponseResource<SignDataEntity>>) {
        liveData.value = ResponseResource.loading()
        // The sign-in detail comes from getLoginAds; a 200 response without data is reported as an
        // error rather than an empty success.
        subscribe(mService.getLoginAds(), object : ResponseObserver<WrapResponse<SignDataEntity>>() {
            override fun success(data: WrapResponse<SignDataEntity>) {
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data!!)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })

    }

    /**
     * 获取连续签到进度
     */
    fun getDailyLoginProgress(liveData: MutableLiveData<ResponseResource<SignProgressEntity>>) {
        liveData.value = ResponseResource.loading()
        // Streak progress uses the same both-conditions rule: code 200 and a non-null
        // SignProgressEntity.
        subscribe(mService.getContinuousLogins(), object : ResponseObserver<WrapResponse<SignProgressEntity>>() {
            override fun success(data: WrapResponse<SignProgressEntity>) {
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data!!)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })

    }

    /**
     * 领取连续签到奖励
     */
    fun dailyLoginProgressReward(liveData: MutableLiveData<ResponseResource<String>>, typeNum: Int) {
        // typeNum is sent as type_num with no range check, so which streak reward is claimed is
        // decided entirely by the value the caller passes.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["type_num"] = typeNum
        liveData.value = ResponseResource.loading()
        subscribe(mService.submitContinuousReward(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) {
                    // Like dailyLogin, a claimed reward is reported as an empty string and any
                    // server data is dropped.
                    liveData.value = ResponseResource.success("")
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })

    }

    /**
     * 获取任务列表
     */
    fun getCalculateTask(liveData: MutableLiveData<ResponseResource<TaskWrapEntity>>) {
        liveData.value = ResponseResource.loading()
        // TaskWrapEntity is itself the response and carries code and msg, so the full entity is
        // posted on 200 without any null-data check.
        subscribe(mService.getServiceTasks(), object : ResponseObserver<TaskWrapEntity>() {
            override fun success(data: TaskWrapEntity) {
                if (data.code == 200) {
                    liveData.value = ResponseResource.success(data)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    /**
     * 获取广告位
     */
    fun getMyCalculateAdv(liveData: MutableLiveData<ResponseResource<List<AdvertisingData>>>) {
        liveData.value = ResponseResource.loading()
        // The advertising list is posted as received; an empty list with code 200 counts as
        // success, while a null list counts as an error.
        subscribe(mService.getAdvertisingRecords(), object : ResponseObserver<WrapResponse<List<AdvertisingData>>>() {
            override fun success(data: WrapResponse<List<AdvertisingData>>) {
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data!!)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })

    }

    /**
     * 获取我的计算数据
     */
    fun getMyCalculateList(liveData: MutableLiveData<ResponseResource<MyCalculateEntity>>) {
        liveData.value = ResponseResource.loading()
        // Calculation data needs both code 200 and a non-null payload before it is posted.
        subscribe(mService.getCalculateInfo(), object : ResponseObserver<WrapResponse<MyCalculateEntity>>() {
            override fun success(data: WrapResponse<MyCalculateEntity>) {
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data!!)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })

    }

    /**
     * 获取我的计算转换记录
     */
    fun getMyCalculateTransferHistory(liveData: MutableLiveData<ResponseResource<WrapPageData<CalculateTransferHistoryEntity>?>>, page: Int) {
        liveData.value = ResponseResource.loading()
        // The LiveData is declared to hold a nullable page, but only the non-null branch posts
        // success, so observers never receive a null page here.
        subscribe(mService.getTransferHistory(page, 10), object : ResponseObserver<WrapResponse<WrapPageData<CalculateTransferHistoryEntity>>>() {
            override fun success(data: WrapResponse<WrapPageData<CalculateTransferHistoryEntity>>) {
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data!!)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })

    }

    /**
     * 获取消息评论列表
     */
    fun getMyCommentList(liveData: MutableLiveData<ResponseResource<WrapPageData<MessageCommentEntity>>>, page: Int) {
        liveData.value = ResponseResource.loading()
        // Comment messages are paged at 10 per request and forwarded without mapping.
        subscribe(mService.getCommentList(page, 10), object : ResponseObserver<WrapResponse<WrapPageData<MessageCommentEntity>>>() {
            override fun success(data: WrapResponse<WrapPageData<MessageCommentEntity>>) {
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data!!)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })

    }

    /**
     * 获取我的入口菜单
     */
    fun getMyEnterMenu(liveData: MutableLiveData<ResponseResource<MyEnterWrapEntity?>>) {
        liveData.value = ResponseResource.loading()
        // The menu response is the entity itself, carrying code and msg, and is posted whole on
        // 200, much like the task list.
        subscribe(mService.getServiceCenter(), object : ResponseObserver<MyEnterWrapEntity>() {
            override fun success(data: MyEnterWrapEntity) {
                if (data.code == 200) {
                    liveData.value = ResponseResource.success(data)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })

    }

    /**
     * 获取会员信息
     */
    fun vipInfo(liveData: MutableLiveData<ResponseResource<VipEntity?>>) {
        // No loading state is posted before this request, so an observer of this LiveData goes
        // straight from its previous value to success or error.
        subscribe(mService.getVipInfo(), object : ResponseObserver<WrapResponse<VipEntity>>() {
            override fun success(data: WrapResponse<VipEntity>) {
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data!!)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })

    }

    /**
     * 将通知状态推送到后台
     */
    fun pushStatus(switchOn: Boolean, zixun: Boolean, kuaixun: Boolean, zhuanti: Boolean, yuanzhuo: Boolean, qaDetail: Boolean, comment: Boolean, observer: ResponseObserver<String>) {
        // Each Boolean switch is encoded as 1 or 0 under its own key, so all seven flags are
        // always sent together; callers must pass the current value of every switch, not only the
        // one that changed.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["switch"] = if (switchOn) 1 else 0
        map["zixun"] = if (zixun) 1 else 0
        map["kuaixun"] = if (kuaixun) 1 else 0
        map["zhuanti"] = if (zhuanti) 1 else 0
        map["yuanzhuo"] = if (yuanzhuo) 1 else 0
        // The key here is spelled QAdetail, which differs from the parameter name qaDetail; the
        // key string is what the server receives.
        map["QAdetail"] = if (qaDetail) 1 else 0
        map["comment"] = if (comment) 1 else 0
        // Results bridge to the caller's ResponseObserver rather than a LiveData, so its callbacks
        // run wherever subscribe delivers them, and no loading notification is sent.
        subscribe(mService.pushTags(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) {
                    observer.success("")
                } else {
                    observer.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })

    }

    /**
     * type_num is fixed at 1 for every shake request; mutableMapOf returns a LinkedHashMap, so
     * insertion order is kept as in the other bodies.
     */
    fun shakeEvent(liveData: MutableLiveData<ResponseResource<ShakeEventEntity>>) {
        val map = mutableMapOf<String, Any>()
        map["type_num"] = 1
        liveData.value = ResponseResource.loading()
        subscribe(mService.pushShakeEvent(map), object : ResponseObserver<WrapResponse<ShakeEventEntity>>() {
            override fun success(data: WrapResponse<ShakeEventEntity>) {
                // The shake result is posted only when code is 200 and data is present; otherwise
                // the server code and msg reach the caller as an error.
                if (data.code == 200 && data.data != null) {
                    liveData.value = ResponseResource.success(data.data!!)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    /**
     * 领取摇一摇奖励
     */
    fun getShakeReward(biz_id: String, observer: ResponseObserver<String?>) {
        // The observer is typed for a nullable String, but success always passes an empty string,
        // never null.
        val map: MutableMap<String, Any> = mutableMapOf()

        map["biz_id"] = biz_id


        // biz_id is the only body field and is sent unvalidated; a non-200 code is forwarded with
        // the server message, and a 200 response reports an empty string.
        subscribe(mService.receiveScenarioReward(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) {
                    observer.success("")
                } else {
                    observer.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    /**
     * 检查提问红点
     */
    fun checkQuestionRedPoint(type: Int, observer: ResponseObserver<CheckQuestionRedPointEntity>) {
        // The caller's observer is subscribed directly, with no code check, unwrapping or loading
        // step, so that observer must itself examine whatever code CheckQuestionRedPointEntity
        // carries.
        subscribe(mService.checkQuestionHot(type), observer)
    }

    /**
     * 领取文章阅读奖励 (after a reward video): body {biz_id}; success reports an empty string.
     */
    fun receiveArticleReward(biz_id: String, observer: ResponseObserver<String>) {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["biz_id"] = biz_id
        // Identical in shape to getShakeReward but calls receiveArticleReward; a 200 code reports
        // an empty string and any other code or transport failure goes to observer.error.
        subscribe(mService.receiveArticleReward(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) {
                    observer.success("")
                } else {
                    observer.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }
}
