/*
 * Sends images, web links and mini-program cards to WeChat through the WeChat open SDK, either to
 * a chat (session) or to Moments (timeline). Each public method checks on the calling thread that
 * WeChat is installed, showing a toast and returning if not; otherwise it queues a job on a
 * single-thread executor. On that thread thumbnails are downloaded, images are compressed with
 * ImageShareUtil, and a SendMessageToWX.Req is built and sent. The IWXAPI is created lazily by
 * ensureApi and shared by every path; the install check that gates each job creates it first. Only
 * the two image-with-callback methods report results, through the shared callback field that each
 * such job sets just before running.
 */
package com.lib.share.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.lib.base.common.MessageUtils;
import com.lib.share.ImageShareUtil;
import com.lib.share.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 微信分享类
 */
public class WxShareClient {

    /**
     * Null until ensureApi runs; then built with the first context given and kept for the life of
     * this object.
     */
    private IWXAPI wxApi;

    /**
     * A single callback slot shared by both image-with-callback methods. Each job sets it on the
     * worker thread just before it runs, so it holds the callback of the job that is running.
     */
    private ShareCallback callback;

    /**
     * A single worker thread runs jobs one at a time in the order they were queued, which is what
     * lets each job set the shared callback field without another job changing it mid-run.
     */
    private Executor executor = Executors.newSingleThreadExecutor();

    private void shareImageToSession(Context context, String localImagePath, Bitmap bitmap) {
        ensureApi(context);
        Bitmap targetBitmap = bitmap;
        // A null bitmap, or one with zero width or height, reports onResult(false) and sends
        // nothing.
        if (targetBitmap == null || targetBitmap.getWidth() <= 0 || targetBitmap.getHeight() <= 0) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        WXImageObject object = new WXImageObject();
        object.setImagePath(localImagePath);
        // checkArgs validates the image path set above; if it fails nothing is sent and the
        // callback gets onResult(true).
        if (object.checkArgs()) {
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = object;

            // A recycled bitmap skips the thumbnail step, so the message goes out without
            // thumbData.
            if (!targetBitmap.isRecycled()) {
                msg.thumbData = ImageShareUtil.compressForShare(targetBitmap, false, true);
                if (ImageShareUtil.isNotEmpty(msg.thumbData)) {
                    // An over-size thumbnail reports onResult(true) and stops; with no callback
                    // set the return is not reached and the request is still sent with that
                    // thumbnail.
                    if (!ImageShareUtil.isValidSize(msg.thumbData)) {
                        if (callback != null) {
                            callback.onResult(true);
                            return;
                        }
                    }
                } else {
                    // An empty compressed thumbnail reports onResult(false) and stops; with no
                    // callback set the message is still sent.
                    if (callback != null) {
                        callback.onResult(false);
                        return;
                    }
                }
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            // The callback is not invoked on this path, so a sent request produces no onResult
            // call from this class.
            wxApi.sendReq(req);
        } else {
            if (callback != null) {
                callback.onResult(true);
            }
        }
    }

    /**
     * Follows shareImageToSession step for step, including the same callback results; only
     * req.scene differs (WXSceneTimeline).
     */
    private void shareImageToTimeline(Context context, String localImagePath, Bitmap bitmap) {
        ensureApi(context);
        Bitmap targetBitmap = bitmap;
        if (targetBitmap == null || targetBitmap.getWidth() <= 0 || targetBitmap.getHeight() <= 0) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        WXImageObject object = new WXImageObject();
        object.setImagePath(localImagePath);
        if (object.checkArgs()) {
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = object;

            if (!targetBitmap.isRecycled()) {
                msg.thumbData = ImageShareUtil.compressForShare(targetBitmap, false, true);
                if (ImageShareUtil.isNotEmpty(msg.thumbData)) {
                    if (!ImageShareUtil.isValidSize(msg.thumbData)) {
                        if (callback != null) {
                            callback.onResult(true);
                            return;
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false);
                        return;
                    }
                }
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        } else {
            if (callback != null) {
                callback.onResult(true);
            }
        }
    }

    // 外部调用：分享图片到好友，结果通过回调通知
    public void shareImageToSessionWithCallback(Context context, String localImagePath, Bitmap bitmap, ShareCallback cb) {
        // When WeChat is missing only the toast is shown; cb is never called and nothing is
        // queued.
        if (!isWxInstalled(context)) {
            MessageUtils.showToast("当前设备未安装微信，不能分享!");
            return;
        }
        // Set on the worker just before the job runs, so each job reports to its own callback.
        executor.execute(() -> {
            this.callback = cb;
            shareImageToSession(context, localImagePath, bitmap);
        });
    }

    private void shareImageBytes(Context context, byte[] imageBuf) {
        ensureApi(context);
        // A null buffer returns without sending anything or giving any notice.
        if (imageBuf == null) {
            return;
        }
        // The same bytes are decoded twice into two separate bitmaps: one is compressed as the
        // full image (first flag true), the other as the thumbnail (first flag false).
        Bitmap thumbBmp = BitmapFactory.decodeByteArray(imageBuf, 0, imageBuf.length);
        Bitmap bmp = BitmapFactory.decodeByteArray(imageBuf, 0, imageBuf.length);
        WXImageObject imgObj = new WXImageObject();
        imgObj.imageData = ImageShareUtil.compressForShare(bmp, true, true);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.thumbData = ImageShareUtil.compressForShare(thumbBmp, false, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    // Callback interface
    public interface ShareCallback {
        /**
         * As reported by the image-with-callback paths: true after a failed path check or an
         * over-size thumbnail, false for a missing bitmap or an empty thumbnail.
         */
        void onResult(boolean cancelled);
    }

    /**
     * 分享图片到消息
     */
    public void shareImageBytesAsync(Context context, byte[] imageBuf) {
        if (!isWxInstalled(context)) {
            MessageUtils.showToast("当前设备未安装微信，不能分享!");
            return;
        }
        executor.execute(() -> shareImageBytes(context, imageBuf));
    }

    /**
     * 分享链接到朋友圈
     */
    public void shareLinkToTimeline(Context context, String url, String title, String summary, String thumbUrl) {
        // 复用带图标的方法，使用应用默认图标
        shareLinkToTimelineWithIcon(context, url, title, summary, thumbUrl, R.mipmap.ic_launcher);
    }

    /**
     * 分享链接到朋友圈（可传入本地缩略图资源）
     * @param thumbRes 本地缩略图资源 id
     */
    public void shareLinkToTimelineWithIcon(Context context, String url, String title, String summary, String thumbUrl, @DrawableRes int thumbRes) {
        if (!isWxInstalled(context)) {
            MessageUtils.showToast("当前设备未安装微信，不能分享!");
            return;
        }
        // The lambda holds on to context and the arguments until the job runs on the worker
        // thread.
        executor.execute(() -> shareWebpageToTimeline(context, url, title, summary, thumbUrl, thumbRes));
    }

    /**
     * 分享链接到好友
     */
    public void shareLinkToSession(Context context, String url, String title, String summary, String thumbUrl) {
        // 复用带图标的方法，使用应用默认图标
        shareLinkToSessionWithIcon(context, url, title, summary, thumbUrl, R.mipmap.ic_launcher);
    }

    /**
     * 分享链接到好友（可传入本地缩略图资源）
     */
    public void shareLinkToSessionWithIcon(Context context, String url, String title, String summary, String thumbUrl, @DrawableRes int thumbRes) {
        if (!isWxInstalled(context)) {
            MessageUtils.showToast("当前设备未安装微信，不能分享!");
            return;
        }
        executor.execute(() -> shareWebpageToSession(context, url, title, summary, thumbUrl, thumbRes));
    }

    // 使用缩略图字节数组分享到好友
    public void shareLinkBytesToSession(Context context, String url, String title, String summary, byte[] thumbBuf) {
        if (!isWxInstalled(context)) {
            MessageUtils.showToast("当前设备未安装微信，不能分享!");
            return;
        }
        // thumbBuf is passed on as is; a null buffer makes sendWebpageWithBytes fall back to the
        // launcher icon.
        executor.execute(() -> shareWebpageBytesToSession(context, url, title, summary, thumbBuf));
    }

    /**
     * path is passed through unchanged, so any page query built by the caller reaches the mini
     * program.
     */
    private void runMiniProgramSend(Context context, Bitmap bitmap, String username, String path, String title, String desc) {
        // 与小程序 path 一致，可在分享时携带页面/参数
        sendMiniProgram(context, bitmap, username, path, title, desc);
    }

    /**
     * 分享网络图片到好友
     */
    public void shareImageFileAsync(Context context, String imageUrl) {
        if (!isWxInstalled(context)) {
            MessageUtils.showToast("当前设备未安装微信，不能分享!");
            return;
        }
        executor.execute(() -> shareImageFile(context, imageUrl));
    }

    private void shareImageFile(Context context, String imageUrl) {
        // Always shares to a chat; no public method here sends a downloaded image to Moments.
        shareImageFileWithScene(context, imageUrl, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享详情小程序
     *
     * @param context
     * @param name    名称
     * @param title   标题
     * @param desc    描述
     */
    public void shareDetailMiniProgram(Context context, String name, String title, String desc) {
        // 使用默认占位图，如需自定义可替换 R.drawable.ic_baike_share_ic
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_baike_share_ic);
        // name is appended to the query without encoding: name "abc" gives path
        // "pages/detail/detail?name=abc". The thumbnail resource is decoded on the calling thread
        // before the job is queued.
        sendMiniProgramAsync(context, bitmap, "YOUR_MINI_PROGRAM_ID", "pages/detail/detail?name=" + name, title, desc);
    }

    private void shareWebpageToSession(Context context, String url, String title, String summary, String thumbUrl, int thumbRes) {
        sendWebpage(context, url, title, summary, thumbUrl, thumbRes, SendMessageToWX.Req.WXSceneSession);
    }

    // 使用缩略图字节数组分享网页到好友
    private void shareWebpageBytesToSession(Context context, String url, String title, String summary, byte[] thumbBuf) {
        // This entry point takes no resource id, so the launcher icon is always the fallback
        // thumbnail.
        sendWebpageWithBytes(context, url, title, summary, thumbBuf, R.mipmap.ic_launcher, SendMessageToWX.Req.WXSceneSession);
    }

    private void shareWebpageToTimeline(Context context, String url, String title, String summary, String thumbUrl, int thumbRes) {
        sendWebpage(context, url, title, summary, thumbUrl, thumbRes, SendMessageToWX.Req.WXSceneTimeline);
    }

    // 带 scene 参数的统一发送：0=聊天界面(好友)，1=朋友圈
    private void sendWebpage(Context context, String url, String title, String summary, String thumbUrl, int thumbRes, int scene) {
        // wxApi already exists here because the install check run before queueing created it; this
        // call keeps the method usable on its own.
        ensureApi(context);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // 标题和描述按字符截断到 256
        String safeTitle = TextUtils.isEmpty(title) ? "" : title;
        // Length counts Java chars: a 300-char title keeps its first 256, and a null or empty
        // title becomes "".
        if (safeTitle.length() > 256) safeTitle = safeTitle.substring(0, 256);
        String safeDesc = TextUtils.isEmpty(summary) ? "" : summary;
        if (safeDesc.length() > 256) safeDesc = safeDesc.substring(0, 256);
        msg.title = safeTitle;
        msg.description = safeDesc;
        // thumb: prefer provided thumbUrl, fallback to thumbRes (resource id)
        if (!TextUtils.isEmpty(thumbUrl)) {
            // A failed download (null) falls back to the thumbRes resource; an empty thumbUrl uses
            // thumbRes directly in the else branch.
            byte[] thumb = ImageShareUtil.downloadBytes(thumbUrl);
            if (thumb == null) {
                Bitmap icon = BitmapFactory.decodeResource(context.getResources(), thumbRes);
                msg.thumbData = ImageShareUtil.compressForShare(icon, false, true);
            } else {
                Bitmap thumbBmp = BitmapFactory.decodeByteArray(thumb, 0, thumb.length);
                msg.thumbData = ImageShareUtil.compressForShare(thumbBmp, false, true);
            }
        } else {
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), thumbRes);
            msg.thumbData = ImageShareUtil.compressForShare(icon, false, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Set by the caller: shareWebpageToSession passes WXSceneSession and
        // shareWebpageToTimeline passes WXSceneTimeline.
        req.scene = scene;
        wxApi.sendReq(req);
    }

    private void sendWebpageWithBytes(Context context, String url, String title, String summary, byte[] thumbBuf, int thumbRes, int scene) {
        ensureApi(context);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        String safeTitle = TextUtils.isEmpty(title) ? "" : title;
        if (safeTitle.length() > 256) safeTitle = safeTitle.substring(0, 256);
        String safeDesc = TextUtils.isEmpty(summary) ? "" : summary;
        if (safeDesc.length() > 256) safeDesc = safeDesc.substring(0, 256);
        msg.title = safeTitle;
        msg.description = safeDesc;
        // Only a null buffer selects the thumbRes resource.
        if (thumbBuf != null) {
            Bitmap thumbBmp = BitmapFactory.decodeByteArray(thumbBuf, 0, thumbBuf.length);
            msg.thumbData = ImageShareUtil.compressForShare(thumbBmp, false, true);
        } else {
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), thumbRes);
            msg.thumbData = ImageShareUtil.compressForShare(icon, false, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    private String buildTransaction(String type) {
        // Returns the type followed by the current time in milliseconds, e.g. "webpage" plus the
        // millis digits; a null type gives just the millis.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void ensureApi(Context context) {
        if (wxApi == null) {
            // Created once; later calls with a different context keep using this instance.
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        }
    }

    /**
     * Does not call ensureApi itself; it is only reached through sendMiniProgramAsync, whose
     * install check has already created wxApi.
     */
    private void sendMiniProgram(Context context, Bitmap thumb, String username, String path, String title, String desc) {
        title = TextUtils.isEmpty(title) ? "" : title;
        if (title.length() > 256) title = title.substring(0, 256);
        desc = TextUtils.isEmpty(desc) ? "" : desc;
        if (desc.length() > 256) desc = desc.substring(0, 256);
        WXMiniProgramObject mini = new WXMiniProgramObject();
        // The same fixed webpageUrl is set on every mini-program card, whatever username and path
        // are passed.
        String webPageUrl = "https://www.studysite.example";
        mini.webpageUrl = webPageUrl;
        mini.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        mini.userName = username;
        mini.path = path;
        WXMediaMessage msg = new WXMediaMessage(mini);
        msg.title = title;
        msg.description = desc;
        // thumb is the bitmap decoded by shareDetailMiniProgram on the calling thread and
        // compressed here on the worker.
        msg.thumbData = ImageShareUtil.compressForShare(thumb, false, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession; // 小程序仅好友场景
        wxApi.sendReq(req);
    }

    private void sendMiniProgramAsync(Context context, Bitmap thumb, String username, String path, String title, String desc) {
        if (!isWxInstalled(context)) {
            MessageUtils.showToast("当前设备未安装微信，不能分享!");
            return;
        }
        executor.execute(() -> runMiniProgramSend(context, thumb, username, path, title, desc));
    }

    // 判断是否安装微信
    public boolean isWxInstalled(Context context) {
        ensureApi(context);
        // The same wxApi is used both from the calling thread here and from the worker thread in
        // the send methods.
        return wxApi.isWXAppInstalled();
    }

    // 打开微信 App，未安装时提示并返回 false
    public boolean openWxApp(Context context) {
        ensureApi(context);
        // isWxInstalled calls ensureApi again and finds wxApi already set.
        if (!isWxInstalled(context)) {
            MessageUtils.showToast("当前设备未安装微信");
            return false;
        }
        // Returns what openWXApp returns; when WeChat is missing, false is returned after the
        // toast.
        return wxApi.openWXApp();
    }

    // 下载图片并按 scene 分享
    private void shareImageFileWithScene(Context context, String imageUrl, int scene) {
        ensureApi(context);
        // An empty or null imageUrl returns without notice; a failed download gives null, which
        // shareImageBytesWithScene also ignores.
        if (TextUtils.isEmpty(imageUrl)) return;
        byte[] imageBuf = ImageShareUtil.downloadBytes(imageUrl);
        shareImageBytesWithScene(context, imageBuf, scene);
    }

    private void shareImageBytesWithScene(Context context, byte[] imageBuf, int scene) {
        ensureApi(context);
        // Same steps as shareImageBytes, but the scene comes from the caller instead of being
        // fixed to a chat.
        if (imageBuf == null) return;
        Bitmap thumbBmp = BitmapFactory.decodeByteArray(imageBuf, 0, imageBuf.length);
        Bitmap bmp = BitmapFactory.decodeByteArray(imageBuf, 0, imageBuf.length);
        WXImageObject imgObj = new WXImageObject();
        imgObj.imageData = ImageShareUtil.compressForShare(bmp, true, true);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.thumbData = ImageShareUtil.compressForShare(thumbBmp, false, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    // 外部调用：分享图片到朋友圈，结果通过回调通知
    public void shareImageToTimelineWithCallback(Context context, String localImagePath, Bitmap bitmap, ShareCallback cb) {
        if (!isWxInstalled(context)) {
            MessageUtils.showToast("当前设备未安装微信，不能分享!");
            return;
        }
        // Set on the worker just before the job runs, and shared with the session variant of this method.
        executor.execute(() -> {
            this.callback = cb;
            shareImageToTimeline(context, localImagePath, bitmap);
        });
    }
}
