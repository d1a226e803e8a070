// Stand-in for the K-line chart library (com.github.fujianlian.klinechart, a fork; not served):
// the values of one point the selection listener hands out. Written from the callers.
package com.github.fujianlian.klinechart.f;

public interface c_2 {
    /** close */
    float a();

    /** open */
    float b();

    /** high */
    float u();

    /** low */
    float m();

    /** change ratio */
    float o();

    /** amplitude ratio */
    float w();
}
