/*
 * Configures the gateway clients with the app key and secret and timeouts of 30000 for connect,
 * read and write. initClient passes these params straight to the plain HTTP gateway client.
 * initHttpsClient builds an SSL context from the platform's default X509 trust manager. It then
 * adds that context's socket factory, the same trust manager and the default hostname verifier
 * before initialising the HTTPS gateway client. Both functions sit in the companion object, so
 * they run without a MarketConnectionHolder instance.
 */
package com.dorvirex.api.module.market

import android.os.Handler
import android.os.Looper
import com.alibaba.cloudapi.sdk.model.HttpClientBuilderParams
import com.google.gson.GsonBuilder
import com.dorvirex.api.gateway.HttpGatewayClient
import com.dorvirex.api.gateway.HttpsGatewayClient
import com.dorvirex.api.net.RetrofitClient
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class MarketConnectionHolder : RetrofitClient<MarketApi>() {

    companion object {
        private val gson = GsonBuilder()
                .create()

        fun initClient() {
            val builder = HttpClientBuilderParams()
            builder.setAppKey(AppConfig.APP_KEY)
            builder.setAppSecret(AppConfig.APP_SECRET)
            builder.setConnectionTimeout(30000)
            builder.setReadTimeout(30000)
            builder.setWriteTimeout(30000)
            val gateway = HttpGatewayClient.getInstance()
            gateway.init(builder)
        }

        fun initHttpsClient() {
            val builder = HttpClientBuilderParams()
            builder.setAppKey(AppConfig.APP_KEY)
            builder.setAppSecret(AppConfig.APP_SECRET)
            builder.setConnectionTimeout(30000)
            builder.setReadTimeout(30000)
            builder.setWriteTimeout(30000)

            val sc: SSLContext
            val trustManager: X509TrustManager
            try {
                // Platform default trust store
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory load the platform's default trusted
                // certificates.
                trustManagerFactory.init(null as KeyStore?)
                // first() throws NoSuchElementException if no X509 manager is returned, and none
                // of the catch clauses below handle it.
                trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
                sc = SSLContext.getInstance("SSL")
                sc.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            } catch (e: KeyManagementException) {
                throw RuntimeException(e)
            } catch (e: KeyStoreException) {
                throw RuntimeException(e)
            }

            builder.setSslSocketFactory(sc.socketFactory)
            // This is the same manager the SSL context was built with, so the gateway client and
            // socket factory apply the same trust decisions.
            builder.setX509TrustManager(trustManager)
            builder.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
            val gateway = HttpsGatewayClient.getInstance()
            gateway.init(builder)
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())
}
