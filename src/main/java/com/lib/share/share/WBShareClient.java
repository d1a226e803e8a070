/*
 * Shares a bitmap or a web link to Weibo through the Weibo SDK. The constructor builds the
 * AuthInfo and IWBAPI once; register passes both to registerApp with a listener that does nothing
 * on success or failure. Each public share method checks on the calling thread that the Weibo
 * client is installed, showing a toast and returning if not. Otherwise it queues the work on one
 * single-thread executor, so thumbnail download, compression and shareMessage run off the caller's
 * thread and in the order the shares were requested.
 */
package com.lib.share.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.lib.base.common.MessageUtils;
import com.lib.share.ImageShareUtil;
import com.lib.share.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 微博分享类
 */
public class WBShareClient {

    /**
     * Built once in the constructor and handed to registerApp on each register call.
     */
    private final AuthInfo authInfo;

    private final IWBAPI wbApi;

    /**
     * One worker thread: queued shares never overlap, and a slow thumbnail download delays every
     * share queued after it.
     */
    private Executor executor = Executors.newSingleThreadExecutor();

    public WBShareClient(Context context) {
        authInfo = new AuthInfo(context, "YOUR_WB_APP_KEY",
                "https://www.appsite.example/", "");
        wbApi = WBAPIFactory.createWBAPI(context);
    }

    public void register(Context context) {
        wbApi.registerApp(context, authInfo, new SdkListener() {
            @Override
            public void onInitSuccess() {

            }

            @Override
            public void onInitFailure(Exception e) {

            }
        });
    }

    /**
     * 是否支持微博分享
     */
    public boolean isWeiboInstalled(Activity activity) {
        prepareShare(activity);
        //检测是否已安装新浪微博客户端
        return wbApi.isWBAppInstalled();
    }


    /**
     * 分享图片
     *
     * @param activity
     * @param bitmap
     */
    public void shareImage(Activity activity, Bitmap bitmap) {
        if (!isWeiboInstalled(activity)) {
            MessageUtils.showToast("当前设备未安装微博，不能分享!");
            return;
        }
        prepareShare(activity);
        // The bitmap is read later on the worker thread, so it must still be usable (not recycled)
        // when the job runs.
        executor.execute(() -> sendImageMessage(bitmap, activity));
    }

    /**
     * 分享网页，缩略图地址为空时使用应用 launcher 图标
     */
    public void shareWebpage(Activity activity, String url, String title, String summary, String thumbUrl) {
        shareWebpageWithIcon(activity, url, title, summary, thumbUrl, R.mipmap.ic_launcher);
    }

    /**
     * 分享网页，允许传入本地缩略图资源（资源 id），当没有网络缩略图时使用
     *
     * @param activity
     * @param url
     * @param title
     * @param summary
     * @param thumbUrl 可为网站 url（优先下载），若为空则使用传入的本地资源
     * @param thumbRes 本地缩略图资源 id
     */
    public void shareWebpageWithIcon(Activity activity, String url, String title, String summary, String thumbUrl, @DrawableRes int thumbRes) {
        if (!isWeiboInstalled(activity)) {
            MessageUtils.showToast("当前设备未安装微博，不能分享!");
            return;
        }
        prepareShare(activity);
        final String realUrl = (url.startsWith("http://") || url.startsWith("https://")) ? url : ("https://" + url);
        executor.execute(() -> sendWebpageMessage(title, summary, thumbUrl, activity, thumbRes, realUrl));
    }

    /**
     * 分享准备操作
     */
    private void prepareShare(Activity activity) {

    }

    /**
     * 发送网页消息
     */
    private void sendWebpageMessage(String title, String summary, String thumbUrl, Activity activity, int iconResId, String realUrl) {
        WebpageObject o = new WebpageObject();
        // A new random UUID for each message, so no two shares carry the same identify value.
        o.identify = UUID.randomUUID().toString();
        o.title = title;
        o.description = summary;
        // A non-empty thumbUrl is downloaded and decoded; if the download returns null or the
        // bytes do not decode to an image, the iconResId resource is used instead. An empty or
        // null thumbUrl goes straight to the resource in the else branch.
        if (!TextUtils.isEmpty(thumbUrl)) {
            byte[] thumBuf = ImageShareUtil.downloadBytes(thumbUrl);
            Bitmap bitmap = thumBuf == null ? null : BitmapFactory.decodeByteArray(thumBuf, 0, thumBuf.length);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(activity.getResources(), iconResId);
            }
            // The bitmap is compressed by ImageShareUtil, decoded back, and re-encoded as JPEG at
            // quality 85 below, so thumbData ends up holding those JPEG bytes rather than the
            // compressForShare output itself.
            byte[] compressedData = ImageShareUtil.compressForShare(bitmap, false, true);
            Bitmap compressedBitmap = BitmapFactory.decodeByteArray(compressedData, 0, compressedData.length);
            // 缩略图以 JPEG 写入网页对象
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);

                o.thumbData = baos.toByteArray();
            } catch (Exception e) {
                // If encoding throws, the error is only logged and o.thumbData stays unset; the
                // page is still shared, just without a thumbnail.
                e.printStackTrace();
            } finally {
                try {
                    if (baos != null) {
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Recycled only after its pixels have been written out to thumbData.
            compressedBitmap.recycle();
        } else {
            // Same steps as the branch above, starting from the resource icon instead of a
            // downloaded image.
            Bitmap iconBitmap = BitmapFactory.decodeResource(activity.getResources(), iconResId);
            byte[] compressedData = ImageShareUtil.compressForShare(iconBitmap, false, true);
            Bitmap compressedBitmap = BitmapFactory.decodeByteArray(compressedData, 0, compressedData.length);
            // 缩略图以 JPEG 写入网页对象
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);

                o.thumbData = baos.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (baos != null) {
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            compressedBitmap.recycle();
        }

        o.actionUrl = realUrl;
        o.defaultText = "";

        WeiboMultiMessage message = new WeiboMultiMessage();
        message.mediaObject = o;

        // Runs on the worker thread, using the activity captured when the share was queued.
        wbApi.shareMessage(activity, message, true);
    }

    /**
     * 发送图片消息
     */
    private void sendImageMessage(Bitmap bitmap, Activity activity) {
        // Compressed and decoded again so the shared image is the ImageShareUtil-processed
        // version, not the caller's bitmap; the decoded copy is recycled right after setImageData.
        byte[] imageData = ImageShareUtil.compressForShare(bitmap, false, true);
        Bitmap newB = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);

        ImageObject imageObject = new ImageObject();
        imageObject.setImageData(newB);
        newB.recycle();

        WeiboMultiMessage message = new WeiboMultiMessage();
        message.imageObject = imageObject;

        wbApi.shareMessage(activity, message, true);
    }
}
