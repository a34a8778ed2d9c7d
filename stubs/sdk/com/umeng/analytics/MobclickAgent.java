// Stand-in for the Umeng Analytics SDK's MobclickAgent (com.umeng.analytics), which no registry
// serves. It keeps the configuration it is started with and counts page resumes and pauses;
// nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private static UMAnalyticsConfig config;
    private static int resumed;
    private static int paused;
    private static String lastError;

    public enum EScenarioType {
        E_UM_NORMAL,
        E_UM_GAME
    }

    public static class UMAnalyticsConfig {
        public final Context mContext;
        public final String mAppkey;
        public final String mChannelId;
        public final EScenarioType mType;
        public final boolean mIsCrashEnable;

        public UMAnalyticsConfig(Context context, String appkey, String channelId,
                                 EScenarioType type, boolean isCrashEnable) {
            this.mContext = context;
            this.mAppkey = appkey;
            this.mChannelId = channelId;
            this.mType = type;
            this.mIsCrashEnable = isCrashEnable;
        }
    }

    public static void startWithConfigure(UMAnalyticsConfig umAnalyticsConfig) {
        config = umAnalyticsConfig;
    }

    public static void reportError(Context context, String error) {
        lastError = error;
    }

    public static void onResume(Context context) {
        resumed++;
    }

    public static void onPause(Context context) {
        paused++;
    }
}
