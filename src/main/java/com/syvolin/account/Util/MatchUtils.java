/*
 * Double.toString gives the shortest decimal, so 0.1 + 0.2 adds exactly and returns 0.3; NaN or
 * infinite input makes BigDecimal throw NumberFormatException.
 */
package com.syvolin.account.Util;

import java.math.BigDecimal;

/**
 * 金额加减，用 BigDecimal 免去 0.1+0.2 之类的误差。
 */
public class MatchUtils {

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
