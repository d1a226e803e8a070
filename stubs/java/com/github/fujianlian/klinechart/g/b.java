// Stand-in for the K-line chart library (com.github.fujianlian.klinechart, a fork; not served):
// date labels for long periods.
package com.github.fujianlian.klinechart.g;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class b implements a {
    @Override
    public String a(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date);
    }
}
