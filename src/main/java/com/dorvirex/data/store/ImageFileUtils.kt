package com.dorvirex.data.store

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/**
 * Image files for sharing and saving. Each save returns the absolute path of the written file, or
 * "" when nothing could be written (callers test the path with TextUtils.isEmpty).
 */
object ImageFileUtils {

    /**
     * Deletes a file, or a folder with everything in it. True when nothing is left.
     */
    @JvmStatic
    fun deleteRecursive(file: File?): Boolean {
        if (file == null || !file.exists()) return true
        if (file.isDirectory) {
            file.listFiles()?.forEach { deleteRecursive(it) }
        }
        return file.delete()
    }

    /**
     * The share image of the moment: one fixed file in the app's cache folder, overwritten by the
     * next share.
     */
    @JvmStatic
    fun saveBitmapDefault(context: Context?, bitmap: Bitmap?): String {
        if (context == null || bitmap == null) return ""
        return writePng(File(File(context.cacheDir, "share"), "share_image.png"), bitmap)
    }

    /**
     * A copy another app can open (the QQ share): the external cache folder when there is one,
     * else the app's cache folder.
     */
    @JvmStatic
    fun saveBitmapCopy(context: Context?, bitmap: Bitmap?): String {
        if (context == null || bitmap == null) return ""
        val dir = context.externalCacheDir ?: context.cacheDir
        return writePng(File(File(dir, "share"), "share_image_copy.png"), bitmap)
    }

    /**
     * Saves into the album (Pictures) under a time-stamped name and tells the media store.
     */
    @JvmStatic
    fun saveBitmapWithTimestamp(context: Context?, bitmap: Bitmap?): String {
        if (context == null || bitmap == null) return ""
        val name = "IMG_" + System.currentTimeMillis() + ".jpg"
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, name)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: return ""
                context.contentResolver.openOutputStream(uri)?.use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                } ?: return ""
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name).absolutePath
            } else {
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val file = File(dir, name)
                val path = writeJpeg(file, bitmap)
                if (path.isNotEmpty()) {
                    MediaScannerConnection.scanFile(context, arrayOf(path), arrayOf("image/jpeg"), null)
                }
                path
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun writePng(file: File, bitmap: Bitmap): String = write(file, bitmap, Bitmap.CompressFormat.PNG)

    private fun writeJpeg(file: File, bitmap: Bitmap): String = write(file, bitmap, Bitmap.CompressFormat.JPEG)

    private fun write(file: File, bitmap: Bitmap, format: Bitmap.CompressFormat): String {
        return try {
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { out -> bitmap.compress(format, 100, out) }
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
