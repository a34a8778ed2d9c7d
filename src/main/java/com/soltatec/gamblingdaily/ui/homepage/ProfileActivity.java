/*
 * Hosts the profile screen: it sets the container layout, binds the toolbar and frame, sets up the
 * toolbar, and on a fresh start adds a ProfileFragment to the frame to do the rest.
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

public class ProfileActivity  extends BaseActivity {
	public static Intent createIntent(Context context) {
		return new Intent(context, ProfileActivity.class);
	}
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.fragment_container)
	FrameLayout mFragmentContainer;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_container);
		// Binding has to come after setContentView, which supplies the views it looks up, and
		// before setupToolbar, which would otherwise receive a still-null toolbar.
		ButterKnife.bind(this);
		setupToolbar(mToolbar);
		// A recreated activity keeps the fragment the manager restored.
		if (savedInstanceState == null) {
			ProfileFragment fragment = ProfileFragment.newInstance();
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
		}
	}
}
