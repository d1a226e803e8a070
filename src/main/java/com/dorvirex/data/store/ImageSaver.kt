/*
 * Downloads an image from a URL on a new background thread, decodes it to a bitmap and writes it
 * as a JPEG into the shared Pictures collection. The API level picks the writer. On Android Q and
 * above, saveViaResolver inserts a MediaStore row and streams into its URI. On older versions,
 * saveToPictureDir writes a file into the public Pictures directory and asks the media scanner to
 * index it. Both writers rethrow IOException so that downloadAndSave's catch reports it. The
 * result is shown as a toast posted to the main looper.
 */
package com.dorvirex.data.store

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.widget.Toast
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URL

object ImageSaver {
    fun downloadAndSave(context: Context, imageUrl: String, fileName: String) {
        // The extension is appended here, so a caller passing "cover" gets "cover.jpg", matching
        // the JPEG encoding both writers use.
        val fullFileName = "$fileName.jpg"
        Thread {
            try {
                val url = URL(imageUrl)
                // use closes the connection's stream after decoding; decodeStream returns null for
                // bytes it cannot decode, which leads to the failure toast rather than an
                // exception.
                val bitmap = url.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                if (bitmap != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Q及以上使用MediaStore
                        saveViaResolver(context, bitmap, fullFileName)
                    } else {
                        // 低版本直接存到公共目录
                        saveToPictureDir(context, bitmap, fullFileName)
                    }
                    postToast(context, "图片已保存到相册")
                } else {
                    postToast(context, "下载图片失败")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                postToast(context, "保存图片失败: ${e.message}")
            }
        }.start()
    }

    // Android Q以下的存储实现
    private fun saveToPictureDir(context: Context, bitmap: Bitmap, fullFileName: String) {
        val picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        if (!picDir.exists()) {
            // If the directory still cannot be created, the FileOutputStream below throws
            // FileNotFoundException, an IOException that is rethrown.
            picDir.mkdirs()
        }
        val file = File(picDir, fullFileName)
        try {
            val fos = FileOutputStream(file)
            fos.use {
                // Quality 100 is the highest JPEG quality setting, so the image is re-encoded with
                // the least compression loss.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
            // 将图片插入系统媒体库
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
        } catch (e: IOException) {
            e.printStackTrace()
            // Rethrowing lets downloadAndSave's catch show the failure toast instead of the
            // success one.
            throw e
        }
    }

    // Android Q及以上的存储实现
    private fun saveViaResolver(context: Context, bitmap: Bitmap, fullFileName: String) {
        // 使用MediaStore API保存
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fullFileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH places the entry under Pictures in shared storage without needing a
            // file path.
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }

        val resolver = context.contentResolver
        var fos: OutputStream? = null
        try {
            // A null uri raises an IOException, so the caller reports the failure.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: throw IOException("MediaStore insert returned null")
            fos = resolver.openOutputStream(uri)
            // When openOutputStream returns null, let skips compression and nothing is thrown.
            fos?.let { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        } finally {
            // finally closes the stream whether compress succeeds or throws.
            fos?.close()
        }
    }

    private fun postToast(context: Context, message: String) {
        // A Handler on the context's main looper lets the worker thread show a Toast.
        val handler = Handler(context.mainLooper)
        handler.post {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
