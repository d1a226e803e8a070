/*
 * Receives WeChat payment results and broadcasts each one on action
 * com.lib.lib_wx.WxPayBroadCastReceiver, with a boolean success and a message text. Requests and
 * non-payment responses only close the activity.
 */
package com.ralmetec.keji.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lib.base.util.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    /**
     * Set in onCreate and reused by onNewIntent.
     */
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);

        try {
            Intent intent = getIntent();
            // Dispatches the launching intent to onReq or onResp below.
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the newest intent before it is dispatched.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not acted on here.
        finish();
    }

    /**
     * 微信支付结果的回调，将结果以广播形式发出
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent("com.lib.lib_wx.WxPayBroadCastReceiver");

            LogUtil.log("test","微信支付返回："+baseResp);

            // Only ERR_OK sets success to true. A user cancel, ERR_COMM and every other code all
            // set false and differ only in the msg text.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    //成功
                    intent.putExtra("success", true);
                    intent.putExtra("msg", "支付成功");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //取消
                    intent.putExtra("success", false);
                    intent.putExtra("msg", "已取消支付");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    //APP 失败
                    intent.putExtra("success", false);
                    intent.putExtra("msg", "支付失败，APP配置错误");
                    break;
                default:
                    //其他
                    intent.putExtra("success", false);
                    intent.putExtra("msg", "支付失败");
                    break;
            }
            // Sent only for payment responses; other types fall straight through to finish().
            sendBroadcast(intent);
        }
        finish();
    }
}
