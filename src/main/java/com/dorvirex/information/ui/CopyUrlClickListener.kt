/*
 * Copies json.url to the clipboard each time the view is clicked, reading the field at that
 * moment, and then shows a copy-confirmation toast.
 */
package com.dorvirex.information.ui

import android.view.View
import com.lib.base.util.ClipboardUtils
import com.lib.base.common.ToastHelper
import com.dorvirex.api.module.common.entity.JsCallJsonEntity

internal class CopyUrlClickListener(
    private val json: JsCallJsonEntity
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClipboardUtils.copy(json.url)
        ToastHelper.showToast("已成功复制到剪切板")
    }
}
