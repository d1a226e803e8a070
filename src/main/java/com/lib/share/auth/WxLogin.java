/*
 * Runs a WeChat sign-in. login sends an authorization request through the WeChat SDK, and a
 * broadcast receiver registered on the activity later delivers the openid and tokens. Those tokens
 * start a chain of GET requests to the WeChat web API, and LoginHandler handles each response. It
 * checks the token, refreshes it if the check fails, then fetches the user profile and hands it to
 * the LoginCallback. The token fields, callback and handler are static, so all instances share one
 * login in progress, and release on any instance clears them.
 */
package com.lib.share.auth;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WxLogin {

    /**
     * Per-instance flag. It makes login register authReceiver at most once, and release
     * unregisters it only if it was registered.
     */
    private boolean registered = false;
    /**
     * Shared by all instances. login and release reset it to an empty string, and the auth
     * broadcast or the refresh response fills it.
     */
    private static String openId;
    private static String accessToken;
    private static String refreshToken;
    private static String scope;

    /**
     * Set by login and read by the receiver and LoginHandler. After release it is null, and each
     * use is null-checked, so results are then dropped without a report.
     */
    private static LoginCallback callback;

    /**
     * Passed to every HttpUtils.get call in the chain. It is created anew in each login and
     * cleared by release.
     */
    private static LoginHandler handler;

    /**
     * Created lazily by initApi and then reused. release sets it to null, so the next call builds
     * a new one.
     */
    private IWXAPI api;

    static String getOpenId() {
        return openId;
    }

    private void initApi(Context context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        }
    }

    private BroadcastReceiver authReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            openId = intent.getStringExtra("openid");
            accessToken = intent.getStringExtra("access_token");
            refreshToken = intent.getStringExtra("refresh_token");
            scope = intent.getStringExtra("scope");
            // A missing extra reads as null and counts as empty. Any absent or blank value
            // therefore reports a fixed failure message instead of starting the token check.
            if (TextUtils.isEmpty(getOpenId()) || TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken) || TextUtils.isEmpty(scope)) {
                if (callback != null) {
                    callback.onFail("\u5fae\u4fe1\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            } else {
                checkAuth();
            }
        }
    };

    /**
     * Asks sns/auth whether the access token is still valid for this openid. The 2 matches the
     * handleMessage case that reads this answer.
     */
    private void checkAuth() {
        String url = String.format(WxUtil.HOST + "sns/auth?access_token=%s&openid=%s", accessToken, openId);
        HttpUtils.get(handler, url, 2);
    }

    /**
     * Returns the first listed charset in which encoding the string and decoding it back gives an
     * equal string. If none does, it returns an empty string. For example, an ASCII-only nickname
     * such as Tom round-trips in GB2312 where the platform supports it, so GB2312 is returned. If
     * a charset name is unsupported, getBytes throws, and the exception is ignored so the next
     * name is tried.
     */
    private static String detectCharset(String str) {
        String retVal = "";
        String[] charsets = {
                "GB2312",       //Simplified Chinese
                "ISO-8859-1",   //Western European
                "UTF-8",
                "GBK",	//Chinese
                "Big5", //Traditional Chinese
                "UTF-16LE", //Unicode
                "Shift_JIS",    //Japanese
                "EUC-JP"        //Japanese
        };
        for (String tmp : charsets) {
            try {
                if (str.equals(new String(str.getBytes(tmp), tmp))) {
                    retVal = tmp;
                    break;
                }
            } catch (Exception ignored) {
            }
        }
        return retVal;
    }

    private static class LoginHandler extends Handler {
        public LoginHandler(Activity activity) {
            WeakReference<Activity> weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int flag = msg.what;
            Bundle data = msg.getData();
            try {
                switch (flag) {
                    // user info response
                    case 4:
                        // Each getString throws JSONException when its key is missing, which ends
                        // in onFail. If detectCharset returned an empty string, getBytes with it
                        // throws UnsupportedEncodingException, which also ends in onFail.
                        JSONObject resp = new JSONObject(data.getString("result"));
                        String code = detectCharset(resp.getString("nickname"));
                        String nickName = new String(resp.getString("nickname").getBytes(code), code);
                        String sex = resp.getString("sex");
                        String province = resp.getString("province");
                        String city = resp.getString("city");
                        String country = resp.getString("country");
                        String headImg = resp.getString("headimgurl");
                        String unionId = resp.getString("unionid");
                        if (callback != null) {
                            callback.onSuccess(getOpenId(), nickName, sex, province, city, country, headImg, unionId);
                        }
                        break;
                    // refreshed token response
                    case 3:
                        // Overwrites the shared tokens with the refreshed ones before asking for
                        // the profile. The userinfo URL and the openid later passed to onSuccess
                        // therefore use the new values.
                        JSONObject resp2 = new JSONObject(data.getString("result"));
                        openId = resp2.getString("openid");
                        accessToken = resp2.getString("access_token");
                        refreshToken = resp2.getString("refresh_token");
                        scope = resp2.getString("scope");

                        String url = String.format(WxUtil.HOST + "sns/userinfo?access_token=%s&openid=%s", accessToken, getOpenId());
                        HttpUtils.get(handler, url, 4);
                        break;
                    // token check response: fetch user info, or refresh the token first
                    case 2:
                        JSONObject resp1 = new JSONObject(data.getString("result"));
                        // getInt throws when errcode is absent, which sends the flow to onFail.
                        // Zero means the token is valid and the profile is fetched at once. Any
                        // other value triggers a refresh with the stored refresh token, tagged 3.
                        int errCode = resp1.getInt("errcode");
                        if (errCode == 0) {
                            String url1 = String.format(WxUtil.HOST + "sns/userinfo?access_token=%s&openid=%s", accessToken, getOpenId());
                            HttpUtils.get(handler, url1, 4);
                        } else {
                            String url1 = String.format(WxUtil.HOST + "sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s", "YOUR_WX_APP_ID", refreshToken);
                            HttpUtils.get(handler, url1, 3);
                        }
                        break;
                }
            } catch (JSONException | UnsupportedEncodingException ignored) {
                if (callback != null) {
                    callback.onFail("\u5fae\u4fe1\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        }
    }

    /**
     * The receiver is unregistered only when it was registered and an activity is given. The
     * shared token fields become empty strings rather than null. callback and handler become null,
     * so results arriving later reach no caller.
     */
    public void release(Activity activity) {
        if (registered && activity != null) {
            activity.unregisterReceiver(authReceiver);
            registered = false;
        }
        openId = "";
        accessToken = "";
        refreshToken = "";
        scope = "";
        callback = null;
        handler = null;
        api = null;
    }

    /**
     * Calls initApi on first use, so this check also leaves api ready for login.
     */
    public boolean isWxInstalled(Context context) {
        initApi(context);
        return api.isWXAppInstalled();
    }

    public void login(Activity activity, LoginCallback call) {
        if (!isWxInstalled(activity)) {
            if (call != null) {
                call.onFail("\u5f53\u524d\u8bbe\u5907\u672a\u5b89\u88c5\u5fae\u4fe1!");
            }
            return;
        }
        // Registers the receiver before the request is sent, so the result broadcast is not
        // missed. On Android 13 and later it is registered as not exported, so other apps cannot
        // deliver to it.
        if (!registered && activity != null) {
            IntentFilter intentFilter = new IntentFilter("com.lib.lib_wx.WxAuthBroadCastReceiver");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(authReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(authReceiver, intentFilter);
            }
            registered = true;
        }
        // Clears tokens from any earlier login, so the receiver's emptiness check passes only on
        // values from this attempt.
        openId = "";
        accessToken = "";
        refreshToken = "";
        scope = "";
        if (activity == null) {
            if (call != null) {
                call.onFail("\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u9000\u51fa\u5f53\u524d\u9875\u9762\u540e\u91cd\u8bd5!");
            }
            return;
        }
        initApi(activity);
        callback = call;
        // Each login gets a new handler. Because callback is replaced, an earlier login still in
        // flight reports to the newest caller.
        handler = new LoginHandler(activity);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        api.sendReq(req);
    }

    /**
     * onFail receives a fixed message string. onSuccess receives the openid plus profile fields
     * from the userinfo response, with the nickname re-decoded through detectCharset.
     */
    public interface LoginCallback {

        void onSuccess(@NonNull String openId, @NonNull String nickName, String sex, @NonNull String province,
                       @NonNull String city, String country, @NonNull String headImg, @NonNull String unionId);

        void onFail(String msg);
    }
}
