/*
 * Routes a double division through BigDecimal so rounding works on decimal digits rather than
 * binary ones.
 */
package com.jd.mrd.jdhelp.integration.myreport.util;

import java.math.BigDecimal;

/**
 * 比例计算
 */
public class RatioCalculator {

    /**
     * dividend / divisor，四舍五入保留 scale 位小数；divisor 为 0 时抛出 ArithmeticException
     */
    public static double divide(double dividend, double divisor, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("scale must not be negative");
        }
        BigDecimal a = new BigDecimal(Double.toString(dividend));
        BigDecimal b = new BigDecimal(Double.toString(divisor));
        // Example: 1 / 8 at scale 2 is 0.125, which rounds half up to 0.13.
        return a.divide(b, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
