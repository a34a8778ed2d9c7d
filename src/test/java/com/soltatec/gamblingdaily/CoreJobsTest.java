/*
 * Robolectric tests that drive the app's DataManager, preferences and services against the servers
 * that StandIns starts once for the class. Each test checks both the stored state and the EventBus
 * events gathered in events. Every test logs in as a guest with its own device id, so stored users
 * do not clash between tests. StandIns.rest also keeps the server's users, its stocks and the last
 * request body per path for the assertions.
 */
package com.soltatec.gamblingdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.app.AppCompatDelegate;
import android.widget.EditText;

import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.EventMessages;
import com.soltatec.gamblingdaily.data.model.BuyStockIndexResult;
import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.soltatec.gamblingdaily.data.storage.AppPreferences;
import com.soltatec.gamblingdaily.service.UpdateService;
import com.soltatec.gamblingdaily.ui.friend.FriendActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

/**
 * The core jobs, through the component that GamblingDailyApp builds, with the REST stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {
    /**
     * Filled by the two subscribers on the default bus while this instance is registered.
     */
    private final List<Object> events = new ArrayList<>();
    private GamblingDailyApp app;
    private DataManager dataManager;
    private AppPreferences preferences;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // Started once for all tests, before setUp uses GamblingDailyApp.
        StandIns.start();
    }

    @Before
    public void setUp() {
        app = GamblingDailyApp.getInstance();
        dataManager = app.getComponent().getDataManager();
        preferences = app.getComponent().getUserStore();
        // Registered per test and unregistered in tearDown, so an earlier test's instance stops
        // collecting.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onUserInfo(EventMessages.UserInfoEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onLogout(EventMessages.LogoutEvent event) {
        events.add(event);
    }

    private void loginAsGuest(String deviceId) {
        StandIns.loginAsGuest(deviceId);
    }

    @Test
    public void startAppliesTheStoredDayNightMode() {
        // Before any stored choice, the app is expected to run in automatic mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_AUTO, AppCompatDelegate.getDefaultNightMode());

        preferences.saveDayNightAuto(false);
        preferences.saveDayNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        // Running onCreate again re-reads the stored mode, and with auto off the stored value
        // wins.
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        preferences.saveDayNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void guestLoginStoresTheUserAndTellsTheScreens() {
        loginAsGuest("imei-login");

        LoginInfo info = preferences.getLoginInfo();
        assertTrue(preferences.isLoggedIn());
        // The token is stored both in the login info and on its own, and both match the server's
        // record for this device id.
        assertEquals(info.getToken(), preferences.getToken());
        assertEquals(StandIns.rest.users.get("imei-login").token, info.getToken());
        // The first event posted after the login is the user info event.
        assertTrue(events.get(0) instanceof EventMessages.UserInfoEvent);
    }

    @Test
    public void refusedLoginLeavesTheUserLoggedOut() {
        // With an empty first argument the server side refuses, so nothing may be stored and no
        // event may be posted.
        assertFalse(dataManager.guestLogin(ParamsFactory.createGuestLoginParams("", "1")).toBlocking().first());
        assertFalse(preferences.isLoggedIn());
        assertNull(preferences.getLoginInfo());
        assertTrue(events.isEmpty());
    }

    @Test
    public void signInviteAndBetChangeTheStoredChips() {
        loginAsGuest("imei-inviter");
        // The inviter's code is read before the second login replaces the stored user.
        String inviterCode = preferences.getLoginInfo().getIncode();
        loginAsGuest("imei-chips");
        int chips = preferences.getLoginInfo().getChip();

        assertTrue(dataManager.userSign(ParamsFactory.createFetchingAccountInfoParams()).toBlocking().first().isSuccessful());
        // The userSign call adds 100 chips to the stored user.
        assertEquals(chips + 100, preferences.getLoginInfo().getChip());

        assertTrue(dataManager.saveInvite(ParamsFactory.createactiveInvitationCodeParams("imei-chips", inviterCode))
                .toBlocking().first().isSuccessful());
        // Activating the invite code adds 500 more, 600 over the start, and sets the invitor count
        // to one.
        assertEquals(chips + 600, preferences.getLoginInfo().getChip());
        assertEquals(1, preferences.getLoginInfo().getInvitor());

        // Two units at the index's current point.
        double point = (Double) StandIns.rest.stocks.get("000001")[2];
        // The cost is twice the point, rounded down: at a point of 3012.5 that takes 6025 chips.
        Resp<BuyStockIndexResult> bet = dataManager.buyStockIndex(
                ParamsFactory.createBuyStockIndexParams("000001", "1", "1", 2f, 1, 1)).toBlocking().first();
        assertTrue(bet.isSuccessful());
        assertEquals(chips + 600 - (int) Math.floor(2 * point), preferences.getLoginInfo().getChip());
        // The stored chip count must match the server's record for the same user.
        assertEquals(StandIns.rest.users.get("imei-chips").chip, preferences.getLoginInfo().getChip());
    }

    @Test
    public void logoutClearsTheStoresAndPostsLogoutEvent() {
        loginAsGuest("imei-logout");
        // A saved stock row gives logout something to clear.
        dataManager.getStockDao().saveStockInfos(java.util.Collections.singletonList(
                new com.soltatec.gamblingdaily.data.model.StockInfo("上证指数", "000001", 1, "sz")));

        dataManager.logout().toBlocking().subscribe();

        assertFalse(preferences.isLoggedIn());
        assertNull(preferences.getLoginInfo());
        // The stock table is emptied along with the login.
        assertTrue(dataManager.getStockInfos().toBlocking().first().isEmpty());
        assertTrue(events.get(events.size() - 1) instanceof EventMessages.LogoutEvent);
    }

    @Test
    public void requestsCarryTheBuilderFieldsAndTheTokenOnlyWhereAsked() {
        loginAsGuest("imei-params");
        // The guest login body carries the device id as both unid and phonecode, account type 00,
        // and no token.
        JsonObject login = StandIns.rest.lastRequest.get("user/login/guest");
        assertEquals("imei-params", login.get("unid").getAsString());
        assertEquals("imei-params", login.get("phonecode").getAsString());
        assertEquals("00", login.get("acctype").getAsString());
        assertFalse(login.has("token"));

        // By the checks below, the fifth argument lands in tratime (3) and the sixth in leverage
        // (5).
        dataManager.buyStockIndex(ParamsFactory.createBuyStockIndexParams("399001", "2", "2", 10f, 3, 5)).toBlocking().first();
        JsonObject bet = StandIns.rest.lastRequest.get("stock/bet");
        // The bet, unlike the login, carries the stored token.
        assertEquals(preferences.getToken(), bet.get("token").getAsString());
        assertEquals("399001", bet.get("sicode").getAsString());
        assertEquals(5, bet.get("leverage").getAsInt());
        assertEquals(3, bet.get("tratime").getAsInt());
    }

    @Test
    public void aDownloadCutShortIsNotOfferedForInstall() throws Exception {
        // Announces 2048 bytes, sends half and hangs up.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // Port 0 picks a free port on loopback. The thread reads the request once, answers with
        // headers promising 2048 bytes, writes 1024 and closes the socket when the try block ends.
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                socket.getInputStream().read(new byte[4096]);
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2048\r\n\r\n".getBytes());
                socket.getOutputStream().write(new byte[1024]);
            } catch (IOException ignored) {
            }
        }).start();
        // The download url goes in under the extra key that the service reads.
        Intent start = new Intent(app, UpdateService.class).putExtra("UpdateService.PARAM.APP_DOWNLOAD_URL",
                "http://127.0.0.1:" + server.getLocalPort() + "/download/gamblingdaily-2.apk");
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);

        // Waits until the service shows its download-error toast.
        StandIns.await(() -> "下载出错".equals(ShadowToast.getTextOfLatestToast()));
        // No started activity means no install screen was opened for the partial file.
        assertNull(shadowOf(app).getNextStartedActivity());
        server.close();
    }

    @Test
    public void anUpdateServiceStartedWithoutItsUrlOrRestartedWithoutItsIntentDownloadsNothing() {
        // The first start carries no url extra, and the second passes a null intent, as Android
        // does when it restarts a sticky service.
        UpdateService service = Robolectric.buildService(UpdateService.class).create().startCommand(0, 1).get();
        service.onStartCommand(null, 0, 2);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Nothing was posted under notification id 0.
        assertNull(shadowOf(notifications).getNotification(0));
    }

    @Test
    public void aPrefilledFieldShowsItsClearIconAtFullSizeOnFocus() {
        loginAsGuest("imei-remark");
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class).setup().get();
        // onContactEdit fills in the remark field, and idling the main looper runs anything it
        // queued.
        activity.onContactEdit("1", "Zed");
        shadowOf(Looper.getMainLooper()).idle();

        EditText remark = (EditText) activity.findViewById(R.id.tv_remark_name);
        remark.requestFocus();
        // Index 2 is the right-hand compound drawable, which holds the clear icon.
        Drawable clear = remark.getCompoundDrawables()[2];
        // Full size means bounds as wide as the icon's own width, and wider than zero.
        assertEquals(clear.getIntrinsicWidth(), clear.getBounds().width());
        assertTrue(clear.getBounds().width() > 0);
    }
}
