/*
 * Opens a released WeChat mini program at a given page by sending a WXLaunchMiniProgram request.
 * Each call builds a fresh IWXAPI from the context, and when WeChat is not installed it shows a
 * toast instead of sending.
 */
package com.lib.share.wechat;

import android.content.Context;

import com.lib.base.common.MessageUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信小程序拉起器
 * 用于拉起指定的微信小程序
 */
public class MiniProgramLauncher {
    /**
     * 拉起微信小程序
     * 
     * @param context     上下文
     * @param path        小程序页面路径 (例如: /pages/index/index)
     * @param userName    小程序原始ID (格式: gh_xxxxxxxxxxx)
     */
    public static void openMiniProgram(Context context, String path, String userName) {
        final String appId = "YOUR_WX_APP_ID";

        // Not cached: each call makes a new API object, unlike the lazily shared one in
        // WxShareClient.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            MessageUtils.showToast("当前设备未安装微信!");
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;  // 正式版
        api.sendReq(req);
    }
}
