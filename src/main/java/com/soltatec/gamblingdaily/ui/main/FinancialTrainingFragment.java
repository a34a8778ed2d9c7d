/*
 * Shows three training cards that lead into stock training. A card click records the chosen phase,
 * checks login through the host BaseActivity, and asks IndexPresenter to load stock indexes for
 * that phase. The presenter answers through showIndexes, which opens StockActivity with the phase
 * and a copy of the indexes. The selectedPhase field links the click to that later callback. The
 * presenter is attached in onActivityCreated and on each resume, and detached on pause.
 */
package com.soltatec.gamblingdaily.ui.main;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.PhaseType;
import com.soltatec.gamblingdaily.data.model.StockIndex;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.ui.stock.StockActivity;

import java.util.ArrayList;
import java.util.List;

public class FinancialTrainingFragment extends BaseFragment implements View.OnClickListener, IndexContract.IndexView {
    @BindView(R.id.card_view_buy_ups_and_downs)
    CardView mCardViewBuyUpsAndDowns;
    @BindView(R.id.card_view_leverage_regulation)
    CardView mCardViewLeverageRegulation;
    @BindView(R.id.card_view_stock_simulation)
    CardView mCardViewStockSimulation;
    @BindView(R.id.iv_leverage)
    AppCompatImageView mIvLeverage;
    @BindView(R.id.iv_firm)
    ImageView mIvFirm;
    @BindView(R.id.iv_ups_and_downs)
    AppCompatImageView mIvUpsAndDowns;

    /**
     * Null means no card is pending, and showIndexes ignores results while it is null.
     */
    private PhaseType selectedPhase = null;
    private IndexPresenter presenter;

    public FinancialTrainingFragment() {
        presenter = new IndexPresenter();
    }

    public static FinancialTrainingFragment newInstance() {
        Bundle args = new Bundle();
        FinancialTrainingFragment fragment = new FinancialTrainingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_financial_training, container, false);

        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mCardViewBuyUpsAndDowns.setOnClickListener(this);
        mCardViewLeverageRegulation.setOnClickListener(this);
        mCardViewStockSimulation.setOnClickListener(this);

        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
        presenter.onViewAttached();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
    }

    /**
     * Starts StockActivity only when a card set a phase and the list is non-null. It passes a new
     * ArrayList copy of the indexes.
     */
    @Override
    public void showIndexes(List<StockIndex> stocksIndex) {
        if (selectedPhase != null && stocksIndex != null) {
            startActivity(StockActivity.createIntent(getContext(), false, selectedPhase, new ArrayList<>(stocksIndex)));
        }
    }

    /**
     * Resets the phase first, so an unmatched view id leaves it null and nothing is loaded. For
     * example, the leverage card sets PHASE_TWO, the login check passes, and
     * loadIndexes(PHASE_TWO) runs; its result reaches showIndexes, which opens StockActivity.
     */
    @Override
    public void onClick(View v) {
        selectedPhase = null;
        switch (v.getId()) {
            case R.id.card_view_buy_ups_and_downs:
                selectedPhase = PhaseType.PHASE_ONE;
                break;
            case R.id.card_view_leverage_regulation:
                selectedPhase = PhaseType.PHASE_TWO;
                break;
            case R.id.card_view_stock_simulation:
                selectedPhase = PhaseType.PHASE_THREE;

                // The simulation card shows a toast and returns before the login check, even
                // though its phase was just stored.
                showToast("功能未开放");

                return;
        }

        // If the host is not a BaseActivity, no login check or load happens.
        if (getActivity() instanceof BaseActivity) {
            boolean isLogIn = ((BaseActivity) getActivity()).checkLoginOrRedirect();
            if (isLogIn) {
                // 仿真模式不加载指数
                if (selectedPhase != null && selectedPhase != PhaseType.PHASE_THREE) {
                    presenter.loadIndexes(selectedPhase);
                }
            }
        }
    }
}
