package com.dorvirex.data.image

import android.content.Context
import cc.shinichi.library.ImagePreview
import cc.shinichi.library.bean.ImageInfo

/**
 * Opens the big-image viewer on a list of images, starting at [index].
 */
object ImageBrowser {
    @JvmStatic
    fun open(context: Context?, images: List<ImageInfo>?, index: Int) {
        if (context == null || images.isNullOrEmpty()) return
        ImagePreview.getInstance()
            .setContext(context)
            .setIndex(if (index in images.indices) index else 0)
            .setImageInfoList(images)
            .start()
    }
}
