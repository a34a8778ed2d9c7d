// Stand-in for the Umeng Analytics SDK's MobclickAgent (com.umeng.analytics), which no registry
// serves. It takes the configuration, errors and page resumes and pauses the app reports, and
// keeps and sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL,
        E_UM_GAME
    }

    public static class UMAnalyticsConfig {
        public UMAnalyticsConfig(Context context, String appkey, String channelId,
                                 EScenarioType type, boolean isCrashEnable) {
        }
    }

    public static void startWithConfigure(UMAnalyticsConfig umAnalyticsConfig) {
    }

    public static void reportError(Context context, String error) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
