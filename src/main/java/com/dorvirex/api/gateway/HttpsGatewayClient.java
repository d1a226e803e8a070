/*
 * Eagerly created singleton client that forces each initialization onto HTTPS and a fixed host
 * before handing off to the SDK base client.
 */
package com.dorvirex.api.gateway;

import com.alibaba.cloudapi.sdk.client.HttpApiClient;
import com.alibaba.cloudapi.sdk.enums.Scheme;
import com.alibaba.cloudapi.sdk.model.HttpClientBuilderParams;

public class HttpsGatewayClient extends HttpApiClient {

    static HttpsGatewayClient instance = new HttpsGatewayClient();

    public static HttpsGatewayClient getInstance(){
        return instance;
    }

    @Override
    public void init(HttpClientBuilderParams httpClientBuilderParams) {
        // Overwrites any scheme and host the caller already set on the params.
        httpClientBuilderParams.setScheme(Scheme.HTTPS);
        httpClientBuilderParams.setHost("api.gateway.example");
        super.init(
                httpClientBuilderParams);
    }
}
