package com.soltatec.gamblingdaily.util;

import org.greenrobot.eventbus.EventBus;

/**
 * The app-wide event bus handed to the DataManager. Posts go to the default EventBus, where the
 * screens subscribe (MainActivity listens for LogoutEvent there).
 */
public class RxEventBus {

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
