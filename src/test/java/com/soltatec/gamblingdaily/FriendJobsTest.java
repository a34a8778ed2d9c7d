/*
 * Drives the friend screens under Robolectric against the REST server held in StandIns, and checks
 * what each screen shows against the users, friendships and requests that server keeps. The
 * helpers log in as a device's guest through StandIns.loginAsGuest and then call DataManager with
 * toBlocking().first(). Each setup step therefore finishes before the next login changes whose
 * account the calls act for. Activities are built with setup() and the main looper is idled, so
 * answers the screens post reach the views before the asserts read them. Each test uses its own
 * device names, so one test's users never show up in another test's lists, even though the server
 * is shared by the whole class.
 */
package com.soltatec.gamblingdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.Contacts;
import com.soltatec.gamblingdaily.data.model.FriendApply;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.ui.addfriend.AddFriendActivity;
import com.soltatec.gamblingdaily.ui.addfriend.PhoneContactActivity;
import com.soltatec.gamblingdaily.ui.friend.FriendActivity;
import com.soltatec.gamblingdaily.ui.friend.FriendHomePageActivity;
import com.telvalin.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.RestStandIn;

/**
 * The friend jobs from their screens; the REST stand-in keeps friendships, requests
 * and remarks between its users.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {

    /**
     * Runs once for the class, so all tests share one server and are kept apart only by their
     * distinct device prefixes.
     */
    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static DataManager data() {
        // Goes through the application component on every call; the helpers log in first and then
        // call it, so each request is made as that device's guest.
        return GamblingDailyApp.getInstance().getComponent().getDataManager();
    }

    private static void idle() {
        // Runs every task already posted to the main looper. Without it, answers the screens post
        // after a request would not have reached the views when the asserts read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A stand-in user with this nickname, left logged in; returns its id. */
    private static String guest(String device, String nickname) {
        StandIns.loginAsGuest(device);
        // The nickname is written directly into the server's record after login, so screens that
        // load this user later show it without any rename request. The id comes back as a string
        // because intents and request params take string ids.
        StandIns.rest.users.get(device).nickname = nickname;
        return String.valueOf(StandIns.rest.users.get(device).userid);
    }

    private static void ask(String device, String toId) {
        StandIns.loginAsGuest(device);
        // Sends the request as device to the user whose id is toId, and blocks until the answer
        // arrives, so the request exists before the caller goes on.
        data().addFriend(ParamsFactory.fetchingFriendAccoutInfoParams(toId)).toBlocking().first();
    }

    private static List<FriendApply> appliesOf(String device) {
        StandIns.loginAsGuest(device);
        // Logs in as device first, because the request list belongs to whoever is logged in;
        // getResult() unwraps the response body.
        return data().fetchingFriendApplies(ParamsFactory.createFetchingAccountInfoParams()).toBlocking().first().getResult();
    }

    private static List<Contacts> friendsOf(String device) {
        StandIns.loginAsGuest(device);
        // Same login-then-fetch pattern as appliesOf, returning the accepted friends of device.
        return data().fetchingMyFriends(ParamsFactory.createFetchingAccountInfoParams()).toBlocking().first().getResult();
    }

    /** other asks me, I accept; me is left logged in. */
    private static void befriend(String me, String other) {
        // appliesOf logs me back in, and the request is then handled with "1" as me. Only entry 0
        // is taken, so me must have exactly one waiting request when this runs, or the wrong
        // request may be answered.
        ask(other, String.valueOf(StandIns.rest.users.get(me).userid));
        String adid = appliesOf(me).get(0).getAdid();
        data().handleFriendApply(ParamsFactory.handleFriendApplies(adid, "1")).toBlocking().first();
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible. Idling afterwards
        // lets the first load post its results into the views.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /**
     * T is chosen by the caller's declared type, so a wrong id or view class fails with a
     * ClassCastException where the result is used, not inside this method.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    private static View row(Activity activity, int list, int position) {
        // findViewByPosition gives null for a position that is not laid out, so callers must idle
        // the list before asking for a row.
        return ((RecyclerView) find(activity, list)).getLayoutManager().findViewByPosition(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String title(Activity activity) {
        // Reads the toolbar's own title view from the decor view rather than Activity.getTitle(),
        // which the phone contacts test shows stays empty.
        return text(activity.getWindow().getDecorView(), R.id.toolbar_title);
    }

    private static void imeSearch(Activity activity, int input, String text) {
        EditText field = find(activity, input);
        field.setText(text);
        // Fires the keyboard's search action the way an IME key would, then idles so the search
        // answer reaches the result list.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /**
     * Triggers the toolbar's complete item as a menu tap does, then idles so the save round-trip
     * can post back.
     */
    private static void complete(Activity activity) {
        ((Toolbar) find(activity, R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_complete, 0);
        idle();
    }

    private static AlertDialog shownAlert() {
        // Scans every dialog shown so far and skips the ones already dismissed, so an alert from
        // an earlier click is never returned. It fails the test when none is showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) return (AlertDialog) dialog;
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void friendListIsGroupedByLetterTheSidebarScrollsAndARowOpensTheHomePage() throws Exception {
        guest("fr-list", "Me");
        // Twelve Latin names, one for each letter A to L; "amy" is lower case, so grouping must
        // ignore case. The thirteenth name has no Latin initial and is expected under "#". That
        // gives the 13 rows the last assert counts.
        String[] names = {"amy", "Ben", "Cat", "Dan", "Eve", "Fay", "Gus", "Hal", "Ivy", "Jon", "Kim", "Leo", "小明"};
        for (String name : names) {
            guest("fr-list-" + name, name);
            // The guest for each friend is created just before befriending, so fr-list has exactly
            // one waiting request at each call, as befriend requires.
            befriend("fr-list", "fr-list-" + name);
        }
        // amy uploads an avatar from her profile.
        StandIns.loginAsGuest("fr-list-amy");
        // The avatar goes up as a multipart form: a token part taken from amy's server record and
        // a one-byte icon file. The row then only has to show some bitmap.
        okhttp3.MediaType form = okhttp3.MediaType.parse("multipart/form-data");
        data().uploadIcon(okhttp3.RequestBody.create(form, "{\"token\":\"" + StandIns.rest.users.get("fr-list-amy").token + "\"}"),
                okhttp3.MultipartBody.Part.createFormData("icon", "a.jpg", okhttp3.RequestBody.create(form, new byte[]{1}))).toBlocking().first();
        // Log back in as fr-list so the list screen loads that user's friends and not amy's.
        StandIns.loginAsGuest("fr-list");
        ActivityController<FriendActivity> controller = open(FriendActivity.class, FriendActivity.createIntent(app()));
        FriendActivity activity = controller.get();
        EasyRecyclerViewSidebar sidebar = find(activity, R.id.section_sidebar);
        StringBuilder letters = new StringBuilder();
        // Joining the sidebar's section letters gives its index; "#" coming last shows the
        // non-Latin name sorts after A to L.
        for (int i = 0; i < sidebar.getSections().size(); i++) letters.append(sidebar.getSections().get(i).letter);
        assertEquals("ABCDEFGHIJKL#", letters.toString());
        assertEquals("amy", text(row(activity, R.id.section_rv, 0), R.id.tv_nickname));
        android.widget.ImageView avatar = row(activity, R.id.section_rv, 0).findViewById(R.id.iv_head_image);
        // Glide loads off the main thread, so await polls until the first row's drawable becomes a
        // GlideBitmapDrawable.
        StandIns.await(() -> avatar.getDrawable().getCurrent() instanceof com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable);

        long now = SystemClock.uptimeMillis();
        // A down touch one pixel above the bottom padding lands on the last section, "#". That
        // shows the floating letter and brings row 12 into view.
        sidebar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, sidebar.getHeight() - sidebar.getPaddingBottom() - 1, 0));
        idle();
        assertEquals("#", text(activity.getWindow().getDecorView(), R.id.section_floating_tv));
        View last = row(activity, R.id.section_rv, 12);
        assertEquals("小明", text(last, R.id.tv_nickname));

        // The row's content layout, not the row itself, takes the click; the started intent
        // carries the friend's id as a string under "FRIID".
        last.findViewById(R.id.layout_content).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendHomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(StandIns.rest.users.get("fr-list-小明").userid), next.getStringExtra("FRIID"));
        // Cycling through stop, restart and resume makes the screen reload. A count still at 13
        // shows the reload replaces the list rather than appending to it.
        controller.pause().stop().restart().start().resume();
        assertEquals(13, ((RecyclerView) find(activity, R.id.section_rv)).getAdapter().getItemCount());
    }

    @Test
    public void searchFiltersTheFriendsByNicknameOnceEachAfterAReloadAndShowsTheEmptyView() {
        guest("fr-search", "Me");
        for (String name : new String[]{"Amy", "Andy", "Bob"}) {
            guest("fr-search-" + name, name);
            befriend("fr-search", "fr-search-" + name);
        }
        ActivityController<FriendActivity> controller = open(FriendActivity.class, FriendActivity.createIntent(app()));
        FriendActivity activity = controller.get();
        // The search view is opened, and then the activity is paused and resumed, so the filter
        // below runs on a list that was reloaded on resume; the counts show no friend appears
        // twice.
        activity.findViewById(R.id.layout_search).performClick();
        idle();
        controller.pause().resume();
        RecyclerView list = find(activity, R.id.rv_search_friend);
        EditText input = find(activity, R.id.cet_input);

        // "An" matches only Andy's nickname.
        input.setText("An");
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Andy", text(row(activity, R.id.rv_search_friend, 0), R.id.tv_nickname));
        // No idle follows this change, so the filter must update the adapter at once when the text
        // changes; "A" matches Amy and Andy.
        input.setText("A");
        assertEquals(2, list.getAdapter().getItemCount());
        // With no match, the list holds a single row: the empty-result text, not a friend.
        input.setText("Zed");
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(app().getString(R.string.friend_search_empty), ((TextView) row(activity, R.id.rv_search_friend, 0)).getText().toString());
    }

    @Test
    public void homePageShowsTheFriendsStatsAndChipsOfTheLastDays() {
        guest("fr-home", "Me");
        String friendId = guest("fr-home-f", "Fred");
        // guest left fr-home-f logged in, so both bets are Fred's; they give the game total of 2.
        data().buyStockIndex(ParamsFactory.createBuyStockIndexParams("000001", "1", "1", 100f, 1, 1)).toBlocking().first();
        data().buyStockIndex(ParamsFactory.createBuyStockIndexParams("000001", "1", "2", 50f, 1, 1)).toBlocking().first();
        // befriend then logs in fr-home, and the home page is viewed as that user.
        befriend("fr-home", "fr-home-f");

        Activity activity = open(FriendHomePageActivity.class, FriendHomePageActivity.createIntent(app(), friendId, "Fred")).get();
        View screen = activity.getWindow().getDecorView();
        String chips = String.valueOf(StandIns.rest.users.get("fr-home-f").chip);
        assertEquals("Fred", text(screen, R.id.tv_username));
        assertEquals(chips, text(screen, R.id.tv_chip));
        assertEquals("2", text(screen, R.id.tv_game_total_num));
        assertEquals(chips, text(screen, R.id.tv_chip_num));
        LineData chart = (LineData) ((LineChart) find(activity, R.id.lc_earn_info)).getData();
        // Seven points, one per day. Index 5 still holds the starting chips, and index 6, the last
        // point, equals Fred's current chips after the bets.
        assertEquals(7, chart.getXValCount());
        LineDataSet days = (LineDataSet) chart.getDataSets().get(0);
        assertEquals(RestStandIn.START_CHIPS, days.getEntryForIndex(5).getVal(), 0);
        assertEquals(chips, String.valueOf((int) days.getEntryForIndex(6).getVal()));
    }

    @Test
    public void remarkNameIsSavedForThatFriendAndShownInTheListButNotWhenBlank() {
        guest("fr-remark", "Me");
        String friendId = guest("fr-remark-f", "Zed");
        befriend("fr-remark", "fr-remark-f");
        ActivityController<FriendActivity> controller = open(FriendActivity.class, FriendActivity.createIntent(app()));
        FriendActivity activity = controller.get();
        // The remark button opens an editor prefilled with the friend's nickname and shows the
        // complete item in the toolbar.
        row(activity, R.id.section_rv, 0).findViewById(R.id.btn_remark).performClick();
        idle();
        EditText remark = find(activity, R.id.tv_remark_name);
        assertEquals("Zed", remark.getText().toString());
        assertTrue(((Toolbar) find(activity, R.id.toolbar)).getMenu().findItem(R.id.action_complete).isVisible());

        // A whitespace-only remark counts as blank. Clearing the last recorded rename first lets
        // the assert prove no request was sent.
        remark.setText("  ");
        StandIns.rest.lastRequest.remove("fri/rename");
        complete(activity);
        assertEquals(app().getString(R.string.not_null), remark.getError().toString());
        assertFalse(StandIns.rest.lastRequest.containsKey("fri/rename"));

        remark.setText("Best buddy");
        // A pause and resume between typing and saving checks that the typed remark survives.
        controller.pause().resume();
        idle();
        complete(activity);
        // The rename request names the friend by id in "fid" and carries the new name in
        // "nickname".
        assertEquals(friendId, StandIns.rest.lastRequest.get("fri/rename").get("fid").getAsString());
        assertEquals("Best buddy", StandIns.rest.lastRequest.get("fri/rename").get("nickname").getAsString());
        View row = row(activity, R.id.section_rv, 0);
        assertEquals("Best buddy", text(row, R.id.tv_nickname));
        // The section letter now follows the remark, so Zed's row moves under B.
        assertEquals("B", text(row, R.id.tv_section_letter));
        // Saving returns the screen from the editor to the friend list's own title.
        assertEquals("好友", title(activity));
        row.findViewById(R.id.btn_remark).performClick();
        idle();
        assertEquals("Best buddy", ((EditText) find(activity, R.id.tv_remark_name)).getText().toString());
    }

    @Test
    public void addFriendFindsAUserByPhoneSendsTheRequestAndShowsItWaitingOrShowsNoResult() {
        guest("fr-add-f", "Gina");
        // The add-friend search matches by mobile, so the target is given one in her server
        // record.
        StandIns.rest.users.get("fr-add-f").mobile = "13900000013";
        String myId = guest("fr-add", "Me");
        AddFriendActivity activity = open(AddFriendActivity.class, AddFriendActivity.newIntent(app())).get();
        imeSearch(activity, R.id.cet_add_friend_input, "13900000013");
        View row = row(activity, R.id.rv_search_friend, 0);
        assertEquals("Gina", text(row, R.id.tv_nickname));
        TextView add = (TextView) row.findViewById(R.id.btn_add_friend);
        // The button starts with its add label. After the tap it shows the sent toast, switches to
        // the waiting label and is disabled, so the request cannot be sent twice.
        assertEquals("加为好友", add.getText().toString());
        add.performClick();
        assertEquals("请求已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("等待验证", add.getText().toString());
        assertFalse(add.isEnabled());

        // A number no user has shows the empty layout instead of a row.
        imeSearch(activity, R.id.cet_add_friend_input, "99999999");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_empty).getVisibility());
        // The request reached Gina, sent from my id.
        assertEquals(myId, appliesOf("fr-add-f").get(0).getAppuserid());
    }

    @Test
    public void requestsShowAcceptingMakesBothFriendsAndRefusingRemovesTheRequestWithItsMessage() {
        String myId = guest("fr-req", "Me");
        // With no requests yet, the screen shows its empty layout.
        Activity none = open(AddFriendActivity.class, AddFriendActivity.newIntent(app())).get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.layout_empty).getVisibility());
        String annId = guest("fr-req-a", "Ann");
        ask("fr-req-a", myId);
        guest("fr-req-b", "Bea");
        ask("fr-req-b", myId);
        // Each ask left the asker logged in, so me must log in again before opening the screen.
        StandIns.loginAsGuest("fr-req");

        Activity activity = open(AddFriendActivity.class, AddFriendActivity.newIntent(app())).get();
        RecyclerView list = find(activity, R.id.rv_friend_replies);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_empty).getVisibility());
        // Row 0 is Ann's request. The positive button accepts it and the toast confirms, which
        // leaves one row.
        row(activity, R.id.rv_friend_replies, 0).performClick();
        AlertDialog dialog = shownAlert();
        assertEquals("允许添加 Ann 为您的好友吗?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        row(activity, R.id.rv_friend_replies, 0).performClick();
        // The negative button refuses the remaining request, which is Bea's, and empties the list.
        shownAlert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("已拒绝", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());

        // The search also finds Ann by her id. Its button reports the existing friendship and is
        // disabled.
        imeSearch(activity, R.id.cet_add_friend_input, annId);
        TextView add = (TextView) row(activity, R.id.rv_search_friend, 0).findViewById(R.id.btn_add_friend);
        assertEquals("已是好友", add.getText().toString());
        assertFalse(add.isEnabled());
        // The acceptance shows on both sides, the refusal made no friendship for Bea, and no
        // request is left waiting.
        assertEquals(1, friendsOf("fr-req").size());
        assertEquals(myId, friendsOf("fr-req-a").get(0).getFriid());
        assertTrue(friendsOf("fr-req-b").isEmpty());
        assertTrue(appliesOf("fr-req").isEmpty());
    }

    @Test
    public void rotatingTheFriendListRequestsOrAHomePageKeepsOneScreenAndBackLeaves() {
        String myId = guest("fr-rotate", "Me");
        rotateAndLeave(FriendActivity.class, FriendActivity.createIntent(app()));
        rotateAndLeave(AddFriendActivity.class, AddFriendActivity.newIntent(app()));
        rotateAndLeave(FriendHomePageActivity.class, FriendHomePageActivity.createIntent(app(), myId, "Me"));
    }

    private static void rotateAndLeave(Class<? extends Activity> type, Intent intent) {
        // recreate() destroys and rebuilds the activity as a rotation does. A container with
        // exactly one child shows the fragment was not added again on top of the restored one.
        ActivityController<? extends Activity> controller = open(type, intent).recreate();
        idle();
        assertEquals(1, ((ViewGroup) find(controller.get(), R.id.fragment_container)).getChildCount());
        // Back on the single fragment finishes the activity instead of popping to an empty
        // container.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void requestsReloadedOnReturnDropOnesAnsweredElsewhere() {
        String myId = guest("fr-reload", "Me");
        guest("fr-reload-a", "Ann");
        ask("fr-reload-a", myId);
        StandIns.loginAsGuest("fr-reload");
        ActivityController<AddFriendActivity> controller = open(AddFriendActivity.class, AddFriendActivity.newIntent(app()));
        RecyclerView list = find(controller.get(), R.id.rv_friend_replies);
        assertEquals(1, list.getAdapter().getItemCount());
        // The request is handled with "2" outside the screen, as me, since appliesOf logs me in.
        // The open list still shows it until resume reloads.
        data().handleFriendApply(ParamsFactory.handleFriendApplies(appliesOf("fr-reload").get(0).getAdid(), "2")).toBlocking().first();
        controller.pause().resume();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.layout_empty).getVisibility());
    }

    /** The phone's contacts, as the contacts provider answers a query for phone numbers. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor uses whatever columns the caller asked for, so each row's two values must
            // line up with a two-column projection of name, then number. Han's mobile is
            // 13800000013, so the first row can only match it once the spaces are stripped.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"韩梅梅", "138 0000 0013"});
            cursor.addRow(new Object[]{"李雷", "137-0000-0099"});
            return cursor;
        }

        /**
         * Only query is used; the other operations return inert values.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void phoneContactsAreUploadedAndMatchedAndAddingOneSendsARequest() {
        guest("fr-phone-f", "Han");
        StandIns.rest.users.get("fr-phone-f").mobile = "13800000013";
        String myId = guest("fr-phone", "Me");
        // Registers PhoneBook under the contacts authority, so the screen's contacts query reaches
        // it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        // Runs AsyncTask work inline on the calling thread, so reading the contacts finishes
        // within setup and idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        Activity activity = open(PhoneContactActivity.class, PhoneContactActivity.newIntent(app())).get();
        assertEquals("手机联系人", title(activity));
        // The screen shows its title in the toolbar view and leaves the activity title empty.
        assertEquals("", activity.getTitle().toString());
        // Both contacts' numbers are uploaded, whether they match a user or not.
        assertEquals(2, StandIns.rest.lastRequest.get("fri/upContacts").getAsJsonArray("mobiles").size());
        View row = row(activity, R.id.list_contact, 0);
        assertEquals("韩梅梅", text(row, R.id.contact_name));
        assertEquals("138 0000 0013", text(row, R.id.contact_num));
        TextView add = (TextView) row.findViewById(R.id.btn_contact_state);
        // Tapping the matched contact's button sends a request: the button switches to the waiting
        // label and Han receives a request from my id.
        add.performClick();
        assertEquals("等待验证", add.getText().toString());
        assertEquals(myId, appliesOf("fr-phone-f").get(0).getAppuserid());
    }
}
