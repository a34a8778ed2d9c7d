/*
 * Three string codes, "0" to "2", naming SMS text types; compare them with equals, not ==.
 */
package com.soltatec.gamblingdaily.data.model;

public class SmsTextType {
    /**
     * 0 注册
     */
    public static final String REGISTER = "0";
    /**
     * 1 密码设置
     */
    public static final String RESET_PASSWORD = "1";
    /**
     * 2 绑定手机
     */
    public static final String BIND_MOBILE = "2";

}
