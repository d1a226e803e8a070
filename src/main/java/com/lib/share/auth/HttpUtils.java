package com.lib.share.auth;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * GET requests for the WeChat sign-in steps: the body is handed back to the handler as a message
 * with the given what and the bundle key "result". Failures send nothing.
 */
public class HttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public static void get(final Handler handler, final String url, final int what) {
        new Thread(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (body == null || handler == null) {
                    return;
                }
                Bundle data = new Bundle();
                data.putString("result", body.string());
                Message msg = handler.obtainMessage(what);
                msg.setData(data);
                handler.sendMessage(msg);
            } catch (Exception ignored) {
            }
        }, "wx-http").start();
    }
}
