/*
 * Shares a local image or a web link to QQ through the Tencent SDK, after first checking that QQ
 * is installed. One Tencent instance is created lazily by initTencent and kept in a field, so it
 * is built with the first context passed in; every public share path reaches it through
 * isQqInstalled. Each share fills a Bundle with string keys plus a req_type (5 for a plain image,
 * 1 for a link) and hands it to shareToQQ with a listener whose callbacks are empty, so the caller
 * gets no result back.
 */
package com.lib.share.share;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.lib.base.common.MessageUtils;
import com.lib.share.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QqShareClient {
    /**
     * Null until initTencent runs; after that the same instance serves every call on this object,
     * whatever context later calls pass.
     */
    private Tencent tencent;

    private void initTencent(Context context) {
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        }
    }

    private String getAppName(Context context) {
        // A null context or an empty package name returns an empty string, and so does a failed
        // package lookup below, so "appName" still gets a value in those cases.
        if (context == null || TextUtils.isEmpty(context.getPackageName())) {
            return "";
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Loads the application label of this app's own package, which is sent to QQ as the
            // app name.
            return packageInfo == null ? null : packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断是否安装qq
     */
    public boolean isQqInstalled(Context context) {
        initTencent(context);
        return tencent.isQQInstalled(context);
    }

    /**
     * 分享图片到qq
     *
     * @param activity
     * @param localImgUrl
     */
    public void shareImageToQq(Activity activity, String localImgUrl) {
        // The install check also creates the Tencent instance, so the initTencent call below finds
        // it already set.
        if (!isQqInstalled(activity)) {
            MessageUtils.showToast("当前设备未安装QQ，不能分享!");
            return;
        }
        initTencent(activity);
        Bundle parms = new Bundle();

        parms.putString("imageLocalUrl", localImgUrl);
        parms.putString("appName", getAppName(activity));
        // 5：纯图片分享
        parms.putInt("req_type", 5);

        tencent.shareToQQ(activity, parms, new IUiListener() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onComplete(Object arg0) {

            }

            @Override
            public void onError(UiError arg0) {

            }

        });
    }

    /**
     * 分享网页到qq
     */
    public void shareWebpageToQq(Activity activity, String url, String title, String summary, String imageUrl) {
        shareWebpageToQqWithIcon(activity, url, title, summary, imageUrl, R.mipmap.ic_launcher);
    }

    /**
     * 分享网页到qq，imageUrl 为空时不带缩略图
     */
    public void shareWebpageToQqWithIcon(Activity activity, String url, String title, String summary, String imageUrl, @DrawableRes int thumbRes) {
        if (!isQqInstalled(activity)) {
            MessageUtils.showToast("当前设备未安装QQ，不能分享!");
            return;
        }
        initTencent(activity);
        String realUrl = (url.startsWith("http://") || url.startsWith("https://")) ? url : ("https://" + url);
        Bundle params = new Bundle();
        // 1：默认图文分享
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", realUrl);//分享后转到该网页
        if (!TextUtils.isEmpty(imageUrl)) {
            params.putString("imageUrl", imageUrl);//分享的图片
        }
        params.putString("appName", getAppName(activity));
        tencent.shareToQQ(activity, params, new IUiListener() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onComplete(Object arg0) {

            }

            @Override
            public void onError(UiError arg0) {

            }
        });
    }
}
