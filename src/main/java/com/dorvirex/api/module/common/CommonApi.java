/*
 * Retrofit declarations for profile updates, organisation info, collection and attention pairs,
 * version lookup, knowledge-base folders and records, and problem votes. Writes POST a Map body,
 * and reads take @Query values or none. Each returns an Observable of WrapResponse that issues its
 * request on subscription.
 */
package com.dorvirex.api.module.common;

import com.dorvirex.api.module.common.entity.CompanyInfoEntity;
import com.dorvirex.api.response.WrapResponse;
import com.dorvirex.data.cache.entity.CheckUpdateEntity;
import com.dorvirex.data.cache.entity.RecordFolderEntity;
import com.dorvirex.data.cache.entity.UserInfoEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommonApi {
    /**
     * Unlike the other writes here, this one returns the updated UserInfoEntity rather than a
     * String.
     */
    @POST("/api/user/update_info")
    Observable<WrapResponse<UserInfoEntity>> updateUserInfo(@Body Map<String,Object> obj);

    /**
     * 获取企业信息
     */
    @GET("/api/author/org_message")
    Observable<WrapResponse<CompanyInfoEntity>> getOrgMessage(@Query("author_id") String author_id);

    /**
     * Paired with deleteCollection: adding and removing use separate paths rather than a single
     * toggle endpoint.
     */
    @POST("/api/user/collection")
    Observable<WrapResponse<String>> addCollection(@Body Map<String,Object> map);

        /**
     * 删除收藏
     */
    @POST("/api/user/del_collection")
    Observable<WrapResponse<String>> deleteCollection(@Body Map<String,Object> map);

       /**
     *获取app的更新信息
     */
    @GET("/api/o/get_version")
    Observable<WrapResponse<List<CheckUpdateEntity>>> getAppVersion(@Query("platform") int platform);

    @GET("/api/knowledge_base/folder/list")
    Observable<WrapResponse<List<RecordFolderEntity>>> getFolderList();

    @POST("/api/problems/vote")
    Observable<WrapResponse<String>> voteProblem(@Body Map<String, Object> map);

    @POST("/api/knowledge_base/docs/record")
    Observable<WrapResponse<String>> recordKnowledgeDoc(@Body Map<String, Object> map);

    /**
     * Adding and removing attention are two POSTs with the same Map-body shape, like the
     * collection pair.
     */
    @POST("/api/user/attention")
    Observable<WrapResponse<String>> addAttention(@Body Map<String, Object> map);

    @POST("/api/user/del_attention")
    Observable<WrapResponse<String>> deleteAttention(@Body Map<String, Object> map);
}
