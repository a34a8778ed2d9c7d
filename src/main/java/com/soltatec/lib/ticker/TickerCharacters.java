/*
 * Both methods hand back a fresh copy of the same default list, so callers may change what they
 * get.
 */
package com.soltatec.lib.ticker;

/**
 * Names under which the screens ask for TickerUtils.defaultCharacterList().
 */
public class TickerCharacters {

    public static char[] numberList() {
        return TickerUtils.defaultCharacterList();
    }

    public static char[] getDefaultList() {
        return TickerUtils.defaultCharacterList();
    }
}
