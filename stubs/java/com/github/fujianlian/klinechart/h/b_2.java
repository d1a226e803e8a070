// Stand-in for the K-line chart library (com.github.fujianlian.klinechart, a fork; not served):
// number formatters: a = percent (two decimals), b = compact (万 / 亿 for large values), c = plain price.
package com.github.fujianlian.klinechart.h;

public class b_2 {
    public static String a(String value) {
        return NumberText.fixed(value, 2);
    }

    public static String b(String value) {
        return NumberText.amount(value);
    }

    public static String c(String value) {
        return NumberText.price(value);
    }
}
