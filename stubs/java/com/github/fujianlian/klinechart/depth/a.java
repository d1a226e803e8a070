// Stand-in for the K-line chart library (com.github.fujianlian.klinechart, a fork; not served):
// one order-book level for the depth chart.
package com.github.fujianlian.klinechart.depth;

public class a {
    /** 0 = bid, 1 = ask */
    public final int type;
    public final double price;
    public final double volume;

    public a(double price, double volume, int type) {
        this.price = price;
        this.volume = volume;
        this.type = type;
    }
}
