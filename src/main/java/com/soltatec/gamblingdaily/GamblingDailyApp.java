package com.soltatec.gamblingdaily;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;

import com.soltatec.gamblingdaily.injection.component.AppComponent;
import com.soltatec.gamblingdaily.injection.component.DaggerAppComponent;
import com.soltatec.gamblingdaily.injection.module.AppModule;
import com.umeng.message.PushAgent;

public class GamblingDailyApp extends Application {

    private static GamblingDailyApp instance;

    private AppComponent component;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before any provider or onCreate loads a class from the secondary dex files.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setDebugMode(true);

        // Must come after instance is set. It builds the component on first use, which reads the
        // saved settings.
        applyDayNightMode();
    }

    /**
     * 应用日夜间模式
     */
    private void applyDayNightMode() {
        // When auto mode is on, it overrides the stored mode. Any unknown stored value also falls
        // back to auto.
        boolean isAuto = getComponent().getDataManager().isDayNightAuto();
        int dayNightMode = getComponent().getDataManager().getDayNightMode();

        if (isAuto)
            dayNightMode = AppCompatDelegate.MODE_NIGHT_AUTO;

        switch (dayNightMode) {
            case AppCompatDelegate.MODE_NIGHT_AUTO:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO);
                break;
            case AppCompatDelegate.MODE_NIGHT_NO:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case AppCompatDelegate.MODE_NIGHT_YES:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO);
                break;
        }
    }

    /**
     * Null until onCreate has run.
     */
    public static GamblingDailyApp getInstance() {
        return instance;
    }

    public static GamblingDailyApp from(Context context) {
        return (GamblingDailyApp)context.getApplicationContext();
    }

    /**
     * Throws NullPointerException if called before onCreate assigns instance.
     */
    public synchronized static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Built on the first call and reused after that, so all callers share one component and its
     * cached objects.
     */
    public AppComponent getComponent() {
        if (component == null) {
            component = DaggerAppComponent.builder()
                    .appModule(new AppModule(this))
                    .build();
        }

        return component;
    }

}
