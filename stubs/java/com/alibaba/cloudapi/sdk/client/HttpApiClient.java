// Stand-in for com.alibaba.cloudapi.sdk.client.HttpApiClient of the API-gateway client SDK: a base
// client that subclasses configure with init(params). init builds the OkHttp client from the
// params (timeouts, TLS) and keeps both; the app sends no request through it.
package com.alibaba.cloudapi.sdk.client;

import com.alibaba.cloudapi.sdk.model.HttpClientBuilderParams;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpApiClient {
    private HttpClientBuilderParams params;
    private OkHttpClient client;
    private boolean initialized;

    public void init(HttpClientBuilderParams params) {
        if (params == null) throw new IllegalArgumentException("params must not be null");
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(params.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(params.getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(params.getWriteTimeout(), TimeUnit.MILLISECONDS);
        if (params.getSslSocketFactory() != null && params.getX509TrustManager() != null) {
            builder.sslSocketFactory(params.getSslSocketFactory(), params.getX509TrustManager());
        }
        if (params.getHostnameVerifier() != null) {
            builder.hostnameVerifier(params.getHostnameVerifier());
        }
        this.params = params;
        this.client = builder.build();
        this.initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public HttpClientBuilderParams getParams() {
        return params;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
