/*
 * Hosts a single FocusStockFragment under a toolbar. newIntent builds the launch intent. onCreate
 * inflates the container layout, binds the toolbar and container views, sets up the toolbar and
 * then adds the fragment only when the container is still empty.
 */
package com.soltatec.gamblingdaily.ui.focusstock;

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

public class FocusStockActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;

    /**
     * When clearTask is true the activity starts in a new task and the existing task is cleared,
     * so earlier screens are not left behind it.
     */
    public static Intent newIntent(Context context, boolean clearTask) {
        Intent intent = new Intent(context, FocusStockActivity.class);
        if (clearTask)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold the toolbar_title, toolbar and fragment_container ids, since
        // binding requires all three views.
        setContentView(R.layout.fragment_container);
        // Binding has to follow setContentView, because the required view lookups search the
        // inflated layout.
        ButterKnife.bind(this);
        setupToolbar(mToolbar);
        addFragmentIfAbsent();
    }

    private void addFragmentIfAbsent() {
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so this check keeps a second copy from being stacked on it. The cast expects only a
        // FocusStockFragment in that container.
        FocusStockFragment fragment = (FocusStockFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = FocusStockFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }
}
