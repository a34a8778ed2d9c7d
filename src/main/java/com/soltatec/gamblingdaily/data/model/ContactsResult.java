/*
 * Describes one address-book contact returned by a friend lookup. The server's flags are kept as
 * strings, and two helpers turn them into booleans by comparing against "1".
 */
package com.soltatec.gamblingdaily.data.model;

/**
 * 查询通讯录好友返回结果Model
 */
public class ContactsResult {

    // 用户ID
    private String cuserid;

    // 是否注册用户
    private String isactive;

    // 手机号
    private String mobile;

    // 联系人名称
    private String mname;

    // 是否是好友
    private String isfriend;

    /**
     * This value means yes for both isactive and isfriend.
     */
    private static final String ISUSER = "1";

    /**
     * Returns true only for exactly "1"; any other string gives false. Because equals is called on
     * the field, it must be non-null.
     */
    public boolean isActive() {
        return isactive.equals(ISUSER);
    }

    public boolean isFriend() {
        return isfriend.equals(ISUSER);
    }

    /**
     * The argument order differs from the field order: mobile and name come first, and the user ID
     * is fourth.
     */
    public ContactsResult(String mobile, String mname, String isactive, String cuserid, String isfriend) {
        this.mobile = mobile;
        this.mname = mname;
        this.isactive = isactive;
        this.cuserid = cuserid;
        this.isfriend = isfriend;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIsfriend() {
        return isfriend;
    }

    public void setIsfriend(String isfriend) {
        this.isfriend = isfriend;
    }

    public String getCuserid() {
        return cuserid;
    }

    public void setCuserid(String cuserid) {
        this.cuserid = cuserid;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getIsactive() {
        return isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }
}
