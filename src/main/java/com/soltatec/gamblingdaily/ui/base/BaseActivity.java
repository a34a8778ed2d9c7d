/*
 * Builds the shared base for the app's screens. Each activity gets an id that it saves in its
 * state bundle. It uses that id to keep one Dagger component factory in a static cache across
 * configuration changes, and it creates a fresh per-instance ActivityInjector from that factory on
 * every onCreate. onCreate also starts Umeng push and analytics and loads the DIN font. The
 * analytics session follows onResume and onPause. Subclasses and fragments use the helpers for
 * toolbar title, a reused progress dialog, toasts, slide and fade transitions, the login check and
 * keyboard hiding.
 */
package com.soltatec.gamblingdaily.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.injection.component.ActivityComponentFactory;
import com.soltatec.gamblingdaily.injection.component.ActivityInjector;
import com.soltatec.gamblingdaily.injection.component.DaggerActivityComponent;
import com.soltatec.gamblingdaily.injection.module.ActivityModule;
import com.soltatec.gamblingdaily.ui.login.LoginActivity;
import com.soltatec.gamblingdaily.util.DialogUtil;
import com.soltatec.gamblingdaily.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import timber.log.Timber;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class BaseActivity extends AppCompatActivity {

    /**
     * Passed as the tag to MobclickAgent.reportError in onCreate.
     */
    public static final String TAG = BaseActivity.class.getSimpleName();

    protected PushAgent pushAgent;

    /**
     * Filled by loadFont() at the end of onCreate, so it is null before that.
     */
    protected Typeface typeface;

    /**
     * Created lazily on the first showProgress(true) and reused for later calls.
     */
    private ProgressDialog progressDialog;

    /**
     * Static, so each activity created without saved state in this process gets the next value: 0,
     * 1, 2 and so on.
     */
    private static final AtomicLong idCounter = new AtomicLong();

    /**
     * Maps an activity id to its component factory, so the factory outlives a single activity
     * instance when the activity is rebuilt for a configuration change.
     */
    private static final Map<Long, ActivityComponentFactory> componentCache = new HashMap<>();

    private ActivityInjector activityComponent;

    private long activityId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity reads back the id stored by onSaveInstanceState, so it looks up the
        // same cache entry. Example: the first launch takes id 0 and the counter moves to 1. After
        // a rotation, id 0 is restored, the cache has it, and the factory is reused.
        activityId = savedInstanceState != null ?
                savedInstanceState.getLong("KEY_ACTIVITY_ID") : idCounter.getAndIncrement();

        ActivityComponentFactory componentFactory;
        if (!componentCache.containsKey(activityId)) {
            Timber.d("Creating new ConfigPersistentComponent id=%d", activityId);
            componentFactory = DaggerActivityComponent.builder()
                    .appComponent(GamblingDailyApp.from(this).getComponent())
                    .build();
            componentCache.put(activityId, componentFactory);
        } else {
            Timber.d("Reusing ConfigPersistentComponent id=%d", activityId);
            componentFactory = componentCache.get(activityId);
        }

        // The factory persists, but each instance gets a new ActivityModule bound to itself, so
        // the injector never points at a destroyed activity.
        activityComponent = componentFactory.newActivityComponent(new ActivityModule(this));

        pushAgent = PushAgent.getInstance(this);
        pushAgent.setNotificationPlaySound(1);
        pushAgent.onAppStart();
        pushAgent.enable();

        ApplicationInfo ai;
        try {
            ai = getPackageManager().getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            ai = null;
        }
        // When the package lookup fails, ai stays null and analytics setup is skipped entirely.
        if (ai != null) {
            String appKey = ai.metaData.getString("UMENG_APPKEY");
            String channel = ai.metaData.getString("UMENG_CHANNEL");
            MobclickAgent.startWithConfigure(
                    new MobclickAgent.UMAnalyticsConfig(this, appKey, channel,
                            MobclickAgent.EScenarioType.E_UM_NORMAL, true));
            MobclickAgent.reportError(this, TAG);
        }

        loadFont();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This id must be written here for the restore in onCreate to find it.
        outState.putLong("KEY_ACTIVITY_ID", activityId);
    }

    @Override
    protected void onDestroy() {

        // The cache entry is dropped only when the activity is not being recreated for a
        // configuration change. During a rotation it is kept for the next instance.
        if (!isChangingConfigurations()) {
            Timber.d("Clearing ConfigPersistentComponent id=%d", activityId);
            componentCache.remove(activityId);
        }
        super.onDestroy();
    }

    /**
     * Returns null until onCreate has run.
     */
    public ActivityInjector getComponent() {
        return activityComponent;
    }

    /**
     * Acts only while getSupportActionBar() returns null. Once an action bar exists, later calls do nothing.
     */
    public void setupToolbar(Toolbar toolbar) {
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // The built-in title is blanked, and the text goes into the custom toolbar_title view. If
        // that view or the action bar is absent, no title shows.
        super.setTitle("");
        if (getSupportActionBar() != null && findViewById(R.id.toolbar_title) != null) {
            ((TextView) findViewById(R.id.toolbar_title)).setText(title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause to track the visible time of each screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The keyboard is hidden first so it does not stay open over the previous screen, and
        // returning true marks the up navigation as handled.
        hideKeyboard();
        onBackPressed();
        return true;
    }

    public void showLoading(boolean isLoading) {
        showProgress(isLoading, getString(R.string.loading));
    }

    public void showProgress(boolean isShow, String text) {
        if (isShow) {
            // Once created, the dialog is reused, so the message is set again before every show.
            if (progressDialog == null) {
                progressDialog = DialogUtil.getProgressDialog(this, text);
            }
            if (progressDialog != null) {
                progressDialog.setMessage(text);
                progressDialog.show();
            }
        } else {
            // Hiding is a no-op when the dialog was never created or is already dismissed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


    public void showToast(String text) {
        ToastUtil.show(text);
    }

    /**
     * overridePendingTransition applies to the startActivity or finish call made just before it,
     * so these helpers must be called right after one.
     */
    public void slideUpTransition() {
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    public void slideDownTransition() {
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
    }

    public void fadeTransition() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Returns the login state. When it is false, the caller should stop its action, because the
     * login screen has already been opened with a slide-up.
     */
    public boolean checkLoginOrRedirect() {
        boolean authenticated = GamblingDailyApp.getInstance().getComponent()
                .getUserStore().isLoggedIn();
        if (!authenticated) {
            startActivity(LoginActivity.createIntent(this, false));
            slideUpTransition();
        }
        return authenticated;
    }


    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the focused view's window token, so nothing happens when
        // no view has focus.
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }


    protected void loadFont() {
        typeface = Typeface.createFromAsset(getAssets(), "fonts/DINPro-Light.ttf");
    }

    /**
     * Sets the app-wide default night mode before recreating, so the rebuilt activity picks up the
     * new theme.
     */
    protected void recreateWithTheme(int nightMode) {
        AppCompatDelegate.setDefaultNightMode(nightMode);
        recreate();
    }
}
