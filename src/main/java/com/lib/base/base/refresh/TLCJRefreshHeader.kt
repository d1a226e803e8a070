/*
 * Custom header for SmartRefreshLayout. Drawing and finish timing are left to the library base
 * class, the header translates along with the content while it is pulled, and starting the refresh
 * animation does nothing.
 */
package com.lib.base.base.refresh

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.internal.InternalAbstract

class TLCJRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  InternalAbstract(context, attrs, 0),
  RefreshHeader {
  private val mTextPaint by lazy {
    Paint().apply {
      color = Color.BLACK
    }
  }

  override fun dispatchDraw(canvas: Canvas) {
    super.dispatchDraw(canvas)
  }

  override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
    return super.onFinish(refreshLayout, success)
  }

  override fun getSpinnerStyle(): SpinnerStyle {
    return SpinnerStyle.Translate
  }

  override fun onStartAnimator(refreshLayout: RefreshLayout, offset: Int, extend: Int) {
  }
}
