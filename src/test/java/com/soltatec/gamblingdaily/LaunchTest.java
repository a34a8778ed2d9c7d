/*
 * Runs the app's cold start under Robolectric with native graphics. The launcher activity is
 * resolved from the package manager, built, and checked to have started NettyService with the
 * Android id as its client id. That service is then run until StandIns.push holds the client. Fake
 * time on the main looper is advanced past the splash delay, and the MainActivity it started is
 * built. The Android id must be set before the splash is built, because the service intent's extra
 * is asserted to carry it.
 */
package com.soltatec.gamblingdaily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.soltatec.gamblingdaily.service.NettyService;
import com.soltatec.gamblingdaily.ui.SplashScreen;
import com.soltatec.gamblingdaily.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The app's start, as the README's start command runs it: the manifest's launcher, the splash,
 * NettyService with the client id, and after the splash delay the main screen, saved as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    /**
     * Runs once before any test in the class, so the StandIns are up before the splash is built.
     */
    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @Test
    public void splashStartsThePushChannelThenOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every phone has an Android id; the emulated one has no IMEI either.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "launch-device");
        // Going through the package manager, rather than naming SplashScreen, makes the assertion
        // check the manifest's launcher entry itself.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(SplashScreen.class, launcher);
        // setup() drives create, start and resume, so the splash's start-up work, including its
        // service request, has happened by the next line.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // Robolectric only records started services, so this is the intent the splash asked for,
        // not a running service.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(NettyService.class.getName(), service.getComponent().getClassName());
        assertEquals("launch-device", service.getStringExtra("extra_client_id"));
        // The service is created here by hand and given one start command, with flags 0 and start
        // id 1.
        Robolectric.buildService(NettyService.class, service).create().startCommand(0, 1);
        // Blocks until the push side has registered this client id, so the connection is up before
        // the splash moves on.
        StandIns.await(() -> StandIns.push.clients.containsKey("launch-device"));

        // Advances the paused main looper by two seconds of fake time, running the splash's
        // delayed hop to the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // That start was also only recorded, so the main screen is built from the recorded intent
        // and its queued work is drained before the screenshot.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Showing " + main.getClass().getName() + ", saved as " + Screens.save(main));
    }
}
