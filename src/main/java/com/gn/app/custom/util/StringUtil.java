/*
 * Static display formatters: amounts to two decimals, tray and return status codes to Chinese
 * labels, barcodes to a tray type prefix, and dates to fixed patterns.
 */
package com.gn.app.custom.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 显示用的格式化
 */
public class StringUtil {

    /**
     * 金额，两位小数，如 12.50
     */
    public static String getDisplayAmount(double amount) {
        // Going through Double.toString rounds the shown decimal: 2.675 becomes "2.675" and
        // HALF_UP gives 2.68, where new BigDecimal(2.675) would give 2.67.
        return new BigDecimal(Double.toString(amount)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 金额字符串，两位小数；空或不是数字时按 0 显示
     */
    public static String getDisplayAmount(String amount) {
        try {
            // " 3.5 " trims to 3.50; null, blank or text like "abc" gives 0.00, and so does "NaN",
            // whose BigDecimal step throws NumberFormatException inside this try.
            return getDisplayAmount(Double.parseDouble(amount.trim()));
        } catch (NullPointerException | NumberFormatException e) {
            return getDisplayAmount(0);
        }
    }

    /**
     * 托盘状态
     */
    public static String getDisplayTrayStatus(int status) {
        // -2 is the only negative code mapped; -1 and every other unlisted value show the unknown
        // label.
        switch (status) {
            case 0:
                return "在库";
            case 1:
                return "预约";
            case 2:
                return "在租";
            case 3:
                return "报废";
            case -2:
                return "超期";
            default:
                return "未知";
        }
    }

    /**
     * 预约还筐状态
     */
    public static String getReturnStatus(int status) {
        switch (status) {
            case 0:
                return "待审核";
            case 1:
                return "已审核";
            case 2:
                return "已还筐";
            default:
                return "未知";
        }
    }

    /**
     * 从条码取托盘类型：16 位条码取前 4 位（对应 uniqueCode），其它条码取前 2 位（对应 checkCode）；
     * 条码为空、过短或含字母数字以外的字符时不支持，返回 null
     */
    public static String getTrayType(String barCode) {
        // Length 2 or less, or any character outside ASCII letters and digits such as a dash,
        // returns null; "AB" gives null while "ABC" gives "AB".
        if (barCode == null || barCode.length() <= 2 || !barCode.matches("[0-9A-Za-z]+")) {
            return null;
        }
        return barCode.length() == 16 ? barCode.substring(0, 4) : barCode.substring(0, 2);
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String getFormateDatetime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /**
     * yyyy-MM
     */
    public static String getFormateDatetimes(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date);
    }
}
