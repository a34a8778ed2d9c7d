/*
 * Defines string codes for sex and helpers that use them. parseSex turns a code into a Chinese
 * display label, and isMale and isFemale each test for one code.
 */
package com.soltatec.gamblingdaily.data.model;

public class Sex {
    public static final String UNKNOWN = "9"; // 未知
    public static final String MALE = "1"; // male
    public static final String FEMALE = "0";


    public static String parseSex(String sex) {
        String rtnSex;
        // "0" and "1" get their own labels, while "9" and any other code fall through to the
        // default label. A null argument throws NullPointerException from the string switch, and
        // isMale and isFemale also throw on null.
        switch(sex) {
            case Sex.FEMALE:
                rtnSex = "女";
                break;
            case Sex.MALE:
                rtnSex = "男";
                break;
            case Sex.UNKNOWN:
            default:
                rtnSex = "未知";
                break;
        }

        return rtnSex;
    }

    public static boolean isMale(String sex) {
        return sex.equals(MALE);
    }

    public static boolean isFemale(String sex) {
        return sex.equals(FEMALE);
    }
}
