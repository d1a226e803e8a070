package com.lib.base.base.refresh

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import com.scwang.smartrefresh.layout.a.g
import com.scwang.smartrefresh.layout.a.j
import com.scwang.smartrefresh.layout.internal.InternalAbstract

class TLCJRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  InternalAbstract(context, attrs, 0),
  g {
  private val mTextPaint by lazy {
    Paint().apply {
      color = Color.BLACK
    }
  }

  override fun dispatchDraw(canvas: Canvas) {
    super.dispatchDraw(canvas)
  }

  override fun e(refreshLayout: j, success: Boolean): Int {
    return super.e(refreshLayout, success)
  }

  override fun getSpinnerStyle(): com.scwang.smartrefresh.layout.constant.b {
    return com.scwang.smartrefresh.layout.constant.b.d
  }

  override fun o(refreshLayout: j, offset: Int, extend: Int) {
  }
}
