// Stand-in for the Alipay mobile SDK's PayTask (com.alipay.sdk.app, alipaySdk jar), which no
// registry serves. It is a billing stand-in: pay(...) answers with Alipay's result string
// "resultStatus={...};memo={...};result={...}", and the status is 6001 (the user cancelled, so
// unpaid) unless a test's own call to setPaidForTests(true) asked for a paid answer (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean paidForTests;

    /**
     * The activity is ignored here; the real PayTask keeps it to open Alipay's payment screen.
     */
    public PayTask(Activity activity) {
    }

    /**
     * For tests only (the app never calls it): makes later pay(...) calls answer paid (true) or
     * unpaid (false, the default).
     */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    /** Blocks like the real call would, so callers run it off the main thread. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (paidForTests) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
