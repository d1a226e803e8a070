// Stand-in for the K-line chart library (com.github.fujianlian.klinechart, a fork; not served):
// one K-line point as the market screens fill it. Written from the callers.
package com.github.fujianlian.klinechart;

public class d_2 implements com.github.fujianlian.klinechart.f.c_2 {
    /** time in ms */
    public long a;
    /** open */
    public float b;
    /** high */
    public float c;
    /** low */
    public float d;
    /** close */
    public float e;
    /** volume */
    public float f;
    /** change ratio */
    public float g;
    /** amount */
    public float h;

    /** moving averages worked out by b.a(list) */
    float ma5;
    float ma10;

    @Override
    public float a() {
        return e;
    }

    @Override
    public float b() {
        return b;
    }

    @Override
    public float u() {
        return c;
    }

    @Override
    public float m() {
        return d;
    }

    @Override
    public float o() {
        return g;
    }

    @Override
    public float w() {
        return b == 0f ? 0f : (c - d) / b;
    }
}
