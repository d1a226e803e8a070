/*
 * Loads drawable resources or any model into an ImageView with rounded corners, using either one
 * radius for every corner or four separate ones, all given in dp and converted to px for
 * CornerRoundRectTransform. The uniform radius lives in an instance field that setRadius changes
 * and that every later uniform call reads. For non-empty models, a rounded copy of ic_placeholder
 * is attached as a thumbnail, so the placeholder shows with the same corners as the final image.
 * Empty models load that placeholder resource directly.
 */
package com.lib.base.common.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.lib.base.R;

public class RoundedImageLoader {

    /**
     * Corner radius in dp, read at each load; 5 until setRadius changes it.
     */
    private int radius = 5;

    /**
     * 生成圆角占位图
     *
     * @param context 上下文
     * @param image   图片资源
     * @param radius  圆角大小
     * @return 圆角占位图
     */
    private static RequestBuilder<Drawable> roundedPlaceholder(Context context, @DrawableRes int image, float radius) {
        // Used only as a thumbnail request; the float radius still goes through dp2px like the
        // main request.
        return Glide.with(context)
                .load(image)
                .apply(new RequestOptions()
                        .transform(new CornerRoundRectTransform(SizeUtils.dp2px(radius))));
    }

    /**
     * 生成圆角占位图
     *
     * @param context     上下文
     * @param image       图片资源
     * @param topLeft     左上角圆角大小
     * @param topRight    右上角圆角大小
     * @param bottomRight 右下角圆角大小
     * @param bottomLeft  左下角圆角大小
     * @return 圆角占位图
     */
    private static RequestBuilder<Drawable> cornerPlaceholder(Context context, @DrawableRes int image, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // dp2px is applied to each corner, so 8, 8, 0, 0 rounds only the top edge.
        return Glide.with(context)
                .load(image)
                .apply(new RequestOptions()
                        .transform(new CornerRoundRectTransform(SizeUtils.dp2px(topLeft), SizeUtils.dp2px(topRight), SizeUtils.dp2px(bottomRight), SizeUtils.dp2px(bottomLeft))));
    }

    /**
     * 显示圆角图片
     *
     * @param resId 图片资源
     * @param view  图片控件
     */
    public void loadResource(Context context, @DrawableRes int resId, ImageView view) {
        if (context == null) return;
        // Skips requests for an Activity that is already destroyed, for which Glide.with throws.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        RequestBuilder<Drawable> request = Glide.with(context).load(resId);
        RequestOptions options = RequestOptions.bitmapTransform(new CornerRoundRectTransform(SizeUtils.dp2px(radius)));
        request.apply(options)
                .into(view);
    }

    /**
     * 显示圆角图片
     *
     * @param resId       图片资源
     * @param view        图片控件
     * @param topLeft     左上角圆角
     * @param topRight    右上角圆角
     * @param bottomRight 右下角圆角
     * @param bottomLeft  左下角圆角
     */
    public void loadResourceWithCorners(Context context, @DrawableRes int resId, ImageView view, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        RequestBuilder<Drawable> request = Glide.with(context).load(resId);
        // Corners are passed in the order top-left, top-right, bottom-right, bottom-left, matching
        // the parameter list.
        RequestOptions options = RequestOptions.bitmapTransform(
                new CornerRoundRectTransform(SizeUtils.dp2px(topLeft), SizeUtils.dp2px(topRight), SizeUtils.dp2px(bottomRight), SizeUtils.dp2px(bottomLeft)));
        request.apply(options)
                .into(view);
    }

    /**
     * 显示圆角图片（地址为空时显示默认占位图）
     */
    public void load(Context context, @Nullable Object model, ImageView view) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        if (model == null || (model instanceof String && TextUtils.isEmpty((String) model))) {
            // An empty model takes the resource path, which rounds the placeholder by the same
            // field radius.
            loadResource(context, R.drawable.ic_placeholder, view);
        } else {
            RequestOptions options = RequestOptions.bitmapTransform(new CornerRoundRectTransform(SizeUtils.dp2px(radius)));
            RequestBuilder<Drawable> request = Glide.with(context).load(model).apply(options);
            // The thumbnail shows the rounded placeholder until the full image is ready; it is
            // built from the view's context rather than the passed one.
            request.thumbnail(roundedPlaceholder(view.getContext(), R.drawable.ic_placeholder, radius));
            request.into(view);
        }
    }

    /**
     * 显示圆角图片（地址为空时显示默认占位图）
     *
     * @param topLeft     左上角圆角
     * @param topRight    右上角圆角
     * @param bottomRight 右下角圆角
     * @param bottomLeft  左下角圆角
     */
    public void loadWithCorners(Context context, @Nullable Object model, ImageView view, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        if (model == null || (model instanceof String && TextUtils.isEmpty((String) model))) {
            // Empty models fall back to the placeholder with the same four corners.
            loadResourceWithCorners(context, R.drawable.ic_placeholder, view, topLeft, topRight, bottomRight, bottomLeft);
        } else {
            RequestOptions options = RequestOptions.bitmapTransform(
                    new CornerRoundRectTransform(SizeUtils.dp2px(topLeft), SizeUtils.dp2px(topRight), SizeUtils.dp2px(bottomRight), SizeUtils.dp2px(bottomLeft)));
            RequestBuilder<Drawable> request = Glide.with(context).load(model).apply(options);
            request.thumbnail(cornerPlaceholder(view.getContext(), R.drawable.ic_placeholder, topLeft, topRight, bottomRight, bottomLeft));
            request.into(view);
        }
    }

    /**
     * Takes effect at the next uniform load; ImageLoader only calls it with positive values.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }
}
