/*
 * Hosts the buy screen for one stock index. The launching code packs the direction, the index and
 * the phase into the intent, and onCreate reads them back to pick the fragment for that phase and
 * place it in the container.
 */
package com.soltatec.gamblingdaily.ui.buystock;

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
import com.soltatec.gamblingdaily.data.model.PhaseType;
import com.soltatec.gamblingdaily.data.model.StockIndex;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;

/**
 * 购买股指/期货
 */
public class BuyStockActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;

    /**
     * The extra keys here must match the ones read in showPhaseFragment. With newTask set, the
     * activity starts in a new task and the old task is cleared, so back does not return to
     * earlier screens.
     */
    public static Intent newIntent(final Context context, boolean newTask, String upsAndDowns, StockIndex stockIndex, PhaseType phaseType) {
        final Intent intent = new Intent(context, BuyStockActivity.class);
        intent.putExtra("BUY_STOCK", upsAndDowns);
        intent.putExtra("STOCK_INDEX", stockIndex);
        intent.putExtra("PHASE_TYPE", phaseType);
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before the layout is set; ButterKnife.bind must follow setContentView
        // because the bound views only exist after it.
        getComponent().inject(this);
        setContentView(R.layout.fragment_container);
        ButterKnife.bind(this);

        setupToolbar(mToolbar);
        showPhaseFragment();
    }

    private void showPhaseFragment() {
        final PhaseType phaseType = (PhaseType) getIntent().getSerializableExtra("PHASE_TYPE");
        final String upOrDowns = getIntent().getStringExtra("BUY_STOCK");
        final StockIndex stockIndex = getIntent().getParcelableExtra("STOCK_INDEX");
        BaseFragment fragment = null;
        // A missing PHASE_TYPE extra leaves phaseType null and the switch throws
        // NullPointerException; any phase other than these two cases leaves fragment null and
        // nothing is shown.
        switch (phaseType) {
            case PHASE_ONE:
                fragment = BuyUpsAndDownsStockFragment.newInstance(upOrDowns, stockIndex);
                break;
            case PHASE_TWO:
                fragment = BuyLeverageStockFragment.newInstance(upOrDowns, stockIndex);
                break;
        }

        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace removes any fragment already in the container before adding the new one.
            transaction.replace(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }
}
