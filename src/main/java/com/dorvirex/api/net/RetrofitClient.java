/*
 * Builds a Retrofit service for the API type named by a subclass's type argument and runs its
 * Observables with mapped error handling. The constructor builds the OkHttp client with the
 * interceptor picked by ExtraParamsAction, then creates mService. subscribe checks connectivity
 * and moves the work off the main thread. It keeps the Disposable for unSubscribe, and routes each
 * result through handleResponse or each failure through handleError to a ResponseObserver.
 */
package com.dorvirex.api.net;

import android.annotation.SuppressLint;
import android.os.Build;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dorvirex.api.net.tls.Tls12SocketFactory;
import com.dorvirex.api.response.WrapResponse;
import com.dorvirex.data.WebUrls;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Must be created through a subclass that fixes Service, such as extends RetrofitClient<VideoApi>.
 * getServiceClass reads that argument, and a raw instance fails its ParameterizedType cast.
 */
public class RetrofitClient<Service> {
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    private static final int NOT_FOUND = 404;
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;


    private Retrofit mRetrofit;
    private OkHttpClient okHttpClient;
    protected Gson mGson = new GsonBuilder().create();
    protected Service mService;
    private CompositeDisposable mCompositeDisposable;

    public RetrofitClient() {
        // Defaults to WebUrls.apiHost and, through the next constructor, TLCJ_AUTH signing.
        this(WebUrls.apiHost);
    }

    private void initRetrofit(String baseUrl, ExtraParamsAction extraAction) {
        // Each client gets its own disposable container, which unSubscribe clears.
        mCompositeDisposable = new CompositeDisposable();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient(extraAction))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mService = (Service) mRetrofit.create(getServiceClass());
    }

    public RetrofitClient(String baseUrl) {
        this(baseUrl, ExtraParamsAction.TLCJ_AUTH);
    }

    public RetrofitClient(String baseUrl, ExtraParamsAction action) {
        initRetrofit(baseUrl, action);
    }


    /**
     * Builds the client on the first call only; the constructor calls this once per instance.
     * TLCJ_AUTH adds SignInterceptor, TLBC_AUTH adds TlbcAuthInterceptor, TLCJ_MARKET_AUTH adds
     * AppSignInterceptor, and NO_AUTH adds no interceptor.
     */
    private OkHttpClient getOkHttpClient(ExtraParamsAction action) {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.proxy(Proxy.NO_PROXY);
            if (action == ExtraParamsAction.TLCJ_AUTH) {
                builder.addInterceptor(new SignInterceptor());
            } else if (action == ExtraParamsAction.TLBC_AUTH) {
                builder.addInterceptor(new TlbcAuthInterceptor());
            } else if (action == ExtraParamsAction.TLCJ_MARKET_AUTH) {
                builder.addInterceptor(new AppSignInterceptor());
            }
            // Read, connect and write timeouts are each 30 seconds.
            builder.readTimeout(30, TimeUnit.SECONDS).connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS);
            okHttpClient = enableTls12OnPreLollipop(builder).build();
        }
        return okHttpClient;
    }

    private OkHttpClient.Builder enableTls12OnPreLollipop(OkHttpClient.Builder clientBuilder) {
        // Applies only on API 16 to 21; newer devices keep OkHttp's defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < 22) {
            try {
                // platform default trust store
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                // Uses the first trust manager from the platform default store, initialised with a
                // null KeyStore.
                X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, new X509TrustManager[]{trustManager}, null);
                clientBuilder.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()), trustManager);
                // Specs are tried in this order: modern TLS restricted to 1.2, then compatible
                // TLS, then cleartext.
                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build();
                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                clientBuilder.connectionSpecs(specs);
            } catch (Exception exc) {
                // Any failure here is only logged, and the builder is returned as far as it got.
                log("okhttp", "Error while setting TLS 1.2:" + exc.toString());
            }
        }
        return clientBuilder;
    }


    private Class<Service> getServiceClass() {
        Type type = getClass().getGenericSuperclass();
        // Takes the first type argument of the direct generic superclass.
        Class<Service> class1 = (Class<Service>) ((ParameterizedType) Objects.requireNonNull(type)).getActualTypeArguments()[0];
        return class1;
    }


    private <T> Disposable innerSubscribe(Observable<T> observable, ResponseObserver<T> observer) {
        return observable.subscribe(
                (o) -> {
                    handleResponse(observer, o);
                },
                (throwable) -> {
                    handleError(observer, throwable);
                }
        );
    }


    @SuppressLint("MissingPermission")
    public <T> void subscribe(Observable<T> observable, ResponseObserver<T> observer) {
        // With no connection, error(-1, ...) is called at once and no request is made.
        if (!NetworkUtils.isConnected()) {
            observer.error(-1, "无网络连接,请检查您的网络");
            return;
        }
        // Work runs on a new thread and results arrive on the main thread. The Disposable is kept
        // so unSubscribe can cancel it.
        mCompositeDisposable.add(innerSubscribe(RxHelper.applySchedulers(observable), observer));
    }

    public void unSubscribe() {
        // clear disposes every pending call, and the container can still accept new ones
        // afterwards.
        this.mCompositeDisposable.clear();
    }

    /**
     * Maps the failure to a code and message for the observer. ApiException keeps its own code.
     * HttpException passes its HTTP status and appends it to the text, so a 502 becomes error(502,
     * "...(502)"). Every other branch reports -1. The checks run in order, and the first matching
     * type wins.
     */
    private void handleError(ResponseObserver observer, Throwable e) throws Exception {
        String msg = "";
        if (e instanceof ApiException) {
            msg = ((ApiException) e).getMessage();
            observer.error(((ApiException) e).getCode(), ((ApiException) e).getMessage());
        } else if (e instanceof SocketTimeoutException || e instanceof TimeoutException) {
            msg = "操作太快了，歇会儿再试试吧";
            observer.error(-1, "操作太快了，歇会儿再试试吧");
        } else if (e instanceof ConnectException) {
            msg = "无法连接网络，请检查您的网络设置";
            observer.error(-1, "无法连接网络，请检查您的网络设置");
        } else if (e instanceof HttpException) {
            msg = "服务器崩溃了，歇会儿再试试吧(" + ((retrofit2.HttpException) e).code() + ")";
            observer.error(((HttpException) e).code(), msg);
        } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
            msg +=  "无法连接服务器，请检查您的网络是否安全" + "";
            observer.error(-1, msg);
        } else if (e instanceof UnknownHostException) {
            msg = "当前版本过低，请升级到最新版本" + "";
            observer.error(-1, msg);
        } else if (e instanceof JsonSyntaxException) {
            msg = "数据出错了，请稍后重试或请联系客服" + "";
            observer.error(-1, msg);
        } else {
            msg  = "请求失败，请稍后再试" + "";
            observer.error(-1, msg);
        }
        e.printStackTrace();

        log("okhttp", "NetImpl->innerSubscribe:"+msg);
    }

    /**
     * A null result is reported as error 500. A WrapResponse whose getCode is 200 goes to success,
     * and any other code goes to codeGlobalHandler. Any non-WrapResponse result goes straight to
     * success.
     */
    private void handleResponse(ResponseObserver observer, Object o) throws Exception {
        if (o == null) {
            observer.error(500 ,"服务器崩溃了，歇会儿再试试吧");
            return;
        }

        log("okhttp", "接口返回原始数据："+o);
        if (o instanceof WrapResponse) {
            int status = ((WrapResponse) o).getCode();
            if (status == 200) {
                observer.success(o);
            } else {
                observer.codeGlobalHandler(status,o);
            }
        } else {
            observer.success(o);
        }
    }

    /**
     * The body is empty, so every log call produces no output.
     */
    private void log(String tag, String content) {
    }
}
