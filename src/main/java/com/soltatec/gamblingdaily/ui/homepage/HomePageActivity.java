/*
 * Hosts HomePageFragment in one container below a toolbar. createIntent builds the launch intent.
 * onCreate sets the layout, binds the views and sets up the toolbar, then adds the fragment only
 * when the activity is created for the first time.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;

public class HomePageActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.fragment_container) FrameLayout mFragmentContainer;

    public static Intent createIntent(Context context) {
        return new Intent(context, HomePageActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before ButterKnife.bind, which finds the toolbar and container in this layout.
        setContentView(R.layout.fragment_container);
        ButterKnife.bind(this);
        setupToolbar(mToolbar);

        // A recreated activity keeps the fragment the manager restored.
        if (savedInstanceState == null) {
            HomePageFragment fragment = HomePageFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
