package com.soltatec.gamblingdaily;

import static com.soltatec.gamblingdaily.StandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.soltatec.gamblingdaily.data.model.PhaseType;
import com.soltatec.gamblingdaily.data.model.StockIndex;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.netty.Event;
import com.soltatec.gamblingdaily.service.NettyService;
import com.soltatec.gamblingdaily.ui.SplashScreen;
import com.soltatec.gamblingdaily.ui.stock.StockActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The push channel: NettyService started from the intent the splash sends, logged in at the push
 * stand-in, and each pushed kind posted on EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public class PushChannelTest {
    /**
     * Holds events in arrival order; tests index into it, so the order of pushes matters.
     */
    private final List<Object> received = new ArrayList<>();
    /**
     * Set by startFromSplash and destroyed in tearDown; null when a test never started the
     * service.
     */
    private ServiceController<NettyService> service;

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (service != null) service.destroy();
        System.clearProperty("netty.heartbeat");
    }

    @Subscribe
    public void onQuote(Event.StockIndexChangeData quote) {
        received.add(quote);
    }

    @Subscribe
    public void onWarning(Event.MarketWarningInformation warning) {
        received.add(warning);
    }

    /** Logs in, starts NettyService from the splash's intent and waits for its login. */
    private String startFromSplash(String deviceId) throws Exception {
        // Login comes first because the client id the splash puts into the service intent is the
        // user's id, as the login test asserts.
        StandIns.loginAsGuest(deviceId);
        Robolectric.buildActivity(SplashScreen.class).setup();
        // Takes the start request the splash made instead of building an intent by hand, so the
        // service gets the same action and extras the app would give it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Delivers the intent with start id 1; later tests send further commands to the same
        // instance with id 2.
        service = Robolectric.buildService(NettyService.class, intent).create().startCommand(0, 1);
        String clientId = intent.getStringExtra("extra_client_id");
        await(() -> StandIns.push.clients.containsKey(clientId));
        return clientId;
    }

    @Test
    public void theServiceLogsInWithTheUserIdHeartbeatsWhenIdleAndStops() throws Exception {
        System.setProperty("netty.heartbeat", "1");
        String clientId = startFromSplash("j9-login");
        assertEquals(String.valueOf(StandIns.rest.users.get("j9-login").userid), clientId);

        await(() -> StandIns.push.heartbeats.containsKey(clientId));

        service.withIntent(new Intent("com.soltatec.gamblingdaily.STOP_NETTY")).startCommand(0, 2);
        await(() -> !StandIns.push.clients.containsKey(clientId));
    }

    @Test
    public void aSecondStartReplacesTheFirstConnection() throws Exception {
        String clientId = startFromSplash("j9-twice");
        // A second START_NETTY with a new client id must open a session under that id and drop the
        // old one rather than keep both.
        service.withIntent(new Intent("com.soltatec.gamblingdaily.START_NETTY").putExtra("extra_client_id", "j9-again"))
                .startCommand(0, 2);
        await(() -> StandIns.push.clients.containsKey("j9-again"));
        await(() -> !StandIns.push.clients.containsKey(clientId));
    }

    @Test
    public void aPushedQuoteAndWarningReachTheirSubscribers() throws Exception {
        String clientId = startFromSplash("j9-quote");

        // The double pushed here must come out of the event as the string "10050.5".
        StandIns.push.pushQuote(clientId, "399001", 10050.5);
        await(() -> received.size() == 1);
        Event.StockIndexChangeData quote = (Event.StockIndexChangeData) received.get(0);
        assertEquals("399001", quote.getSicode());
        assertEquals("10050.5", quote.getCpoint());

        // Warnings are the paid product: only the one pushed once the trial runs arrives.
        StandIns.push.pushWarning(clientId, "399001", "2");
        // Using the trial between the two warnings means the first, pushed before it, must not
        // arrive; the one at index 1 is the second, and its kind "1" reads as isUp.
        GamblingDailyApp.getInstance().getComponent().getDataManager()
                .useTrialStockWarn(ParamsFactory.createUseTrailStockWarnParams("399001")).toBlocking().first();
        StandIns.push.pushWarning(clientId, "399001", "1");
        await(() -> received.size() == 2);
        Event.MarketWarningInformation warning = (Event.MarketWarningInformation) received.get(1);
        assertEquals("399001", warning.getSicode());
        // The warning carries the point of the quote pushed earlier, 10050.5.
        assertEquals(10050.5, warning.getCpoint(), 0);
        assertTrue(warning.isUp());
    }

    @Test
    public void aSettledBetReachesTheUpDownScreenAndShowsTheNotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        startFromSplash("j9-bet");
        // A rising bet of 100 chips at leverage 2; its placed point fills every price field of the
        // StockIndex handed to the screen.
        String cpoint = GamblingDailyApp.getInstance().getComponent().getDataManager().buyStockIndex(
                ParamsFactory.createBuyStockIndexParams("399001", "1", "1", 100f, 1, 2)).toBlocking().first().getResult().getCpoint();
        StockIndex index = new StockIndex("深证成指", "399001", cpoint, cpoint, cpoint, cpoint, "0", "0", cpoint, "0",
                "0", "1", "点", "121", "09:30", "11:30", "13:00", "15:00", 1.0, 1, 1, 10, 1);
        // The up-down screen is opened for this index so it is live when the settlement arrives.
        Robolectric.buildActivity(StockActivity.class, StockActivity.createIntent(app, false, PhaseType.PHASE_ONE,
                new ArrayList<>(Collections.singletonList(index)))).setup();

        // Settling 10 points above the placed point wins 100 × 2 × 10 = 2000, the figure that both
        // the notification text and the result dialog must show.
        StandIns.push.settle("399001", Double.parseDouble(cpoint) + 10);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits for the notification under id 10001, which is posted asynchronously after the
        // settlement.
        await(() -> shadowOf(manager).getNotification(10001) != null);

        Notification notification = shadowOf(manager).getNotification(10001);
        assertEquals("积木堂-结算消息", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertTrue(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("\"winchip\":\"2000\""));
        // The screen's listener has loaded the settled bet and shows its result.
        assertTrue(ShadowDialog.getShownDialogs().stream().map(dialog -> (TextView) dialog.findViewById(R.id.tv_earn))
                .anyMatch(earn -> earn != null && earn.getText().toString().equals("2000")));
    }
}
