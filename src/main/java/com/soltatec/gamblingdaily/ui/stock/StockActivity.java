/*
 * Hosts one stock index screen at a time inside a fragment container and lets the user switch
 * between indices. The launch extras give the phase and the list of indices, and onCreate shows
 * the first index. Tapping the toolbar title swaps in a selection list, and a choice comes back
 * through onStockSelected, which records the position and shows that index's fragment. The phase
 * decides whether that fragment is the ups-and-downs or the leverage one. Back from the selection
 * list returns to the last chosen index instead of leaving.
 */
package com.soltatec.gamblingdaily.ui.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.PhaseType;
import com.soltatec.gamblingdaily.data.model.StockIndex;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * 玩股票界面.
 */
public class StockActivity extends BaseActivity implements SelectStockFragment.OnStockSelectListener {


    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.fragment_container) FrameLayout mFragmentContainer;

    @BindView(R.id.toolbar_title) TextView mToolbarTitle;

    /**
     * 展示选择指数的按钮
     */
    @BindView(R.id.iv_triangle) ImageView mIvTriangle;

    // 记录当前所环节
    private PhaseType phaseType;
    // 可选择的股市指数列表
    private ArrayList<StockIndex> stockList;
    // 记录所选择的stock index
    private int selectedIndex;

    /**
     * Builds the launch intent. The "PHASE_TYPE" and "STOCK_LIST" keys must match the ones read in
     * loadIntentExtras. With clearTask, the existing task is cleared so this activity becomes its
     * root.
     */
    public static Intent createIntent(Context context, boolean clearTask,
                                      PhaseType phaseType, ArrayList<StockIndex> stockList) {
        Intent intent = new Intent(context, StockActivity.class);
        if (clearTask) {
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, so
            // both are set.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra("PHASE_TYPE", phaseType);
        // The list must hold parcelable items. It is read back with getParcelableArrayListExtra
        // under the same key.
        intent.putParcelableArrayListExtra("STOCK_LIST", stockList);
        return intent;
    }

    private void loadIntentExtras() {
        // Must run before showStockFragment, which reads both phaseType and stockList.
        phaseType = (PhaseType) getIntent().getSerializableExtra("PHASE_TYPE");
        stockList = getIntent().getParcelableArrayListExtra("STOCK_LIST");
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        setContentView(R.layout.activity_stock);
        // Binding follows setContentView so the looked-up ids exist in the inflated layout.
        ButterKnife.bind(this);
        setupToolbar(mToolbar);
        loadIntentExtras();

        //show the first default stock index
        selectedIndex = 0;
        // Requires at least one index in stockList, since get(0) throws on an empty list.
        showStockFragment(selectedIndex);
        // The method reference fits View.OnClickListener because showSelectStockFragment takes the
        // clicked View, which it ignores.
        mToolbarTitle.setOnClickListener(this::showSelectStockFragment);
    }

    /**
     * 展示选择股市 Fragment
     */
    private void showSelectStockFragment(View view) {
        mToolbarTitle.setText(R.string.exchange_stock_index);
        // The triangle is hidden while the list shows, and showStockFragment makes it visible
        // again.
        mIvTriangle.setVisibility(View.GONE);
        SelectStockFragment selectStock = SelectStockFragment.newInstance(stockList);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The list slides in from the bottom, the opposite of the index fragment's slide from the
        // top.
        transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top);
        // replace without addToBackStack leaves no back stack entry, so onBackPressed handles the
        // return to the index.
        transaction.replace(R.id.fragment_container, selectStock).commit();
    }

    /**
     * selectedItem is a position in stockList: 2 shows the third index and is remembered for a
     * later back press.
     */
    @Override public void onStockSelected(int selectedItem) {
        selectedIndex = selectedItem;
        showStockFragment(selectedIndex);
    }

    /**
     * 展示指定的股市 Fragment
     */
    private void showStockFragment(int position) {
        String stockName = stockList.get(position).getSname();
        mToolbarTitle.setText(stockName);
        mIvTriangle.setVisibility(View.VISIBLE);

        BaseFragment fragment = null;
        // Only PHASE_ONE and PHASE_TWO produce a fragment. Any other phase leaves fragment null
        // and the container unchanged, while the title above is still updated.
        switch (phaseType) {
            case PHASE_ONE: // show up and down
                fragment = UpsAndDownsFragment.newInstance(stockList.get(position));
                break;
            case PHASE_TWO: // show leverage
                fragment = LeverageFragment.newInstance(stockList.get(position));
                break;
        }

        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_bottom);
            transaction.replace(R.id.fragment_container, fragment).commit();
        }
    }

    @Override public void onBackPressed() {
        // If the container currently shows the selection list, back re-shows the last selected
        // index rather than closing the activity.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SelectStockFragment) { // 当前显示的是选择股市列表
            showStockFragment(selectedIndex);
        } else {
            super.onBackPressed();
        }
    }

}
