/*
 * Declares Retrofit calls for the account: login variants, profile read and update, pay password,
 * SMS code, image upload, ranking, WeChat binding and logout. login, flashLogin, loginWithWechat
 * and verifyUser all yield a LoginResultEntity inside WrapResponse. checkPayPassword and
 * sendSmsCode return their entity bare. Most calls take an untyped Map, so the callers set the key
 * names.
 */
package com.dorvirex.api.module.user;

import com.google.gson.JsonObject;
import com.dorvirex.api.module.user.entity.HomePopEntity;
import com.dorvirex.api.module.user.entity.RankingEntity;
import com.dorvirex.api.module.user.entity.SmsCodeResultEntity;
import com.dorvirex.api.module.user.entity.VerPayPasswordEntity;
import com.dorvirex.api.response.WrapResponse;
import com.dorvirex.data.cache.entity.LoginResultEntity;
import com.dorvirex.data.cache.entity.UserInfoEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UserApi {
    /**
     * updateUserInfo and updateUserInfoJson post to the same path. The first parses the data into
     * UserInfoEntity, and the second keeps it as a raw Gson JsonObject whose fields the caller
     * reads by name.
     */
    @POST("/api/user/update_info")
    Observable<WrapResponse<UserInfoEntity>> updateUserInfo(@Body Map<String, Object> request);

    @POST("/api/user/update_user_msg")
    Observable<WrapResponse<String>> updateUserMsg(@Body Map<String, Object> request);

    @POST("/api/user/check_paypwd")
    Observable<VerPayPasswordEntity> checkPayPassword(@Body Map<String, Object> request);

    @POST("/api/user/logout")
    Observable<WrapResponse<String>> logout(@Body Map<String, Object> request);

    @POST("/api/o/send_code")
    Observable<SmsCodeResultEntity> sendSmsCode(@Body Map<String, Object> request);

    @POST("/api/user/login")
    Observable<WrapResponse<LoginResultEntity>> login(@Body Map<String, Object> request);

    /**
     * This call sets the token header from its argument. The RequestBody is passed through
     * unchanged, so the caller must build its content type and bytes.
     */
    @POST("/api/o/upload_img")
    Observable<WrapResponse<String>> uploadImage(@Header("token")String  token, @Body RequestBody file);

    /**
     * getUserInfo, getRanking and checkAuthor take no parameters, so which user they refer to
     * cannot come from this interface's arguments.
     */
    @GET("/api/user/get_info")
    Observable<WrapResponse<UserInfoEntity>> getUserInfo();

    @GET("/api/user/get_top")
    Observable<WrapResponse<RankingEntity>> getRanking();

    @POST("/api/user/cancel_wechat")
    Observable<WrapResponse<String>> cancelWechat(@Body Map<String, Object> params);

    /**
     * Binds a WeChat account (openid, unionid) to the signed-in user.
     */
    @POST("/api/user/bind_third_party")
    Observable<WrapResponse<JsonObject>> bindWeChat(@Body Map<String, Object> params);

    @POST("/api/user/update_paypwd")
    Observable<WrapResponse<String>> updatePayPassword(@Body Map<String, Object> request);

    @GET("/api/user/check_author")
    Observable<WrapResponse<HomePopEntity>> checkAuthor();

    @POST("/api/user/flash_login")
    Observable<WrapResponse<LoginResultEntity>> flashLogin(@Body Map<String, Object> params);

    @POST("/api/user/wechat_user")
    Observable<WrapResponse<LoginResultEntity>> loginWithWechat(@Body Map<String, Object> params);

    @POST("/api/o/huanxin")
    Observable<WrapResponse<String>> requestHuanxin(@Body Map<String, Object> params);

    @POST("/api/user/verified")
    Observable<WrapResponse<LoginResultEntity>> verifyUser(@Body Map<String, Object> params);

    @POST("/api/user/update_info")
    Observable<WrapResponse<JsonObject>> updateUserInfoJson(@Body Map<String, Object> request);
}
