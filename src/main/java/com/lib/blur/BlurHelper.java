/*
 * Blurs a bitmap by copying its pixels into an int array, averaging each pixel with its neighbours
 * along the rows into a second array, then along the columns back into the first, and writing the
 * result into a new ARGB_8888 bitmap. blurSafely wraps this and also catches the OutOfMemoryError
 * that these allocations can raise.
 */
package com.lib.blur;

import android.graphics.Bitmap;

/**
 * 图片模糊：对位图像素做两遍盒式模糊（横向、纵向）。
 */
public final class BlurHelper {
    private BlurHelper() {
    }

    /** Returns a blurred copy of source; radius is clamped to 1..100 pixels. */
    public static Bitmap blur(Bitmap source, int radius) {
        int r = Math.max(1, Math.min(radius, 100));
        int w = source.getWidth();
        int h = source.getHeight();
        // Two full-size int arrays plus the output bitmap are allocated; a 1000x1000 image needs
        // about 4 MB per array.
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxPass(pixels, tmp, w, h, r, true);
        boxPass(tmp, pixels, w, h, r, false);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** Like blur, but gives back the source unchanged when blurring fails. */
    public static Bitmap blurSafely(Bitmap source, int radius) {
        try {
            return blur(source, radius);
        } catch (RuntimeException | OutOfMemoryError e) {
            return source;
        }
    }

    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts only what was summed, so edge
                // pixels average fewer samples: with r of 1, the first pixel averages 2.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps the alpha byte from sign-extending; at most 201
                    // samples are summed, so no channel sum overflows.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int v = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) {
                    out[line * w + i] = v;
                } else {
                    out[i * w + line] = v;
                }
            }
        }
    }
}
