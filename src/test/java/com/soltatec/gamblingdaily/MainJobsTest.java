/*
 * Drives MainActivity, built from newIntent(..., true), and logs in guests through
 * StandIns.loginAsGuest. Each test uses its own device id, so records in StandIns.rest.users do
 * not collide between tests that share the class's StandIns. Results are read back through the
 * DataManager from the app component, the shown dialogs, the next started activity, and what
 * StandIns.rest recorded. One test switches StandIns.mainThread to the main looper. The @After
 * puts Schedulers.immediate() back after every test. Helpers force RecyclerView layout to get row
 * views, call the drawer listener directly, and switch bottom tabs.
 */
package com.soltatec.gamblingdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatDelegate;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.EventMessages;
import com.soltatec.gamblingdaily.ui.about.AboutActivity;
import com.soltatec.gamblingdaily.ui.login.LoginActivity;
import com.soltatec.gamblingdaily.ui.main.MainActivity;
import com.soltatec.gamblingdaily.ui.position.PositionActivity;
import com.soltatec.gamblingdaily.ui.webview.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The main screen's jobs: drawer, day/night, daily sign-in, invitation code, push token.
 */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    /**
     * Runs after each test, including failing ones, so a swapped scheduler cannot leak into the
     * next test.
     */
    @After
    public void restoreScheduler() {
        StandIns.mainThread = Schedulers.immediate();
    }

    private static DataManager dataManager() {
        return GamblingDailyApp.getInstance().getComponent().getDataManager();
    }

    private static MainActivity open() {
        // Builds and fully sets up a new screen on each call. Tests reopen after logging in so the
        // screen reads the new state as it starts.
        return Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(GamblingDailyApp.getInstance(), true))
                .setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Class<?> selectDrawerItem(MainActivity main, int id) throws Exception {
        // Calls the listener directly with the menu item instead of tapping the drawer. The
        // recorded start is turned into a Class so it can be compared.
        main.onNavigationItemSelected(((android.support.design.widget.NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(id));
        Intent next = shadowOf(main).getNextStartedActivity();
        return Class.forName(next.getComponent().getClassName());
    }

    /** The last dialog shown that holds the view id. */
    private static Dialog dialogWith(int id) {
        // Scans every shown dialog and keeps the last match. It returns null when none holds the
        // id, and a later dialog with the same view wins over an earlier one.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(id) != null) found = dialog;
        }
        return found;
    }

    private static void setDeviceId(String id) {
        shadowOf((android.telephony.TelephonyManager) GamblingDailyApp.getInstance()
                .getSystemService(android.content.Context.TELEPHONY_SERVICE)).setDeviceId(id);
    }

    @Test
    public void drawerShowsTheUserAndOpensItsScreens() throws Exception {
        MainActivity main = open();
        View header = main.findViewById(R.id.nav_view);
        // Logged out, the header shows the logged-out text, and the position item leads to the
        // login screen.
        assertEquals("未登录", text(header, R.id.tv_nickname));
        assertEquals(LoginActivity.class, selectDrawerItem(main, R.id.nav_action_position));
        assertEquals(WebViewActivity.class, selectDrawerItem(main, R.id.nav_action_help));
        assertEquals(AboutActivity.class, selectDrawerItem(main, R.id.nav_action_about));

        // After the login the screen is opened again, so the header is built from the new login
        // info.
        StandIns.loginAsGuest("imei-main-drawer");
        int chips = dataManager().getLoginInfo().getChip();
        main = open();
        header = main.findViewById(R.id.nav_view);
        assertEquals(dataManager().getLoginInfo().getNickname(), text(header, R.id.tv_nickname));
        assertEquals(String.valueOf(chips), text(header, R.id.tv_gold));
        assertEquals(PositionActivity.class, selectDrawerItem(main, R.id.nav_action_position));

        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // false skips the animation, so the drawer state changes at once. Back with the drawer
        // open must close it rather than finish the screen.
        drawer.openDrawer(Gravity.START, false);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        drawer.closeDrawer(Gravity.START, false);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void themeButtonSwitchesTheModeAndHidesWhileAuto() {
        MainActivity main = open();
        View button = main.findViewById(R.id.btn_change_theme);
        // Hidden at start. It only shows after auto mode is turned off and the settings event is
        // posted, because the screen reacts to the event, not to the setter.
        assertEquals(View.GONE, button.getVisibility());

        dataManager().setDayNightAuto(false);
        EventBus.getDefault().post(new EventMessages.PrivacySettingChangedEvent());
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // One click moves the mode to MODE_NIGHT_YES, both in the stored setting and in
        // AppCompat's default.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, dataManager().getDayNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void dailySignInShowsTheWeekAndAddsTheAwardOnce() {
        StandIns.loginAsGuest("imei-main-sign");
        int chips = dataManager().getLoginInfo().getChip();
        // The controller is kept so the same activity can be paused and resumed later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(GamblingDailyApp.getInstance(), true)).setup();

        // Found by one of its views, because other dialogs may have been shown as well.
        Dialog dialog = dialogWith(R.id.tv_coin_one_day);
        assertTrue(dialog.isShowing());
        // The award is shown as +100 and is already added to the balance when the dialog appears.
        assertEquals("+100", text(dialog.getWindow().getDecorView(), R.id.tv_coin_one_day));
        assertEquals(chips + 100, dataManager().getLoginInfo().getChip());
        dialog.findViewById(R.id.rv_one_day).performClick();
        // Three seconds of fake time covers a delayed dismiss after the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialog.isShowing());

        // Pausing and resuming the same screen must not award again: the last sign-in dialog is
        // still the same one and the balance is unchanged.
        main.pause().resume();
        assertEquals(dialog, dialogWith(R.id.tv_coin_one_day));
        assertEquals(chips + 100, dataManager().getLoginInfo().getChip());
    }

    @Test
    public void invitationPromptAfterAFailedSignInSavesTheCode() {
        StandIns.loginAsGuest("imei-main-inviter");
        // The first guest's code is redeemed by the second guest below.
        String code = dataManager().getLoginInfo().getIncode();
        StandIns.loginAsGuest("imei-main-invited");
        // The phone's device id is set to the invited guest's, matching the user logged in last.
        setDeviceId("imei-main-invited");
        int chips = dataManager().getLoginInfo().getChip();
        // Results now wait in the main looper until it is idled instead of arriving at once.
        // @After restores immediate delivery.
        StandIns.mainThread = AndroidSchedulers.from(Looper.getMainLooper());
        // Removing the sign-in route makes sign-in fail, which leads to the invitation prompt. The
        // route is put back before the code is sent.
        java.util.function.Function<com.google.gson.JsonObject, Object> sign = StandIns.rest.routes.remove("user/sign");
        try {
            open();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            StandIns.rest.routes.put("user/sign", sign);
        }

        Dialog dialog = dialogWith(R.id.cet_invitation_code);
        EditText field = dialog.findViewById(R.id.cet_invitation_code);
        dialog.findViewById(R.id.btn_receive).performClick();
        // An empty field only sets the error, and the dialog stays up for the next try.
        assertEquals("邀请码不能为空", field.getError());
        field.setText(code);
        dialog.findViewById(R.id.btn_receive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        // Activation adds 500 to the invited user's balance and sets invitor on that user's record
        // in StandIns.rest.
        assertEquals(chips + 500, dataManager().getLoginInfo().getChip());
        assertEquals(1, StandIns.rest.users.get("imei-main-invited").invitor);
    }

    @Test
    public void resumeBindsThePushToken() {
        StandIns.loginAsGuest("imei-main-push");
        MainActivity main = open();
        // The registration id the push agent reports must be what the resume bound as the user's
        // devicetoken.
        assertEquals(com.umeng.message.PushAgent.getInstance(main).getRegistrationId(),
                StandIns.rest.users.get("imei-main-push").devicetoken);
    }

    @Test
    public void loginAndLogoutElsewhereRefreshTheHeader() throws Exception {
        MainActivity main = open();
        View header = main.findViewById(R.id.nav_view);
        // The login screen's request answers on a worker thread.
        Thread login = new Thread(() -> StandIns.loginAsGuest("imei-main-header"));
        login.start();
        login.join();
        // The header update is posted to the main looper from the worker thread, so the looper is
        // idled before reading.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dataManager().getLoginInfo().getNickname(), text(header, R.id.tv_nickname));
        // So is the logout's, on the io thread.
        Thread logout = new Thread(() -> dataManager().logout().subscribe());
        logout.start();
        logout.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未登录", text(header, R.id.tv_nickname));
        // After logout the login info is null and the header is back to the logged-out text.
        assertNull(dataManager().getLoginInfo());
    }

    private static View row(MainActivity main, int listId, int position) {
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) main.findViewById(listId);
        // Rows only exist after a layout pass, so an exact 480×800 measure and layout come first.
        // findViewByPosition returns null for positions outside the laid-out rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static void selectTab(MainActivity main, int position) {
        ((com.aurelhubert.ahbottomnavigation.AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(position);
        // Idling lets the tab change and its fragment work finish before the caller looks for
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void strategyTabListsTheFollowedStocksWithTheirWarnings() throws Exception {
        StandIns.loginAsGuest("imei-main-strategy");
        // Both codes are followed and 399001 is put on trial warning. Blocking on each call
        // ensures both are stored before the screen opens.
        dataManager().addFocusStock(com.soltatec.gamblingdaily.data.remote.ParamsFactory.createFollowStockParams("000001", "399001"))
                .toBlocking().first();
        dataManager().useTrialStockWarn(com.soltatec.gamblingdaily.data.remote.ParamsFactory.createUseTrailStockWarnParams("399001"))
                .toBlocking().first();
        MainActivity main = open();
        assertEquals("000001", text(row(main, R.id.rv_policy_stock, 0), R.id.tv_stock_code));
        assertEquals("399001", text(row(main, R.id.rv_policy_stock, 1), R.id.tv_stock_code));
        // The stock on trial shows as subscribed.
        assertEquals(View.GONE, row(main, R.id.rv_policy_stock, 0).findViewById(R.id.tv_subscribed).getVisibility());
        assertEquals(View.VISIBLE, row(main, R.id.rv_policy_stock, 1).findViewById(R.id.tv_subscribed).getVisibility());

        // A warning for 399001 is posted on EventBus. The matching row's warning text must start
        // with its time, 10:30.
        com.soltatec.gamblingdaily.netty.Event.MarketWarningInformation warning =
                new com.google.gson.Gson().fromJson("{\"sicode\":\"399001\",\"ctime\":\"10:30\",\"cpoint\":9950.0,\"updown\":\"2\"}",
                        com.soltatec.gamblingdaily.netty.Event.MarketWarningInformation.class);
        EventBus.getDefault().post(warning);
        assertTrue(text(row(main, R.id.rv_policy_stock, 1), R.id.tv_warning).startsWith("10:30"));

        // The top button on row 1 moves 399001 up to row 0.
        row(main, R.id.rv_policy_stock, 1).findViewById(R.id.btn_top).performClick();
        assertEquals("399001", text(row(main, R.id.rv_policy_stock, 0), R.id.tv_stock_code));
        row(main, R.id.rv_policy_stock, 0).findViewById(R.id.layout_content).performClick();
        assertEquals(com.soltatec.gamblingdaily.ui.policy.StockWarnActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A long click on row 0 removes 399001 from the stored codes, leaving only 000001.
        row(main, R.id.rv_policy_stock, 0).findViewById(R.id.layout_content).performLongClick();
        assertEquals(java.util.Collections.singletonList("000001"), dataManager().getPolicyStockCodes());

        // A pull reloads the stored list, here with the removed stock stored again.
        dataManager().addPolicyStockCode("399001");
        // Reflection reads the layout's private refresh listener and calls it, which skips the
        // drag gesture.
        java.lang.reflect.Field pull = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(main.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        com.soltatec.gamblingdaily.widget.adapter.PolicyAdapter rows = (com.soltatec.gamblingdaily.widget.adapter.PolicyAdapter)
                ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.rv_policy_stock)).getAdapter();
        // The reloaded list holds two rows again, with the re-added 399001 second.
        assertEquals(2, rows.getItemCount());
        assertEquals("399001", ((com.soltatec.gamblingdaily.data.model.StockSubscription) rows.getItem(1)).getScode());

        // The two toolbar items open the follow screen and the unfollow screen in turn.
        shadowOf(main).clickMenuItem(R.id.action_lookup);
        assertEquals(com.soltatec.gamblingdaily.ui.focusstock.FocusStockActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_focus);
        assertEquals(com.soltatec.gamblingdaily.ui.cancelfocusstock.CancelFocusStockActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggingOutEmptiesTheStrategyList() {
        StandIns.loginAsGuest("imei-main-logout-list");
        dataManager().addFocusStock(com.soltatec.gamblingdaily.data.remote.ParamsFactory.createFollowStockParams("000001"))
                .toBlocking().first();
        MainActivity main = open();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) main.findViewById(R.id.rv_policy_stock);
        assertEquals(1, list.getAdapter().getItemCount());

        // No looper idle is needed here: by the next line the list is empty and the empty layout
        // is shown.
        dataManager().logout().subscribe();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_empty).getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void trainingCardsLoadTheirPhaseAndOpenTheTradingScreen() {
        MainActivity main = open();
        // Tab 1 holds the training cards. While logged out, the first card leads to login and the
        // simulation card only shows a toast.
        selectTab(main, 1);
        main.findViewById(R.id.card_view_buy_ups_and_downs).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.card_view_stock_simulation).performClick();
        assertEquals("功能未开放", ShadowToast.getTextOfLatestToast());

        StandIns.loginAsGuest("imei-main-training");
        // Once logged in, the leverage card opens StockActivity with PHASE_TWO and every stock
        // StandIns.rest serves.
        main.findViewById(R.id.card_view_leverage_regulation).performClick();
        Intent stock = shadowOf(main).getNextStartedActivity();
        assertEquals(com.soltatec.gamblingdaily.ui.stock.StockActivity.class.getName(), stock.getComponent().getClassName());
        assertEquals(com.soltatec.gamblingdaily.data.model.PhaseType.PHASE_TWO, stock.getSerializableExtra("PHASE_TYPE"));
        assertEquals(StandIns.rest.stocks.size(), stock.getParcelableArrayListExtra("STOCK_LIST").size());
    }

    @Test
    public void mallShowsTheChipsAndABuyIsOrderedButNotPaid() throws Exception {
        StandIns.loginAsGuest("imei-main-mall");
        MainActivity main = open();
        selectTab(main, 2);
        int chips = dataManager().getLoginInfo().getChip();
        assertEquals(String.valueOf(chips), text(main.findViewById(R.id.fragment_container), R.id.tv_chip_value));

        // Row 2's price button opens the payment sheet, which is found by its pay button.
        row(main, R.id.rv_buy_coin, 2).findViewById(R.id.btn_chip_price).performClick();
        Dialog sheet = dialogWith(R.id.btn_pay_immediately);
        ((android.widget.RadioButton) sheet.findViewById(R.id.rb_alipay)).setChecked(true);
        sheet.findViewById(R.id.btn_pay_immediately).performClick();
        // Waits until the failure toast appears. The order must still have been created.
        StandIns.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Takes the last order in the iteration order of the orders map's values.
        standin.HomeRoutes.Order order = new java.util.ArrayList<>(StandIns.rest.home.orders.values()).get(StandIns.rest.home.orders.size() - 1);
        // gdid and paytype are compared together as one string.
        assertEquals("18/10", order.gdid + "/" + order.paytype);
        // The balance is unchanged because the payment failed.
        assertEquals(chips, dataManager().getLoginInfo().getChip());
    }
}
