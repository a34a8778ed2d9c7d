/*
 * One contact to upload. The constructor writes both fields once and the class has no getters, so
 * the object only carries data to the serializer.
 */
package com.soltatec.gamblingdaily.data.model;

/**
 * 上传的通讯录联系人，Gson把它写成 {"mobile": ..., "mname": ...}
 */
public class Mobile {

    // 手机号
    private String mobile;

    // 联系人名称
    private String mname;

    /**
     * Name first, then number, as a contact row reads them.
     */
    public Mobile(String mname, String mobile) {
        this.mname = mname;
        this.mobile = mobile;
    }
}
