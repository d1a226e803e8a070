package com.lib.share.auth;

import android.os.Handler;

/**
 * The name the WeChat callback screen uses for {@link HttpUtils#get}.
 */
public class WxUtil {
    public static void httpGet(Handler handler, String url, int what) {
        HttpUtils.get(handler, url, what);
    }
}
