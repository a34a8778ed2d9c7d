package com.soltatec.gamblingdaily.util;

import rx.Subscription;

public class RxUtil {

    /**
     * Unsubscribes a subscription that is still running; null or finished ones are left alone.
     */
    public static void unSubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
