package com.lib.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Image bytes for share messages: JPEG encoding (thumbnails scaled down first), the thumbnail size
 * check, and downloads.
 */
public class ImageShareUtil {
    /** Largest thumbnail the share SDKs accept. */
    public static final int THUMB_MAX_BYTES = 32 * 1024;
    private static final int THUMB_MAX_SIDE = 150;
    private static final int JPEG_QUALITY = 85;

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Encodes the bitmap as JPEG. A thumbnail (fullImage false) is first scaled so that its longer
     * side is at most 150 px. With needRecycle the given bitmap is recycled afterwards.
     * A null or recycled bitmap gives an empty array.
     */
    public static byte[] compressForShare(Bitmap bitmap, boolean fullImage, boolean needRecycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return new byte[0];
        }
        Bitmap source = bitmap;
        if (!fullImage) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int longer = Math.max(w, h);
            if (longer > THUMB_MAX_SIDE) {
                float scale = THUMB_MAX_SIDE / (float) longer;
                source = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        if (source != bitmap) {
            source.recycle();
        }
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    public static boolean isNotEmpty(byte[] data) {
        return data != null && data.length > 0;
    }

    /** True when the thumbnail bytes are within the share SDKs' limit. */
    public static boolean isValidSize(byte[] data) {
        return data != null && data.length <= THUMB_MAX_BYTES;
    }

    /** Fetches the URL on the calling thread; null on any failure. */
    public static byte[] downloadBytes(String url) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            return body.bytes();
        } catch (Exception e) {
            return null;
        }
    }
}
