package com.lib.share.auth;

import android.os.Handler;

/**
 * The name the WeChat callback screen uses for {@link HttpUtils#get}.
 */
public class WxUtil {
    /**
     * WeChat's sign-in server; the setting -Dkeji.wx.host=http://127.0.0.1:PORT/ (a base URL ending in
     * "/") points the sign-in steps at another one.
     */
    public static final String HOST = System.getProperty("keji.wx.host", "https://api.weixin.qq.com/");

    public static void httpGet(Handler handler, String url, int what) {
        HttpUtils.get(handler, url, what);
    }
}
