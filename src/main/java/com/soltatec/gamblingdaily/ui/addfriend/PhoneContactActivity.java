/*
 * Shows the phone-contacts screen by putting a new PhoneContactFragment into its container, with
 * the toolbar title taken from R.string.contact.
 */
package com.soltatec.gamblingdaily.ui.addfriend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;

public class PhoneContactActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.toolbar_title) TextView mToolbarTitle;
    @BindView(R.id.fragment_container) FrameLayout mFragmentContainer;

    public static Intent newIntent(Context context) {
        return new Intent(context, PhoneContactActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        ButterKnife.bind(this);
        setupToolbar(mToolbar);
        setTitle(getString(R.string.contact));

        // This runs on every onCreate, recreation included. Because it uses replace rather than
        // add, a fragment restored from saved state is swapped out rather than stacked under the
        // new one.
        PhoneContactFragment contactFragment = PhoneContactFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, contactFragment);
        transaction.commit();
    }

}
