package com.soltatec.gamblingdaily.util;

import android.widget.Toast;

import com.soltatec.gamblingdaily.GamblingDailyApp;

public class ToastUtil {

    /**
     * Shows a short toast with the application context, so it outlives the screen that asked.
     */
    public static void show(String text) {
        Toast.makeText(GamblingDailyApp.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }
}
