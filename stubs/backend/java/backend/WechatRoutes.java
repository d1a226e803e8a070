// Stand-in for WeChat's sign-in server (api.weixin.qq.com), which can't be reached here: the four
// OAuth routes the app's WeChat sign-in calls, on the backend stand-in's port (the app's setting
// keji.wx.host points at it). A code names a WeChat account of the store's "wechat_accounts"; an
// access token is good until its refresh token is used. Unknown codes and tokens get WeChat's error
// answer {errcode, errmsg}. The app id is taken as sent; no secret is checked.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class WechatRoutes {
    private final Store st;
    /** access token → WeChat account */
    private final Map<String, JsonObject> accounts = new HashMap<>();
    /** refresh token → the access token it last gave */
    private final Map<String, String> refreshed = new HashMap<>();

    private WechatRoutes(Store st) {
        this.st = st;
    }

    static void register(BackendServer s) {
        WechatRoutes w = new WechatRoutes(s.store);
        s.get("/sns/oauth2/access_token", r -> {
            JsonObject a = s.store.find("wechat_accounts", "code", r.s("code"));
            return a == null ? J.o("errcode", 40029, "errmsg", "invalid code") : w.token(a, s.store.hex(16));
        });
        s.get("/sns/oauth2/refresh_token", r -> {
            JsonObject a = w.accounts.remove(w.refreshed.getOrDefault(r.s("refresh_token"), ""));
            return a == null ? J.o("errcode", 40030, "errmsg", "invalid refresh_token") : w.token(a, r.s("refresh_token"));
        });
        s.get("/sns/auth", r -> w.account(r) == null ? invalidToken() : J.o("errcode", 0, "errmsg", "ok"));
        s.get("/sns/userinfo", r -> {
            JsonObject a = w.account(r);
            if (a == null) return invalidToken();
            JsonObject info = a.deepCopy();
            info.remove("code");
            info.add("privilege", new JsonArray());
            return info;
        });
    }

    private JsonObject token(JsonObject account, String refreshToken) {
        String access = st.hex(16);
        accounts.put(access, account);
        refreshed.put(refreshToken, access);
        return J.o("access_token", access, "expires_in", 7200, "refresh_token", refreshToken, "openid", J.s(account, "openid"),
                "scope", "snsapi_userinfo", "unionid", J.s(account, "unionid"));
    }

    /** The account of the request's access token, when the openid is its own; else null. */
    private JsonObject account(Req r) {
        JsonObject a = accounts.get(r.s("access_token"));
        return a != null && J.s(a, "openid").equals(r.s("openid")) ? a : null;
    }

    private static JsonObject invalidToken() {
        return J.o("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
    }
}
