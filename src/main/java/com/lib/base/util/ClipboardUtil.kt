package com.lib.base.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.EditText
import com.blankj.utilcode.util.Utils

/**
 * 剪贴板. Works on the application context, so callers pass only the text.
 */
object ClipboardUtil {
    private fun manager(context: Context = Utils.getApp()): ClipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    @JvmStatic
    fun copy(text: String?) {
        manager().setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }

    @JvmStatic
    fun copyText(text: String?) {
        copy(text)
    }

    @JvmStatic
    fun copyToClipboard(text: String?) {
        copy(text)
    }

    /**
     * A long press on the input pastes the clipboard text at the cursor when there is some;
     * otherwise the normal long-press handling runs.
     */
    @JvmStatic
    fun setupEditText(editText: EditText) {
        editText.setOnLongClickListener {
            val clip = manager(editText.context).primaryClip
            val text = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).coerceToText(editText.context) else null
            if (text.isNullOrEmpty()) {
                false
            } else {
                val start = editText.selectionStart.coerceAtLeast(0)
                val end = editText.selectionEnd.coerceAtLeast(0)
                editText.text.replace(minOf(start, end), maxOf(start, end), text)
                true
            }
        }
    }
}
