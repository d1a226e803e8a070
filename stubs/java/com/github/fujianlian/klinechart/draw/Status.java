// Stand-in for the K-line chart library (com.github.fujianlian.klinechart, a fork; not served):
// which indicator the main chart draws over the prices.
package com.github.fujianlian.klinechart.draw;

public enum Status {
    MA, BOLL, NONE
}
