/*
 * Shows the daily logo while the app bar is expanded or mid-scroll, and hides it (keeping its
 * space) only once the bar is fully collapsed.
 */
package com.dorvirex.newinformation.ui.daily

import android.view.View
import android.widget.ImageView
import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(private val logo: ImageView) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // 计算当前的折叠比例
        val scrollRange = appBarLayout.totalScrollRange
        // Collapse fraction from 0 (expanded) to 1 (collapsed); e.g. offset -150 with a range of
        // 300 gives 0.5.
        val offset = Math.abs(verticalOffset).toFloat() / scrollRange

        when {
            offset == 0f -> logo.visibility = View.VISIBLE   // 完全展开
            offset == 1f -> logo.visibility = View.INVISIBLE // 完全折叠
            else -> logo.visibility = View.VISIBLE            // 滑动过程中保持显示
        }
    }
}
