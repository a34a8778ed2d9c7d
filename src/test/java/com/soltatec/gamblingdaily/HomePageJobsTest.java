/*
 * Drives the account's own screens under Robolectric with native graphics: the home page, the
 * profile, the tabbed profile editor and the chip purchase dialogs. Native graphics means real
 * bitmaps are encoded, decoded and sampled for their colour. Each test logs in a device's guest
 * through StandIns and may edit the LoginInfo cached in AppPreferences. It then opens a screen
 * with setup(), idles the main looper, and checks the views against that cache and against the
 * user record on the server held in StandIns.rest. Results of activities started for a result are
 * fed back by hand, so the avatar flow advances one answer at a time. Work that finishes on other
 * threads, such as Glide loads and payment answers, is waited for with await.
 */
package com.soltatec.gamblingdaily;

import static com.soltatec.gamblingdaily.StandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.storage.AppPreferences;
import com.soltatec.gamblingdaily.ui.homepage.HomePageActivity;
import com.soltatec.gamblingdaily.ui.homepage.ProfileActivity;
import com.soltatec.gamblingdaily.ui.homepage.UpdateProfileInfoActivity;
import com.soltatec.gamblingdaily.wxapi.WXPayEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import standin.HomeRoutes;
import standin.RestStandIn;

/**
 * The own home page, profile, phone, shipping address and chip buying jobs, from
 * their screens, with the REST stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePageJobsTest {

    /**
     * Runs once for the class; tests keep apart only through their distinct device names.
     */
    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    private static AppPreferences store() {
        // The cached login record. Tests edit it so the screens start from values the server does
        // not hold, and read it to see what the screens saved.
        return GamblingDailyApp.getInstance().getComponent().getUserStore();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static boolean checked(View view) {
        return ((CompoundButton) view).isChecked();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Idling after setup() lets the first load post into the views before the caller reads
        // them.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static HomePageActivity home() {
        return open(HomePageActivity.class, HomePageActivity.createIntent(RuntimeEnvironment.getApplication()));
    }

    private static ProfileActivity profile() {
        return open(ProfileActivity.class, ProfileActivity.createIntent(RuntimeEnvironment.getApplication()));
    }

    private static UpdateProfileInfoActivity tab(int tab) {
        // The int picks the editor's page. Tests use 0 for the avatar, 1 for the nickname, 2 for
        // sex and 5 for addresses; the profile screen itself passes 3 for the phone.
        return open(UpdateProfileInfoActivity.class, UpdateProfileInfoActivity.createIntent(RuntimeEnvironment.getApplication(), tab));
    }

    private static void menu(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** Waits (up to 5 s) for work on other threads to post its answer to the main looper. */
    private static RestStandIn.User guest(String device) {
        // Logs in as the device's guest and returns the server's own record for that user. Tests
        // read chip, nickname and mobile from this same object after the screens act.
        StandIns.loginAsGuest(device);
        return StandIns.rest.users.get(device);
    }

    @Test
    public void homePageShowsTheAccountStatsAndLastDaysChipsAndTheAvatarOpensTheProfile() {
        RestStandIn.User me = guest("hp-home");
        com.soltatec.gamblingdaily.data.DataManager data = GamblingDailyApp.getInstance().getComponent().getDataManager();
        // One bet bought and then sold through its bet id gives a game total of 1.
        String bet = data.buyStockIndex(ParamsFactory.createBuyStockIndexParams("000001", "1", "1", 300f, 1, 1))
                .toBlocking().first().getResult().getBetid();
        data.stockSellOut(ParamsFactory.createStockSellOutParams(bet)).toBlocking().first();
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class,
                HomePageActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        // A pause and resume after setup makes the screen load again, so the asserts read what the
        // reload shows.
        HomePageActivity activity = controller.pause().resume().get();

        assertEquals(me.nickname, text(activity.findViewById(R.id.tv_username)));
        assertEquals(String.valueOf(me.chip), text(activity.findViewById(R.id.tv_chip)));
        assertEquals("1", text(activity.findViewById(R.id.tv_game_total_num)));
        assertEquals(String.valueOf(me.chip), text(activity.findViewById(R.id.tv_chip_num)));
        LineData chart = (LineData) ((LineChart) activity.findViewById(R.id.lc_earn_info)).getData();
        assertEquals(7, chart.getXValCount());
        // Index 5 of the seven days still holds the starting chips.
        assertEquals(RestStandIn.START_CHIPS, chart.getDataSets().get(0).getEntryForIndex(5).getVal(), 0);

        activity.findViewById(R.id.iv_head_image).performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the tier dialog, picks the tile, then the pay type, and pays; returns the new order. */
    private static HomeRoutes.Order buy(HomePageActivity activity, int tile, int payType) {
        // ll_gold opens the tier dialog. After a tile is clicked, the latest dialog is the pay
        // sheet, which is why it is looked up again.
        activity.findViewById(R.id.ll_gold).performClick();
        ShadowDialog.getLatestDialog().findViewById(tile).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((CompoundButton) sheet.findViewById(payType)).setChecked(true);
        sheet.findViewById(R.id.btn_pay_immediately).performClick();
        // Paying dismisses the sheet.
        assertFalse(sheet.isShowing());
        // reduce keeps the last order the server's map yields; get() throws NoSuchElementException
        // when no order was created.
        return StandIns.rest.home.orders.values().stream().reduce((a, b) -> b).get();
    }

    @Test
    public void buyingChipsCreatesTheOrderAndNoChipsComeWithoutThePayment() throws Exception {
        RestStandIn.User me = guest("hp-buy");
        // A stale local count of 1 shows the tier dialog takes chips from the server, since it
        // shows START_CHIPS.
        LoginInfo stale = store().getLoginInfo();
        stale.setChip(1);
        store().saveLoginInfo(stale);
        HomePageActivity activity = home();
        activity.findViewById(R.id.ll_gold).performClick();
        Dialog tiers = ShadowDialog.getLatestDialog();
        assertEquals(String.valueOf(RestStandIn.START_CHIPS), text(tiers.findViewById(R.id.tv_chip)));
        assertEquals("6000", text(tiers.findViewById(R.id.tv_chip_num_one)));
        assertEquals("¥328", text(tiers.findViewById(R.id.tv_six_cost)));
        assertEquals("380000", text(tiers.findViewById(R.id.tv_chip_num_six)));
        tiers.dismiss();

        HomeRoutes.Order order = buy(activity, R.id.rl_buy_6, R.id.rb_wxpay);
        // Tile rl_buy_6 orders goods 6, and the WeChat button sends pay type 11.
        assertEquals(me.userid + "/6/11", order.userid + "/" + order.gdid + "/" + order.paytype);
        // Opening WXPayEntryActivity with the intent the screen started delivers the pay answer;
        // it shows the failure toast and finishes itself.
        Activity answer = open(WXPayEntryActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(answer.isFinishing());

        // Even an Alipay answer of paid credits nothing the server has not confirmed.
        PayTask.setPaidForTests(true);
        // The flag is reset in finally, so a failed wait cannot leave it set for later tests.
        try {
            order = buy(activity, R.id.rl_buy_328, R.id.rb_alipay);
            await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            PayTask.setPaidForTests(false);
        }
        // After the paid answer, the client asks the server about the same order number.
        assertEquals(order.orderno, StandIns.rest.lastRequest.get("pay/and/getOrderAfterPayed").get("orderno").getAsString());
        // The server credited nothing and the cache still shows the stale 1.
        assertEquals(RestStandIn.START_CHIPS, me.chip);
        assertEquals(1, store().getLoginInfo().getChip());
    }

    @Test
    public void profileShowsTheStoredNicknameSexIdAndPhone() {
        RestStandIn.User me = guest("hp-profile");
        LoginInfo info = store().getLoginInfo();
        // Sex "0" is expected to be shown as 女; the phone shown comes from the cached record, not
        // the server.
        info.setSex("0");
        info.setMobile("13900001111");
        store().saveLoginInfo(info);
        ProfileActivity activity = profile();
        assertEquals(me.nickname, text(activity.findViewById(R.id.tv_nickname)));
        assertEquals("女", text(activity.findViewById(R.id.tv_sex)));
        assertEquals(String.valueOf(me.userid), text(activity.findViewById(R.id.tv_id)));
        assertEquals("13900001111", text(activity.findViewById(R.id.tv_phone_number)));
    }

    @Test
    public void recreatedProfileScreensKeepOneFragmentAndBackLeavesThem() {
        guest("hp-recreate");
        recreated(HomePageActivity.class, HomePageActivity.createIntent(RuntimeEnvironment.getApplication()));
        recreated(ProfileActivity.class, ProfileActivity.createIntent(RuntimeEnvironment.getApplication()));
        recreated(UpdateProfileInfoActivity.class, UpdateProfileInfoActivity.createIntent(RuntimeEnvironment.getApplication(), 1));
    }

    private static void recreated(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Rebuilds the activity as a rotation would; the container must end with one fragment, not
        // two.
        controller.recreate();
        idle();
        // The class name is the assert message, so a failure says which screen added its fragment
        // twice.
        assertEquals(type.getName(), 1, ((ViewGroup) controller.get().findViewById(R.id.fragment_container)).getChildCount());
        controller.get().onBackPressed();
        assertTrue(type.getName(), controller.get().isFinishing());
    }

    private static File picture(File file, int color) throws Exception {
        // Writes a 60 by 40 single-colour JPEG at quality 90 and creates the parent directories
        // first. Later checks only test whether one colour channel is above 200, which tolerates
        // JPEG's small colour shifts.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Answers the activity the avatar screen started last; returns the one it starts next. */
    private static Intent answer(Activity activity, Intent data) {
        // Takes the started-for-result intent off the queue and feeds RESULT_OK with data back to
        // it. peek leaves the next one queued so the following answer call can consume it, and
        // null is returned when nothing else was started.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        idle();
        ShadowActivity.IntentForResult next = shadowOf(activity).peekNextStartedActivityForResult();
        return next == null ? null : next.intent;
    }

    /** The colour at the middle of the picture Glide has put into the view, 0 while none. */
    private static int shown(ImageView view) {
        // getCurrent() gives the drawable actually drawn; the pixel read is at 20,20.
        Drawable drawable = view.getDrawable() == null ? null : view.getDrawable().getCurrent();
        return drawable instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) drawable).getBitmap().getPixel(20, 20) : 0;
    }

    private static String storedAvatar() {
        // The stored avatar URL is the base httpUrl joined with the relative headimgurl.
        return store().getLoginInfo().getHttpUrl() + store().getLoginInfo().getHeadimgurl();
    }

    /** The phone's media provider, which files the camera's output file as the system does. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Answers every call with the same content URI under EXTRA_STREAM, whatever method is
         * asked; the other operations return inert values.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void avatarFromTheGalleryAndTheCameraIsCroppedUploadedStoredAndShown() throws Exception {
        guest("hp-avatar");
        // Registers MediaProvider under the media authority and marks external storage mounted, so
        // the screen can write its picture files there.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Environment.getExternalStorageDirectory();
        UpdateProfileInfoActivity activity = tab(0);
        ImageView avatar = (ImageView) activity.findViewById(R.id.iv_avatar);

        menu(activity, R.id.action_update_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        // The gallery answer carries the red picture's file URI, and the screen's next request is
        // a crop of that same file.
        Intent crop = answer(activity, new Intent().setData(Uri.fromFile(picture(new File(storage, "DCIM/a.jpg"), Color.RED))));
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertTrue(crop.getData().getPath().endsWith("DCIM/a.jpg"));
        // The crop output is written where the screen reads it, cropped_image.jpg, before the crop
        // is answered.
        picture(new File(storage, "cropped_image.jpg"), Color.RED);
        answer(activity, null);
        String first = storedAvatar();
        // The stored URL points at the server's files path, derived from its endpoint by replacing
        // /app/services/ with /files/.
        assertTrue(first.startsWith(StandIns.rest.endpoint().replace("/app/services/", "/files/")));
        await(() -> Color.red(shown(avatar)) > 200);

        menu(activity, R.id.action_update_avatar);
        // The camera path writes image.jpg. Answering the camera with no data starts a crop whose
        // input is that file.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        picture(new File(storage, "image.jpg"), Color.BLUE);
        assertTrue(answer(activity, null).getData().getPath().endsWith("/image.jpg"));
        picture(new File(storage, "cropped_image.jpg"), Color.BLUE);
        answer(activity, null);
        String second = storedAvatar();
        assertNotEquals(first, second);
        // Downloading the new URL returns exactly as many bytes as the blue cropped file, so that
        // file was the one uploaded.
        try (InputStream served = new URL(second).openStream()) {
            assertEquals(new File(storage, "cropped_image.jpg").length(), served.readAllBytes().length);
        }

        // A refused upload keeps the stored avatar.
        StandIns.rest.users.get("hp-avatar").token = "expired";
        // Removing the last recorded upload first lets the assert prove the upload was still
        // attempted.
        StandIns.rest.lastRequest.remove("user/uploadIcon");
        menu(activity, R.id.action_update_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        // The first answer is for the camera, the second for the crop.
        answer(activity, null);
        answer(activity, null);
        assertTrue(StandIns.rest.lastRequest.containsKey("user/uploadIcon"));
        assertEquals(second, storedAvatar());

        // The profile loads the second, blue avatar, since the refused upload changed nothing.
        ImageView onProfile = (ImageView) profile().findViewById(R.id.iv_head_image);
        await(() -> Color.blue(shown(onProfile)) > 200);
    }

    @Test
    public void nicknameIsSavedAndShownAndAnEmptyOneIsToldWithItsToast() {
        RestStandIn.User me = guest("hp-nick");
        ActivityController<UpdateProfileInfoActivity> controller = Robolectric.buildActivity(UpdateProfileInfoActivity.class,
                UpdateProfileInfoActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup();
        UpdateProfileInfoActivity activity = controller.get();
        TextView name = (TextView) activity.findViewById(R.id.cet_nickname);
        assertEquals(me.nickname, text(name));
        name.setText("小王");
        // The typed name survives a pause and resume.
        controller.pause().resume();
        assertEquals("小王", text(name));

        // A whitespace-only name shows the toast and keeps the editor open.
        name.setText("  ");
        menu(activity, R.id.action_submit);
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        name.setText("小王");
        // Submitting saves to the server record, finishes the editor, and the profile then shows
        // the new name.
        menu(activity, R.id.action_submit);
        assertEquals("小王", me.nickname);
        assertTrue(activity.isFinishing());
        assertEquals("小王", text(profile().findViewById(R.id.tv_nickname)));
    }

    @Test
    public void chosenSexIsSavedAndShownCheckedNextTime() {
        guest("hp-sex");
        UpdateProfileInfoActivity activity = tab(2);
        // With no sex chosen, the keep-secret option starts checked.
        assertTrue(checked(activity.findViewById(R.id.rb_keep_secret)));
        // Picking male saves at once and closes the editor, with no submit step.
        activity.findViewById(R.id.rb_male).performClick();
        assertTrue(activity.isFinishing());

        assertTrue(checked(tab(2).findViewById(R.id.rb_male)));
        // After a fresh login the cached sex is "1", the value saved for male.
        StandIns.loginAsGuest("hp-sex");
        assertEquals("1", store().getLoginInfo().getSex());
    }

    @Test
    public void bindingAPhoneTakesAValidNumberAndTheSmsCodeSentToIt() {
        RestStandIn.User me = guest("hp-bind");
        ProfileActivity profile = profile();
        profile.findViewById(R.id.layout_phone_number).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        // The profile opens the editor on tab 3, the phone binding page.
        assertEquals(3, next.getIntExtra("PROFILE_TAB", -1));
        UpdateProfileInfoActivity activity = open(UpdateProfileInfoActivity.class, next);

        TextView mobile = (TextView) activity.findViewById(R.id.cet_mobile);
        View fetch = activity.findViewById(R.id.btn_fetching_sms_code);
        // Ten digits keep the fetch button disabled; eleven enable it.
        mobile.setText("1381234567");
        assertFalse(fetch.isEnabled());
        mobile.setText("13812345678");
        assertTrue(fetch.isEnabled());
        fetch.performClick();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // After the code is sent, typing the same valid number again does not re-enable the
        // button.
        assertFalse(fetch.isEnabled());
        mobile.setText("13812345678");
        assertFalse(fetch.isEnabled());

        ((TextView) activity.findViewById(R.id.cet_password)).setText("secret1");
        TextView code = (TextView) activity.findViewById(R.id.cet_sms_code);
        // A wrong code binds nothing, and the server record's mobile stays null.
        code.setText("000000x");
        menu(activity, R.id.action_bind);
        assertNull(me.mobile);

        // The code the server put in its inbox for this number.
        code.setText(StandIns.rest.home.smsInbox.get("13812345678"));
        menu(activity, R.id.action_bind);
        assertEquals("13812345678", me.mobile);
        assertEquals("13812345678", store().getLoginInfo().getMobile());
        // The dialog shown after binding reports 2000 chips.
        assertEquals("2000", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_chips)));
    }

    @Test
    public void changingThePhoneShowsTheCurrentNumberAndLeadsToBindingANewOne() {
        guest("hp-rebind");
        LoginInfo info = store().getLoginInfo();
        info.setMobile("13700000000");
        store().saveLoginInfo(info);
        ProfileActivity profile = profile();
        profile.findViewById(R.id.layout_phone_number).performClick();
        UpdateProfileInfoActivity activity = open(UpdateProfileInfoActivity.class, shadowOf(profile).getNextStartedActivity());
        // The current number comes from the cached record.
        assertEquals("13700000000", text(activity.findViewById(R.id.tv_mobile_number)));

        // The change button swaps in the bind form and its title, where a new valid number enables
        // fetching a code.
        activity.findViewById(R.id.btn_update_mobile).performClick();
        idle();
        assertEquals(activity.getString(R.string.bind_mobile), text(activity.findViewById(R.id.toolbar_title)));
        View form = activity.findViewById(R.id.ll_fragment_bind_mobile);
        ((TextView) form.findViewById(R.id.cet_mobile)).setText("13700000001");
        assertTrue(form.findViewById(R.id.btn_fetching_sms_code).isEnabled());
    }

    /** Fills the address form; with an area, picks the picker's first one. */
    private static void address(Activity activity, String name, String phone, String street, boolean area) {
        ((TextView) activity.findViewById(R.id.et_receiver)).setText(name);
        ((TextView) activity.findViewById(R.id.et_contact)).setText(phone);
        ((TextView) activity.findViewById(R.id.et_detail_address)).setText(street);
        // Confirming the area picker without scrolling takes its first entry, which the asserts
        // show as zipcode 110101.
        if (area) {
            activity.findViewById(R.id.layout_select_area).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_select_area).performClick();
        }
        menu(activity, R.id.action_save);
    }

    private static View row(Activity activity, int position, int id) {
        // Advances the main looper by 50 ms instead of only idling, so delayed posts that idle()
        // alone would leave queued land before the row is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_shipping_address);
        return list.getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    @Test
    public void shippingAddressesAreAddedEditedMadeDefaultAndDeleted() {
        guest("hp-address");
        UpdateProfileInfoActivity activity = tab(5);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_empty).getVisibility());

        menu(activity, R.id.action_add_address);
        // An empty name and no area give an error on each field, and no add request is sent.
        address(activity, "", "13800000001", "长安街1号", false);
        assertEquals("姓名不能为空", ((TextView) activity.findViewById(R.id.et_receiver)).getError().toString());
        assertEquals("请选择地区", ((TextView) activity.findViewById(R.id.tv_area)).getError().toString());
        assertFalse(StandIns.rest.lastRequest.containsKey("user/addDisAdd"));
        // Back returns from the form to the list, whose add item is shown again.
        activity.onBackPressed();
        idle();
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_add_address) != null);

        menu(activity, R.id.action_add_address);
        // With the area picked, the request carries its zipcode and the form gives way to the
        // list, leaving one fragment.
        address(activity, "张三", "13800000001", "长安街1号", true);
        assertEquals("110101", StandIns.rest.lastRequest.get("user/addDisAdd").get("zipcode").getAsString());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildCount());
        // The row joins province, city, district and street into one line.
        assertEquals("北京市市辖区东城区长安街1号", text(row(activity, 0, R.id.tv_address)));

        row(activity, 0, R.id.btn_edit).performClick();
        idle();
        assertEquals("张三", text(activity.findViewById(R.id.et_receiver)));
        // The edit form opens prefilled. Saving it without picking an area keeps the area it had.
        address(activity, "李四", "13800000002", "王府井2号", false);
        assertEquals("李四", text(row(activity, 0, R.id.tv_real_name)));
        assertEquals("北京市市辖区东城区王府井2号", text(row(activity, 0, R.id.tv_address)));

        menu(activity, R.id.action_add_address);
        address(activity, "王五", "13800000003", "南京路3号", true);
        // After the second address, exactly one row is default. Checking row 0 unchecks row 1, so
        // a single default is kept.
        assertFalse(checked(row(activity, 0, R.id.cb_set_default)));
        assertTrue(checked(row(activity, 1, R.id.cb_set_default)));
        ((CompoundButton) row(activity, 0, R.id.cb_set_default)).setChecked(true);
        assertFalse(checked(row(activity, 1, R.id.cb_set_default)));

        // Deleting row 1 leaves the remaining address, which is still the default.
        row(activity, 1, R.id.btn_delete).performClick();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_shipping_address)).getAdapter().getItemCount());
        assertEquals("李四", text(row(activity, 0, R.id.tv_real_name)));
        assertTrue(checked(row(activity, 0, R.id.cb_set_default)));
    }
}
