/*
 * Describes a stock's state for the user as four Integer codes and a tips string, with public int
 * constants naming each code's values. The fields are boxed, so they can be null, and comparing
 * one with a constant by == unboxes it and throws NullPointerException on null.
 */
package com.soltatec.gamblingdaily.data.model;

public class StockAction {
    /**
     * Values for istry, matching the 1 to 3 list on that field.
     */
    public static final int ISTRY_NOT_USE_TRIAL = 1;
    public static final int ISTRY_IS_USING_TRIAL = 2;
    public static final int ISTRY_ALREADY_USE_TRIAL = 3;

    /**
     * Values for dstatus, 1 to 4.
     */
    public static final int DSTATUS_NONE = 1;
    public static final int DSTATUS_ALREADY_SUBSCRIPTION = 2;
    public static final int DSTATUS_FREE_SUBSCRIPTION = 3;
    public static final int DSTATUS_NORMAL_MONTH_YEAR_SUBSCRIPTION = 4;

    /**
     * Values for gstatus, matching that field's comment: 1 for followed and 2 for not.
     */
    public static final int GSTATUS_FOCUS = 1;
    public static final int GSTATUS_NOT_FOCUS = 2;

    /**
     * Values for expire.
     */
    public static final int EXPIRE_WILL = 1;
    public static final int EXPIRE_NORMAL = 2;
    /**
     * 是否已经使用过试用
     *  1 未使用
     *  2 正在使用试用
     *  3 试用已经使用过，不在试用期
     */
    private Integer istry;
    /**
     * 订阅状态
     *  1 未订阅
     *  2 已订阅
     *  3 免费订阅
     *  4 按月/按年 订阅
     */
    private Integer dstatus;
    /**
     * 股票关注状态
     *  1   已关注
     *  2   未关注
     */
    private Integer gstatus;
    /**
     * 有没有即将到期订阅
     *  1 有
     *  2 没有
     */
    private Integer expire;
    /**
     * Free text with no constants; may be null like the Integer fields.
     */
    private String tips;

    /**
     * Stores each argument as given without checking it against the constants, so a code such as 7
     * is kept unchanged.
     */
    public StockAction(Integer istry, Integer dstatus, Integer gstatus, Integer expire,
                       String tips) {
        this.istry = istry;
        this.dstatus = dstatus;
        this.gstatus = gstatus;
        this.expire = expire;
        this.tips = tips;
    }

    public Integer getIstry() {
        return istry;
    }

    public void setIstry(Integer istry) {
        this.istry = istry;
    }

    public Integer getDstatus() {
        return dstatus;
    }

    public void setDstatus(Integer dstatus) {
        this.dstatus = dstatus;
    }

    public Integer getGstatus() {
        return gstatus;
    }

    public void setGstatus(Integer gstatus) {
        this.gstatus = gstatus;
    }

    public Integer getExpire() {
        return expire;
    }

    public void setExpire(Integer expire) {
        this.expire = expire;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
