/*
 * Two strings taken from the server's JSON. body is itself JSON text, and a second parse turns it
 * into a DataContent.
 */
package com.soltatec.gamblingdaily.netty;

/**
 * Outer envelope of a message from the server. Type "2" carries pushed data in body, which is the
 * JSON of a DataContent.
 */
public class BodyMsg {
    private String type;
    private String body;

    public String getType() {
        return type;
    }

    public String getBody() {
        return body;
    }
}
