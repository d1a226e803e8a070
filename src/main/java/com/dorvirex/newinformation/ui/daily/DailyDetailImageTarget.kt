/*
 * Glide target that sets an AspectRatioImageView to the loaded bitmap's width-to-height ratio,
 * never below 0.5, then shows the bitmap.
 */
package com.dorvirex.newinformation.ui.daily

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lib.base.view.AspectRatioImageView

class DailyDetailImageTarget(private val imageView: AspectRatioImageView) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(drawable: Drawable?) {
    }

    override fun onLoadFailed(drawable: Drawable?) {
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val currentAspectRatio = resource.width.toFloat() / resource.height
        // Clamps very tall images: 400×1000 gives 0.4, so 0.5 is used, while 600×400 keeps 1.5.
        if (currentAspectRatio < 0.5f) {
            imageView.setAspectRatio(0.5f)
        } else {
            imageView.setAspectRatio(currentAspectRatio)
        }
        imageView.setImageBitmap(resource)
    }
}
