/*
 * Envelope for a pushed server message. dc holds a type code, one of the four constants below, and
 * data holds the payload typed by T, so a reader must choose T to match dc.
 */
package com.soltatec.gamblingdaily.netty;

public class DataContent<T> {
    public static final String MARKET_WARNING_INFORMATION = "60";
    public static final String STOCK_BET_BILLING_CHANGE_DATA = "40";
    public static final String TRADE_STATUS_CHANGE_DATA = "10";
    public static final String STOCK_INDEX_CHANGE_DATA = "11";

    /*
     *   10,表示交易时间的变化数据，
     *   11,表示股票指数变化数据，
     *   40,表示用户下注扣费的数据
     *   60,表示大盘预警信息
     */
    private String dc;
    private T data;

    public DataContent(String dc, T data) {
        this.dc = dc;
        this.data = data;
    }

    public String getDc() {
        return dc;
    }

    public void setDc(String dc) {
        this.dc = dc;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
