/*
 * Implements the chart listener interface with a single callback that does nothing.
 */
package com.dorvirex.market.ui.detail

import com.github.fujianlian.klinechart.KLineChartView

internal object NoopRefreshListener : KLineChartView.a {
    override fun a(view: KLineChartView) {
    }
}
