package com.soltatec.gamblingdaily.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounds values for display, half up, to a fixed number of decimals.
 */
public final class PrecisionUtil {

    private PrecisionUtil() {
    }

    /**
     * The value with exactly scale decimals and no grouping, e.g. (3.14159f, 2) gives "3.14",
     * (2.5f, 2) gives "2.50" and (6f, 0) gives "6".
     */
    public static String roundString(float value, int scale) {
        return toBigDecimal(value, scale).toPlainString();
    }

    /**
     * The value rounded to scale decimals, e.g. (3.145f, 2) gives 3.15f.
     */
    public static float round(float value, int scale) {
        return toBigDecimal(value, scale).floatValue();
    }

    private static BigDecimal toBigDecimal(float value, int scale) {
        // Float.toString keeps the float's shortest decimal form, so 0.1f rounds as 0.1.
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP);
    }
}
