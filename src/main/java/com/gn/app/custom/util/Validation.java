/*
 * Validates Chinese resident ID numbers: 15 digits pass on format alone, while 18-character
 * numbers must also match a check character computed from weighted digits.
 */
package com.gn.app.custom.util;

/**
 * 校验
 */
public class Validation {

    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 身份证号：15 位全数字，或 18 位（前 17 位数字，末位为校验码 0-9/X）
     */
    public static boolean isIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (idCard.matches("\\d{15}")) {
            return true;
        }
        if (!idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHT[i];
        }
        // The weighted sum mod 11 picks the expected last character from CHECK; a lowercase x
        // passes because it is upper-cased first.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK[sum % 11];
    }
}
