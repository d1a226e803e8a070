package com.dorvirex.api.module.my;

import com.dorvirex.api.module.my.entity.CalculateTransferCheckEntity;
import com.dorvirex.api.module.my.entity.TLBCPayEntity;
import com.dorvirex.api.response.WrapResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The transfer service, on the base URL (system_url) that the access-token call returns; the
 * requests carry that call's access token (TlbcAuthInterceptor).
 */
public interface TransferApi {
    @GET("/tlbc/transfer/check")
    Observable<WrapResponse<CalculateTransferCheckEntity>> getTransferCheck();

    /**
     * Not wrapped: code and msg.
     */
    @FormUrlEncoded
    @POST("/tlbc/transfer/submit")
    Observable<TLBCPayEntity> submitTransfer(
            @Field("tl_id") String tl_id,
            @Field("amount") String amount,
            @Field("fee") double fee
    );
}
