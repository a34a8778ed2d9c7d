package com.soltatec.gamblingdaily.util;

import java.util.regex.Pattern;

/**
 * String checks used by the input forms.
 */
public final class StringUtil {

    /**
     * A mainland mobile number: 11 digits, starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    private StringUtil() {
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE_NUMBER.matcher(text).matches();
    }

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
