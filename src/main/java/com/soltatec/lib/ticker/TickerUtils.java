/*
 * Holds one fixed character list and hands out copies of it.
 */
package com.soltatec.lib.ticker;

/**
 * Character lists for TickerView.
 */
public class TickerUtils {

    private static final char[] DEFAULT_CHARACTER_LIST = "0123456789.,+-%".toCharArray();

    /**
     * The digits with the marks a price or a change carries: the decimal point, the thousands
     * comma, the signs and the percent sign. A new copy each call.
     */
    public static char[] defaultCharacterList() {
        // Cloned so that a caller who edits its array cannot change the list that others receive.
        return DEFAULT_CHARACTER_LIST.clone();
    }
}
