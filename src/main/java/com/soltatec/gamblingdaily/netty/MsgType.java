/*
 * Integer codes put in android.os.Message.what to tell received data apart from connection
 * changes.
 */
package com.soltatec.gamblingdaily.netty;

public class MsgType {

    public static final int MSG_REC  = 0x1001;
    public static final int MSG_CON = 0x1002;

}
