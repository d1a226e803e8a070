/*
 * A clickable span that draws the text it covers underlined and takes no action of its own on
 * click.
 */
package com.dorvirex.user.ui.paypassword.verification

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class UnderlineClickableSpan : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }

    override fun onClick(widget: View) {

    }
}
