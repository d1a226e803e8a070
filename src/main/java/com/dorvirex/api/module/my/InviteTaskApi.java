/*
 * Declares the Retrofit endpoints for invite codes and the follow task. Both POSTs send their map
 * as the request body and reply with a TaskAttentionEntity, while the GET fetches an invite code
 * without any parameters.
 */
package com.dorvirex.api.module.my;

import com.dorvirex.api.module.my.entity.InviteCodeEntity;
import com.dorvirex.api.module.my.entity.TaskAttentionEntity;
import com.dorvirex.api.response.WrapResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Invite codes and the "follow our account" task.
 */
public interface InviteTaskApi {
    @POST("/api/invite/add_code")
    Observable<WrapResponse<TaskAttentionEntity>> addInviteCode(@Body Map<String, Object> map);

    @POST("/api/task/attention")
    Observable<WrapResponse<TaskAttentionEntity>> submitAttentionTasks(@Body Map<String, Object> map);

    @GET("/api/invite/get_code")
    Observable<WrapResponse<InviteCodeEntity>> getInviteCode();
}
