package com.dorvirex.api.net;

import android.text.TextUtils;

import com.dorvirex.data.cache.entity.TLBCAuthEntity;
import com.dorvirex.data.store.AppCacheManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Auth for the transfer service (TLBCRepository): sends the access token that the access-token
 * call returned and AppCacheManager keeps (tlbcAuth), as "Authorization: Bearer <token>".
 * Without a stored token the request goes out unchanged.
 */
public class TlbcAuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        TLBCAuthEntity auth = AppCacheManager.getInstance().getTlbcAuth();
        String token = auth == null ? null : auth.getAccess_token();
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .header("Authorization", "Bearer " + token)
                .build());
    }
}
