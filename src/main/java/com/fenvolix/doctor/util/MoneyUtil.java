/*
 * Formats amounts for display. It can round to two decimals, or shorten large numbers to units of
 * 万 or 亿 with one decimal that is cut off, not rounded.
 */
package com.fenvolix.doctor.util;

import android.widget.TextView;

import java.math.BigDecimal;

public class MoneyUtil {

    public static void showPrice(TextView tvMoney, String price) {
        tvMoney.setText("¥" + formatNum(price));
    }

    public static String getTwoP(String num) {
        BigDecimal bg = new BigDecimal(num);
        // HALF_UP works on the exact decimal string, so "2.675" gives "2.68".
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }


    public static String getTwoP(double d) {
        // valueOf takes the double's shortest decimal form, so 2.675 gives 2.68 as in the String
        // overload.
        BigDecimal bg = BigDecimal.valueOf(d);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String formatNum(String num) {

        StringBuffer stringBuffer = new StringBuffer();

        BigDecimal tenThousand = new BigDecimal("10000");
        BigDecimal hundredMillion = new BigDecimal("100000000");

        BigDecimal bigDecimalnum = new BigDecimal(num);
        String result = "";
        String danwei = "";

        //小于1万

        if (bigDecimalnum.compareTo(tenThousand) == -1) {
            stringBuffer.append(bigDecimalnum.toString());
        }

        //大于等于1万 小于1亿
        else if ((bigDecimalnum.compareTo(tenThousand) == 0 && bigDecimalnum.compareTo(tenThousand) == 1) || bigDecimalnum.compareTo(hundredMillion) == -1) {
            // The first branch already took values below 10000, so this branch effectively holds
            // 10000 up to but not including 100000000. Dividing by a power of ten always
            // terminates, so divide needs no rounding mode.
            result = bigDecimalnum.divide(tenThousand).toString();
            danwei = "万";
        }

        //大于等于1亿
        else if (bigDecimalnum.compareTo(hundredMillion) == 0 || bigDecimalnum.compareTo(hundredMillion) == 1) {
            result = bigDecimalnum.divide(hundredMillion).toString();
            danwei = "亿";
        }

        //保留一位小数,去掉小数点后面0的后缀
        if (!"".equals(result)) {
            int i = result.indexOf(".");

            if (i == -1) {
                stringBuffer.append(result);
                stringBuffer.append(danwei);
            } else {
                // Only the first decimal digit is kept. 123456 becomes 12.3456 and prints "12.3万".
                // 10500 becomes 1.05, whose first decimal is 0, so it prints "1万".
                String xiaoshu = result.substring(i + 1, i + 2);
                if (!xiaoshu.equals("0")) {
                    stringBuffer.append(result.substring(0, i + 2));
                    stringBuffer.append(danwei);
                } else {
                    stringBuffer.append(result.substring(0, i));
                    stringBuffer.append(danwei);
                }

            }
        }
        if (stringBuffer.length() == 0) {
            return "0";
        }
        return stringBuffer.toString();
    }
}
