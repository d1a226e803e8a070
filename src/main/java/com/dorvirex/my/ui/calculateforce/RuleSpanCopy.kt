/*
 * Underlines the text it covers, the same as RuleSpan; its click handler is empty, so it only adds
 * styling.
 */
package com.dorvirex.my.ui.calculateforce

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class RuleSpanCopy internal constructor() : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true//设置下划线
    }

    override fun onClick(widget: View) {

    }
}
