package com.dorvirex.data.util

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.widget.TextView

/**
 * Shows HTML text from the server in a TextView. A null text shows nothing.
 */
object HtmlUtils {

    @JvmStatic
    fun showHtml(textView: TextView?, html: String?) {
        textView?.text = fromHtml(html ?: "")
    }

    /** Plain line breaks in the text become line breaks on screen. */
    @JvmStatic
    fun showHtmlWithBreaks(textView: TextView?, html: String?) {
        textView?.text = fromHtml((html ?: "").replace("\r\n", "<br>").replace("\n", "<br>"))
    }

    /**
     * Block tags (p, div) would add blank lines around every paragraph; they are reduced to single
     * line breaks and trailing breaks are dropped.
     */
    @JvmStatic
    fun showNormalizedHtml(textView: TextView?, html: String?) {
        val normalized = (html ?: "")
            .replace(Regex("(?i)<p[^>]*>|<div[^>]*>"), "")
            .replace(Regex("(?i)</p>|</div>"), "<br>")
            .replace("\n", "<br>")
            .replace(Regex("(?i)(<br\\s*/?>\\s*)+$"), "")
        textView?.text = fromHtml(normalized)
    }

    @JvmStatic
    fun setHtmlText(textView: TextView?, html: String?) = showHtml(textView, html)

    @Suppress("DEPRECATION")
    private fun fromHtml(html: String): Spanned =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        else Html.fromHtml(html)
}
