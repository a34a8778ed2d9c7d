/*
 * Hosts the main screen, which has three parts: a drawer with a user header and a menu, a toolbar
 * whose home button opens that drawer, and a three-tab bottom bar that swaps fragments in one
 * container. In onCreate it registers with EventBus and attaches itself to its presenter, and
 * onDestroy undoes both. The drawer header is refreshed by logout, user-info and privacy events,
 * and through the MainView method showLoginInfo. The MainView methods showSignResult and
 * showInviteInfo build the daily sign-in dialog and the invitation-code dialog. The invitation
 * dialog's buttons report back through presenter.activateInvitationCode.
 */
package com.soltatec.gamblingdaily.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.bumptech.glide.Glide;
import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.EventMessages.LogoutEvent;
import com.soltatec.gamblingdaily.data.EventMessages.PrivacySettingChangedEvent;
import com.soltatec.gamblingdaily.data.EventMessages.UserInfoEvent;
import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.soltatec.gamblingdaily.data.model.SignResult;
import com.soltatec.gamblingdaily.ui.about.AboutActivity;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;
import com.soltatec.gamblingdaily.ui.feedback.FeedbackActivity;
import com.soltatec.gamblingdaily.ui.friend.FriendActivity;
import com.soltatec.gamblingdaily.ui.homepage.HomePageActivity;
import com.soltatec.gamblingdaily.ui.homepage.ProfileActivity;
import com.soltatec.gamblingdaily.ui.position.PositionActivity;
import com.soltatec.gamblingdaily.ui.settings.SettingsActivity;
import com.soltatec.gamblingdaily.ui.webview.WebViewActivity;
import com.soltatec.gamblingdaily.util.DeviceUtil;
import com.soltatec.gamblingdaily.widget.ClearEditText;
import com.soltatec.gamblingdaily.widget.RotateTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements MainView so the presenter can push login info, sign-in results and the invitation
 * prompt into the UI. It also handles drawer menu taps as the NavigationView listener.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, MainView {

    /**
     * onCreate calls getComponent().inject(this) before anything in it touches this field or
     * presenter.
     */
    DataManager dataManager;
    MainPresenter presenter;

    /**
     * Set once by initHeader in onCreate, then read by the event handlers and showLoginInfo to
     * refresh the drawer header.
     */
    private HeaderViewHolder headerViewHolder;

    /**
     * ButterKnife.bind(this) fills these fields in onCreate, so that call must follow
     * setContentView for the ids to exist in the inflated layout.
     */
    @BindView(R.id.nav_view)
    NavigationView mNavView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation mBottomNavigation;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    @BindView(R.id.content_main)
    RelativeLayout mContentMain;

    /**
     * Holds the fragment last built by showFragment. It keeps its value when showFragment gets a
     * position it does not handle.
     */
    private Fragment currentFragment;
    /**
     * Null until showInviteInfo first runs. It is kept as a field so that onResume and both
     * invitation button handlers can dismiss the dialog later.
     */
    private AlertDialog invitationDialog;

    /**
     * With clearTask set, NEW_TASK together with CLEAR_TASK makes the started activity the root of
     * a fresh task and finishes the activities the task held, so Back from it leaves the task.
     * Without clearTask the intent carries no flags.
     */
    public static Intent newIntent(Context context, boolean clearTask) {
        Intent intent = new Intent(context, MainActivity.class);
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because presenter and dataManager are used further down this
        // method.
        getComponent().inject(this);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, since it looks up the @BindView ids in the layout
        // just set.
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so the three onEventBusDataReceived
        // handlers can fire for the whole life of the activity.
        EventBus.getDefault().register(this);

        // The view is attached before any other presenter call, and onDestroy detaches it.
        presenter.attachView(this);

        // The toolbar must be installed before getSupportActionBar is called. The home button it
        // gets shows the account icon, and onOptionsItemSelected makes it open the drawer.
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_account);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // initHeader has to run before the visibility call at the end of this method, which reads
        // headerViewHolder.
        initHeader();
        initBottomNavigation();

        mNavView.setNavigationItemSelectedListener(this);

        // The theme toggle is hidden while day/night mode is automatic and shown otherwise. The
        // privacy-setting event handler repeats this same check.
        headerViewHolder.mBtnChangeTheme.setVisibility(dataManager.isDayNightAuto() ? View.GONE : View.VISIBLE);
    }

    private void initHeader() {
        // Index 0 is the first header view of the navigation drawer, and the holder binds the
        // avatar, nickname, gold, points and theme button from it.
        View header = mNavView.getHeaderView(0);
        headerViewHolder = new HeaderViewHolder(header);
        headerViewHolder.mTvNickname.setOnClickListener(ProfileClickListener.create(this));
        headerViewHolder.mIvAvatar.setOnClickListener(HomePageClickListener.create(this));
        headerViewHolder.mBtnChangeTheme.setOnClickListener(ThemeToggleClickListener.create(this));
    }

    //打开个人中心
    void openProfile(View view) {
        // Closes the drawer first so it is not left open behind the new screen. The profile starts
        // only when checkLoginOrRedirect returns true.
        mDrawerLayout.closeDrawers();
        if (checkLoginOrRedirect())
            startActivity(ProfileActivity.createIntent(this));
    }

    //打开个人主页
    void openHomePage(View view) {
        // Follows the same order as openProfile: close the drawer, then start the home page only
        // after the login check passes.
        mDrawerLayout.closeDrawers();
        if (checkLoginOrRedirect())
            startActivity(HomePageActivity.createIntent(this));
    }

    //白天黑夜模式切换
    void toggleTheme(View view) {
        // Flips between forced night and forced day. A stored MODE_NIGHT_YES becomes
        // MODE_NIGHT_NO, and any other stored value, including MODE_NIGHT_NO, becomes
        // MODE_NIGHT_YES.
        int nightMode = dataManager.getDayNightMode() == AppCompatDelegate.MODE_NIGHT_YES ?
                AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES;
        // Saved before recreating, so the preference already holds the new mode when
        // recreateWithTheme rebuilds the screen.
        dataManager.getAppPreferences().saveDayNightMode(nightMode);
        recreateWithTheme(nightMode);
    }

    private void initBottomNavigation() {
        // 创建底部导航栏条目
        AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.strategy, R.drawable.ic_strategy, R.color.colorAccent);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem(R.string.financial_training, R.drawable.ic_financial, R.color.colorAccent);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem(R.string.mall, R.drawable.ic_mall, R.color.colorAccent);

        // 添加到列表
        ArrayList<AHBottomNavigationItem> items = new ArrayList<>();
        // List order sets tab positions 0, 1 and 2, which must match the cases in showFragment.
        items.add(item1);
        items.add(item2);
        items.add(item3);

        // 设置列表里的条目，并设置属性
        mBottomNavigation.addItems(items);                                         //将底部导航栏条目加入列表
        mBottomNavigation.setAccentColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));                      //设置底部选中颜色
        mBottomNavigation.setInactiveColor(ContextCompat.getColor(getApplicationContext(), R.color.colorInactive));  //未选中颜色
        mBottomNavigation.setDefaultBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorBottomNavigationBarBackground));                        //设置底部导航栏的颜色
        mBottomNavigation.setNotificationBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorBottomNavigationBarNotification));        //设置角标背景的颜色
        mBottomNavigation.setForceTitlesDisplay(true);                                                            //设置显示标题，配合图标使用

        // 底部导航栏点击监听
        mBottomNavigation.setOnTabSelectedListener(BottomNavigationListener.create(this));

        // Fills the container with the position 0 fragment at startup by calling showFragment
        // directly rather than through a tab selection.
        showFragment(0);
    }

    /**
     * wasSelected is true when the tab already shown is tapped again. Skipping showFragment then
     * avoids building and swapping in a fresh fragment for the same tab. The method returns true
     * either way.
     */
    boolean onTabSelected(int position, boolean wasSelected) {
        if (!wasSelected) {
            showFragment(position);
        }
        return true;
    }

    //判断选中的item状态
    private void showFragment(int position) {
        // Each call builds a new fragment instance, so returning to a tab does not reuse its
        // earlier fragment or that fragment's state. For a position other than 0, 1 or 2 no case
        // matches, and currentFragment keeps its previous value.
        switch (position) {
            case 0:
                currentFragment = PolicyFragment.newInstance();                     //新建新的fragment
                // The title is set together with the fragment, so the title and the tab shown
                // change at the same time.
                setTitle(getString(R.string.policy));                               //换标题
                break;
            case 1:
                currentFragment = FinancialTrainingFragment.newInstance();
                setTitle(getString(R.string.financial_training));
                break;
            case 2:
                currentFragment = BuyChipFragment.newInstance();
                setTitle(getString(R.string.mall));
                break;
        }
        // 替换fragment
        if (null != currentFragment) {
            // The null check blocks the transaction only when no fragment has been built yet, for
            // example on a first call with position 3. replace removes whatever fragment the
            // container held.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, currentFragment).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is notified on every resume, not only the first, each time the screen
        // comes back to the foreground.
        presenter.onViewAttached();

        // An invitation dialog still open when the activity resumes is closed here.
        if (invitationDialog != null && invitationDialog.isShowing()) {
            invitationDialog.dismiss();
        }

        // The push registration id is sent to the presenter only when it is non-empty.
        if (!pushAgent.getRegistrationId().isEmpty() && presenter != null) {
            presenter.pushToken(pushAgent.getRegistrationId());
        }
    }

    //侧滑菜单
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and leaves the activity only when the drawer is
        // already closed.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    //头像按钮监听
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // android.R.id.home is the toolbar's home button, which onCreate set to show the account
        // icon. Here it opens the drawer instead of navigating up.
        if (item.getItemId() == android.R.id.home) {
            mDrawerLayout.openDrawer(Gravity.START);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Stays null when a login check fails or the id matches no case, and in those cases no
        // activity is started.
        Intent intent = null;
        switch (item.getItemId()) {
            case R.id.nav_action_position:
                if (checkLoginOrRedirect())
                    intent = PositionActivity.newIntent(this, false);
                break;
            case R.id.nav_action_friend:
                if (checkLoginOrRedirect())
                    intent = FriendActivity.createIntent(this);
                break;
            // Help, about and settings open without a login check, while position, friend and
            // feedback need checkLoginOrRedirect to return true.
            case R.id.nav_action_help:
                intent = WebViewActivity.newIntent(this, getString(R.string.help), "http://img.example/html/help.html");
                break;
            case R.id.nav_action_feedback:
                if (checkLoginOrRedirect())
                    intent = FeedbackActivity.createIntent(this);
                break;
            case R.id.nav_action_about:
                intent = AboutActivity.createIntent(this);
                break;
            case R.id.nav_action_settings:
                intent = SettingsActivity.newIntent(this, false);
                break;
            default:
                break;
        }
        if (intent != null)
            startActivity(intent);

        // The drawer closes after every item tap, whether or not an activity was started.
        // Returning true tells NavigationView to show the item as selected.
        mDrawerLayout.closeDrawer(Gravity.START);

        return true;
    }

    @Override
    protected void onDestroy() {
        // Detaching and unregistering pair with attachView and register in onCreate. Without the
        // unregister, EventBus would keep holding this finished activity as a subscriber.
        super.onDestroy();
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusDataReceived(LogoutEvent event) {
        // Runs on the main thread because it writes to views. It resets the header to the
        // logged-out look: the placeholder avatar, the not_login nickname text, and the bar string
        // in the gold and points fields.
        Glide.with(this)
                .load("")
                .animate(android.R.anim.fade_in)
                .placeholder(R.drawable.img_avatar_placeholder)
                .into(headerViewHolder.mIvAvatar);
        headerViewHolder.mTvNickname.setText(getString(R.string.not_login));
        headerViewHolder.mTvGold.setText(getString(R.string.bar));
        headerViewHolder.mTvPoints.setText(getString(R.string.bar));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusDataReceived(UserInfoEvent event) {
        // Ignores the event's contents and rereads the stored login info from dataManager before
        // filling the header through showLoginInfo.
        showLoginInfo(dataManager.getLoginInfo());
    }

    @Subscribe
    public void onEventBusDataReceived(PrivacySettingChangedEvent event) {
        // Repeats the theme-button visibility rule from onCreate, so a change to the automatic
        // day/night setting takes effect without rebuilding the screen.
        headerViewHolder.mBtnChangeTheme.setVisibility(dataManager.isDayNightAuto() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLoginInfo(LoginInfo loginInfo) {
        // A null loginInfo leaves the header as it was.
        if (loginInfo != null) {
            // The avatar URL stays empty unless both the image path and the base URL are present.
            // If the path already contains the base it is used as is; otherwise the base is
            // prefixed. For example, base B with path a.png gives Ba.png, while a path of Ba.png
            // stays Ba.png.
            String url = "";
            if (loginInfo.getHeadimgurl() != null && loginInfo.getHttpUrl() != null)
                url = loginInfo.getHeadimgurl().contains(loginInfo.getHttpUrl()) ? loginInfo.getHeadimgurl() :
                        loginInfo.getHttpUrl() + loginInfo.getHeadimgurl();
            // Glide shows the placeholder while the image loads and fades the image in.
            Glide.with(this)
                    .load(url)
                    .animate(android.R.anim.fade_in)
                    .placeholder(R.drawable.img_avatar_placeholder)
                    .into(headerViewHolder.mIvAvatar);
            headerViewHolder.mTvNickname.setText(loginInfo.getNickname());
            // Chip fills the gold text and ticket fills the points text, both as plain decimal
            // strings.
            headerViewHolder.mTvGold.setText(String.valueOf(loginInfo.getChip()));
            headerViewHolder.mTvPoints.setText(String.valueOf(loginInfo.getTicket()));
        }
    }

    @Override
    public void showSignResult(SignResult signResult) {
        // The dialog is built only when there is a result with a non-empty rule list and an award;
        // otherwise nothing is shown.
        if (signResult != null) {
            if (signResult.getRule().size() != 0 && signResult.getAward() != null) {
                final AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomDialog)
                        .create();
                View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_user_sign, null);
                final UserSignViewHolder holder = new UserSignViewHolder(rootView);
                // Touching outside closes this dialog, unlike the invitation dialog.
                dialog.setCanceledOnTouchOutside(true);
                dialog.setView(rootView);
                dialog.show();
                Display display = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                // The width becomes 90% of the display width, truncated to an int and applied
                // after show(). For example, a 1000-pixel-wide display gives 900.
                lp.width = (int) (display.getWidth() * 0.9);
                dialog.getWindow().setAttributes(lp);

                // All seven day cells start unclickable, and the contimes switch below re-enables
                // only the cell for the current day.
                holder.mRvOneDay.setClickable(false);
                holder.mRvTwoDay.setClickable(false);
                holder.mRvThreeDay.setClickable(false);
                holder.mRvFourDay.setClickable(false);
                holder.mRvFiveDay.setClickable(false);
                holder.mRvSixDay.setClickable(false);
                holder.mRvSevenDay.setClickable(false);

                // Rules map by index to days one to six: index 0 fills day one and index 5 fills
                // day six. A rule at index 6 or later is skipped because there is no coin text for
                // day seven. Each text is the rule's chip award with a plus sign, so 20 becomes
                // +20.
                for (int i = 0; i < signResult.getRule().size(); i++) {
                    SignResult.Rule rule = signResult.getRule().get(i);
                    switch (i) {
                        case 0: {
                            // Locale.CHINESE fixes how the number is formatted, whatever the
                            // device locale.
                            holder.mTvCoinOneDay.setText(String.format(Locale.CHINESE, "+%d", rule.getAwchip()));
                            break;
                        }
                        case 1: {
                            holder.mTvCoinTwoDay.setText(String.format(Locale.CHINESE, "+%d", rule.getAwchip()));
                            break;
                        }
                        case 2: {
                            holder.mTvCoinThreeDay.setText(String.format(Locale.CHINESE, "+%d", rule.getAwchip()));
                            break;
                        }
                        case 3: {
                            holder.mTvCoinFourDay.setText(String.format(Locale.CHINESE, "+%d", rule.getAwchip()));
                            break;
                        }
                        case 4: {
                            holder.mTvCoinFiveDay.setText(String.format(Locale.CHINESE, "+%d", rule.getAwchip()));
                            break;
                        }
                        case 5: {
                            holder.mTvCoinSixDay.setText(String.format(Locale.CHINESE, "+%d", rule.getAwchip()));
                            break;
                        }
                    }
                }

                // darkMask is final because the click and animation callbacks below also use it.
                // The other two masks are used only in the switch.
                final Drawable darkMask = ContextCompat.getDrawable(this, R.drawable.mask_dark);
                Drawable normalMask = ContextCompat.getDrawable(this, R.drawable.mask_normal);
                Drawable lightMask = ContextCompat.getDrawable(this, R.drawable.mask_light);

                // For contimes n from 1 to 7, days before n get the dark mask and their check mark
                // shown, day n gets the light mask and becomes clickable, and later days keep the
                // normal mask. With n = 3, days one and two are dark and checked, day three is
                // light and clickable, and days four to seven stay normal. Any other value changes
                // no mask and leaves every cell unclickable.
                switch (signResult.getAward().getContimes()) {
                    case 1:
                        holder.mIvMaskOneDay.setBackground(lightMask);
                        holder.mIvMaskTwoDay.setBackground(normalMask);
                        holder.mIvMaskThreeDay.setBackground(normalMask);
                        holder.mIvMaskFourDay.setBackground(normalMask);
                        holder.mIvMaskFiveDay.setBackground(normalMask);
                        holder.mIvMaskSixDay.setBackground(normalMask);
                        holder.mIvMaskSevenDay.setBackground(normalMask);
                        holder.mRvOneDay.setClickable(true);
                        break;
                    case 2:
                        holder.mIvVOneDay.setVisibility(View.VISIBLE);
                        holder.mIvMaskOneDay.setBackground(darkMask);
                        holder.mIvMaskTwoDay.setBackground(lightMask);
                        holder.mIvMaskThreeDay.setBackground(normalMask);
                        holder.mIvMaskFourDay.setBackground(normalMask);
                        holder.mIvMaskFiveDay.setBackground(normalMask);
                        holder.mIvMaskSixDay.setBackground(normalMask);
                        holder.mIvMaskSevenDay.setBackground(normalMask);
                        holder.mRvTwoDay.setClickable(true);
                        break;
                    case 3:
                        holder.mIvVOneDay.setVisibility(View.VISIBLE);
                        holder.mIvVTwoDay.setVisibility(View.VISIBLE);
                        holder.mIvMaskOneDay.setBackground(darkMask);
                        holder.mIvMaskTwoDay.setBackground(darkMask);
                        holder.mIvMaskThreeDay.setBackground(lightMask);
                        holder.mIvMaskFourDay.setBackground(normalMask);
                        holder.mIvMaskFiveDay.setBackground(normalMask);
                        holder.mIvMaskSixDay.setBackground(normalMask);
                        holder.mIvMaskSevenDay.setBackground(normalMask);
                        holder.mRvThreeDay.setClickable(true);
                        break;
                    case 4:
                        holder.mIvVOneDay.setVisibility(View.VISIBLE);
                        holder.mIvVTwoDay.setVisibility(View.VISIBLE);
                        holder.mIvVThreeDay.setVisibility(View.VISIBLE);
                        holder.mIvMaskOneDay.setBackground(darkMask);
                        holder.mIvMaskTwoDay.setBackground(darkMask);
                        holder.mIvMaskThreeDay.setBackground(darkMask);
                        holder.mIvMaskFourDay.setBackground(lightMask);
                        holder.mIvMaskFiveDay.setBackground(normalMask);
                        holder.mIvMaskSixDay.setBackground(normalMask);
                        holder.mIvMaskSevenDay.setBackground(normalMask);
                        holder.mRvFourDay.setClickable(true);
                        break;
                    case 5:
                        holder.mIvVOneDay.setVisibility(View.VISIBLE);
                        holder.mIvVTwoDay.setVisibility(View.VISIBLE);
                        holder.mIvVThreeDay.setVisibility(View.VISIBLE);
                        holder.mIvVFourDay.setVisibility(View.VISIBLE);
                        holder.mIvMaskOneDay.setBackground(darkMask);
                        holder.mIvMaskTwoDay.setBackground(darkMask);
                        holder.mIvMaskThreeDay.setBackground(darkMask);
                        holder.mIvMaskFourDay.setBackground(darkMask);
                        holder.mIvMaskFiveDay.setBackground(lightMask);
                        holder.mIvMaskSixDay.setBackground(normalMask);
                        holder.mIvMaskSevenDay.setBackground(normalMask);
                        holder.mRvFiveDay.setClickable(true);
                        break;
                    case 6:
                        holder.mIvVOneDay.setVisibility(View.VISIBLE);
                        holder.mIvVTwoDay.setVisibility(View.VISIBLE);
                        holder.mIvVThreeDay.setVisibility(View.VISIBLE);
                        holder.mIvVFourDay.setVisibility(View.VISIBLE);
                        holder.mIvVFiveDay.setVisibility(View.VISIBLE);
                        holder.mIvMaskOneDay.setBackground(darkMask);
                        holder.mIvMaskTwoDay.setBackground(darkMask);
                        holder.mIvMaskThreeDay.setBackground(darkMask);
                        holder.mIvMaskFourDay.setBackground(darkMask);
                        holder.mIvMaskFiveDay.setBackground(darkMask);
                        holder.mIvMaskSixDay.setBackground(lightMask);
                        holder.mIvMaskSevenDay.setBackground(normalMask);
                        holder.mRvSixDay.setClickable(true);
                        break;
                    // Day seven has no check-mark view of its own, so at n = 7 only the six
                    // earlier check marks are shown.
                    case 7:
                        holder.mIvVOneDay.setVisibility(View.VISIBLE);
                        holder.mIvVTwoDay.setVisibility(View.VISIBLE);
                        holder.mIvVThreeDay.setVisibility(View.VISIBLE);
                        holder.mIvVFourDay.setVisibility(View.VISIBLE);
                        holder.mIvVFiveDay.setVisibility(View.VISIBLE);
                        holder.mIvVSixDay.setVisibility(View.VISIBLE);
                        holder.mIvMaskOneDay.setBackground(darkMask);
                        holder.mIvMaskTwoDay.setBackground(darkMask);
                        holder.mIvMaskThreeDay.setBackground(darkMask);
                        holder.mIvMaskFourDay.setBackground(darkMask);
                        holder.mIvMaskFiveDay.setBackground(darkMask);
                        holder.mIvMaskSixDay.setBackground(darkMask);
                        holder.mIvMaskSevenDay.setBackground(lightMask);
                        holder.mRvSevenDay.setClickable(true);
                        break;
                }

                // One listener serves whichever cell gets it below. It reads contimes again on
                // each click to choose which view to animate.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Scales the view from twice its size down to normal around its centre
                        // over 2000 ms, slowing towards the end with a decelerate factor of 2.
                        final ScaleAnimation scale = new ScaleAnimation(2, 1, 2, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        scale.setInterpolator(new DecelerateInterpolator(2f));
                        scale.setDuration(2000);
                        // Day n's check mark is animated into view. When contimes is 7 or more,
                        // the package image is used instead, since day seven has no check mark.
                        if (signResult.getAward().getContimes() == 1) {
                            holder.mIvVOneDay.startAnimation(scale);
                            holder.mIvVOneDay.setVisibility(View.VISIBLE);
                        }
                        if (signResult.getAward().getContimes() == 2) {
                            holder.mIvVTwoDay.startAnimation(scale);
                            holder.mIvVTwoDay.setVisibility(View.VISIBLE);
                        }
                        if (signResult.getAward().getContimes() == 3) {
                            holder.mIvVThreeDay.startAnimation(scale);
                            holder.mIvVThreeDay.setVisibility(View.VISIBLE);
                        }
                        if (signResult.getAward().getContimes() == 4) {
                            holder.mIvVFourDay.startAnimation(scale);
                            holder.mIvVFourDay.setVisibility(View.VISIBLE);
                        }
                        if (signResult.getAward().getContimes() == 5) {
                            holder.mIvVFiveDay.startAnimation(scale);
                            holder.mIvVFiveDay.setVisibility(View.VISIBLE);
                        }
                        if (signResult.getAward().getContimes() == 6) {
                            holder.mIvVSixDay.startAnimation(scale);
                            holder.mIvVSixDay.setVisibility(View.VISIBLE);
                        }
                        if (signResult.getAward().getContimes() >= 7) {
                            holder.mIvPackage.startAnimation(scale);
                            holder.mIvPackage.setVisibility(View.VISIBLE);
                        }
                        // The listener is set after startAnimation but within the same click
                        // callback, before the animation draws its first frame, so onAnimationEnd
                        // still reaches it.
                        scale.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // When the scaling ends, the dark mask is set as the image of day
                                // n's mask view, on top of the background the earlier switch gave
                                // it.
                                if (signResult.getAward().getContimes() == 1) {
                                    holder.mIvMaskOneDay.setImageDrawable(darkMask);
                                }
                                if (signResult.getAward().getContimes() == 2) {
                                    holder.mIvMaskTwoDay.setImageDrawable(darkMask);
                                }
                                if (signResult.getAward().getContimes() == 3) {
                                    holder.mIvMaskThreeDay.setImageDrawable(darkMask);
                                }
                                if (signResult.getAward().getContimes() == 4) {
                                    holder.mIvMaskFourDay.setImageDrawable(darkMask);
                                }
                                if (signResult.getAward().getContimes() == 5) {
                                    holder.mIvMaskFiveDay.setImageDrawable(darkMask);
                                }
                                if (signResult.getAward().getContimes() == 6) {
                                    holder.mIvMaskSixDay.setImageDrawable(darkMask);
                                }
                                if (signResult.getAward().getContimes() >= 7) {
                                    holder.mIvMaskSevenDay.setImageDrawable(darkMask);
                                }
                                // The dialog therefore closes by itself once the two-second
                                // animation after the tap has finished.
                                dialog.dismiss();
                                if (presenter != null) {
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                };

                // Only day n's cell gets the listener, matching the one cell made clickable above.
                // A contimes outside 1 to 7 attaches none, so the dialog can then be closed only
                // by cancelling it.
                switch (signResult.getAward().getContimes()) {
                    case 1:
                        holder.mRvOneDay.setOnClickListener(onClickListener);
                        break;
                    case 2:
                        holder.mRvTwoDay.setOnClickListener(onClickListener);
                        break;
                    case 3:
                        holder.mRvThreeDay.setOnClickListener(onClickListener);
                        break;
                    case 4:
                        holder.mRvFourDay.setOnClickListener(onClickListener);
                        break;
                    case 5:
                        holder.mRvFiveDay.setOnClickListener(onClickListener);
                        break;
                    case 6:
                        holder.mRvSixDay.setOnClickListener(onClickListener);
                        break;
                    case 7:
                        holder.mRvSevenDay.setOnClickListener(onClickListener);
                        break;
                }
            }
        }
    }


    @Override
    public void showInviteInfo() {
        // Each call creates a new dialog and replaces the field, so only the latest dialog can be
        // dismissed by onResume and the button handlers.
        invitationDialog = new AlertDialog.Builder(this, R.style.CustomDialog)
                .create();
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_active_invitation_code, null);
        final ActiveInvitationCodeViewHolder holder = new ActiveInvitationCodeViewHolder(rootView);
        // Outside touches are ignored, so this dialog closes through its buttons, through a cancel
        // such as the Back key, or in onResume.
        invitationDialog.setCanceledOnTouchOutside(false);
        invitationDialog.setView(rootView);
        invitationDialog.show();
        holder.mBtnReceive.setOnClickListener(InvitationCodeClickListener.create(this, holder));
        holder.mBtnIgnore.setOnClickListener(IgnoreInvitationClickListener.create(this));
    }

    void onReceiveInvitation(ActiveInvitationCodeViewHolder holder, View view) {
        // Surrounding spaces are trimmed. An empty code puts an error on the field and focuses it
        // while the dialog stays open. Otherwise the device IMEI and the code go to the presenter
        // and the dialog is closed.
        String code = holder.mCetInvitationCode.getText().toString().trim();
        if (code.isEmpty()) {
            holder.mCetInvitationCode.setError("邀请码不能为空");
            holder.mCetInvitationCode.requestFocus();
        } else {
            presenter.activateInvitationCode(DeviceUtil.getIMEI(getApplicationContext()), code);
            invitationDialog.dismiss();
        }
    }

    void onIgnoreInvitation(View view) {
        // Sends the literal string "0" in place of an entered code, together with the device IMEI,
        // then closes the dialog.
        presenter.activateInvitationCode(DeviceUtil.getIMEI(getApplicationContext()), "0");
        invitationDialog.dismiss();
    }

    /**
     * Holds the invitation dialog's views, bound by ButterKnife on construction. The view passed
     * in must contain all four ids, because a required binding fails when one is missing.
     */
    static class ActiveInvitationCodeViewHolder {
        @BindView(R.id.cet_invitation_code)
        ClearEditText mCetInvitationCode;
        @BindView(R.id.btn_receive)
        Button mBtnReceive;
        @BindView(R.id.btn_ignore)
        Button mBtnIgnore;
        @BindView(R.id.layout_panel)
        LinearLayout mLayoutPanel;

        ActiveInvitationCodeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the sign-in dialog's views: each day has a cell and a mask, and days one to six also
     * have a coin text and a check mark. Day seven has the package image instead of a check mark,
     * and no coin text.
     */
    static class UserSignViewHolder {
        @BindView(R.id.iv_package)
        ImageView mIvPackage;
        @BindView(R.id.rv_seven_day)
        RelativeLayout mRvSevenDay;
        @BindView(R.id.tv_coin_one_day)
        TextView mTvCoinOneDay;
        @BindView(R.id.tv_rotate)
        RotateTextView mTvRotate;
        @BindView(R.id.iv_v_one_day)
        ImageView mIvVOneDay;
        @BindView(R.id.iv_mask_one_day)
        ImageView mIvMaskOneDay;
        @BindView(R.id.rv_one_day)
        RelativeLayout mRvOneDay;
        @BindView(R.id.tv_coin_two_day)
        TextView mTvCoinTwoDay;
        @BindView(R.id.iv_v_two_day)
        ImageView mIvVTwoDay;
        @BindView(R.id.iv_mask_two_day)
        ImageView mIvMaskTwoDay;
        @BindView(R.id.rv_two_day)
        RelativeLayout mRvTwoDay;
        @BindView(R.id.tv_coin_three_day)
        TextView mTvCoinThreeDay;
        @BindView(R.id.iv_v_three_day)
        ImageView mIvVThreeDay;
        @BindView(R.id.iv_mask_three_day)
        ImageView mIvMaskThreeDay;
        @BindView(R.id.rv_three_day)
        RelativeLayout mRvThreeDay;
        @BindView(R.id.tv_coin_four_day)
        TextView mTvCoinFourDay;
        @BindView(R.id.iv_v_four_day)
        ImageView mIvVFourDay;
        @BindView(R.id.iv_mask_four_day)
        ImageView mIvMaskFourDay;
        @BindView(R.id.rv_four_day)
        RelativeLayout mRvFourDay;
        @BindView(R.id.tv_coin_five_day)
        TextView mTvCoinFiveDay;
        @BindView(R.id.iv_v_five_day)
        ImageView mIvVFiveDay;
        @BindView(R.id.iv_mask_five_day)
        ImageView mIvMaskFiveDay;
        @BindView(R.id.rv_five_day)
        RelativeLayout mRvFiveDay;
        @BindView(R.id.tv_coin_six_day)
        TextView mTvCoinSixDay;
        @BindView(R.id.iv_v_six_day)
        ImageView mIvVSixDay;
        @BindView(R.id.iv_mask_six_day)
        ImageView mIvMaskSixDay;
        @BindView(R.id.rv_six_day)
        RelativeLayout mRvSixDay;
        @BindView(R.id.iv_mask_seven_day)
        ImageView mIvMaskSevenDay;
        @BindView(R.id.layout_sign_grid)
        GridLayout mLayoutSignGrid;
        @BindView(R.id.layout_panel)
        LinearLayout mLayoutPanel;

        UserSignViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the drawer header's views, bound from the header view in initHeader and refreshed by
     * the logout handler and by showLoginInfo.
     */
    public static class HeaderViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_nickname)
        TextView mTvNickname;
        @BindView(R.id.tv_gold)
        TextView mTvGold;
        @BindView(R.id.tv_points)
        TextView mTvPoints;
        @BindView(R.id.btn_change_theme)
        AppCompatButton mBtnChangeTheme;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
