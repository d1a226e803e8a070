/*
 * Declares the Retrofit endpoints behind the signed-in user's own pages. Each method returns an
 * RxJava Observable that makes its request when subscribed. Most replies sit in WrapResponse, with
 * paged lists also in WrapPageData. The access-token, task-list, service-centre and question
 * red-dot calls are the exceptions: they return unwrapped bodies of their own types. Paged reads
 * pass page_num and limit as query values, and every POST sends a Map as its request body.
 */
package com.dorvirex.api.module.my;

import com.dorvirex.api.module.my.entity.CalculateTransferHistoryEntity;
import com.dorvirex.api.module.my.entity.CheckQuestionRedPointEntity;
import com.dorvirex.api.module.my.entity.MessageCommentEntity;
import com.dorvirex.api.module.my.entity.MyArticleWrapPageEntity;
import com.dorvirex.api.module.my.entity.MyAttentionEntity;
import com.dorvirex.api.module.my.entity.MyCalculateEntity;
import com.dorvirex.api.module.my.entity.MyEnterWrapEntity;
import com.dorvirex.api.module.my.entity.MyMarkEntity;
import com.dorvirex.api.module.my.entity.MyQuestionEntity;
import com.dorvirex.api.module.my.entity.MyTLBCEntity;
import com.dorvirex.api.module.my.entity.ShakeEventEntity;
import com.dorvirex.api.module.my.entity.SignDataEntity;
import com.dorvirex.api.module.my.entity.SignProgressEntity;
import com.dorvirex.api.module.my.entity.TaskWrapEntity;
import com.dorvirex.api.module.user.entity.VipEntity;
import com.dorvirex.api.response.WrapPageData;
import com.dorvirex.api.response.WrapResponse;
import com.dorvirex.data.cache.entity.AdvertisingData;
import com.dorvirex.data.cache.entity.TLBCAuthEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The signed-in user's own data: follows, questions, ledger, articles, bookmarks, daily sign-in,
 * tasks, computing power, comments, menu, membership, push switches and the shake reward.
 */
public interface UserCenterApi {
    /**
     * type: 1 authors, 2 topics, 3 wiki entries.
     */
    @GET("/api/user/attention_list")
    Observable<WrapResponse<WrapPageData<MyAttentionEntity>>> getAttentionList(
            @Query("page_num") int page,
            @Query("limit") int limit,
            @Query("type") int type
    );

    /**
     * The four question lists that follow share one signature and one item type, MyQuestionEntity;
     * only the path tells them apart, so a caller picks a list by picking the method.
     */
    @GET("/api/user/my_problems")
    Observable<WrapResponse<WrapPageData<MyQuestionEntity>>> getMyQuestions(@Query("page_num") int page, @Query("limit") int limit);

    @GET("/api/user/my_answers")
    Observable<WrapResponse<WrapPageData<MyQuestionEntity>>> getMyAnswers(@Query("page_num") int page, @Query("limit") int limit);

    @GET("/api/user/invite_problems")
    Observable<WrapResponse<WrapPageData<MyQuestionEntity>>> getInviteQuestions(@Query("page_num") int page, @Query("limit") int limit);

    @GET("/api/user/onlooker_problems")
    Observable<WrapResponse<WrapPageData<MyQuestionEntity>>> getOnlookerQuestions(@Query("page_num") int page, @Query("limit") int limit);

    /**
     * Not wrapped: code, msg, access_token and system_url (the base URL of the transfer service).
     */
    @GET("/api/tlbc/access_token")
    Observable<TLBCAuthEntity> getAccessToken(@Query("pay_token") String pay_token);

    /**
     * The ledger is paged by page_num and limit, but its reply is MyTLBCEntity itself rather than
     * a WrapPageData.
     */
    @GET("/api/user/tlbc_records")
    Observable<WrapResponse<MyTLBCEntity>> getTlbcRecords(@Query("page_num") int page, @Query("limit") int limit);

    /**
     * Like the ledger, this list uses its own page type, MyArticleWrapPageEntity, instead of
     * WrapPageData.
     */
    @GET("/api/user/my_articles")
    Observable<WrapResponse<MyArticleWrapPageEntity>> getHomeArticles(@Query("page_num") int page, @Query("limit") int limit);

    /**
     * type is sent as given, alongside the same page_num and limit paging that the other lists
     * use.
     */
    @GET("/api/user/collection_list")
    Observable<WrapResponse<WrapPageData<MyMarkEntity>>> getCollectionList(
            @Query("page_num") int page,
            @Query("limit") int limit,
            @Query("type") int type
    );

    /**
     * Records the day's sign-in; the fields of the body map come from the caller, and the reply is
     * a bare string.
     */
    @POST("/api/user/daily_login")
    Observable<WrapResponse<String>> addLogin(@Body Map<String, Object> map);

    /**
     * Reads the sign-in detail as a SignDataEntity.
     */
    @GET("/api/user/daily_login_detail")
    Observable<WrapResponse<SignDataEntity>> getLoginAds();

    /**
     * Reads the continuous sign-in progress; the reward for it is claimed by the next call.
     */
    @GET("/api/user/continuous_login")
    Observable<WrapResponse<SignProgressEntity>> getContinuousLogins();

    /**
     * Claims the continuous sign-in reward, with the claim's fields in the map body.
     */
    @POST("/api/user/continuous_reward")
    Observable<WrapResponse<String>> submitContinuousReward(@Body Map<String, Object> map);

    /**
     * Not wrapped: data (the task list), code, msg, advertising_data.
     */
    @GET("/api/user/task_list")
    Observable<TaskWrapEntity> getServiceTasks();

    /**
     * Returns a plain list rather than a page, so every AdvertisingData item arrives in one
     * response.
     */
    @GET("/api/advertising/calculate")
    Observable<WrapResponse<List<AdvertisingData>>> getAdvertisingRecords();

    /**
     * Reads the computing-power summary as one MyCalculateEntity, with no parameters.
     */
    @GET("/api/user/arithmetic_info")
    Observable<WrapResponse<MyCalculateEntity>> getCalculateInfo();

    /**
     * Reads the transfer records page by page with the usual page_num and limit.
     */
    @GET("/api/user/transfer_history")
    Observable<WrapResponse<WrapPageData<CalculateTransferHistoryEntity>>> getTransferHistory(@Query("page_num") int page, @Query("limit") int limit);

    /**
     * Returns the same item type, MessageCommentEntity, as MessageApi's comment list, but reads
     * /api/user/comment_list instead of the messages path.
     */
    @GET("/api/user/comment_list")
    Observable<WrapResponse<WrapPageData<MessageCommentEntity>>> getCommentList(@Query("page_num") int page, @Query("limit") int limit);

    /**
     * Not wrapped: data (the menu entries), code, msg, advertising_data.
     */
    @GET("/api/user/service_center")
    Observable<MyEnterWrapEntity> getServiceCenter();

    /**
     * Reads the membership details as a VipEntity, with no parameters.
     */
    @GET("/api/user/vip_info")
    Observable<WrapResponse<VipEntity>> getVipInfo();

    /**
     * Sends the push switches in the map body; the reply is a bare string.
     */
    @POST("/api/user/push_status")
    Observable<WrapResponse<String>> pushTags(@Body Map<String, Object> map);

    /**
     * Posts a shake event with its fields in the map body and gets back a ShakeEventEntity.
     */
    @POST("/api/user/shake")
    Observable<WrapResponse<ShakeEventEntity>> pushShakeEvent(@Body Map<String, Object> map);

    /**
     * Claims a scenario reward with its fields in the map body; the reply is a bare string.
     */
    @POST("/api/user/receive_reward")
    Observable<WrapResponse<String>> receiveScenarioReward(@Body Map<String, Object> map);

    /** Reading reward after a reward video: {biz_id}. */
    @POST("/api/user/receive_article_reward")
    Observable<WrapResponse<String>> receiveArticleReward(@Body Map<String, Object> map);

    /**
     * Not wrapped: the red-dot counters of the Q&A tabs.
     */
    @GET("/api/problems/check_hot")
    Observable<CheckQuestionRedPointEntity> checkQuestionHot(@Query("type") int type);
}
