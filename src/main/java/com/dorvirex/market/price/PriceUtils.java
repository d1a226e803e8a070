/*
 * Static helpers that do arithmetic on numbers held as strings, pass formatting to the chart
 * library, and pick a drawable for a change value. divide and multiply follow the same path: empty
 * or unparsable input gives "0.00", and otherwise the number is parsed as a BigDecimal and then as
 * a double.
 */
package com.dorvirex.market.price;

import android.text.TextUtils;

import com.github.fujianlian.klinechart.h.b;
import com.dorvirex.market.R;

import java.math.BigDecimal;

public class PriceUtils {

    /**
     * Worked example: "10" and "4" give 10.0 / 4.0, which is "2.5"; "10" and "1" give "10.0",
     * since the double form is returned.
     */
    static public String divide(String number, String divisor) {
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(divisor)) {
            return "0.00";
        }

        String result;
        try {
            // A number that BigDecimal does not accept gives "0.00", as an unparsable one does below.
            BigDecimal numberDecimal = new BigDecimal(number);
            result = numberDecimal.toString();
        } catch (NumberFormatException ignored) {
            return "0.00";
        }
        // The BigDecimal text is re-parsed as a double, so precision beyond a double is lost in
        // the quotient.
        double numberDouble = 0.00;
        double divisorDoubled = 0.00;
        try {
            numberDouble = Double.parseDouble(result);
        } catch (Exception ignored) {
            return "0.00";
        }
        try {
            divisorDoubled = Double.parseDouble(divisor);
        } catch (Exception ignored) {
        }
        // a zero or unparsable divisor leaves the number unchanged
        if (divisorDoubled == 0) {
            // This returns BigDecimal's text, not a double, so "10" with divisor "0" gives "10",
            // not "10.0".
            return result;
        }
        return String.valueOf(numberDouble / divisorDoubled);
    }

    /**
     * Worked example: "2.5" and "3" give "7.5"; a product beyond double range, such as "1e308"
     * times "10", gives "Infinity".
     */
    static public String multiply(String number, String multiplier) {
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(multiplier)) {
            return "0.00";
        }

        String result;
        try {
            // A number that BigDecimal does not accept gives "0.00".
            BigDecimal numberDecimal = new BigDecimal(number);
            result = numberDecimal.toString();
        } catch (NumberFormatException ignored) {
            return "0.00";
        }
        double numberDouble = 0.00;
        double multiplierDoubled = 0.00;
        try {
            numberDouble = Double.parseDouble(result);
        } catch (Exception ignored) {
            return "0.00";
        }
        try {
            multiplierDoubled = Double.parseDouble(multiplier);
        } catch (Exception ignored) {
        }
        // a zero or unparsable multiplier leaves the number unchanged
        if (multiplierDoubled == 0) {
            // The number comes back as BigDecimal text, so "10" with multiplier "0" gives "10",
            // not "0".
            return result;
        }
        return String.valueOf(numberDouble * multiplierDoubled);
    }

    /**
     * This and the two methods below only delegate to the chart library helper; they do no checks
     * of their own.
     */
    static public String toFormattedPrice(String price) {
        return b.a(price);
    }

    static public String toFormattedAmount(String price) {
        return b.b(price);
    }

    static public String toFormattedVolume(String price) {
        return b.c(price);
    }

    /**
     * Empty or null input, or text starting with "0.00" such as "0.004", picks the zero
     * background; otherwise a leading "-" picks the down background, as with "-1.2", and any other
     * value, such as "3.5", picks the up background.
     */
    static public int changePercentBackground(String change) {
        if (!TextUtils.isEmpty(change) && !change.startsWith("0.00")) {
            if (change.startsWith("-")) {
                return R.drawable.ic_change_percent_24hr_down_bg;
            }
            return R.drawable.ic_change_percent_24hr_up_bg;
        }
        return R.drawable.ic_change_percent_24hr_zero_bg;
    }
}
