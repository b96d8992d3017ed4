/*
 * Float rounding helper.
 */
package com.tellevan.netspeedtest.util;

import java.math.BigDecimal;

public class DecimalUtils {

    /** Rounds value to scale decimals with a BigDecimal rounding mode (4 is ROUND_HALF_UP). */
    public static float round(float value, int scale, int roundingMode) {
        // Going through Float.toString rounds the printed decimal; for example, round(1.25f, 1, 4)
        // gives 1.3.
        return new BigDecimal(Float.toString(value)).setScale(scale, roundingMode).floatValue();
    }
}
