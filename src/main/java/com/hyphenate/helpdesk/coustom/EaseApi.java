package com.hyphenate.helpdesk.coustom;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The customer-service host: the greeting shown when the chat opens (channelType, originType,
 * tenantId, orgName, appName, userName, token). Not wrapped.
 */
public interface EaseApi {
    @GET("/api/kefu/welcome")
    Observable<WelcomeEntity> getWelcome(@QueryMap Map<String, Object> map);
}
