package com.soltatec.gamblingdaily;

import standin.PushStandIn;
import standin.RestStandIn;

/**
 * Starts the stand-ins of stubs/ once for each of Robolectric's class loaders and points the app's
 * settings at them. Called from @BeforeClass, before Robolectric builds the application and its
 * component.
 */
public final class StandIns {
    public static RestStandIn rest;
    public static PushStandIn push;

    public static synchronized void start() throws Exception {
        if (rest == null) {
            rest = new RestStandIn();
            push = new PushStandIn();
        }
        System.setProperty("soltatec.endpoint", rest.endpoint());
        System.setProperty("netty.host", "127.0.0.1");
        System.setProperty("netty.port", String.valueOf(push.port()));
    }
}
