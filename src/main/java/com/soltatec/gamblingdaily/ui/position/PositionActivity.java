/*
 * Hosts one fragment container that shows the position list and, once a category is picked in it,
 * that category's detail fragment in its place. Switching uses replace with no back stack, so
 * onBackPressed and the toolbar's home button take the user from detail back to the list
 * themselves, and the activity is left only from the list.
 */
package com.soltatec.gamblingdaily.ui.position;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.PositionModel;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;

public class PositionActivity extends BaseActivity implements PositionFragment.PositionCateListener {

    @BindView(R.id.toolbar) Toolbar mToolbar;

    @BindView(R.id.fragment_container) FrameLayout mFragmentContainer;

    /**
     * With clearTask the activity starts in a new task and clears the existing one, so it becomes
     * the only activity in that task.
     */
    public static Intent newIntent(Context context, boolean clearTask) {
        Intent intent = new Intent(context, PositionActivity.class);
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        setContentView(R.layout.fragment_container);
        // Binding must follow setContentView, because the views are looked up in that layout, and
        // setupToolbar needs the bound toolbar.
        ButterKnife.bind(this);
        setupToolbar(mToolbar);

        // After recreation, the fragment restored by the fragment manager is found here; a
        // restored detail fragment is replaced by a fresh list.
        showPositionFragment();
    }

    private void showPositionFragment() {
        PositionFragment positionFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PositionFragment
                ? (PositionFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container) : null;
        // A new PositionFragment is made only when the lookup finds none (a detail fragment counts
        // as none).
        if (positionFragment == null) {
            positionFragment = PositionFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, positionFragment);
            transaction.commit();
        }
    }

    @Override public void onCateSelected(PositionModel.PositionDetailCate category) {
        // The detail replaces the list without a back stack entry, so the list fragment is dropped
        // and onBackPressed builds a new one.
        PositionDetailFragment detailFragment = PositionDetailFragment.newInstance(category);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, detailFragment);
        transaction.commit();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home goes through onBackPressed, so it leaves the detail view the same way the back
            // key does; true is returned for every item.
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return true;
    }

    @Override public void onBackPressed() {
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PositionDetailFragment) {
            showPositionFragment();
        } else {
            super.onBackPressed();
        }
    }
}
