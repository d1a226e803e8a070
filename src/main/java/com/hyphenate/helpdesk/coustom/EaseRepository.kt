/*
 * Sends the greeting request to WebUrls.kefuHost. The parameters go in a form map, and
 * RetrofitClient's subscribe passes the reply or error to the caller's observer.
 */
package com.hyphenate.helpdesk.coustom

import com.hyphenate.chat.ChatClient
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.data.WebUrls

class EaseRepository : RetrofitClient<EaseApi>(WebUrls.kefuHost) {
    fun getWelcome(observer: ResponseObserver<WelcomeEntity>) {
        val map = mutableMapOf<String, Any>()
        with(map) {
            put("channelType", "easemob")
            put("originType", "app")
            put("tenantId", "YOUR_TENANT_ID")
            put("orgName", "YOUR_ORG_NAME")
            put("appName", "YOUR_APP_NAME")
            put("userName", "YOUR_SERVICE_IM_NUMBER")
            // The token is read when the request is built, so it comes from the ChatClient session
            // current at that moment.
            val token = ChatClient.getInstance().accessToken()
            put("token", token)
        }
        subscribe(mService.getWelcome(map), observer)
    }
}
