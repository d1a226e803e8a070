// Stand-in for the closed one-tap phone sign-in SDK: its manager (obfuscated names as the app calls
// them). One-tap sign-in asks the mobile network for the device's own number; here there is no SIM
// or mobile network, so initialisation succeeds but the number can't be had: the prefetch and the
// auth page answer with an error code, which sends the app down its own fallback (SMS code or
// password sign-in). No auth page is shown, so no token is ever issued. Answers arrive on the main
// thread, as the SDK delivers them.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.e.c_2;
import com.chuanglan.shanyan_sdk.e.d_2;
import com.chuanglan.shanyan_sdk.e.f_2;
import com.chuanglan.shanyan_sdk.e.g;

public class a_2 {
    /** initialised / number obtained */
    public static final int CODE_OK = 1022;
    /** the number can't be had (no SIM card or mobile data) */
    public static final int CODE_NO_NUMBER = 1023;
    private static final String NO_NUMBER_MESSAGE = "无法获取本机号码：未检测到SIM卡或未开启移动数据";

    private static final a_2 INSTANCE = new a_2();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private com.chuanglan.shanyan_sdk.f.c_2 authConfig;

    private a_2() {
    }

    /** the manager */
    public static a_2 b() {
        return INSTANCE;
    }

    /** initialises with the app id; answers 1022 */
    public void d(Context context, String appId, final d_2 listener) {
        if (listener != null) {
            mainHandler.post(() -> listener.a(CODE_OK, "初始化成功"));
        }
    }

    /** prefetches the device's number; answers 1023 (no number) */
    public void c(final c_2 listener) {
        if (listener == null) return;
        mainHandler.post(() -> listener.a(CODE_NO_NUMBER, NO_NUMBER_MESSAGE));
    }

    /** sets the auth page's look */
    public void f(com.chuanglan.shanyan_sdk.f.c_2 config) {
        authConfig = config;
    }

    public com.chuanglan.shanyan_sdk.f.c_2 getAuthConfig() {
        return authConfig;
    }

    /** opens the auth page; without a number it can't open, so the open listener gets 1023 */
    public void e(boolean finishAfterLogin, final g openListener, final f_2 loginListener) {
        if (openListener != null) {
            mainHandler.post(() -> openListener.a(CODE_NO_NUMBER, NO_NUMBER_MESSAGE));
        }
    }

    /** closes the auth page (none is open) */
    public void a() {
    }
}
