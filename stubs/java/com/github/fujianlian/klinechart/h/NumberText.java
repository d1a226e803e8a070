// Stand-in for the K-line chart library (com.github.fujianlian.klinechart, a fork; not served):
// shared number formatting for the formatters h.b and h.b_2.
package com.github.fujianlian.klinechart.h;

import java.math.BigDecimal;
import java.math.RoundingMode;

final class NumberText {
    private NumberText() {
    }

    /** Text that is not a number comes back as it was given. */
    static String fixed(String value, int scale) {
        BigDecimal number = parse(value);
        if (number == null) {
            return value == null ? "" : value;
        }
        return number.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** Two decimals from 1 up; below 1 enough decimals for six significant digits (at most 8). */
    static String price(String value) {
        BigDecimal number = parse(value);
        if (number == null) {
            return value == null ? "" : value;
        }
        if (number.abs().compareTo(BigDecimal.ONE) >= 0) {
            return number.setScale(2, RoundingMode.HALF_UP).toPlainString();
        }
        BigDecimal scaled = number.setScale(8, RoundingMode.HALF_UP).stripTrailingZeros();
        if (scaled.scale() < 2) {
            scaled = scaled.setScale(2, RoundingMode.HALF_UP);
        }
        return scaled.toPlainString();
    }

    /** Large values with 万 / 亿, others as price. */
    static String amount(String value) {
        BigDecimal number = parse(value);
        if (number == null) {
            return value == null ? "" : value;
        }
        BigDecimal abs = number.abs();
        if (abs.compareTo(new BigDecimal("100000000")) >= 0) {
            return number.divide(new BigDecimal("100000000"), 2, RoundingMode.HALF_UP).toPlainString() + "亿";
        }
        if (abs.compareTo(new BigDecimal("10000")) >= 0) {
            return number.divide(new BigDecimal("10000"), 2, RoundingMode.HALF_UP).toPlainString() + "万";
        }
        return price(value);
    }

    private static BigDecimal parse(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
