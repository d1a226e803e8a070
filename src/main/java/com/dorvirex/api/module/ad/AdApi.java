/*
 * Retrofit POST that sends an error report as a Map body and emits the wrapped String reply on
 * subscription.
 */
package com.dorvirex.api.module.ad;

import com.dorvirex.api.response.WrapResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdApi {

    /**
     * 错误上报
     */
    @POST("/api/o/error_push")
    Observable<WrapResponse<String>> reportError(@Body Map<String, Object> map);
}
