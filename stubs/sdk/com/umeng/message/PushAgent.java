// Stand-in for the Umeng Push SDK's PushAgent (com.umeng.message), which no registry serves.
// Its settings change nothing here; enable() registers the device by making a device token
// locally (kept in the app's preferences), which getRegistrationId() then answers.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push_stand_in";
    private static final String KEY_TOKEN = "device_token";

    private static PushAgent instance;

    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void setNotificationPlaySound(int notificationPlaySound) {
    }

    public void onAppStart() {
    }

    public void enable() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString(KEY_TOKEN, null) == null) {
            String token = UUID.randomUUID().toString().replace("-", "")
                    + Integer.toHexString(context.getPackageName().hashCode());
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
    }

    /** The device token made by enable(), or "" while the device is not registered. */
    public String getRegistrationId() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
    }
}
