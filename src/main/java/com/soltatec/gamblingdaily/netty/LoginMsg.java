/*
 * The field initializer fixes type to "1". Only clientId comes from the caller, and no setter
 * changes either field later.
 */
package com.soltatec.gamblingdaily.netty;

/**
 * Sent as JSON right after connecting, so the server knows whose pushes go down this channel.
 */
public class LoginMsg {
    private String type = "1";
    private String clientId;

    public LoginMsg(String clientId) {
        this.clientId = clientId;
    }
}
