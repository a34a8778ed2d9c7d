/*
 * The WeChat order response: prepayid, plus a nested OrderInfo that holds the other values PayReq
 * needs.
 */
package com.soltatec.gamblingdaily.data.model;

/**
 * 微信支付下单返回结果
 */
public class WXpayBuyChip {

    // 预支付交易会话ID
    private String prepayid;

    // 调起微信支付所需的订单信息
    private OrderInfo orderinfo;

    public String getPrepayid() {
        return prepayid;
    }

    /**
     * Null unless the parsed response holds an orderinfo object, so check it before reading
     * timestamp or sign.
     */
    public OrderInfo getOrderinfo() {
        return orderinfo;
    }

    /**
     * The timestamp arrives as a JSON number; callers turn it into the String that PayReq takes.
     */
    public static class OrderInfo {

        // 随机字符串
        private String nonce_str;

        // 时间戳（秒）
        private long timestamp;

        // 扩展字段
        private String packageValue;

        // 签名
        private String sign;

        public String getNonce_str() {
            return nonce_str;
        }

        /**
         * Seconds as a long; for example 42 becomes "42" through String.valueOf.
         */
        public long getTimestamp() {
            return timestamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getSign() {
            return sign;
        }
    }
}
