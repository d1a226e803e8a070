/*
 * Receives the callbacks WeChat delivers to the app. The SDK's handleIntent turns each incoming
 * intent into a call to onReq or onResp. For a message opened from WeChat, onReq takes a URL from
 * messageExt and routes to it. For a sign-in response, onResp exchanges the code for tokens
 * through WxUtil.httpGet; AuthResultHandler turns the reply into a broadcast, restricted to this
 * package, on action com.lib.lib_wx.WxAuthBroadCastReceiver. Failures send the same action with
 * only an errCode extra. onReq and onResp both call finish(), so the activity closes while the
 * token request may still be running.
 */
package com.ralmetec.keji.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lib.base.common.AppRouter;
import com.lib.base.util.LogUtil;
import com.lib.share.auth.WXOpenAppEntity;
import com.lib.share.auth.WxUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, which relies on onCreate having run first.
     */
    private IWXAPI wxApi;


    /**
     * Passed to WxUtil.httpGet as the target for the token reply; it holds the activity only
     * weakly, so a pending request does not keep the finished activity reachable.
     */
    private AuthResultHandler authHandler;

    /**
     * Parses a JSON-shaped messageExt in onReq into WXOpenAppEntity.
     */
    private Gson gson = new GsonBuilder().create();

    /**
     * 处理授权请求结果，并以广播形式发出
     */
    private static class AuthResultHandler extends Handler {

        /**
         * Read again on every message because the activity has usually finished by the time the
         * reply arrives. If it has been collected, no broadcast is sent at all.
         */
        private final WeakReference<WXEntryActivity> activityRef;

        public AuthResultHandler(WXEntryActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled, the same number onResp passes to WxUtil.httpGet; other
            // messages are ignored.
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                Activity activity;
                try {
                    activity = activityRef.get();
                    // Same action as broadcastAuthError. A success carries openid, access_token,
                    // refresh_token and scope, while a failure carries only errCode.
                    Intent intent = new Intent("com.lib.lib_wx.WxAuthBroadCastReceiver");
                    if (null != activity) {
                        // setPackage limits delivery to receivers inside this app.
                        intent.setPackage(activity.getPackageName());
                        // If the reply is not JSON, or lacks any of the four keys (for example an
                        // error reply without openid), a JSONException is thrown. The catch below
                        // reports it as ERR_COMM.
                        JSONObject jsonObject = new JSONObject(bundle.getString("result"));
                        String openid = jsonObject.getString("openid");
                        String access_token = jsonObject.getString("access_token");
                        String refresh_token = jsonObject.getString("refresh_token");
                        String scope = jsonObject.getString("scope");
                        intent.putExtra("openid", openid);
                        intent.putExtra("access_token", access_token);
                        intent.putExtra("refresh_token", refresh_token);
                        intent.putExtra("scope", scope);
                        activity.sendBroadcast(intent);
                    }
                } catch (JSONException e) {
                    // The failure path re-reads the reference and sends the error only if the
                    // activity is still reachable.
                    WXEntryActivity failed = activityRef.get();
                    if (null != failed) {
                        failed.broadcastAuthError(BaseResp.ErrCode.ERR_COMM);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before handleIntent, because handleIntent can call onResp, which hands this
        // handler to httpGet.
        authHandler = new AuthResultHandler(this);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        try {
            Intent intent = getIntent();
            // The SDK parses the intent and calls back onReq or onResp on this activity.
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return the newest intent rather than the one
        // that created the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Only show-message requests are handled; every other request just finishes.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && baseReq instanceof ShowMessageFromWX.Req) {
            WXMediaMessage media = ((ShowMessageFromWX.Req) baseReq).message;
            String extInfo = media.messageExt;
            LogUtil.log("test", "req extInfo:" + extInfo);
            String url = null;
            if (!TextUtils.isEmpty(extInfo)) {
                if (extInfo.startsWith("{")) {
                    WXOpenAppEntity openAppEntity = gson.fromJson(extInfo, WXOpenAppEntity.class);
                    url = openAppEntity.getUrl();
                } else if (extInfo.startsWith("http")) {
                    url = extInfo;
                }
            }

            LogUtil.log("test", "微信打开app");

            // Called even when url is null.
            AppRouter.Companion.openUrl(this, url);
        }

        finish();
    }

    /**
     * Tells the sign-in screen that WeChat's authorisation failed with errCode.
     */
    private void broadcastAuthError(int errCode) {
        sendBroadcast(new Intent("com.lib.lib_wx.WxAuthBroadCastReceiver")
                .setPackage(getPackageName())
                .putExtra("errCode", errCode));
    }

    /**
     * 微信返回结果的回调：授权成功后用 code 换取 access_token，小程序返回时记录附加信息
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            // Any non-OK code, such as a user cancel, is broadcast unchanged. The early return
            // skips the token request; finish() is called here because the return bypasses the one
            // at the end.
            if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                broadcastAuthError(resp.errCode);
                finish();
                return;
            }
            String code1 = resp.code;
            // The three %s are filled in order with the app id, the app secret and the one-time
            // code. The reply arrives later at authHandler as message 1.
            WxUtil.httpGet(authHandler, String.format(WxUtil.HOST + "sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code1), 1);
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            // extMsg is only logged; nothing else uses it.
            String extMsg = launchMiniProgramResp.extMsg;

            LogUtil.log("test", "微信小程序返回：" + extMsg);

        }

        // Runs for every response type, including after the token request has been started.
        finish();
    }
}
