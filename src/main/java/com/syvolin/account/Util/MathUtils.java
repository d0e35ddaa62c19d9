/*
 * Parses user-typed integers leniently: surrounding spaces are trimmed, and null, "1.5" or
 * out-of-range text gives 0.
 */
package com.syvolin.account.Util;

public class MathUtils {

    //用户输入的数字，不是整数时返回0
    public static int parseInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
