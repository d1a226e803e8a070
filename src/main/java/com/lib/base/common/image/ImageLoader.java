/*
 * Static entry point for image loading that forwards single-image calls to shared AvatarLoader,
 * PlaceholderImageLoader and RoundedImageLoader instances. It also preloads URL lists into Glide's
 * disk cache with one combined callback, passes loaded drawables to callbacks for views that are
 * not ImageViews, and decodes base64 strings into Bitmaps. Because the rounded loader is one
 * static instance, a radius set by one call stays in effect for later calls that don't replace it.
 */
package com.lib.base.common.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageLoader {

    private static final AvatarLoader avatarLoader = new AvatarLoader();
    private static final PlaceholderImageLoader placeholderLoader = new PlaceholderImageLoader();
    /**
     * Shared by every rounded call below; its radius field persists between calls.
     */
    private static final RoundedImageLoader roundedLoader = new RoundedImageLoader();

    /**
     * Called once per preloadImages run: onSuccess with a URL-to-file-path map when every download
     * worked, otherwise onFailure.
     */
    public interface MultiLoadCallback {
        void onSuccess(@NonNull Map<String, String> results);

        void onFailure();
    }

    /**
     * The preload callback under the name some screens use.
     */
    public interface DownloadCallback extends MultiLoadCallback {
    }

    public interface ImageLoadCallback {
        void onResourceReady(@NonNull Drawable drawable);

        void onFailure();
    }

    public interface DrawableLoadCallback {
        void onSuccess(@NonNull Drawable drawable);

        void onFailure();
    }

    /**
     * 根据url将图片加载到disk，全部结束后回调：全部成功为onSuccess，否则为onFailure
     */
    public static void preloadImages(Context context, List<String> urls, MultiLoadCallback callback) {
        // Maps each URL to its cached file's absolute path, or to an empty string on failure; the
        // map also serves as the lock for the counter.
        Map<String, String> results = new HashMap<>();
        // One-element array so the anonymous listeners can increment a shared count.
        final int[] finished = {0};
        final RequestManager requestManager = Glide.with(context);
        // With an empty list, no request starts, so the callback is called here at once.
        if (urls.isEmpty()) {
            if (callback != null) callback.onSuccess(results);
            return;
        }
        for (final String url : urls) {
            RequestBuilder<File> futureTarget = requestManager.downloadOnly();
            futureTarget.load(url);
            futureTarget.listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    // Records the failure and, if this is the last request to finish, reports
                    // failure directly because at least one entry is now empty.
                    synchronized (results) {
                        results.put(url, "");
                        // Every request counts, even for a repeated URL that shares one map key,
                        // so the callback fires after exactly urls.size() completions.
                        if (++finished[0] == urls.size()) {
                            if (callback != null) callback.onFailure();
                        }
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    synchronized (results) {
                        // A path never overwrites an earlier empty entry, so a duplicate URL that
                        // failed once stays marked as failed.
                        if (!results.containsKey(url)) results.put(url, resource.getAbsolutePath());
                        if (++finished[0] == urls.size()) {
                            // The last request to finish scans all values; any empty one means
                            // some request failed, and onFailure is sent instead of the map.
                            boolean isError = false;
                            for (String value : results.values()) {
                                if (TextUtils.isEmpty(value)) {
                                    isError = true;
                                }
                            }
                            if (callback != null) {
                                if (isError) callback.onFailure();
                                else callback.onSuccess(results);
                            }
                        }
                    }
                    return false;
                }
            });
            // submit() starts the download-only request in the background; the listener above
            // reports the outcome.
            futureTarget.submit();
        }
    }

    /**
     * 加载正常图片
     */
    public static void loadWithPlaceholder(Context context, String url, @DrawableRes int placeholder, ImageView view) {
        placeholderLoader.loadWithPlaceholder(context, url, placeholder, view);
    }

    public static void loadDefault(Context context, String url, ImageView view) {
        placeholderLoader.loadDefault(context, url, view);
    }

    /**
     * 加载头像
     */
    public static void loadAvatar(Context context, String url, ImageView view) {
        avatarLoader.load(context, url, view);
    }

    public static void downloadImages(Context context, List<String> urls, DownloadCallback callback) {
        preloadImages(context, urls, callback);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public static void loadBackground(Context context, String url, View view, final ImageLoadCallback callback) {
        // A null callback becomes null, and loadDrawable then returns without loading anything.
        loadDrawable(context, url, view, callback == null ? null : new DrawableLoadCallback() {
            @Override
            public void onSuccess(@NonNull Drawable drawable) {
                callback.onResourceReady(drawable);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    public static void loadDrawable(Context context, String url, View view, DrawableLoadCallback callback) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        // Without a callback nothing would use the drawable, since the target below never sets it
        // on the view.
        if (callback == null) return;
        Glide.with(context)
                .load(url)
                .into(new CustomViewTarget<View, Drawable>(view) {

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        callback.onFailure();
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        callback.onSuccess(resource);
                    }

                    // Nothing was put on the view, so there is nothing to clear when Glide
                    // releases the resource.
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                    }

                });
    }

    public static void loadResource(Context context, @DrawableRes int resId, ImageView view) {
        loadResourceWithRadius(context, resId, view, 5);
    }

    /**
     * 加载指定半径圆角图片
     */
    public static void loadResourceWithRadius(Context context, @DrawableRes int resId, ImageView view, int radius) {
        // A radius of 0 or less leaves the shared radius as it was; for example, after
        // loadWithRadius(..., 12), a call with 0 still rounds by 12 dp.
        if (radius > 0) roundedLoader.setRadius(radius);
        roundedLoader.loadResource(context, resId, view);
    }

    /**
     * 加载圆角图片
     */
    public static void load(Context context, String url, ImageView view) {
        loadWithRadius(context, url, view, 5);
    }

    /**
     * 加载指定半径圆角图片
     */
    public static void loadWithRadius(Context context, String url, ImageView view, int radius) {
        if (radius > 0) roundedLoader.setRadius(radius);
        roundedLoader.load(context, url, view);
    }

    /**
     * 加载图片四个角各自的圆角
     */
    public static void loadWithCorners(Context context, String url, ImageView view, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // Corner values go in clockwise order from top-left and do not change the shared radius.
        roundedLoader.loadWithCorners(context, url, view, topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * 将base64字符串转换为Bitmap
     */
    public static Bitmap decodeBase64(String imgBase64) {
        Bitmap bitmap = null;
        try {
            String base64 = imgBase64;
            // Input without a comma gets a prefix so the payload is always at index 1:
            // "data:image/png;base64,XYZ" yields "XYZ", and a bare "XYZ" first becomes
            // "base64,XYZ".
            if (!imgBase64.contains(",")) base64 = "base64," + imgBase64;
            String[] baseStr = base64.split(",");
            byte[] bytes = Base64.decode(baseStr[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
