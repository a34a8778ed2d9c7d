/*
 * Drives the index trading screens end to end under Robolectric. Each test logs in a guest under
 * its own device id, fetches a phase's index list through the DataManager, opens StockActivity
 * with that list and, where needed, a BuyStockActivity from the intent the screen recorded. It
 * then checks views against the bets, users and requests the REST server recorded. Quotes move by
 * writing a new point into the shared row for 000001 and idling the main looper five seconds.
 * Every controller is kept so tearDown can close it, restore the point and reset the main-thread
 * scheduler, keeping tests independent.
 */
package com.soltatec.gamblingdaily;

import static com.soltatec.gamblingdaily.StandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.PhaseType;
import com.soltatec.gamblingdaily.data.model.StockIndex;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.service.NettyService;
import com.soltatec.gamblingdaily.ui.SplashScreen;
import com.soltatec.gamblingdaily.ui.buystock.BuyStockActivity;
import com.soltatec.gamblingdaily.ui.stock.LeverageFragment;
import com.soltatec.gamblingdaily.ui.stock.SelectStockFragment;
import com.soltatec.gamblingdaily.ui.stock.StockActivity;
import com.soltatec.gamblingdaily.ui.stock.UpsAndDownsFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonObject;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;
import standin.RestStandIn;

/**
 * The index trading jobs, from the phase's trading screen, with the REST stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class StockJobsTest {
    private final DataManager dataManager = GamblingDailyApp.getInstance().getComponent().getDataManager();
    /**
     * Every activity controller a test builds; tearDown closes them all.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Set by openPhase to the list given to the screen, so assertions use the same index order the
     * screen received.
     */
    private ArrayList<StockIndex> indexes;
    /** The first index on the stand-in; a new point there is a new quote. */
    private final Object[] first = StandIns.rest.stocks.get("000001");
    /**
     * Captured per test so tearDown can restore the row after a test has moved the point held at
     * index 2.
     */
    private final double startPoint = (Double) first[2];
    /**
     * Set only by the settlement test, which starts the push service; tearDown destroys it only
     * when set.
     */
    private ServiceController<NettyService> service;

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    /** Closes the screens, so they stop polling and hear no later pushes, and puts the point back. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) controller.close();
        if (service != null) service.destroy();
        // The row belongs to the static REST server shared by all tests, so a moved point would
        // leak into the next test.
        first[2] = startPoint;
        StandIns.mainThread = Schedulers.immediate();
    }

    private static RestStandIn.Bet lastBet() {
        // The most recent bet the server recorded; throws an index error if no bet was made.
        return StandIns.rest.bets.get(StandIns.rest.bets.size() - 1);
    }

    private static void idle(int seconds) {
        // idleFor advances the looper clock and runs delayed posts such as the quote poll; idle(0)
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs posted UI work, such as fragment transactions, before the
        // caller asserts.
        idle(0);
    }

    private ActivityController<StockActivity> openPhase(PhaseType phase) {
        // Fetched synchronously through the same DataManager the screen uses, so the test knows
        // the exact list the screen receives.
        indexes = new ArrayList<>(dataManager.fetchingStockIndexList(phase.value()).toBlocking().first().getResult());
        // setup() takes the screen through create, start and resume before the test touches it.
        ActivityController<StockActivity> controller = Robolectric.buildActivity(StockActivity.class,
                StockActivity.createIntent(GamblingDailyApp.getInstance(), false, phase, indexes)).setup();
        opened.add(controller);
        idle(0);
        return controller;
    }

    private static Fragment shown(Activity activity) {
        // Whatever fragment the container holds now; the screen swaps the chart fragment and the
        // index list in this container.
        return ((StockActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private Activity openBuyScreen(Activity stock, int button) {
        click(stock, button);
        // Robolectric only records the started activity, so the intent from the click is taken and
        // a BuyStockActivity is built from it.
        return openBuyScreen(shadowOf(stock).getNextStartedActivityForResult().intent);
    }

    private Activity openBuyScreen(Intent intent) {
        ActivityController<BuyStockActivity> controller = Robolectric.buildActivity(BuyStockActivity.class, intent).setup();
        opened.add(controller);
        idle(0);
        return controller.get();
    }

    private static int chips() {
        // The chip balance the app's user store holds, which the tests compare with the server's
        // record.
        return GamblingDailyApp.getInstance().getComponent().getUserStore().getLoginInfo().getChip();
    }

    @Test
    public void phaseScreenOpensOnTheFirstIndexAndTheListSwitchesIndex() {
        StandIns.loginAsGuest("j14-switch");
        StockActivity stock = openPhase(PhaseType.PHASE_ONE).get();
        assertEquals(indexes.get(0).getSname(), text(stock, R.id.toolbar_title));
        // The screen opens on the first index of the list it was given.
        assertEquals(indexes.get(0).getScode(), ((UpsAndDownsFragment) shown(stock)).getStockCode());

        click(stock, R.id.toolbar_title);
        assertTrue(shown(stock) instanceof SelectStockFragment);
        assertEquals("切换指数", text(stock, R.id.toolbar_title));
        RecyclerView rows = (RecyclerView) stock.findViewById(R.id.rv_select_stock);
        // The RecyclerView creates no rows until it is measured and laid out; 480 by 800 must be
        // tall enough for every index to get a row, or the count check fails.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals(indexes.size(), rows.getChildCount());
        // Clicking the second row's content view switches the screen to that index.
        rows.getChildAt(1).findViewById(R.id.ll_content_policy_stock_item).performClick();
        idle(0);

        assertEquals(indexes.get(1).getSname(), text(stock, R.id.toolbar_title));
        assertEquals(indexes.get(1).getScode(), ((UpsAndDownsFragment) shown(stock)).getStockCode());
    }

    @Test
    public void priceChangeAndChartsFollowTheQuotes() {
        StandIns.loginAsGuest("j14-realtime");
        StockActivity stock = openPhase(PhaseType.PHASE_ONE).get();
        double open = Double.parseDouble(indexes.get(0).getYesendpoint());
        assertEquals("交易中", text(stock, R.id.tv_stock_market_status));
        assertTrue(stock.findViewById(R.id.btn_buy_ups).isEnabled());
        LineChart recent = (LineChart) stock.findViewById(R.id.lc_stock_last_two_minutes);
        int samples = recent.getData().getDataSets().get(0).getEntryCount();
        assertEquals(121, ((LineChart) stock.findViewById(R.id.lc_stock)).getData().getXValCount());

        // Three below yesterday's close, so after one five-second poll the change reads -3.00 and
        // the recent chart gains exactly one sample.
        first[2] = open - 3;
        idle(5);
        assertEquals(String.format("%.2f", open - 3), text(stock, R.id.tv_current_points));
        assertEquals("-3.00", text(stock, R.id.tv_ups_and_downs));
        assertEquals(samples + 1, recent.getData().getDataSets().get(0).getEntryCount());
    }

    @Test
    public void upAndDownBetsFromTheKeyboardTakeTheirCostFromTheChips() {
        StandIns.loginAsGuest("j14-bet");
        ActivityController<StockActivity> controller = openPhase(PhaseType.PHASE_ONE);
        StockActivity stock = controller.get();
        Activity buy = openBuyScreen(stock, R.id.btn_buy_ups);
        assertEquals("买涨", text(buy, R.id.toolbar_title));
        // The stock screen is paused and stopped as it would be behind the buy screen; submit
        // stays gone until a count is entered.
        controller.pause().stop();
        assertEquals(View.GONE, buy.findViewById(R.id.btn_submit_order).getVisibility());

        click(buy, R.id.et_buy_count);
        assertEquals(View.VISIBLE, buy.findViewById(R.id.numeric_keyboard).getVisibility());
        click(buy, R.id.key_max);
        // The max key fills in the chips divided by the price truncated to an int, e.g. 10000
        // chips at 3000.50 gives 10000 / 3000 = 3.
        int count = chips() / (int) Float.parseFloat(text(buy, R.id.tv_stock_current_price));
        assertEquals(String.valueOf(count), text(buy, R.id.et_buy_count));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.btn_submit_order).getVisibility());
        // A tenth of the most, so chips are left for the second bet.
        click(buy, R.id.key_backspace);
        // Dropping the last digit equals integer division by ten, e.g. 123 becomes 12.
        count /= 10;

        int before = chips();
        click(buy, R.id.btn_submit_order);
        RestStandIn.Bet bet = lastBet();
        assertEquals("1", bet.tratype);
        assertEquals(count, bet.volume, 0f);
        // Chips are whole, so the server's cost is floored before subtracting; the local balance
        // must also match the server's record of the user.
        assertEquals(before - (int) Math.floor(bet.cost), chips());
        assertEquals(bet.user.chip, chips());

        // Robolectric delivers no activity results by itself, so the buy screen's result is handed
        // to the stock screen by hand.
        shadowOf(stock).receiveResult(buy.getIntent(), shadowOf(buy).getResultCode(), shadowOf(buy).getResultIntent());
        assertEquals(String.valueOf(count), text(stock, R.id.tv_buy_count));
        // Returning to the foreground makes the screen show the countdown for the bet just made.
        controller.restart().resume();
        idle(0);
        assertEquals(View.VISIBLE, stock.findViewById(R.id.layout_count_down).getVisibility());

        // Built from the factory with type "2" and the second index, rather than by clicking, to
        // cover the down path on another index.
        Activity down = openBuyScreen(BuyStockActivity.newIntent(stock, false, "2", indexes.get(1), PhaseType.PHASE_ONE));
        assertEquals("买跌", text(down, R.id.toolbar_title));
        click(down, R.id.et_buy_count);
        click(down, R.id.key_5);
        click(down, R.id.btn_submit_order);
        assertEquals("2", lastBet().tratype);
        assertEquals(indexes.get(1).getScode(), lastBet().sicode);
        // Both floored costs come off the balance taken before the first bet.
        assertEquals(before - (int) Math.floor(bet.cost) - (int) Math.floor(lastBet().cost), chips());
    }

    @Test
    public void aBetTheChipsDoNotCoverIsRefusedAndTheBuyScreenStays() {
        StandIns.loginAsGuest("j14-refused");
        Activity buy = openBuyScreen(openPhase(PhaseType.PHASE_ONE).get(), R.id.btn_buy_ups);
        int before = chips();
        click(buy, R.id.et_buy_count);
        // Six nines make a count the guest's chips cannot cover, so the server refuses the bet.
        for (int i = 0; i < 6; i++) click(buy, R.id.key_9);
        click(buy, R.id.btn_submit_order);
        assertEquals("筹码不足", ShadowToast.getTextOfLatestToast());
        assertEquals(before, chips());
        // A refused bet leaves the buy screen open, unlike an accepted one in phase one.
        assertFalse(buy.isFinishing());
    }

    @Test
    public void leverageBetSendsTheTypedMultiplierAndAmountAndItsPriceFollowsTheQuotes() {
        StandIns.loginAsGuest("j14-leverage");
        StockActivity stock = openPhase(PhaseType.PHASE_TWO).get();
        assertTrue(shown(stock) instanceof LeverageFragment);
        click(stock, R.id.btn_buy_ups);
        // The up button's intent carries "1" under BUY_STOCK; that activity is never built, and
        // the down button's intent is used instead.
        assertEquals("1", shadowOf(stock).getNextStartedActivityForResult().intent.getStringExtra("BUY_STOCK"));
        Activity buy = openBuyScreen(stock, R.id.btn_buy_downs);
        assertEquals("买跌", text(buy, R.id.toolbar_title));
        assertEquals("1", text(buy, R.id.tv_leverage));

        SeekBar multiplier = (SeekBar) buy.findViewById(R.id.sk_multiply);
        multiplier.setProgress(5);
        // After the progress is set, the listener is called with fromUser true, as a drag by the
        // user would.
        shadowOf(multiplier).getOnSeekBarChangeListener().onProgressChanged(multiplier, 5, true);
        assertEquals("5", text(buy, R.id.tv_leverage));
        click(buy, R.id.et_buy_count);
        click(buy, R.id.key_3);

        first[2] = startPoint + 10;
        String price = String.format("%.2f", startPoint + 10);
        idle(5);
        assertEquals(price, text(buy, R.id.tv_stock_current_price));
        // The predicted cost is the new price times the typed count of 3; the multiplier of 5 does
        // not enter it.
        assertEquals(String.valueOf(Float.parseFloat(price) * 3), text(buy, R.id.tv_predicate_cost));

        click(buy, R.id.btn_submit_order);
        RestStandIn.Bet bet = lastBet();
        assertEquals("2", bet.tratype);
        assertEquals(5, bet.leverage);
        assertEquals(3f, bet.volume, 0f);
        // The phase is read from the raw request body the server kept for the bet route.
        assertEquals("2", StandIns.rest.lastRequest.get("stock/bet").get("phase").getAsString());
    }

    @Test
    public void aBetAnsweredAfterTheNextQuotePollStillReachesTheBuyScreen() {
        StandIns.loginAsGuest("j27-slow-bet");
        for (PhaseType phase : new PhaseType[]{PhaseType.PHASE_ONE, PhaseType.PHASE_TWO}) {
            Activity buy = openBuyScreen(openPhase(phase).get(), R.id.btn_buy_ups);
            click(buy, R.id.et_buy_count);
            click(buy, R.id.key_1);
            // The answers wait until the quote poll five seconds later has been sent.
            TestScheduler late = new TestScheduler();
            StandIns.mainThread = late;
            click(buy, R.id.btn_submit_order);
            idle(5);
            // Restored before triggering, so the queued answer runs and anything it schedules runs
            // at once.
            StandIns.mainThread = Schedulers.immediate();
            late.triggerActions();
            assertEquals(String.valueOf(chips()), text(buy, R.id.tv_chip_balance));
            // Only in phase one does a successful bet close the buy screen; in phase two it stays
            // open.
            assertEquals(phase == PhaseType.PHASE_ONE, buy.isFinishing());
        }
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQuoteWithoutItsHighOrAnIndexWithoutYesterdaysCloseStillMovesThePrice() {
        StandIns.loginAsGuest("j27-blanks");
        Map<String, Function<JsonObject, Object>> routes = StandIns.rest.routes;
        // The original handlers are kept so the finally block can restore them, since the routes
        // map is shared by all tests.
        Function<JsonObject, Object> indexList = routes.get("stock/data/indexes"), quote = routes.get("stock/data/cpoint");
        try {
            for (String field : new String[]{"hpoint", "yesendpoint"}) {
                // Each wrapped handler calls the original and then empties one field, first hpoint
                // and then yesendpoint, in both the index list and the quote answers.
                routes.put("stock/data/indexes", params -> blank(indexList.apply(params), field));
                routes.put("stock/data/cpoint", params -> blank(quote.apply(params), field));
                for (PhaseType phase : new PhaseType[]{PhaseType.PHASE_ONE, PhaseType.PHASE_TWO}) {
                    StockActivity stock = openPhase(phase).get();
                    // Each pass raises the point by one, so the shown value always differs from
                    // the previous pass.
                    first[2] = (Double) first[2] + 1;
                    idle(5);
                    assertEquals(String.format("%.2f", (Double) first[2]), text(stock, R.id.tv_current_points));
                }
            }
        } finally {
            routes.put("stock/data/indexes", indexList);
            routes.put("stock/data/cpoint", quote);
        }
    }

    /** Empties a field of each index, or of the quote, that the stand-in answers. */
    @SuppressWarnings("unchecked")
    private static Object blank(Object answer, String field) {
        // The list route answers a list under result and the quote route a single object; wrapping
        // the single one lets both go through one loop.
        Object result = ((Map<String, Object>) answer).get("result");
        for (Object index : result instanceof List ? (List<Object>) result : List.of(result)) ((Map<String, Object>) index).put(field, "");
        return answer;
    }

    @Test
    public void openBetCountsDownAndThePushedSettlementShowsTheResult() throws Exception {
        // The push channel opens with the device id; the guest logs in with it afterwards.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("j14-settle");
        // Opening the splash screen starts NettyService, but Robolectric only records the intent,
        // so the service is built and started here.
        Robolectric.buildActivity(SplashScreen.class).setup();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        service = Robolectric.buildService(NettyService.class, start).create().startCommand(0, 1);
        // The push server runs on its own thread, so the looper is idled until this device's
        // channel has registered.
        await(() -> StandIns.push.clients.containsKey("j14-settle"));
        StandIns.loginAsGuest("j14-settle");
        // Placed through the DataManager before the screen opens, so the screen finds a bet
        // already open.
        dataManager.buyStockIndex(ParamsFactory.createBuyStockIndexParams("000001", "1", "1", 4f, 1, 500)).toBlocking().first();
        RestStandIn.Bet bet = lastBet();

        ActivityController<StockActivity> controller = openPhase(PhaseType.PHASE_ONE);
        // Cycling back to resume makes the screen pick up the open bet and show its countdown.
        controller.pause().stop().restart().resume();
        StockActivity stock = controller.get();
        assertEquals(View.VISIBLE, stock.findViewById(R.id.layout_count_down).getVisibility());
        assertEquals("4", text(stock, R.id.tv_buy_count));
        String countDown = text(stock, R.id.tv_count_down_time);
        idle(3);
        // The countdown texts compare as strings, which orders them correctly while both share a
        // format, e.g. 00:57 sorts before 00:59.
        assertTrue(text(stock, R.id.tv_count_down_time).compareTo(countDown) < 0);
        // Clearing first means a null below shows the down button started nothing while a bet is
        // open.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(stock, R.id.btn_buy_downs);
        assertEquals(null, shadowOf(stock).getNextStartedActivityForResult());

        // Settles ten points above the bet's point, so the dialog shows a gain of 10.00.
        StandIns.push.settle("000001", bet.cpoint + 10);
        await(() -> resultDialog(stock) != null);
        Dialog result = resultDialog(stock);
        assertEquals("看涨", ((TextView) result.findViewById(R.id.tv_up_or_down)).getText().toString());
        assertEquals("涨+10.00", ((TextView) result.findViewById(R.id.tv_stock_ups_and_downs_result)).getText().toString());
        assertEquals(String.valueOf(bet.winchip), ((TextView) result.findViewById(R.id.tv_earn)).getText().toString());
        // The balance after settlement must match the server's record of this guest.
        assertEquals(StandIns.rest.users.get("j14-settle").chip, chips());
        result.findViewById(R.id.btn_confirm).performClick();
        assertEquals(View.INVISIBLE, stock.findViewById(R.id.layout_count_down).getVisibility());

        // A bet left to its time: when the countdown ends, it is settled at the index's point.
        dataManager.buyStockIndex(ParamsFactory.createBuyStockIndexParams("000001", "1", "2", 4f, 1, 500)).toBlocking().first();
        controller.pause().stop().restart().resume();
        // Moves the recorded buy time a minute earlier so the bet's time runs out within the 61
        // seconds idled next.
        lastBet().buytime = java.time.LocalDateTime.parse(lastBet().buytime).minusMinutes(1).toString();
        // Five below the buy point, so the settled result shows a fall of 5.00.
        first[2] = lastBet().cpoint - 5;
        idle(61);
        result = resultDialog(stock);
        assertEquals("看跌", ((TextView) result.findViewById(R.id.tv_up_or_down)).getText().toString());
        assertEquals("跌-5.00", ((TextView) result.findViewById(R.id.tv_stock_ups_and_downs_result)).getText().toString());
        assertEquals("10000", ((TextView) result.findViewById(R.id.tv_earn)).getText().toString());
    }

    /** The bet-result dialog shown over the screen (screens of other test classes may show theirs). */
    private static Dialog resultDialog(Activity screen) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && owner != screen) owner = ((ContextWrapper) owner).getBaseContext();
            // Checks for tv_earn, which marks the bet-result layout among the other dialogs shown.
            if (owner == screen && dialog.isShowing() && dialog.findViewById(R.id.tv_earn) != null) return dialog;
        }
        return null;
    }
}
