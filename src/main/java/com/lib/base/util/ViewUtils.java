/*
 * Renders a View into a new Bitmap and clips a View to rounded corners. Both capture methods go
 * through captureViewWithConfig, which sizes the bitmap from the view's measured dimensions, so
 * the view must already be measured with a non-zero size before capture.
 */
package com.lib.base.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * View视图操作工具
 */

public class ViewUtils {

    /**
     * 视图截屏
     */
    public static Bitmap captureView(View view) {
        return captureViewWithConfig(view, false);
    }

    /**
     * Same as captureView, under the name some screens use.
     */
    public static Bitmap getBitmapFromView(View view) {
        return captureView(view);
    }

    /**
     * 视图截屏（支持透明）
     *
     * @param isAlpha 是否支持透明
     */
    public static Bitmap captureViewWithConfig(View view, boolean isAlpha) {
        // RGB_565 has no alpha channel, so transparent areas are lost unless isAlpha selects
        // ARGB_8888.
        Bitmap bmp = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), isAlpha ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmp);
        view.draw(c);
        return bmp;
    }

    /**
     * 设置View圆角
     *
     * @param radius 圆角半径
     */
    public static void setRoundCorners(final View view, final int radius) {
        if (null == view) return;
        if (radius <= 0) return;
        // Outline clipping is available from Lollipop on; on older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Reads the view's current size each time the outline is computed, so the
                    // rounding follows later resizes.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            // Without this, the outline only shapes the shadow and the content is not clipped.
            view.setClipToOutline(true);
        }
    }

}
