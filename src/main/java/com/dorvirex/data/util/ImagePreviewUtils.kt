package com.dorvirex.data.util

import android.content.Context
import cc.shinichi.library.bean.ImageInfo
import com.dorvirex.data.image.ImageBrowser
import com.dorvirex.data.store.ImageSaver

/**
 * Image actions of the web pages and news lists.
 */
object ImagePreviewUtils {
    /**
     * Downloads the image and saves it to the album (on a thread; the result is shown by toast).
     */
    @JvmStatic
    fun saveImage(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty()) return
        ImageSaver.downloadAndSave(context, url, "IMG_" + System.currentTimeMillis())
    }

    /**
     * Shows the images in the big-image viewer, starting at [position].
     */
    @JvmStatic
    fun showImagePreview(context: Context?, images: List<ImageInfo>?, position: Int) {
        ImageBrowser.open(context, images, position)
    }
}
