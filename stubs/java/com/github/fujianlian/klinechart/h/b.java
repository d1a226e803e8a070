// Stand-in for the K-line chart library (com.github.fujianlian.klinechart, a fork; not served):
// number formatters: a = compact (万 / 亿 for large values: volumes, market caps, day high/low),
// b = plain price, c = two decimals (percentages).
package com.github.fujianlian.klinechart.h;

public class b {
    public static String a(String value) {
        return NumberText.amount(value);
    }

    public static String b(String value) {
        return NumberText.price(value);
    }

    public static String c(String value) {
        return NumberText.fixed(value, 2);
    }
}
