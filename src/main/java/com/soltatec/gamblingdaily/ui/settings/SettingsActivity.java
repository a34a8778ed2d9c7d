/*
 * Hosts the settings screen. It injects dependencies, inflates a layout holding a toolbar and a
 * fragment container, and binds those views. It then places a SettingsFragment in the container
 * and sets up the toolbar. Other screens open it through newIntent.
 */
package com.soltatec.gamblingdaily.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;

public class SettingsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;

    public static Intent newIntent(Context context, boolean clearTask) {
        Intent intent = new Intent(context, SettingsActivity.class);
        // With clearTask the activity starts as the root of a fresh task, and any activities
        // already in that task are removed.
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        setContentView(R.layout.fragment_container);
        ButterKnife.bind(this);
        initFragment();
        setupToolbar(mToolbar);
    }

    private void initFragment() {
        // After recreation the fragment manager has already restored the fragment, so it is reused
        // and no second one is built.
        SettingsFragment fragment = (SettingsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = SettingsFragment.newInstance();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

}
