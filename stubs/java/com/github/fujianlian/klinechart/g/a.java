// Stand-in for the K-line chart library (com.github.fujianlian.klinechart, a fork; not served):
// turns a point's time into the axis label.
package com.github.fujianlian.klinechart.g;

import java.util.Date;

public interface a {
    String a(Date date);
}
