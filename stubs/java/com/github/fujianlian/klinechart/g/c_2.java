// Stand-in for the K-line chart library (com.github.fujianlian.klinechart, a fork; not served):
// time labels for short periods.
package com.github.fujianlian.klinechart.g;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class c_2 implements a {
    @Override
    public String a(Date date) {
        return date == null ? "" : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
    }
}
