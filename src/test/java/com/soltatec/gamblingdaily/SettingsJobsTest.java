package com.soltatec.gamblingdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.EventMessages;
import com.soltatec.gamblingdaily.service.UpdateService;
import com.soltatec.gamblingdaily.ui.about.AboutActivity;
import com.soltatec.gamblingdaily.ui.feedback.FeedbackActivity;
import com.soltatec.gamblingdaily.ui.login.LoginActivity;
import com.soltatec.gamblingdaily.ui.settingdetail.SettingDetailActivity;
import com.soltatec.gamblingdaily.ui.settings.SettingsActivity;
import com.soltatec.gamblingdaily.ui.webview.WebViewActivity;
import com.soltatec.gamblingdaily.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import standin.LoginRoutes;

/**
 * The settings, privacy, message setting, night mode, logout, feedback, about and share jobs, from
 * their screens, with the REST stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Filled in posting order by the two subscriber methods; tests compare its size and index into
     * it.
     */
    private final List<Object> events = new ArrayList<>();
    private Context c;
    private DataManager dataManager;

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @Before
    public void setUp() {
        c = GamblingDailyApp.getAppContext();
        dataManager = GamblingDailyApp.getInstance().getComponent().getDataManager();
        // Registered per test and unregistered in tearDown, so events count only within the test
        // that caused them.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // One share test turns the WX installed flag off; resetting it here keeps the other tests
        // seeing it installed.
        WXAPIFactory.setInstalledForTests(true);
    }

    @Subscribe
    public void onEvent(EventMessages.LogoutEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(EventMessages.PrivacySettingChangedEvent event) {
        events.add(event);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String text(Object root, int id) {
        // Accepts an Activity or a Dialog; any other root fails with a ClassCastException.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((Dialog) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static boolean checked(Activity activity, int id) {
        return ((SwitchCompat) activity.findViewById(id)).isChecked();
    }

    /** The next activity started (its intent in started[0]), without the package. */
    private static String next(Activity activity, Intent[] started) {
        // Takes the next started activity off the shadow's queue, so each call sees a new start;
        // null when none is pending.
        started[0] = shadowOf(activity).getNextStartedActivity();
        // getShortClassName drops the component's package, leaving ".ui.login.LoginActivity" for a
        // class under the app package.
        return started[0] == null ? null : started[0].getComponent().getShortClassName();
    }

    private static String name(Class<?> type) {
        // Cuts the package prefix but keeps the dot after it, which matches the short form that
        // next() returns.
        return type.getName().substring("com.soltatec.gamblingdaily".length());
    }

    @Test
    public void settingsRowsLeadToPrivacyOnlyWhenLoggedInAndToMessageSetting() {
        Intent[] started = new Intent[1];
        SettingsActivity settings = open(SettingsActivity.class, SettingsActivity.newIntent(c, false));
        assertEquals("未登录", text(settings, R.id.btn_account_logout));
        // Logged out, the privacy row leads to login, while message setting opens the detail
        // screen with TYPE_SETTING 1.
        click(settings, R.id.btn_privacy_setting);
        assertEquals(name(LoginActivity.class), next(settings, started));
        click(settings, R.id.btn_message_setting);
        assertEquals(name(SettingDetailActivity.class), next(settings, started));
        // started[0] holds the intent captured by the preceding next() call.
        assertEquals(1, started[0].getIntExtra("TYPE_SETTING", 0));

        StandIns.loginAsGuest("j11-settings");
        // Reopened after login so the new screen is set up in the logged-in state, where privacy
        // opens the detail screen with TYPE_SETTING 2.
        settings = open(SettingsActivity.class, SettingsActivity.newIntent(c, false));
        assertEquals("退出登录", text(settings, R.id.btn_account_logout));
        click(settings, R.id.btn_privacy_setting);
        assertEquals(name(SettingDetailActivity.class), next(settings, started));
        assertEquals(2, started[0].getIntExtra("TYPE_SETTING", 0));
    }

    @Test
    public void privacyToggleIsSentAndStoredAndDayNightAutoIsStoredAndPosted() {
        StandIns.loginAsGuest("j11-privacy");
        SettingDetailActivity screen = open(SettingDetailActivity.class, SettingDetailActivity.createIntent(c, false, 2));
        // Both switches start checked for a fresh guest.
        assertTrue(checked(screen, R.id.sc_need_verify) && checked(screen, R.id.sc_day_night_mode));

        click(screen, R.id.sc_need_verify);
        assertEquals("0", StandIns.rest.lastRequest.get("user/setting").get("friauth").getAsString());
        assertEquals("0", dataManager.getLoginInfo().getFriauth());
        StandIns.loginAsGuest("j11-privacy");
        assertEquals("0", dataManager.getLoginInfo().getFriauth());

        // Turning automatic day-night off and on again leaves it automatic, with mode 2.
        click(screen, R.id.sc_day_night_mode);
        assertFalse(dataManager.isDayNightAuto());
        click(screen, R.id.sc_day_night_mode);
        assertTrue(dataManager.isDayNightAuto());
        assertEquals(2, dataManager.getDayNightMode());
        // The three switch clicks leave three events, the last of them a privacy-setting change.
        assertEquals(3, events.size());
        assertTrue(events.get(2) instanceof EventMessages.PrivacySettingChangedEvent);
    }

    @Test
    public void aFailedPrivacyUpdateIsToasted() {
        StandIns.loginAsGuest("j11-privacy-failed");
        SettingDetailActivity screen = open(SettingDetailActivity.class, SettingDetailActivity.createIntent(c, false, 2));
        Function<JsonObject, Object> route = StandIns.rest.routes.remove("user/setting");
        try {
            click(screen, R.id.sc_need_verify);
        } finally {
            StandIns.rest.routes.put("user/setting", route);
        }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
    }

    @Test
    public void messageSettingIsStoredAndReadBack() {
        // The same intent opens a second screen below, which must read the stored value back as
        // unchecked.
        Intent intent = SettingDetailActivity.createIntent(c, false, 1);
        SettingDetailActivity screen = open(SettingDetailActivity.class, intent);
        assertEquals("新信息通知", text(screen, R.id.toolbar_title));
        assertTrue(checked(screen, R.id.sc_receive_new_message));
        click(screen, R.id.sc_receive_new_message);
        assertFalse(dataManager.isReceiveNotification());
        assertFalse(checked(open(SettingDetailActivity.class, intent), R.id.sc_receive_new_message));
    }

    @Test
    public void logoutAsksFirstAndCancellingKeepsTheLogin() {
        StandIns.loginAsGuest("j11-logout");
        SettingsActivity settings = open(SettingsActivity.class, SettingsActivity.newIntent(c, false));
        // The first attempt is cancelled: the dialog closes, the user stays logged in and nothing
        // is posted.
        click(settings, R.id.btn_account_logout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(dataManager.getAppPreferences().isLoggedIn());
        assertTrue(events.isEmpty());

        click(settings, R.id.btn_account_logout);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要退出当前账号吗？", text(dialog, android.R.id.message));
        // Confirming clears the login flag and login info, posts LogoutEvent and relabels the
        // button.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dataManager.getAppPreferences().isLoggedIn());
        assertNull(dataManager.getLoginInfo());
        assertTrue(events.get(0) instanceof EventMessages.LogoutEvent);
        assertEquals("未登录", text(settings, R.id.btn_account_logout));

        // Once logged out, the same button opens LoginActivity and posts nothing further.
        int posted = events.size();
        click(settings, R.id.btn_account_logout);
        assertEquals(name(LoginActivity.class), next(settings, new Intent[1]));
        assertEquals(posted, events.size());
    }

    @Test
    public void feedbackIsSentWithTheSendKeyAndListedFromTheHistory() {
        StandIns.loginAsGuest("j11-feedback");
        FeedbackActivity screen = open(FeedbackActivity.class, FeedbackActivity.createIntent(c));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_feedback_messages);
        EditText input = (EditText) screen.findViewById(R.id.cet_feedback_input);
        assertEquals(0, list.getAdapter().getItemCount());
        // Whitespace-only input is dropped on send: no list item and no request to user/advise.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(StandIns.rest.lastRequest.get("user/advise"));

        input.setText("希望增加港股指数");
        // Real text is sent as content, clears the box and adds one item.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
        assertEquals("", input.getText().toString());
        assertEquals("希望增加港股指数", StandIns.rest.lastRequest.get("user/advise").get("content").getAsString());
        assertEquals(1, list.getAdapter().getItemCount());

        // A fresh screen lists the message from the history; the list is measured and laid out by
        // hand so its first child exists to be read.
        list = (RecyclerView) open(FeedbackActivity.class, FeedbackActivity.createIntent(c)).findViewById(R.id.rv_feedback_messages);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("希望增加港股指数", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message_content)).getText().toString());
    }

    @Test
    public void aboutShowsTheVersionOpensItsPagesAndOffersANewerVersion() {
        AboutActivity about = open(AboutActivity.class, AboutActivity.createIntent(c));
        assertEquals("关于", text(about, R.id.toolbar_title));
        assertEquals("1.0", text(about, R.id.tv_app_version));
        // buttons and pages run in parallel: each button must open WebViewActivity with the
        // matching title and a URL ending in /html/ plus the page name.
        int[] buttons = {R.id.btn_features, R.id.btn_user_protocol, R.id.btn_risk_tips};
        String[][] pages = {{"功能介绍", "intro.html"}, {"用户协议", "userprotocol.html"}, {"风险提示", "risk.html"}};
        Intent[] started = new Intent[1];
        for (int i = 0; i < buttons.length; i++) {
            click(about, buttons[i]);
            assertEquals(name(WebViewActivity.class), next(about, started));
            assertEquals(pages[i][0], started[0].getStringExtra("extra_title"));
            assertTrue(started[0].getStringExtra("extra_url").endsWith("/html/" + pages[i][1]));
        }

        try {
            // Raising both version fields of the login routes makes the check report a newer
            // version; finally sets them back to "1" for the check below and for later tests.
            LoginRoutes.appversion = "2";
            LoginRoutes.lowestversion = "2";
            click(about, R.id.btn_check_for_update);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("检测到新版本，是否立即更新？", text(dialog, android.R.id.message));
            // The update dialog must not close on an outside touch.
            assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            // Confirming starts UpdateService with a download URL ending in the version-2 APK
            // name.
            Intent download = shadowOf(about).getNextStartedService();
            assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
            assertTrue(download.getStringExtra("UpdateService.PARAM.APP_DOWNLOAD_URL").endsWith("gamblingdaily-2.apk"));
        } finally {
            LoginRoutes.appversion = "1";
            LoginRoutes.lowestversion = "1";
        }
        // With the versions restored, the same check reports the app as up to date.
        click(about, R.id.btn_check_for_update);
        assertEquals("已经是最新版本啦!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedUpdateCheckHidesTheLoadingDialog() {
        AboutActivity about = open(AboutActivity.class, AboutActivity.createIntent(c));
        // Without the appversion route the check fails with 404, and the loading dialog must still
        // come down.
        Function<JsonObject, Object> route = StandIns.rest.routes.remove("comm/appversion");
        try {
            click(about, R.id.btn_check_for_update);
        } finally {
            StandIns.rest.routes.put("comm/appversion", route);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
    }

    @Test
    public void recreatedScreensKeepOneFragment() {
        StandIns.loginAsGuest("j11-recreate");
        assertOneFragmentAfterRecreation(SettingsActivity.class, SettingsActivity.newIntent(c, false));
        assertOneFragmentAfterRecreation(SettingDetailActivity.class, SettingDetailActivity.createIntent(c, false, 2));
        assertOneFragmentAfterRecreation(FeedbackActivity.class, FeedbackActivity.createIntent(c));
        assertOneFragmentAfterRecreation(AboutActivity.class, AboutActivity.createIntent(c));
    }

    /**
     * recreate() rebuilds the activity as on a configuration change; more than one child in the
     * fragment container means a fragment was added again on top of the restored one, and the
     * assertion message names the activity.
     */
    private static void assertOneFragmentAfterRecreation(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controller.recreate();
        idle();
        assertEquals(type.getName(), 1, ((ViewGroup) controller.get().findViewById(R.id.fragment_container)).getChildCount());
    }

    @Test
    public void shareHandsEachTargetToItsSdkAndMissingWechatIsToasted() {
        AboutActivity about = open(AboutActivity.class, AboutActivity.createIntent(c));
        for (int target : new int[]{R.id.btn_share_to_qq_friend, R.id.btn_share_to_qzone, R.id.btn_share_to_sina_weibo}) {
            // The toast is reset each round, so an earlier success cannot satisfy the check for
            // the next target.
            ShadowToast.reset();
            assertFalse(share(about, target).isShowing());
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        }
        Intent[] started = new Intent[1];
        // Both WX targets hand off to WXEntryActivity.
        for (int target : new int[]{R.id.btn_share_to_wechat_friend, R.id.btn_share_to_wechat_moments}) {
            share(about, target);
            assertEquals(name(WXEntryActivity.class), next(about, started));
        }

        // With WX reported as not installed, sharing toasts instead and starts no activity.
        WXAPIFactory.setInstalledForTests(false);
        share(about, R.id.btn_share_to_wechat_friend);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(next(about, started));
    }

    /**
     * Opens the share dialog, checks that it is showing, taps the target and idles, then returns
     * the dialog so the caller can see whether it closed.
     */
    private static Dialog share(Activity about, int target) {
        click(about, R.id.btn_share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(target).performClick();
        idle();
        return dialog;
    }
}
