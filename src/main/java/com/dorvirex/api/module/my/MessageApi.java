/*
 * Declares the Retrofit endpoints of the message centre. The count call takes no arguments. The
 * four list calls share page_num and limit paging, and each returns a WrapPageData of its own
 * entity type. The read call posts a map body and gets back a string.
 */
package com.dorvirex.api.module.my;

import com.dorvirex.api.module.my.entity.MessageCenterEntity;
import com.dorvirex.api.module.my.entity.MessageCommentEntity;
import com.dorvirex.api.module.my.entity.MessageFansEntity;
import com.dorvirex.api.module.my.entity.MessageListEntity;
import com.dorvirex.api.module.my.entity.MessageVoteEntity;
import com.dorvirex.api.response.WrapPageData;
import com.dorvirex.api.response.WrapResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Message centre: unread counters, system messages, comments, new fans, likes, read marks.
 */
public interface MessageApi {
    @GET("/api/messages/count")
    Observable<WrapResponse<MessageCenterEntity>> getMessageCount();

    /**
     * page_num and limit go out as plain integer query values; the three lists below take the same
     * pair.
     */
    @GET("/api/messages/get_list")
    Observable<WrapResponse<WrapPageData<MessageListEntity>>> getMessageList(@Query("page_num") int page, @Query("limit") int limit);

    @GET("/api/messages/comment_list")
    Observable<WrapResponse<WrapPageData<MessageCommentEntity>>> getCommentList(@Query("page_num") int page, @Query("limit") int limit);

    @GET("/api/messages/fans_list")
    Observable<WrapResponse<WrapPageData<MessageFansEntity>>> getFansList(@Query("page_num") int page, @Query("limit") int limit);

    /**
     * This is the likes list: its path says zan, while the method and entity names say vote.
     */
    @GET("/api/messages/zan_list")
    Observable<WrapResponse<WrapPageData<MessageVoteEntity>>> getVoteList(@Query("page_num") int page, @Query("limit") int limit);

    /**
     * type_num 1 = the one message_id, 2 = all, 3 = all system messages.
     */
    @POST("/api/messages/read")
    Observable<WrapResponse<String>> markMessagesRead(@Body Map<String, Object> map);
}
