/*
 * No setter or constructor takes values, so both fields come only from parsing the order response.
 */
package com.soltatec.gamblingdaily.data.model;

/**
 * 支付宝下单返回结果
 */
public class AlipayBuyChip {

    // 订单号，支付成功后用来刷新账户信息
    private String orderno;

    // 交给支付宝SDK的订单信息字符串
    private String orderinfo;

    public String getOrderno() {
        return orderno;
    }

    public String getOrderinfo() {
        return orderinfo;
    }
}
