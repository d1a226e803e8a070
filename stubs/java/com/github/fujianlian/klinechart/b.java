// Stand-in for the K-line chart library (com.github.fujianlian.klinechart, a fork; not served):
// works out the indicators the chart draws (MA5, MA10) for a list of points.
package com.github.fujianlian.klinechart;

import java.util.List;

public class b {
    public static void a(List<? extends d_2> list) {
        if (list == null) {
            return;
        }
        float sum5 = 0f;
        float sum10 = 0f;
        for (int i = 0; i < list.size(); i++) {
            d_2 point = list.get(i);
            sum5 += point.e;
            sum10 += point.e;
            if (i >= 5) {
                sum5 -= list.get(i - 5).e;
            }
            if (i >= 10) {
                sum10 -= list.get(i - 10).e;
            }
            point.ma5 = sum5 / Math.min(i + 1, 5);
            point.ma10 = sum10 / Math.min(i + 1, 10);
        }
    }
}
