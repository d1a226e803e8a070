package com.lib.share

import android.graphics.Bitmap
import com.lib.base.common.image.ImageLoader

/**
 * Decodes a base64 image string (as the web page sends it); null for an empty string.
 */
fun String?.toBitmap(): Bitmap? = if (this.isNullOrEmpty()) null else ImageLoader.decodeBase64(this)
