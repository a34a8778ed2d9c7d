/*
 * Wraps one string, Adid, set by the constructor or setAdid and read back by getAdid.
 */
package com.soltatec.gamblingdaily.data.model;

public class SendFeedback {
    private String Adid;

    public SendFeedback(String adid) {
        Adid = adid;
    }

    public String getAdid() {
        return Adid;
    }

    public void setAdid(String adid) {
        Adid = adid;
    }
}
