/*
 * Exercises LoginActivity's jobs by building the real screen, clicking its buttons, and checking
 * the screen's state, the user store and what StandIns.rest recorded. Helpers set the phone's
 * device id and READ_PHONE_STATE grant, open the screen with its queued main-looper work drained,
 * and click and then let two seconds of fake time pass. Each test that changes shared state
 * restores it in a finally block, so later tests still see the defaults: LoginRoutes.appversion, a
 * removed route, or the WeChat installed flag. The last test covers WebViewActivity's title, URL
 * and pull-to-reload.
 */
package com.soltatec.gamblingdaily;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soltatec.gamblingdaily.data.storage.AppPreferences;
import com.soltatec.gamblingdaily.service.UpdateService;
import com.soltatec.gamblingdaily.ui.login.LoginActivity;
import com.soltatec.gamblingdaily.ui.webview.WebViewActivity;
import com.soltatec.gamblingdaily.util.FileUtil;
import com.soltatec.gamblingdaily.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Function;

import standin.LoginRoutes;

/**
 * The login screen's jobs (guest, QQ, Weibo and WeChat login, the update check and download, close)
 * and the web page screen, run from their screens against the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    /** A phone with this device id that has granted (or not) the phone-state permission. */
    private void phone(String deviceId, boolean granted) {
        // Both the device id and the permission must be set before the screen opens. The guest
        // test expects the created user's unid to be exactly this id.
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId(deviceId);
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        else shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private LoginActivity openLogin() {
        // Idling after setup drains work posted during start, such as the version check, so
        // dialogs and the spinner have settled before any assertion.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(app, false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(LoginActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Two seconds of fake time lets delayed posts after the click run before the caller
        // asserts, such as the screen closing after a login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static AppPreferences prefs() {
        // Read through the app's component on each call, so assertions see the same store the
        // screen writes its token to.
        return GamblingDailyApp.getInstance().getComponent().getUserStore();
    }

    /** The screen closed after a login that the stand-in answered for this account type. */
    private static void assertLoggedInAs(LoginActivity activity, String accType) {
        // lastRequest is keyed by route path and holds the body last sent to the third-party
        // login. Its unid must belong to the user the stored token maps to, which ties the saved
        // token to this request.
        JsonObject sent = StandIns.rest.lastRequest.get("user/login/thirdacc");
        assertEquals(accType, sent.get("acctype").getAsString());
        assertTrue(prefs().isLoggedIn());
        assertEquals(sent.get("unid").getAsString(), StandIns.rest.userByToken(prefs().getToken()).unid);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginScreenOpensWithItsButtonsAndCloses() {
        LoginActivity activity = openLogin();
        for (int id : new int[]{R.id.btn_guest_login, R.id.btn_login_with_wechat, R.id.btn_login_with_weibo, R.id.btn_login_with_qq}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // No dialog at start shows that the version check found nothing newer under the default
        // version.
        assertNull(ShadowDialog.getLatestDialog());
        click(activity, R.id.btn_close);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsTheApk() throws Exception {
        // The first open proves no dialog appears at the default version, so the dialog after the
        // change comes from the version alone.
        openLogin();
        assertNull(ShadowDialog.getLatestDialog());
        // Makes the version route answer with a newer version. It is reset in finally even if an
        // assertion fails.
        LoginRoutes.appversion = "2";
        try {
            openLogin();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Accepting the update starts UpdateService, which Robolectric only records, so it is
            // built and run by hand below.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            LoginRoutes.appversion = "1";
        }
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String done = "下载完成，点击安装";
        // The download runs off the main thread, so the loop polls the notification text every 20
        // ms, up to 500 times (about 10 seconds), instead of idling the looper.
        for (int wait = 0; wait < 500 && !done.equals(progressText(notifications)); wait++) Thread.sleep(20);
        assertEquals(done, progressText(notifications));
        // The install start is posted to the main looper after the download ends, so the looper is
        // drained before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(FileUtil.updateFile.getPath(), install.getData().getPath());
        // The saved file must hold exactly the bytes the route serves for version "2".
        assertArrayEquals(LoginRoutes.apk("2"), Files.readAllBytes(FileUtil.updateFile.toPath()));
        // Notification id 0 is gone once the install has started.
        assertNull(shadowOf(notifications).getNotification(0));
    }

    private static String progressText(NotificationManager notifications) {
        // String.valueOf turns a missing text into "null" instead of throwing, so the polling loop
        // keeps waiting until the text is set.
        return String.valueOf(shadowOf(notifications).getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void updateCheckThatFailsTakesTheSpinnerDown() {
        // Removing the route makes the version request fail. The removed function is put back in
        // finally so later tests still get an answer.
        Function<JsonObject, Object> route = StandIns.rest.routes.remove("comm/appversion");
        try {
            LoginActivity activity = openLogin();
            assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        } finally {
            StandIns.rest.routes.put("comm/appversion", route);
        }
    }

    @Test
    public void guestLoginMakesTheUserAndClosesTheScreen() {
        phone("j10-guest", true);
        LoginActivity activity = openLogin();
        click(activity, R.id.btn_guest_login);
        assertEquals(app.getString(R.string.msg_guest_login_success), ((TextView) activity.findViewById(R.id.tv_login_label)).getText().toString());
        // The guest user was created under the phone's device id, and the stored token resolves to
        // it.
        assertEquals("j10-guest", StandIns.rest.userByToken(prefs().getToken()).unid);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guestLoginWithThePermissionDeniedCannotLogIn() {
        phone("j10-denied", false);
        LoginActivity activity = openLogin();
        click(activity, R.id.btn_guest_login);
        // With the permission denied, the click makes the screen request it. Robolectric shows no
        // system prompt, so the test answers with the same request code.
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial must leave the user logged out and the screen open, with only a toast.
        assertEquals("未授权将无法登陆", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().isLoggedIn());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void qqLoginEndsLoggedInAsAQqAccount() {
        phone("j10-qq", true);
        LoginActivity activity = openLogin();
        click(activity, R.id.btn_login_with_qq);
        assertLoggedInAs(activity, "10");
    }

    @Test
    public void weiboLoginEndsLoggedInAsAWeiboAccount() {
        phone("j10-weibo", true);
        LoginActivity activity = openLogin();
        click(activity, R.id.btn_login_with_weibo);
        assertLoggedInAs(activity, "13");
    }

    @Test
    public void wechatLoginSwapsTheCodeAndEndsLoggedInAsAWechatAccount() {
        phone("j10-wechat", true);
        LoginActivity activity = openLogin();
        click(activity, R.id.btn_login_with_wechat);
        // After the WeChat click, WXEntryActivity is recorded as started with the answer intent.
        // Building it delivers that answer to the app.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // Two seconds of fake time lets the entry screen exchange its code and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(entry.isFinishing());
        // The access token sent with the login must be one that StandIns.wechat issued, which
        // shows the code was exchanged before the login request.
        assertTrue(StandIns.wechat.tokens.containsKey(StandIns.rest.lastRequest.get("user/login/thirdacc").get("accesstoken").getAsString()));
        assertLoggedInAs(activity, "11");
    }

    @Test
    public void wechatMissingShowsTheInstallDialog() {
        // Makes the WeChat SDK report that it is not installed. It is reset in finally so the
        // other WeChat test still finds it installed.
        WXAPIFactory.setInstalledForTests(false);
        try {
            LoginActivity activity = openLogin();
            click(activity, R.id.btn_login_with_wechat);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The spinner is hidden while the install dialog waits.
            assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Accepting the dialog starts a view of the download page, read back as the next
            // started activity.
            assertEquals("http://weixin.qq.com/d", shadowOf(app).getNextStartedActivity().getDataString());
        } finally {
            WXAPIFactory.setInstalledForTests(true);
        }
    }

    @Test
    public void webPageOpensWithItsTitleAndUrlAndReloadsOnPull() throws Exception {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(app, "帮助", "http://127.0.0.1/help.html")).setup().get();
        assertEquals("帮助", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        WebView webView = (WebView) activity.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1/help.html", shadowOf(webView).getLastLoadedUrl());

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout);
        // One time base for the whole gesture. Each event carries a later time, so the layout sees
        // an ordered drag.
        long time = SystemClock.uptimeMillis();
        // Presses near the top, then moves down in 20 px steps from y 20 to y 800 (40 moves), and
        // releases at 800.
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 800; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 900, MotionEvent.ACTION_UP, 100, 800, 0));
        // One second of fake time runs the release and the spinner's animation, leaving the layout
        // refreshing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(swipe.isRefreshing());
        // Robolectric runs the spinner's animation but skips the View.onAnimationEnd that the
        // platform's drawing calls at its end, where the layout notifies its refresh listener.
        View spinner = swipe.getChildAt(1);
        // onAnimationEnd is protected in View, so reflection is the only way to call it from here.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(spinner);
        // Exactly one reload shows that the refresh listener reloaded the page once.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }
}
