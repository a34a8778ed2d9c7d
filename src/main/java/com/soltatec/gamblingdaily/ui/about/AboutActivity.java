/*
 * Hosts the About screen in an activity that binds its toolbar, makes it the action bar with a
 * custom up arrow, and places an AboutFragment in its only container.
 */
package com.soltatec.gamblingdaily.ui.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    public static Intent createIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        // Binding must come after setContentView, so the toolbar and container exist, and before
        // setSupportActionBar reads mToolbar.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_return);
        }
        final FragmentManager fragmentManager = getSupportFragmentManager();
        AboutFragment fragment = AboutFragment.newInstance();
        // Using replace rather than add means a recreated activity swaps its restored fragment for
        // the new one instead of stacking a second fragment on top.
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
