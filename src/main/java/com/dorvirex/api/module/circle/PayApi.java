/*
 * Retrofit POSTs for payment orders, both sending a Map body: creating an order yields
 * WXPayInfoEntity, and checking an order yields a wrapped String.
 */
package com.dorvirex.api.module.circle;

import com.dorvirex.api.module.circle.entity.WXPayInfoEntity;
import com.dorvirex.api.response.WrapResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PayApi {

    /**
     * 创建订单
     */
    @POST("/api/tlcs/pay/create_order")
    Observable<WrapResponse<WXPayInfoEntity>> createOrder(@Body Map<String, Object> map);

    /**
     * 查询订单
     */
    @POST("/api/tlcs/pay/check_order")
    Observable<WrapResponse<String>> checkOrder(@Body Map<String, Object> map);
}
