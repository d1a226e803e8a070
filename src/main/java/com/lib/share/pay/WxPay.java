/*
 * Starts a WeChat payment. pay builds a PayReq from order fields the caller supplies and sends it
 * through the WeChat SDK. A receiver registered on the activity waits for a broadcast carrying the
 * outcome. That broadcast's success flag and message go to the PayCallback set by the latest pay
 * call. All state here is per instance, and release unregisters the receiver and drops the
 * callback and API.
 */
package com.lib.share.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPay {

    private boolean registered = false;

    /**
     * Set at the very start of pay, so the not-installed and null-activity failures also reach the
     * caller.
     */
    private PayCallback callback;

    private IWXAPI api;

    private void initApi(Context context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        }
    }

    private final BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the success extra counts as a failure. msg may be null and is
            // passed on as is.
            boolean result = intent.getBooleanExtra("success", false);
            String msg = intent.getStringExtra("msg");
            if (callback != null) {
                if (result) {
                    callback.onSuccess(msg);
                } else {
                    callback.onFail(msg);
                }
            }
        }
    };

    /**
     * Unregisters only when the receiver was registered and an activity is given, then clears the
     * callback and API.
     */
    public void release(Activity activity) {
        if (registered && activity != null) {
            activity.unregisterReceiver(payReceiver);
            registered = false;
        }
        callback = null;
        api = null;
    }

    public boolean isWxInstalled(Context context) {
        initApi(context);
        return api.isWXAppInstalled();
    }

    /**
     * partnerId, prepayId, nonceStr and sign go into the request unchanged. timeStamp is written
     * in decimal, so 1700000000 becomes "1700000000".
     */
    public void pay(Activity activity, String partnerId, String nonceStr, String sign, String prepayId, long timeStamp, PayCallback call) {
        callback = call;
        if (!isWxInstalled(activity)) {
            if (callback != null) {
                callback.onFail("\u5f53\u524d\u8bbe\u5907\u672a\u5b89\u88c5\u5fae\u4fe1!");
            }
            return;
        }
        // Registered before the request is sent, so the result broadcast is caught. registered
        // stays true until release, so repeated payments reuse one registration.
        if (!registered && activity != null) {
            IntentFilter intentFilter = new IntentFilter("com.lib.lib_wx.WxPayBroadCastReceiver");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(payReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(payReceiver, intentFilter);
            }
            registered = true;
        }
        if (activity == null) {
            if (callback != null) {
                callback.onFail("\u652f\u4ed8\u5931\u8d25\uff0c\u8bf7\u9000\u51fa\u5f53\u524d\u9875\u9762\u540e\u91cd\u8bd5!");
            }
            return;
        }
        initApi(activity);

        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WX_APP_ID";
        payReq.partnerId = partnerId;
        payReq.prepayId = prepayId;
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = nonceStr;
        payReq.timeStamp = String.valueOf(timeStamp);
        payReq.sign = sign;
        api.sendReq(payReq);
    }

    public interface PayCallback {

        void onSuccess(String msg);

        void onFail(String msg);
    }
}
