/*
 * Drives StockWarnActivity as a user would under Robolectric: clicks, touches on its LineChart,
 * and buttons in its dialogs. The screen talks to the REST routes in StandIns.rest and the push
 * server in StandIns.push; each test then checks views, toasts and the last parameters sent on
 * each route. open builds the screen for the fixed stock() subscription, and click idles the main
 * looper after each click, so every assertion sees a settled screen. Answers are delivered inline
 * on Schedulers.immediate unless a test points StandIns.mainThread at the main looper. Tests that
 * swap that scheduler, a route or the WXAPIFactory install flag restore it in a finally block, so
 * later tests start from the defaults.
 */
package com.soltatec.gamblingdaily;

import static com.soltatec.gamblingdaily.StandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.StockSubscription;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.netty.Event;
import com.soltatec.gamblingdaily.service.NettyService;
import com.soltatec.gamblingdaily.ui.SplashScreen;
import com.soltatec.gamblingdaily.ui.login.LoginActivity;
import com.soltatec.gamblingdaily.ui.policy.StockWarnActivity;
import com.soltatec.gamblingdaily.util.PrecisionUtil;
import com.soltatec.gamblingdaily.util.TimeUtil;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.time.Duration;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import standin.WarnRoutes;

/**
 * The stock warning screen's jobs: chart, touch, last seven days, pushed warnings, trial and
 * subscription with Alipay and WeChat Pay (billing stand-ins, unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class StockWarnJobsTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @Before
    public void enableClicks() {
        // Robolectric drops the main looper's posts after each test, ButterKnife's re-enable too.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** A click, then the posts it made (ButterKnife re-enables its debounced clicks by a post). */
    private static void click(View view) {
        // performClick runs the listener synchronously; the idle then runs what it posted,
        // including the re-enable, so two clicks in a row both land.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DataManager dataManager() {
        return GamblingDailyApp.getInstance().getComponent().getDataManager();
    }

    private static StockSubscription stock() {
        // Tests read several values back from this subscription: "2998" as yesterday's close in
        // the chart label, "11:30" and "13:00" as the midday break label, and "000001" as the code
        // sent in requests.
        return new StockSubscription("上证指数", "000001", "1.5", "3000", "3010", "2990", "2995", "0.05", "2998", "100",
                "1000", "1", "1", "点", "121", "09:30", "11:30", "13:00", "15:00", "1", "1", "10", "1", "", "", "2");
    }

    private static StockWarnActivity open() {
        // setup() takes the screen through create, start, resume and visible.
        StockWarnActivity activity = Robolectric.buildActivity(StockWarnActivity.class,
                StockWarnActivity.createIntent(GamblingDailyApp.getInstance(), stock())).setup().get();
        // Runs what start-up posted, so the first chart and quote are on screen before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the offered free trial from the order button, as a user does. */
    private static void startTrial(StockWarnActivity activity) {
        // Needs a logged-in user: when logged out, this click opens the login screen instead, and
        // dialogWith below returns null.
        click(activity.findViewById(R.id.btn_order_warning));
        click(dialogWith(R.id.btn_use_trail).findViewById(R.id.btn_use_trail));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Dialog dialogWith(int id) {
        // Shown dialogs include dismissed ones, hence the isShowing check. The last match wins,
        // giving the most recently shown dialog that has the view, or null when none has it.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) found = dialog;
        }
        return found;
    }

    /** Down at fromX, a move halfway, up at toX: a fling when quick and far enough. */
    private static void drag(View chart, float fromX, float toX, boolean lift) {
        // All events share the down time t and are 10 ms apart, so a full drag lasts 30 ms. y
        // stays at 50 throughout, so only the horizontal distance counts.
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, 50, 0));
        // Without the UP the finger stays down, which keeps a chart highlight in place.
        if (lift) chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    /** Waits for a toast after the shown ones, from a worker thread through the main looper. */
    private static String waitForToast(int shown) throws InterruptedException {
        // At most 200 waits of 10 ms, about 2 s. If no new toast comes, the previous toast's text
        // is returned and the caller's assertion fails on it.
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == shown; i++) {
            Thread.sleep(10);
            // The toast is posted to the main looper from another thread, so it only counts once
            // the looper runs it.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void opensWithTheQuoteBlockAndTodaysChartFollowingTheQuotes() {
        StockWarnActivity activity = open();
        View root = activity.getWindow().getDecorView();
        LineChart chart = (LineChart) activity.findViewById(R.id.lc_stock);
        assertEquals("上证指数", text(root, R.id.toolbar_title));
        assertEquals("11:30/13:00", text(root, R.id.tv_stopam_startpm));
        // lastRequest maps a route to the JSON parameters of its latest call; here the daily
        // points were asked for this stock's code.
        assertEquals("000001", StandIns.rest.lastRequest.get("stock/data/daliyPoints").get("path").getAsString());
        assertNotNull(chart.getData());
        // The limit line shows yesterday's close with two decimals, so "2998" becomes "2998.00".
        assertEquals("昨日收盘:2998.00", chart.getAxisLeft().getLimitLines().get(0).getLabel());

        Object[] index = StandIns.rest.stocks.get("000001");
        // This array is what StandIns.rest answers for 000001, so raising its third value changes
        // what the next quote request returns.
        index[2] = (Double) index[2] + 50.5;
        // Five seconds of looper time lets the screen's quote polling run at least once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Locale.US keeps the decimal point a dot whatever the machine's default locale.
        assertEquals(String.format(Locale.US, "%.2f", (Double) index[2]), text(root, R.id.tv_current_points));
        assertEquals("交易中", text(root, R.id.tv_stock_market_status));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aQuoteWithoutItsHighOrAStockWithoutYesterdaysCloseStillMovesThePrice() {
        // The original route is kept, both to call it and to restore it in finally.
        Function<JsonObject, Object> quote = StandIns.rest.routes.get("stock/data/cpoint");
        StandIns.rest.routes.put("stock/data/cpoint", params -> {
            Object answer = quote.apply(params);
            ((Map<String, Object>) ((Map<String, Object>) answer).get("result")).put("hpoint", "");
            return answer;
        });
        Object[] index = StandIns.rest.stocks.get("000001");
        try {
            // One pass with yesterday's close set and one with it empty.
            for (String yesterdaysClose : new String[]{"2998", ""}) {
                StockSubscription stock = stock();
                stock.setYesendpoint(yesterdaysClose);
                StockWarnActivity activity = Robolectric.buildActivity(StockWarnActivity.class,
                        StockWarnActivity.createIntent(GamblingDailyApp.getInstance(), stock)).setup().get();
                // Each pass gets a fresh value, so the assertion shows the price moved rather than
                // stayed at the earlier pass's value.
                index[2] = (Double) index[2] + 1;
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                assertEquals(String.format(Locale.US, "%.2f", (Double) index[2]),
                        text(activity.getWindow().getDecorView(), R.id.tv_current_points));
            }
        } finally {
            // Restored even when an assertion fails, since routes are shared with later tests.
            StandIns.rest.routes.put("stock/data/cpoint", quote);
        }
    }

    /** Opens the screen and leaves it before today's chart arrives; the chart comes meanwhile. */
    private static ActivityController<StockWarnActivity> leftBeforeTheChart() {
        // The screen is paused before any idle. Once mainThread waits on the main looper, the
        // chart's answer therefore lands after the user has left.
        ActivityController<StockWarnActivity> screen = Robolectric.buildActivity(StockWarnActivity.class,
                StockWarnActivity.createIntent(GamblingDailyApp.getInstance(), stock())).create().start().resume().pause();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aScreenLeftBeforeItsChartPollsOnceOnReturnAndNotOnceClosed() {
        Function<JsonObject, Object> quote = StandIns.rest.routes.get("stock/data/cpoint");
        // Counts each quote request while passing it on to the original route.
        AtomicInteger polls = new AtomicInteger();
        StandIns.rest.routes.put("stock/data/cpoint", params -> {
            polls.incrementAndGet();
            return quote.apply(params);
        });
        // Answers arrive through the main looper, as on a phone, here after the user has left.
        StandIns.mainThread = AndroidSchedulers.from(Looper.getMainLooper());
        try {
            ActivityController<StockWarnActivity> screen = leftBeforeTheChart();
            // Back on the screen; the idle delivers the chart that arrived meanwhile and whatever
            // resuming asked for.
            screen.resume();
            shadowOf(Looper.getMainLooper()).idle();
            // The count starts fresh, so only polls in the next five seconds are counted; exactly
            // one shows polling restarted once, not twice.
            polls.set(0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(1, polls.get());
            screen.pause().stop().destroy();

            // A second screen is closed while its chart is still pending; ten seconds of looper
            // time must then bring no poll at all.
            leftBeforeTheChart().stop().destroy();
            polls.set(0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertEquals(0, polls.get());
        } finally {
            StandIns.rest.routes.put("stock/data/cpoint", quote);
            // Back to inline delivery, as the other tests expect.
            StandIns.mainThread = Schedulers.immediate();
        }
    }

    @Test
    public void touchingTheChartShowsThePointAndLettingGoRestoresTheLatest() {
        StockWarnActivity activity = open();
        LineChart chart = (LineChart) activity.findViewById(R.id.lc_stock);
        View root = activity.getWindow().getDecorView();
        // A first, lifted drag settles the chart; the price shown afterwards is the value that
        // letting go must bring back.
        drag(chart, 100, 400, true);
        String latest = text(root, R.id.tv_current_points);

        // Held down without an UP, the chart highlights the entry under the finger, and the price
        // view shows that entry.
        drag(chart, 10, 60, false);
        // The highlighted x index picks the entry from the first data set.
        Entry touched = chart.getData().getDataSets().get(0).getEntryForIndex(chart.getHighlighted()[0].getXIndex());
        assertEquals(PrecisionUtil.roundString(touched.getVal(), 2), text(root, R.id.tv_current_points));
        assertNotEquals(latest, text(root, R.id.tv_current_points));

        long t = SystemClock.uptimeMillis();
        // A lone UP ends the touch.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 60, 50, 0));
        assertEquals(latest, text(root, R.id.tv_current_points));
        // Letting go also clears the highlight.
        assertNull(chart.getHighlighted());
    }

    @Test
    public void swipingBackShowsEarlierDaysUpToSevenWithTheirWarnings() {
        StandIns.loginAsGuest("imei-warn-days");
        StockWarnActivity activity = open();
        LineChart chart = (LineChart) activity.findViewById(R.id.lc_stock);

        // Right to left on today brings only a toast saying this is already today's data, with no
        // history request.
        drag(chart, 400, 100, true);
        assertEquals("已经是今天的数据了", ShadowToast.getTextOfLatestToast());

        // Left to right goes back one day; the toast shows that day's date, the same value sent as
        // cudate.
        drag(chart, 100, 400, true);
        String yesterday = TimeUtil.getEarlierDate(TimeUtil.getToday(), 1);
        assertEquals(yesterday, ShadowToast.getTextOfLatestToast());
        assertEquals(yesterday, StandIns.rest.lastRequest.get("stock/data/getStockHistory").get("cudate").getAsString());
        // The previous day's chart holds 121 points.
        assertEquals(121, chart.getData().getDataSets().get(0).getEntryCount());
        assertTrue(chart.getAxisLeft().getLimitLines().get(0).getLabel().startsWith("昨日收盘:"));
        // Warnings are the paid product: none before the trial starts.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_warning).getVisibility());

        // With the trial on, the next swipe goes two days back and loads that day's warnings too.
        startTrial(activity);
        drag(chart, 100, 400, true);
        // The same day's warnings, fetched straight from DataManager, so the first one can be
        // compared with the banner and the chart.
        Event.MarketWarningInformation first = dataManager().fetchingStockWarn(ParamsFactory.createStockWarnParams("000001",
                TimeUtil.getEarlierDate(TimeUtil.getToday(), 2))).toBlocking().first().getResult().get(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_warning).getVisibility());
        assertEquals(first.isUp() ? "上涨预警" : "下跌预警", text(activity.getWindow().getDecorView(), R.id.up_or_down_warning));
        // The x-axis limit line is labeled with the warning's ctime.
        assertEquals(first.getCtime(), chart.getXAxis().getLimitLines().get(0).getLabel());

        // Five more swipes: three, four, five and six days back load, and the fifth swipe is
        // refused. Today plus six earlier days makes seven.
        for (int day = 3; day <= 7; day++) drag(chart, 100, 400, true);
        assertEquals("最多只能查看最近七天的数据", ShadowToast.getTextOfLatestToast());
        // The last history request stayed at six days back.
        assertEquals(TimeUtil.getEarlierDate(TimeUtil.getToday(), 6),
                StandIns.rest.lastRequest.get("stock/data/getStockHistory").get("cudate").getAsString());
    }

    @Test
    public void orderingLoggedOutOpensTheLoginScreen() {
        // Opened without logging in.
        StockWarnActivity activity = open();
        click(activity.findViewById(R.id.btn_order_warning));
        // The click starts LoginActivity instead of offering the trial.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(dialogWith(R.id.btn_use_trail));
    }

    @Test
    public void startingTheOfferedTrialCreatesItOnceAndShowsTheLabel() {
        StandIns.loginAsGuest("imei-warn-trial");
        // Followed locally, so isSubscribe can be checked after the trial.
        dataManager().saveFocusStock(stock());
        StockWarnActivity activity = open();
        // No trial label before the trial starts.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_free_experience).getVisibility());

        click(activity.findViewById(R.id.btn_order_warning));
        Dialog trial = dialogWith(R.id.btn_use_trail);
        // The dialog's tips text offers the free trial.
        assertTrue(text(trial.getWindow().getDecorView(), R.id.tv_tips).contains("免费体验"));
        click(trial.findViewById(R.id.btn_use_trail));

        // The trial is created on the server for this code.
        assertEquals("000001", StandIns.rest.lastRequest.get("stock/data/createarlywar").get("sicode").getAsString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_free_experience).getVisibility());
        assertEquals("试用成功", ShadowToast.getTextOfLatestToast());
        // The dialog closes on success.
        assertFalse(trial.isShowing());
        // The local follow is now marked subscribed.
        assertTrue(dataManager().loadFocusStock("000001").toBlocking().first().isSubscribe());

        // Reopened, the server reports the trial running: the label shows and ordering goes to the ladder.
        activity = open();
        // The new screen asked the server, which now reports the trial running.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_free_experience).getVisibility());
        click(activity.findViewById(R.id.btn_order_warning));
        // Ordering now opens the price sheet, not the trial dialog.
        assertNotNull(dialogWith(R.id.rv_warn_pay_type));
    }

    @Test
    public void refusedTrialShowsTheServerMessageAndNoLabel() {
        StandIns.loginAsGuest("imei-warn-refused");
        dataManager().saveFocusStock(stock());
        StockWarnActivity activity = open();
        // Meanwhile the trial is used from another device.
        dataManager().useTrialStockWarn(ParamsFactory.createUseTrailStockWarnParams("000001")).toBlocking().first();

        click(activity.findViewById(R.id.btn_order_warning));
        Dialog trial = dialogWith(R.id.btn_use_trail);
        click(trial.findViewById(R.id.btn_use_trail));

        // The server's refusal message is shown as a toast.
        assertEquals("您已使用过该指数的免费体验", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_free_experience).getVisibility());
        // The local follow stays unsubscribed.
        assertFalse(dataManager().loadFocusStock("000001").toBlocking().first().isSubscribe());
    }

    /** Opens the price ladder from the trial dialog's pay button and checks its rows. */
    private static Dialog openLadder(StockWarnActivity activity) {
        // Opens the trial dialog; its pay button leads to the price sheet.
        click(activity.findViewById(R.id.btn_order_warning));
        click(dialogWith(R.id.btn_pay_for_subscription).findViewById(R.id.btn_pay_for_subscription));
        Dialog sheet = dialogWith(R.id.rv_warn_pay_type);
        // Lays out the RecyclerView, so its rows exist as child views for getChildAt.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = (RecyclerView) sheet.findViewById(R.id.rv_warn_pay_type);
        // There are six rows. The first, the all-stocks order, is preselected, so a test that
        // picks no row pays for that one.
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("全股订购", text(rows.getChildAt(0), R.id.tv_header_title));
        assertTrue(((RadioButton) rows.getChildAt(0).findViewById(R.id.rb_choose_service)).isChecked());
        return sheet;
    }

    @Test
    public void alipayCreatesTheOrderAndReportsItUnpaid() throws Exception {
        StandIns.loginAsGuest("imei-warn-alipay");
        Dialog sheet = openLadder(open());
        click(sheet.findViewById(R.id.rb_alipay));
        // The count is taken before paying, so waitForToast waits for the toast this payment
        // brings.
        int shown = ShadowToast.shownToastCount();
        click(sheet.findViewById(R.id.btn_pay_immediately));

        JsonObject order = StandIns.rest.lastRequest.get("stock/data/createStockOrder");
        // The order goes out with paytype "10" for this option and cycle 101 from the preselected
        // first row.
        assertEquals("10", order.get("paytype").getAsString());
        assertEquals(101, order.get("cycle").getAsInt());
        // The result arrives from another thread; orders here are never paid, so the toast reports
        // failure.
        assertEquals("支付失败", waitForToast(shown));
        // WarnRoutes.orders keeps every created order; the newest belongs to this test's guest
        // user.
        WarnRoutes.Order last = WarnRoutes.orders.get(WarnRoutes.orders.size() - 1);
        assertEquals(StandIns.rest.users.get("imei-warn-alipay"), last.user);
    }

    @Test
    public void wechatPayCreatesTheOrderUnpaidAndWithoutWechatShowsTheInstallDialog() {
        StandIns.loginAsGuest("imei-warn-wechat");
        StockWarnActivity activity = open();
        Dialog sheet = openLadder(activity);
        // Orders before the attempt, to show that none is added while the app is reported missing.
        int orders = WarnRoutes.orders.size();
        // WXAPIFactory now reports the app as not installed; finally sets it back so no other test
        // sees it missing.
        WXAPIFactory.setInstalledForTests(false);
        try {
            click(sheet.findViewById(R.id.rb_wxpay));
            click(sheet.findViewById(R.id.btn_pay_immediately));
        } finally {
            WXAPIFactory.setInstalledForTests(true);
        }
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        // The alert asks the user to install the app, with the install_wx text.
        assertEquals(activity.getString(R.string.install_wx), shadowOf(install).getMessage().toString());
        // No order was created.
        assertEquals(orders, WarnRoutes.orders.size());

        // Second attempt, with the app reported installed.
        sheet = openLadder(activity);
        click(sheet.findViewById(R.id.rb_wxpay));
        click(sheet.findViewById(R.id.btn_pay_immediately));
        // paytype "11" for this option.
        assertEquals("11", StandIns.rest.lastRequest.get("stock/data/createStockOrder").get("paytype").getAsString());
        // The first order added after the count was taken.
        WarnRoutes.Order last = WarnRoutes.orders.get(orders);
        assertEquals(StandIns.rest.users.get("imei-warn-wechat"), last.user);
    }

    @Test
    public void aPushedWarningShowsTheBannerAndMarksTheChart() throws Exception {
        StandIns.loginAsGuest("imei-warn-push");
        // Starting the splash screen starts NettyService; its intent is taken from the
        // started-service queue.
        Robolectric.buildActivity(SplashScreen.class).setup();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service is built with that intent and started, so it connects to StandIns.push.
        ServiceController<NettyService> service = Robolectric.buildService(NettyService.class, intent).create().startCommand(0, 1);
        // The client id the service registers under, read from the intent extra.
        String clientId = intent.getStringExtra("extra_client_id");
        // Waits until the push server holds the client, or the warning would go to no one.
        await(() -> StandIns.push.clients.containsKey(clientId));
        StockWarnActivity activity = open();
        View banner = activity.findViewById(R.id.layout_warning);

        // The trial comes first: without it no warning is shown.
        startTrial(activity);
        StandIns.push.pushWarning(clientId, "000001", "2");
        // The push travels through the service's connection on other threads, so the test waits
        // for the banner.
        await(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("下跌预警", text(banner, R.id.up_or_down_warning));
        assertEquals(View.VISIBLE, banner.findViewById(R.id.iv_down).getVisibility());
        assertEquals(View.GONE, banner.findViewById(R.id.iv_up).getVisibility());
        // Exactly one limit line marks the pushed warning on the chart.
        assertEquals(1, ((LineChart) activity.findViewById(R.id.lc_stock)).getXAxis().getLimitLines().size());
        // Stops the service and its connection before the next test.
        service.destroy();
    }

    @Test
    public void aFailedWarningsRequestTakesTheSpinnerDown() {
        StandIns.loginAsGuest("imei-warn-spinner");
        StockWarnActivity activity = open();
        // remove returns the route, kept to restore it in finally; with the route gone, warning
        // requests fail.
        Function<JsonObject, Object> warnings = StandIns.rest.routes.remove("stock/data/getStockWarn");
        // Answers arrive through the main looper, as on a phone, so the history request is done when its day's warnings fail.
        StandIns.mainThread = AndroidSchedulers.from(Looper.getMainLooper());
        try {
            // A swipe back loads the previous day's history and then its warnings, which fail.
            drag(activity.findViewById(R.id.lc_stock), 100, 400, true);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            StandIns.rest.routes.put("stock/data/getStockWarn", warnings);
            StandIns.mainThread = Schedulers.immediate();
        }
        // The failure toast carries the 404.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
        // No progress dialog is left showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
    }
}
