package com.soltatec.gamblingdaily;

import standin.RestStandIn;

/**
 * Starts the stand-ins of stubs/ once for the test run and points the app's settings at them.
 * Called from @BeforeClass, before Robolectric builds the application and its component.
 */
public final class StandIns {
    public static RestStandIn rest;

    public static synchronized void start() throws Exception {
        if (rest == null) {
            rest = new RestStandIn();
            System.setProperty("soltatec.endpoint", rest.endpoint());
        }
    }
}
