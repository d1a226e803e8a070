/*
 * Copies the URL carried by a page's JsCallJsonEntity to the clipboard when a view is clicked,
 * then shows a confirming toast.
 */
package com.dorvirex.information.ui

import android.view.View
import com.lib.base.common.ToastUtils
import com.lib.base.utils.ClipboardUtils
import com.dorvirex.api.module.common.entity.JsCallJsonEntity

internal class CopyUrlClickListenerAlt(private val entity: JsCallJsonEntity) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClipboardUtils.copy(entity.url)
        ToastUtils.show("已成功复制到剪切板")
    }
}
