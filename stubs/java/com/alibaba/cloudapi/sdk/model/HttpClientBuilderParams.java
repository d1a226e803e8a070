// Stand-in for com.alibaba.cloudapi.sdk.model.HttpClientBuilderParams of the API-gateway client
// SDK: the settings a gateway client is built from (key, secret, host, scheme, timeouts in ms, TLS).
package com.alibaba.cloudapi.sdk.model;

import com.alibaba.cloudapi.sdk.enums.Scheme;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class HttpClientBuilderParams {
    private String appKey;
    private String appSecret;
    private String host;
    private Scheme scheme = Scheme.HTTP;
    private long connectionTimeout = 10000L;
    private long readTimeout = 10000L;
    private long writeTimeout = 10000L;
    private SSLSocketFactory sslSocketFactory;
    private X509TrustManager x509TrustManager;
    private HostnameVerifier hostnameVerifier;

    public String getAppKey() { return appKey; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public String getAppSecret() { return appSecret; }
    public void setAppSecret(String appSecret) { this.appSecret = appSecret; }
    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }
    public Scheme getScheme() { return scheme; }
    public void setScheme(Scheme scheme) { this.scheme = scheme; }
    public long getConnectionTimeout() { return connectionTimeout; }
    public void setConnectionTimeout(long connectionTimeout) { this.connectionTimeout = connectionTimeout; }
    public long getReadTimeout() { return readTimeout; }
    public void setReadTimeout(long readTimeout) { this.readTimeout = readTimeout; }
    public long getWriteTimeout() { return writeTimeout; }
    public void setWriteTimeout(long writeTimeout) { this.writeTimeout = writeTimeout; }
    public SSLSocketFactory getSslSocketFactory() { return sslSocketFactory; }
    public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) { this.sslSocketFactory = sslSocketFactory; }
    public X509TrustManager getX509TrustManager() { return x509TrustManager; }
    public void setX509TrustManager(X509TrustManager x509TrustManager) { this.x509TrustManager = x509TrustManager; }
    public HostnameVerifier getHostnameVerifier() { return hostnameVerifier; }
    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) { this.hostnameVerifier = hostnameVerifier; }
}
