/*
 * Shows the chip packages for sale and the user's chip balance. A fixed list of six chip amounts
 * feeds a ChipAdapter, whose click listener comes from BuyChipClickListener.create with this
 * fragment. showPayDialog confirms login through the host BaseActivity and then hands the chip to
 * AliPayUtil's payment bottom sheet. MainChipPresenter is attached in onCreateView and again on
 * every resume, and detached on pause. It reports the balance back through showChip.
 */
package com.soltatec.gamblingdaily.ui.main;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import atownsend.swipeopenhelper.SwipeOpenItemTouchHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.Chip;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.util.AliPayUtil;
import com.soltatec.gamblingdaily.widget.adapter.ChipAdapter;

import java.util.ArrayList;
import java.util.List;

public class BuyChipFragment extends BaseFragment implements MainContract.MainView {
    @BindView(R.id.layout_coin_balance)
    RelativeLayout mLayoutCoinBalance;
    @BindView(R.id.tv_chip)
    TextView mTvChip;
    @BindView(R.id.tv_chip_value)
    TextView mTvChipValue;
    @BindView(R.id.rv_buy_coin)
    RecyclerView mRvBuyCoin;

    private List<Chip> chipList;
    /**
     * Created in the constructor so it already exists when onCreateView attaches the view.
     */
    private MainChipPresenter presenter;

    /**
     * Set in onViewCreated, so showPayDialog depends on that step having run.
     */
    private AliPayUtil aliPayUtil;

    public BuyChipFragment() {
        presenter = new MainChipPresenter();
    }

    public static BuyChipFragment newInstance() {
        Bundle args = new Bundle();
        BuyChipFragment fragment = new BuyChipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_buy_chip, container, false);

        // Views are bound before the presenter is attached, so the fields are non-null if the
        // presenter calls showChip right away.
        ButterKnife.bind(this, root);
        presenter.attachView(this);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        aliPayUtil = new AliPayUtil(getActivity());

        chipList = new ArrayList<>();
        // Scans 1 through 328 and keeps only the listed values, giving six chips in ascending
        // order: 6, 12, 18, 30, 118 and 328.
        for (int i = 1; i < 329; i++) {
            if (i == 6 || i == 12 || i == 18 || i == 30 || i == 118 || i == 328) {
                chipList.add(new Chip(i));
            }
        }

        // The adapter content does not change the RecyclerView's own size, which lets it skip
        // relayout of the whole list on item changes.
        mRvBuyCoin.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvBuyCoin.setLayoutManager(layoutManager);
        mRvBuyCoin.setItemAnimator(new DefaultItemAnimator());

        final ChipAdapter.ChipClickListener chipClickListener = BuyChipClickListener.create(this);
        final ChipAdapter coinAdapter = new ChipAdapter(getContext(), chipClickListener);
        mRvBuyCoin.setAdapter(coinAdapter);
        coinAdapter.setItems(chipList);

        // Shifts the already-laid-out list down by 100 pixels.
        mRvBuyCoin.offsetTopAndBottom(100);

        // Both overrides only call super, so swipe handling is the library default.
        SwipeOpenItemTouchHelper.SimpleCallback callback =
                new SwipeOpenItemTouchHelper.SimpleCallback(48) {
                    @Override
                    public void onSelectedChanged(atownsend.swipeopenhelper.SwipeOpenViewHolder item, int direction) {
                        super.onSelectedChanged(item, direction);
                    }

                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                        super.onSwiped(viewHolder, swipeDir);
                    }
                };
        SwipeOpenItemTouchHelper helper = new SwipeOpenItemTouchHelper(callback);
        helper.attachToRecyclerView(mRvBuyCoin);
        // With close-on-action set, an open swiped row closes again when an action is taken on it.
        helper.setCloseOnAction(true);
    }

    /**
     * Holds the payment bottom-sheet views; its fields are filled by the generated binder for this
     * holder.
     */
    static class BottomSheetDialogViewHolder {
        @BindView(R.id.rb_alipay)
        RadioButton mRbAlipay;
        @BindView(R.id.rb_wxpay)
        RadioButton mRbWxpay;
        @BindView(R.id.rg_pay_type)
        RadioGroup mRgPayType;
        @BindView(R.id.btn_pay_immediately)
        Button mBtnPayImmediately;
        @BindView(R.id.label_get_chips_amount)
        TextView mLabelGetChipsAmount;
        @BindView(R.id.tv_get_chips_amount)
        TextView mTvGetChipsAmount;
        @BindView(R.id.label_payment_amount)
        TextView mLabelPaymentAmount;
        @BindView(R.id.tv_payment_amount)
        TextView mTvPaymentAmount;
    }

    /**
     * Does nothing unless the host is a BaseActivity and checkLoginOrRedirect reports a logged-in
     * user. Only a non-empty string returned by the bottom-sheet call replaces the balance text.
     */
    void showPayDialog(Chip chip) {
        if (getActivity() instanceof BaseActivity) {
            boolean isLogIn = ((BaseActivity) getActivity()).checkLoginOrRedirect();

            if (isLogIn) {
                String val = this.aliPayUtil.showPayTypeBottomSheetDialog(chip);
                if (!val.equals("")) {
                    mTvChipValue.setText(val);
                }
            }
        }
    }

    @Override
    public void showChip(int money) {
        mTvChipValue.setText(String.valueOf(money));
    }

    /**
     * The balance block is shown only for logged-in users, and this is rechecked on every resume
     * so a login made elsewhere takes effect. The presenter is then reattached and notified.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean showChip = GamblingDailyApp.getInstance().getComponent().getUserStore().isLoggedIn();
        mLayoutCoinBalance.setVisibility(showChip ? View.VISIBLE : View.GONE);
        presenter.attachView(this);
        presenter.onViewAttached();
    }

    /**
     * Detaching here pairs with the reattach in onResume, so the presenter never holds the view
     * while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
    }

}
