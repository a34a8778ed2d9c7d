/*
 * Shares one set of REST, push and WeChat servers among all test classes and makes RxJava deliver
 * answers synchronously. start() builds the servers and installs the scheduler hooks only on its
 * first call, but sets their addresses as system properties on every call. The main-thread hook
 * reads the mutable mainThread field each time a worker is made, so a test can swap schedulers
 * partway through and must put immediate() back afterwards.
 */
package com.soltatec.gamblingdaily;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.soltatec.gamblingdaily.data.remote.ParamsFactory;

import java.util.function.BooleanSupplier;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import standin.PushStandIn;
import standin.RestStandIn;
import standin.WechatStandIn;

/**
 * Starts the stand-ins of stubs/ once for each of Robolectric's class loaders and points the app's
 * settings at them. Called from @BeforeClass, before Robolectric builds the application and its
 * component. The io and main-thread schedulers run work at once, so a screen's request has been
 * answered and shown when the click that made it returns; a test that needs answers to arrive
 * later, as on a phone, sets mainThread to a scheduler on the main looper and idles it.
 */
public final class StandIns {
    public static RestStandIn rest;
    public static PushStandIn push;
    public static WechatStandIn wechat;
    /**
     * Read again whenever a main-thread Worker is created, so a change affects only work scheduled
     * after it; a test that changes it must restore immediate(), or later tests inherit the delay.
     */
    public static Scheduler mainThread = Schedulers.immediate();

    public static synchronized void start() throws Exception {
        // The null check makes the servers and hooks one-time; later calls from further test
        // classes only set the properties below again.
        if (rest == null) {
            rest = new RestStandIn();
            // Built after rest because it takes the REST server as an argument.
            push = new PushStandIn(rest);
            wechat = new WechatStandIn();
            RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
            RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
                @Override
                public Scheduler getMainThreadScheduler() {
                    // A wrapper rather than mainThread itself, because the hook is registered once
                    // while mainThread may be reassigned later; each worker request goes through
                    // to the current value.
                    return new Scheduler() {
                        @Override
                        public Worker createWorker() {
                            return mainThread.createWorker();
                        }
                    };
                }
            });
            // Drops any main-thread scheduler AndroidSchedulers already holds, so the hook just
            // registered is the one consulted.
            AndroidSchedulers.reset();
        }
        // Outside the null check, so every call sets these again even when the servers are already
        // running.
        System.setProperty("soltatec.endpoint", rest.endpoint());
        System.setProperty("netty.host", "127.0.0.1");
        System.setProperty("wechat.api", wechat.baseUrl());
        System.setProperty("netty.port", String.valueOf(push.port()));
    }

    /** Logs in as the guest of this device id through the app's own DataManager. */
    public static void loginAsGuest(String deviceId) {
        // toBlocking().first() waits for the login answer, so the guest is logged in when this
        // returns.
        GamblingDailyApp.getInstance().getComponent().getDataManager()
                .guestLogin(ParamsFactory.createGuestLoginParams(deviceId, "1")).toBlocking().first();
    }

    /** Idles the main looper until done holds, for work on other threads; 20 s at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms, checking the deadline before each idle, so a condition that never
        // holds fails with "timed out" instead of hanging.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
