/*
 * String-based price helpers: divide and multiply parse their operands to doubles and fall back to
 * "0.00" on empty or unreadable input, the format methods delegate to the chart library, and a
 * change percent picks a background drawable.
 */
package com.dorvirex.market.util;

import android.text.TextUtils;

import com.github.fujianlian.klinechart.h.b_2;
import com.dorvirex.market.R;

import java.math.BigDecimal;

public class PriceMath {

    public static String divide(String first, String second) {
        String result = "0.00";
        if(TextUtils.isEmpty(first) || TextUtils.isEmpty(second)){
            return result;
        }
        String f;
        double a = 0;
        double b = 0;
        try {
            // Unreadable first operands fail here and return "0.00"; this string form is also what
            // a zero divisor returns.
            f = new BigDecimal(first).toString();
            a = Double.parseDouble(f);
        } catch (Exception e) {
            return result;
        }
        try {
            b = Double.parseDouble(second);
        } catch (Exception e) {
            return result;
        }
        // A zero divisor returns the first operand instead of dividing, e.g. divide("5", "0")
        // gives "5".
        if (b == 0) {
            return f;
        }
        // Plain double division, e.g. divide("1", "3") gives "0.3333333333333333".
        result = String.valueOf(a / b);
        return result;

    }

    public static String multiply(String first, String second) {
        String result = "0.00";
        if(TextUtils.isEmpty(first) || TextUtils.isEmpty(second)){
            return result;
        }
        String f;
        double a = 0;
        double b = 0;
        try {
            f = new BigDecimal(first).toString();
            a = Double.parseDouble(f);
        } catch (Exception e) {
            return result;
        }
        // Unlike divide, an unreadable second operand is ignored, leaving b at 0, so the result is
        // "0.00".
        try {
            b = Double.parseDouble(second);
        } catch (Exception e) {
        }
        if (b == 0) {
            return result;
        }
        result = String.valueOf(a * b);
        return result;
    }


    public static String formatPercent(String value) {
        return b_2.a(value);
    }

    public static String formatPrice(String value) {
        return b_2.b(value);
    }

    public static String formatAmount(String value) {
        return b_2.c(value);
    }


    /**
     * 获取涨跌幅背景色
     */
    public static int getChangeBackground(String changePercent24hr) {
        int bg = R.drawable.ic_change_percent_24hr_zero_bg;
        // Empty text or a "0.00" prefix is neutral, a leading minus is down, and anything else is
        // up, e.g. "-0.3" is down and "1.5" is up.
        if (TextUtils.isEmpty(changePercent24hr) || changePercent24hr.startsWith("0.00")) {
            bg = R.drawable.ic_change_percent_24hr_zero_bg;
        } else if (changePercent24hr.startsWith("-")) {
            bg = R.drawable.ic_change_percent_24hr_down_bg;
        } else {
            bg = R.drawable.ic_change_percent_24hr_up_bg;
        }
        return bg;
    }

}
