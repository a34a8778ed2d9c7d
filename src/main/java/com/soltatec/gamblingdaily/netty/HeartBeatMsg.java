/*
 * The field initializer fixes type to "3", so only clientId differs from one heartbeat to the
 * next.
 */
package com.soltatec.gamblingdaily.netty;

/**
 * Sent as JSON when the channel has been idle for writing, to keep the connection alive.
 */
public class HeartBeatMsg {
    private String type = "3";
    private String clientId;

    public HeartBeatMsg(String clientId) {
        this.clientId = clientId;
    }
}
