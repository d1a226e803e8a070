/*
 * Keeps typed text an unsigned decimal with at most decimalPlaces (2) fraction digits. The
 * DigitsKeyListener base strips other characters first. This filter then turns a leading point
 * into "0.", blocks extra leading zeros, and rejects any insertion that would make the fraction
 * too long.
 */
package com.lib.base.view;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class DecimalInputFilter extends DigitsKeyListener {

    private int decimalPlaces = 2;

    public DecimalInputFilter() {
        // Unsigned and decimal: the base accepts digits and one point but no sign.
        super(false, true); // 允许小数输入
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // When the base changes the input, the later checks run on its result instead of the
        // original range.
        CharSequence res = super.filter(source, start, end, dest, dstart, dend);
        if (res != null) {
            source = res;
            start = 0;
            end = res.length();
        }

        int sourceLength = end - start;
        if (sourceLength == 0) {
            return source; // 无输入字符，直接返回原字符
        }

        // 处理首位为 '.' 的情况
        if (source.toString().equals(".") && dstart == 0 && dest.length() - dend <= decimalPlaces) {
            return "0.";
        }

        // 过滤首字符为 '0' 的情况
        if (!source.toString().equals(".") && dest.toString().equals("0")
                && (dstart == 1 || (dend == 0 && source.charAt(start) == '0'))) {
            return "";
        }

        int dotPos = -1;
        int len = dest.length();
        // 查找已存在的小数点位置
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                dotPos = i;
                break;
            }
        }

        if (dotPos >= 0) {
            // 计算小数位数（被替换的字符不计）
            int decPart = len - (dend - dstart) - (dotPos + 1);
            if (decPart + sourceLength <= decimalPlaces) {
                return new SpannableStringBuilder(source, start, end); // 允许输入
            }
            return ""; // 小数位数超出限制
        } else {
            // 没有小数点，检查新增字符段是否含小数点
            for (int i = start; i < end; ++i) {
                if (source.charAt(i) == '.') {
                    // 包含小数点，检查小数位数限制
                    int remainLen = end - (i + 1);
                    // A point typed into "1234" after the "1" would leave 4 - 1 + 0 = 3 digits
                    // after it, which exceeds 2, so the point is rejected.
                    int decLen = len - dend + remainLen;
                    if (decLen <= decimalPlaces) {
                        return new SpannableStringBuilder(source, start, end); // 允许输入
                    }
                    return ""; // 小数位数超出限制
                }
            }
        }
        return new SpannableStringBuilder(source, start, end); // 默认允许输入
    }
}
