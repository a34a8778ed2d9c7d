package com.soltatec.gamblingdaily;

import static com.soltatec.gamblingdaily.StandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.service.NettyService;
import com.soltatec.gamblingdaily.ui.SplashScreen;
import com.soltatec.gamblingdaily.ui.cancelfocusstock.CancelFocusStockActivity;
import com.soltatec.gamblingdaily.ui.focusstock.FocusStockActivity;
import com.soltatec.gamblingdaily.ui.policy.StockWarnActivity;
import com.soltatec.gamblingdaily.ui.position.PositionActivity;
import com.soltatec.gamblingdaily.util.PrecisionUtil;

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

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import standin.PositionRoutes;

/**
 * Positions and sell-out, searching and following stocks, the followed list, from their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionJobsTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    private static DataManager dataManager() {
        return GamblingDailyApp.getInstance().getComponent().getDataManager();
    }

    /** Places a bet as the logged-in user; returns the point it was placed at. */
    private static double bet(String code, String type, float chips, int leverage) {
        return Double.parseDouble(dataManager().buyStockIndex(ParamsFactory.createBuyStockIndexParams(code, "2", type, chips, 1, leverage))
                .toBlocking().first().getResult().getCpoint());
    }

    private static Activity positions() {
        // setup() takes the screen through create, start, resume and visible, so whatever it
        // requests on start-up has been sent; rows() idles the looper before reading the result.
        return Robolectric.buildActivity(PositionActivity.class, PositionActivity.newIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
    }

    private static List<View> rows(Activity activity, int id) {
        // Running the main looper's pending tasks first lets adapter updates posted by the screen
        // take effect before children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        // Every adapter item must be an attached child, so a row that was never laid out fails
        // here instead of being silently missed by a lookup.
        assertEquals(list.getAdapter().getItemCount(), rows.size());
        return rows;
    }

    private static View row(Activity activity, int list, int id, String text) {
        // Returns the first row whose view with the given id reads exactly the text, and throws an
        // AssertionError naming the text when none does.
        for (View row : rows(activity, list)) if (text(row, id).equals(text)) return row;
        throw new AssertionError("no row " + text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Replaces the whole text of the input box, so type(activity, "") clears any filter.
     */
    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.cet_input_content)).setText(text);
    }

    @Test
    public void positionsAreGroupedByStockWithTheirProfitAndLoss() {
        StandIns.loginAsGuest("j15-positions");
        // Bets type "1" rise and type "2" fall: 100 chips up at leverage 2 and 50 chips down at
        // leverage 1 on 000001, plus 10 chips up on 399001, whose quote is left where it was
        // placed.
        double sh = bet("000001", "1", 100, 2);
        bet("000001", "2", 50, 1);
        double sz = bet("399001", "1", 10, 1);
        StandIns.rest.stocks.get("000001")[2] = sh + 10;
        Activity positions = positions();

        // Three bets on two stocks give two grouped rows.
        assertEquals(2, rows(positions, R.id.rv_position_stock).size());
        View shRow = row(positions, R.id.rv_position_stock, R.id.tv_stock_name, "上证指数");
        // Hold count sums both bets' chips: 100 + 50 = 150.
        assertEquals("150", text(shRow, R.id.tv_hold_count));
        // 100 × 2 × 10 = 2000 won on the rising bet, less 50 × 1 × 10 = 500 lost on the falling
        // one, gives 1500.00.
        assertEquals("1500.00", text(shRow, R.id.tv_profit_loss));
        // 399001 has not moved, so the header total equals the 000001 row.
        assertEquals("1500.00", text(positions.findViewById(R.id.layout_header), R.id.tv_total_profit_loss));
        // Expected capitalization is chips times placed point for each stock plus the total
        // profit, rounded to two places with PrecisionUtil so the string format matches the label.
        assertEquals(PrecisionUtil.roundString((float) (150 * sh + 10 * sz + 1500), 2),
                text(positions.findViewById(R.id.layout_header), R.id.tv_total_market_capitalization));
    }

    @Test
    public void openPositionsFollowThePushedQuotes() throws Exception {
        StandIns.loginAsGuest("j15-push");
        Robolectric.buildActivity(SplashScreen.class).setup();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<NettyService> service = Robolectric.buildService(NettyService.class, intent).create().startCommand(0, 1);
        String clientId = intent.getStringExtra("extra_client_id");
        try {
            await(() -> StandIns.push.clients.containsKey(clientId));
            // A falling bet of 100 chips at leverage 1, with a quote pushed 3 points lower, should
            // read 100 × 3 = 300.00.
            double point = bet("399001", "2", 100, 1);
            Activity positions = positions();
            StandIns.push.pushQuote(clientId, "399001", point - 3);
            // Waits until the row shows the new figure, because the push reaches the screen
            // asynchronously.
            await(() -> text(rows(positions, R.id.rv_position_stock).get(0), R.id.tv_profit_loss).equals("300.00"));
        } finally {
            // Destroyed in finally so a failed wait does not leave the service running into the
            // next test.
            service.destroy();
        }
    }

    @Test
    public void aSwipedDetailRowSellsOnTheStandInAndStaysSold() {
        StandIns.loginAsGuest("j15-sell");
        double point = bet("399001", "1", 100, 1);
        bet("399001", "2", 100, 1);
        // With the quote 5 below the placed point, the falling bet is 500 ahead and the rising one
        // 500 behind.
        StandIns.rest.stocks.get("399001")[2] = point - 5;
        ActivityController<PositionActivity> controller = Robolectric.buildActivity(PositionActivity.class,
                PositionActivity.newIntent(RuntimeEnvironment.getApplication(), false)).setup();
        Activity positions = controller.get();
        // Clicking the grouped row opens its detail list, one row per bet.
        rows(positions, R.id.rv_position_stock).get(0).findViewById(R.id.content_layout).performClick();
        assertEquals(2, rows(positions, R.id.rv_position_stock_detail).size());

        View down = row(positions, R.id.rv_position_stock_detail, R.id.tv_type, "买跌");
        RecyclerView list = (RecyclerView) positions.findViewById(R.id.rv_position_stock_detail);
        // The swipe starts 10 px inside the list's right edge, at the vertical middle of the
        // falling bet's row.
        float x = list.getWidth() - 10f, y = down.getTop() + down.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 40 px, 10 ms apart, drag 400 px left before the finger is lifted at x -
        // 400.
        for (int step = 1; step <= 10; step++) list.dispatchTouchEvent(MotionEvent.obtain(0, step * 10, MotionEvent.ACTION_MOVE, x - step * 40, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, x - 400, y, 0));
        // Idling lets whatever the list posts on release run before the row's offset is read.
        shadowOf(Looper.getMainLooper()).idle();
        View sell = down.findViewById(R.id.btn_sold);
        // The content layer must rest shifted left by the sell button's width, within one pixel,
        // which uncovers the button.
        assertEquals(-sell.getWidth(), down.findViewById(R.id.layout_content).getTranslationX(), 1);
        sell.performClick();

        // The toast begins with the sold bet's result: 100 chips × 5 points = 500.0.
        assertEquals("500.0 : 0", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().start().resume();
        assertEquals(1, rows(positions, R.id.rv_position_stock_detail).size());
        assertEquals("买涨", text(rows(positions, R.id.rv_position_stock_detail).get(0), R.id.tv_type));

        // Back returns to the grouped rows, where the hold count has dropped from 200 to 100.
        positions.onBackPressed();
        assertEquals("100", text(rows(positions, R.id.rv_position_stock).get(0), R.id.tv_hold_count));
    }

    @Test
    public void searchSyncsTheStockListFiltersItAndFollowsAStock() {
        StandIns.loginAsGuest("j15-search");
        java.util.Map<String, Object[]> stocks = StandIns.rest.stocks;
        stocks.put("399006", new Object[]{"创业板指", "chuangyebanzhi", 2000.0});
        try {
            Activity search = Robolectric.buildActivity(FocusStockActivity.class,
                    FocusStockActivity.newIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
            int all = StandIns.rest.stocks.size();
            assertEquals(all, rows(search, R.id.rv_search_result).size());
            assertEquals(all, dataManager().getStockInfos().toBlocking().first().size());

            // Matching works on the pinyin field ("shen"), on the code and on the Chinese name;
            // "上证" is unique and leaves one row.
            type(search, "shen");
            assertEquals("深证成指", text(rows(search, R.id.rv_search_result).get(0), R.id.tv_stock_name));
            type(search, "000001");
            assertEquals("上证指数", text(rows(search, R.id.rv_search_result).get(0), R.id.tv_stock_name));
            type(search, "上证");
            assertEquals(1, rows(search, R.id.rv_search_result).size());
            rows(search, R.id.rv_search_result).get(0).findViewById(R.id.btn_add_focus).performClick();

            assertEquals("添加关注成功", ShadowToast.getTextOfLatestToast());
            assertTrue(PositionRoutes.followed(StandIns.rest.users.get("j15-search")).containsKey("000001"));
            assertEquals("000001", dataManager().loadFocusStocks().toBlocking().first().get(0).getScode());
            assertEquals("已关注", text(rows(search, R.id.rv_search_result).get(0), R.id.btn_add_focus));

            // Meanwhile an index is dropped and another renamed: the next sync takes both.
            stocks.remove("399006");
            stocks.get("399001")[0] = "深证成份指数";
            // Clearing the box lists everything again, now one fewer after the removal, and "成份"
            // finds the renamed entry first.
            type(search, "");
            assertEquals(all - 1, rows(search, R.id.rv_search_result).size());
            type(search, "成份");
            assertEquals("深证成份指数", text(rows(search, R.id.rv_search_result).get(0), R.id.tv_stock_name));
        } finally {
            // Restores the shared stock map for later tests, including when the test fails before
            // its own removal.
            stocks.remove("399006");
            stocks.get("399001")[0] = "深证成指";
        }
    }

    @Test
    public void theFollowedListCancelsAFollowForGoodAndOpensTheWarnScreen() {
        StandIns.loginAsGuest("j15-follow");
        dataManager().addFocusStock(ParamsFactory.createFollowStockParams("000001", "399001")).toBlocking().first();
        Activity followed = Robolectric.buildActivity(CancelFocusStockActivity.class,
                CancelFocusStockActivity.createIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        assertEquals(2, rows(followed, R.id.rv_stock_info).size());

        // With the filter 深, the first row is 399001, the one the following click cancels.
        type(followed, "深");
        rows(followed, R.id.rv_stock_info).get(0).findViewById(R.id.btn_cancel_focus).performClick();
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertFalse(PositionRoutes.followed(StandIns.rest.users.get("j15-follow")).containsKey("399001"));
        assertEquals(1, dataManager().loadFocusStocks().toBlocking().first().size());

        // "00" matches only 000001, and the cleared filter still shows one entry, so the cancel
        // removed it from the list itself and not only from the filtered view.
        type(followed, "00");
        assertEquals(1, rows(followed, R.id.rv_stock_info).size());
        type(followed, "");
        assertEquals(1, rows(followed, R.id.rv_stock_info).size());
        assertEquals("上证指数", text(rows(followed, R.id.rv_stock_info).get(0), R.id.tv_stock_name));

        // Clicking the row body, not its cancel button, opens the warn screen.
        rows(followed, R.id.rv_stock_info).get(0).findViewById(R.id.layout_content).performClick();
        assertEquals(StockWarnActivity.class.getName(), shadowOf(followed).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedSellKeepsTheRowAndAFailedSyncTakesTheSpinnerDown() {
        StandIns.loginAsGuest("j15-errors");
        bet("000001", "1", 100, 1);
        Activity positions = positions();
        rows(positions, R.id.rv_position_stock).get(0).findViewById(R.id.content_layout).performClick();
        StandIns.rest.bets.get(StandIns.rest.bets.size() - 1).bastatus = "1";
        rows(positions, R.id.rv_position_stock_detail).get(0).findViewById(R.id.btn_sold).performClick();
        assertEquals("该持仓已平仓", ShadowToast.getTextOfLatestToast());
        // The refused sell leaves its detail row in place.
        assertEquals(1, rows(positions, R.id.rv_position_stock_detail).size());

        Function<JsonObject, Object> sync = StandIns.rest.routes.remove("stock/data/syncStockList");
        try {
            Robolectric.buildActivity(FocusStockActivity.class, FocusStockActivity.newIntent(RuntimeEnvironment.getApplication(), false)).setup();
            assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
            // The loading dialog must also be dismissed on the error path.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            StandIns.rest.routes.put("stock/data/syncStockList", sync);
        }
    }
}
