package com.lib.base.util

import android.animation.ValueAnimator
import android.widget.EditText
import android.widget.TextView

/**
 * Text view helpers: animated fold/unfold of lines, and switching an input on or off.
 */
object TextAnimUtils {
    /**
     * Animates the text view's height from its current line count to [targetMaxLines] lines and
     * leaves maxLines at the target. The running animator is returned so callers can cancel it.
     */
    @JvmStatic
    fun animateMaxLines(textView: TextView, targetMaxLines: Int): ValueAnimator {
        val startLines = textView.lineCount.coerceAtMost(textView.maxLines).coerceAtLeast(1)
        val animator = ValueAnimator.ofInt(startLines, targetMaxLines.coerceAtLeast(1))
        animator.duration = 200
        animator.addUpdateListener { textView.maxLines = it.animatedValue as Int }
        animator.start()
        return animator
    }

    /**
     * An input that is not editable keeps its text but takes no focus and no typing.
     */
    @JvmStatic
    fun setEditable(editText: EditText, editable: Boolean) {
        editText.isFocusable = editable
        editText.isFocusableInTouchMode = editable
        editText.isCursorVisible = editable
        if (!editable) {
            editText.clearFocus()
        }
    }
}
