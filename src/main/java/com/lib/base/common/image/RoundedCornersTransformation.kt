/*
 * Glide bitmap transformation that clips an image to a rectangle with four separately set corner
 * radii, optionally centre-cropping it to the requested size first. transform draws the source
 * through a BitmapShader, clipped by a rounded path, into a pooled ARGB_8888 bitmap. equals,
 * hashCode and updateDiskCacheKey work together so Glide's memory and disk caches treat instances
 * with the same radii and crop flag as one transformation. The secondary constructors set
 * cropToFit to true, and the single-radius one uses its radius for all four corners.
 */
package com.lib.base.common.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

//圆角处理
open class RoundedCornersTransformation(private val topLeftRadius: Float, private val bottomLeftRadius: Float,
                                   private val topRightRadius: Float, private val bottomRightRadius: Float,
                                   private val cropToFit: Boolean) : BitmapTransformation() {

    /**
     * This is the runtime class name, so a subclass writes its own name into the cache key.
     */
    private val cacheId = javaClass.name
    /**
     * The name is encoded once, so each updateDiskCacheKey call reuses the same bytes.
     */
    private val cacheIdBytes = cacheId.toByteArray(Key.CHARSET)



    /**
     * Both branches draw the source through a rounded-rect path into a new bitmap of the source's
     * size; only the first one passes the source through centerCrop first.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        //等比缩放
        if (cropToFit) {
            // The parameter is shadowed so the rest of this branch works on the cropped bitmap,
            // which is outWidth by outHeight.
            val toTransform = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
            val width = toTransform.width
            val height = toTransform.height
            val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
            // Marked as having alpha so the area outside the rounded path, which is never drawn,
            // stays transparent.
            bitmap.setHasAlpha(true)
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.isAntiAlias = true
            // The shader bitmap and the target have the same size, so each pixel inside the path
            // maps straight onto the source.
            paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
            val path = Path()
            // addRoundRect reads x/y radius pairs clockwise from the top-left corner, so each
            // radius is given twice. For example, (8f, 0f, 8f, 0f) in constructor order rounds
            // only the two top corners.
            val radius = floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius)
            path.addRoundRect(rectF, radius, Path.Direction.CW)
            canvas.drawPath(path, paint)
            return bitmap
        } else {
            // Without cropping, the output keeps the source's own size. outWidth and outHeight are
            // not used, and the radii apply in source pixels.
            val width = toTransform.width
            val height = toTransform.height
            val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setHasAlpha(true)
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.isAntiAlias = true
            paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
            val path = Path()
            val radius = floatArrayOf(topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius)
            path.addRoundRect(rectF, radius, Path.Direction.CW)
            canvas.drawPath(path, paint)
            return bitmap
        }
    }

    override fun equals(other: Any?): Boolean {
        // Equality compares the class, all four radii and cropToFit.
        return other is RoundedCornersTransformation && topLeftRadius == other.topLeftRadius &&
                bottomLeftRadius == other.bottomLeftRadius && topRightRadius == other.topRightRadius &&
                bottomRightRadius == other.bottomRightRadius && cropToFit == other.cropToFit
    }

    /**
     * Kept in line with equals: built from the class name, all four radii and cropToFit.
     */
    override fun hashCode(): Int {
        return cacheId.hashCode() + 31 * (topLeftRadius.hashCode() + 31 * (bottomLeftRadius.hashCode() +
                31 * (topRightRadius.hashCode() + 31 * (bottomRightRadius.hashCode() + 31 * cropToFit.hashCode()))))
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The disk cache key holds the class name, all four radii and cropToFit, encoded with Key.CHARSET.
        messageDigest.update(cacheIdBytes)
        // Kotlin prints Float values as, for example, 8.0, so the single-radius constructor with
        // 8f adds the text 8.0,8.0,8.0,8.0,true.
        messageDigest.update("$topLeftRadius,$bottomLeftRadius,$topRightRadius,$bottomRightRadius,$cropToFit".toByteArray(Key.CHARSET))
    }

    constructor(topLeftRadius: Float, bottomLeftRadius: Float,
                topRightRadius: Float, bottomRightRadius: Float) : this(topLeftRadius, bottomLeftRadius, topRightRadius, bottomRightRadius, true)

    constructor(allRadius: Float) : this(allRadius, allRadius, allRadius, allRadius, true)

}
