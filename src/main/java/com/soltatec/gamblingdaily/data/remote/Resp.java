/*
 * Holds one server reply: a status code, a message and a typed result. isSuccessful is true only
 * when the code is exactly "1", and a null code counts as failure.
 */
package com.soltatec.gamblingdaily.data.remote;

public class Resp<T> {
    private static final String SUCCESS = "1";

    private String appcode;
    private String appmsg;
    private T result;

    public Resp(String appcode, String appmsg, T result) {
        this.appcode = appcode;
        this.appmsg = appmsg;
        this.result = result;
    }

    public boolean isSuccessful() {
        return appcode != null && appcode.equals(SUCCESS);
    }

    public String getAppcode() {
        return appcode;
    }

    public String getAppmsg() {
        return appmsg;
    }

    public T getResult() {
        return result;
    }
}
