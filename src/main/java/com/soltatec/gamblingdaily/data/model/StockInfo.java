/*
 * Holds one stock list entry with a name, a code, a pinyin string and an Integer status. The three
 * checks compare that status with the int constants 0, 1 and 2 to tell delete, add and update
 * apart.
 */
package com.soltatec.gamblingdaily.data.model;

public class StockInfo {

    public static final int DELETE = 0;
    public static final int ADD = 1;
    public static final int UPDATE = 2;
    /**
     * sname : 股票名称
     * sicode : 股票代码
     */
    private String sname;
    private String sicode;
    private Integer status;
    /**
     * pinyin : 拼音
     */
    private String pinyin;

    // "status":0: 删除 , 1     增加，2     更新

    public boolean isDelete() {
        // DELETE is autoboxed to Integer 0 for equals, so this is true only when status is 0; a
        // null status throws NullPointerException.
        return status.equals(DELETE);
    }

    /**
     * Same comparison against 2; for status 0, 1 or 2 exactly one of the three checks is true, and
     * for any other value none is.
     */
    public boolean isUpdate() {
        return status.equals(UPDATE);
    }

    public boolean isAdd() {
        return status.equals(ADD);
    }

    public StockInfo(String sname, String sicode, Integer status, String pinyin) {
        this.sname = sname;
        this.sicode = sicode;
        this.status = status;
        this.pinyin = pinyin;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSicode() {
        return sicode;
    }

    public void setSicode(String sicode) {
        this.sicode = sicode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

}
