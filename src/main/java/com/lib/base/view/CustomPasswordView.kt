/*
 * Edit text for fixed-length codes that hides its own text, cursor and background and draws the
 * input itself. A length filter built from passwordLength caps the input, and every text change is
 * passed to the listener. onDraw splits the width into passwordLength cells separated by
 * cellSpacing. It draws bottom lines or a rounded frame with dividers, then one dot or character
 * centred in each filled cell. onSelectionChanged keeps the caret at the end, so typing and
 * deleting always act there.
 */
package com.lib.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.annotation.AttrRes

class CustomPasswordView : androidx.appcompat.widget.AppCompatEditText {

    private var inputResultListener: OnInputResultListener? = null

    /**
     * 画笔, 密码末尾小点的画笔
     */
    private val textPaint = Paint()
    private val dotPaint = Paint()

    /**
     * 密码框的画笔, 各个密码格子的画笔
     */
    private val borderPaint = Paint()

    /**
     * 间隔的宽度
     */
    private val cellSpacing = 10

    /**
     * 线条的宽度
     */
    private val lineWidth = 2.0f

    /**
     * Setting the length replaces all input filters with a single length filter and redraws. Text
     * already longer than the new length is not trimmed by the filter.
     */
    var passwordLength: Int = 6
        set(value) {
            field = value
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(value))
            invalidate()
        }

    /**
     * 是否需要显示为密码类型的半圆点, 默认为true
     */
    private var passwordMode = true
    /**
     * Changing bgStyle does not invalidate the view, so the new style appears at the next redraw.
     */
    var bgStyle = BgStyle.BOTTOM_LINE

    /**
     * The int each constant carries is only returned by value(); onDraw switches on the constant
     * itself.
     */
    enum class BgStyle
    (private val bgStyle: Int) {
        BOTTOM_LINE(1), //=1 背景类型为一条底部直线
        RECT_ROUND(2);

        fun value(): Int {
            return bgStyle
        }

    }


    fun interface OnInputResultListener {
        fun onResult(result: String)
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun setIsPassword(isPassword: Boolean) {
        passwordMode = isPassword
        invalidate()
    }

    fun setInputResultListener(inputResultListener: OnInputResultListener) {
        this.inputResultListener = inputResultListener
    }

    private fun init() {
        // The paints copy the text colour and size before setTextColor below makes the text
        // transparent, so the drawn input keeps the colour set in XML.
        textPaint.apply {
            color = currentTextColor
            textSize = this@CustomPasswordView.textSize
            strokeWidth = this@CustomPasswordView.lineWidth
        }
        dotPaint.apply {
            color = currentTextColor
            textSize = this@CustomPasswordView.textSize // 跟textPaint一致
            strokeWidth = this@CustomPasswordView.lineWidth
        }


        borderPaint.style = Paint.Style.STROKE
        borderPaint.apply {
            color = Color.parseColor("#E9E9E9")  //灰色边框
            textSize = this@CustomPasswordView.textSize
            strokeWidth = this@CustomPasswordView.lineWidth
        }

        setTextColor(Color.TRANSPARENT) // 设置输入框字体颜色为透明.
        setHintTextColor(Color.TRANSPARENT) // 设置hint字体颜色为透明.
        background = null // 设置为空的背景
        setTextIsSelectable(false) // 不允许选中
        isLongClickable = false // 不允许长按
        isCursorVisible = false // 不显示光标
        // Any filters set from XML are replaced by this single length filter.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(this.passwordLength))

        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Reports the full text after every change, including deletions and the empty string,
            // not only when all cells are filled.
            override fun afterTextChanged(s: Editable?) {
                if (inputResultListener == null) {
                    return
                }

                val pass = s.toString()
                inputResultListener?.onResult(pass)
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val textWidth = measuredWidth
        // This uses integer division. Width 650 with 6 cells and spacing 10 gives (650 - 50) / 6 =
        // 100 per cell; any remainder is left unused at the right.
        val itemWidth = (textWidth - this.cellSpacing * (this.passwordLength - 1)) / this.passwordLength

        val panelWidth = itemWidth.toFloat()
        val panelHeight = measuredHeight.toFloat()

        when (bgStyle) {
            BgStyle.BOTTOM_LINE -> drawBottomLines(canvas, panelWidth, panelHeight)
            BgStyle.RECT_ROUND -> drawRoundRectCells(canvas, panelWidth, panelHeight)
        }

        drawPasswordText(canvas, panelWidth, panelHeight)
    }

    /**
     * 画底部线条
     * @param canvas 画布
     * @param panelWidth 格子宽度
     * @param panelHeight 高度
     */
    private fun drawBottomLines(canvas: Canvas, panelWidth: Float, panelHeight: Float) {
        // Each line sits lineWidth above the bottom so its stroke is not cut off by the view edge.
        val lineY = panelHeight - lineWidth
        var startX = 0f
        for (i in 0 until this.passwordLength) {
            // Lines use textPaint, so they take the XML text colour. Each line starts one cell
            // plus one gap after the previous one.
            canvas.drawLine(startX, lineY, startX + panelWidth, lineY, textPaint)
            startX += cellSpacing + panelWidth
        }
    }

    private fun drawRoundRectCells(canvas: Canvas, panelWidth: Float, panelHeight: Float) {
        val radius = 20f
        // One rounded frame spans the whole view; there is no separate box per cell.
        canvas.drawRoundRect(RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()), radius, radius, borderPaint)

        //画分隔线
        var lineX = cellSpacing / 2 + panelWidth
        for (i in 0 until this.passwordLength - 1) {
            canvas.drawLine(lineX, 0f, lineX, panelHeight, borderPaint)
            lineX += cellSpacing + panelWidth
        }
    }

    private fun drawPasswordText(canvas: Canvas, panelWidth: Float, panelHeight: Float) {
        val text = text.toString()
        val chars = text.toCharArray()
        val length = chars.size
        // With empty text, only the lines or the frame are drawn.
        if (length <= 0) {
            return
        }

        var startX = 0f
        val finalPaint: Paint

        //画圆点
        if (passwordMode) {
            // In password mode, each entered character is drawn as the same dot.
            val oneChar = "●"
            finalPaint = dotPaint
            for (i in chars.indices) {
                val textWidth = finalPaint.measureText(oneChar)
                val textStart = (panelWidth - textWidth) / 2.0f
                val offsetX = startX + textStart
                canvas.drawText(oneChar, offsetX, (panelHeight + textWidth) / 2.0f, finalPaint)
                // offsetX + panelWidth - textStart + cellSpacing equals startX + panelWidth +
                // cellSpacing, so each glyph moves exactly one cell and gap to the right, whatever
                // its width.
                startX = offsetX + (panelWidth - textStart + cellSpacing)
            }
        } else {
            finalPaint = textPaint
            for (i in chars.indices) {
                val oneChar = chars[i].toString()
                val textWidth = finalPaint.measureText(oneChar)
                val textStart = (panelWidth - textWidth) / 2.0f
                val offsetX = startX + textStart
                canvas.drawText(oneChar, offsetX, (panelHeight + textWidth) / 2.0f, finalPaint)
                startX = offsetX + (panelWidth - textStart + cellSpacing)
            }
        }

    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)

        if (!TextUtils.isEmpty(text)) {
            val length = text!!.length
            //限制光标在文字之后不能移动
            if (selEnd != length) {
                setSelection(length)
            }
        }
    }
}
