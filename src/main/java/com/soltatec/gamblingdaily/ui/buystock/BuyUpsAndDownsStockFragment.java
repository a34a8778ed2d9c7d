/*
 * Screen for buying an up or down position on one stock index. Its arguments give the direction
 * and the index; onCreateView shows the index price and sets up a custom numeric keyboard in place
 * of the soft keyboard, a blinking cursor and the cost line. Keyboard input comes back through
 * setBuyCount, which updates the count, the submit button and the cost. The presenter pushes live
 * quotes and the chip balance, and after a successful order showBuyResult returns the count and
 * fill point to the caller and finishes the activity. The presenter is attached once the activity
 * exists and is told the view is attached on every resume, and polling is stopped on stop and on
 * view teardown.
 */
package com.soltatec.gamblingdaily.ui.buystock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.BuyStockIndexResult;
import com.soltatec.gamblingdaily.data.model.BuyStockModel;
import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.soltatec.gamblingdaily.data.model.PhaseType;
import com.soltatec.gamblingdaily.data.model.StockIndex;
import com.soltatec.gamblingdaily.data.model.StockRealtimeData;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.util.PrecisionUtil;
import com.soltatec.gamblingdaily.widget.NumericKeyboard;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

public class BuyUpsAndDownsStockFragment extends BaseFragment implements BuyUpsAndDownsStockContract.BuyUpsAndDownsStockView {
    @BindView(R.id.et_buy_count)
    EditText mEtBuyCount;
    @BindView(R.id.iv_cursor)
    ImageView mIvCursor;
    @BindView(R.id.tv_stock_current_price)
    TextView mTvStockCurrentPrice;
    @BindView(R.id.tv_predicate_cost)
    TextView mTvPredicateCost;
    @BindView(R.id.layout_buy_info)
    LinearLayout mLayoutBuyInfo;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.btn_submit_order)
    AppCompatButton mBtnSubmitOrder;
    @BindView(R.id.numeric_keyboard)
    NumericKeyboard mNumericKeyboard;
    @BindView(R.id.tv_chip_balance)
    TextView mTvChipBalance;
    @BindView(R.id.layout_chip_balance)
    LinearLayout mLayoutChipBalance;
    @BindView(R.id.layout_panel)
    RelativeLayout mLayoutPanel;

    /**
     * Computes the cost shown from the price and count set on it; updateCost needs it, so it is
     * created before the first updateCost call.
     */
    private BuyStockModel buyStockModel;
    /**
     * Direction passed by the caller; "1" titles the screen as buying up, any other value as
     * buying down.
     */
    private String upOrDown;
    private StockIndex stockIndex;
    /**
     * Created with the fragment, but attached to it only in onActivityCreated.
     */
    private BuyUpsAndDownsStockContract.BuyUpsAndDownsStockPresenter presenter = new BuyUpsAndDownsStockPresenterImpl();

    public static BuyUpsAndDownsStockFragment newInstance(String upsAndDowns, StockIndex stockIndex) {
        final Bundle args = new Bundle();
        args.putString("BUY_STOCK", upsAndDowns);
        args.putParcelable("STOCK_INDEX", stockIndex);
        BuyUpsAndDownsStockFragment fragment = new BuyUpsAndDownsStockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Buy stock index
     */
    @OnClick(R.id.btn_submit_order)
    public void submitOrder() {
        // Sends a fixed deposit of 500 and the phase-one value; the count comes from the text
        // field and is 0 when the field is empty.
        presenter.buyStockIndex(stockIndex, upOrDown, getBuyCount(), 500, PhaseType.PHASE_ONE.value());
    }

    /**
     * Fills the keyboard with the largest whole count the chip balance covers at the current
     * point. Example: 10000 chips at point "3245.67" gives 10000 / 3245 = 3.08, rounded down to
     * "3". Without login info the balance counts as 0, and nothing is set while the price field is
     * empty.
     */
    final void updateMaxCount() {
        // Get the max buy count based on the chip balance
        mNumericKeyboard.clearInput();
        int chipBalance = 0;
        LoginInfo loginInfo = GamblingDailyApp.getInstance().getComponent().getUserStore().getLoginInfo();
        if (loginInfo != null) {
            chipBalance = loginInfo.getChip();
        }
        if (mTvStockCurrentPrice.getText().length() > 0) {
            // The point is truncated to an int before dividing, so 3245.67 divides as 3245.
            float buyCount = chipBalance * 1.0f / (int) Float.parseFloat(stockIndex.getCpoint());
            String strCount = new DecimalFormat("#0").format(new BigDecimal(buyCount).setScale(0, BigDecimal.ROUND_DOWN).floatValue());
            if (mNumericKeyboard != null) {
                mNumericKeyboard.setResultString(strCount);
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attached here, after the view exists, so presenter callbacks can reach the bound views.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // onResume calls onViewAttached again when the fragment comes back after this.
        presenter.stopPolling();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_buy_ups_and_downs_stock, container, false);
        // Views must be bound before initStockInfo and the setup below touch them.
        ButterKnife.bind(this, v);
        {
            initStockInfo();

            // The field takes no focus or selection, so the system keyboard never opens and a tap
            // shows the custom keyboard instead; the visible cursor is kept.
            mEtBuyCount.setSelectAllOnFocus(false);
            mEtBuyCount.setTextIsSelectable(false);
            mEtBuyCount.setLongClickable(false);
            mEtBuyCount.setFocusableInTouchMode(false);
            mEtBuyCount.setCursorVisible(true);
            mEtBuyCount.setOnClickListener(this::showKeyboard);

            // Tapping the panel outside the field slides the keyboard away.
            mLayoutPanel.setOnClickListener(this::hideKeyboard);


            // Keyboard events are routed to listeners built around this fragment.
            mNumericKeyboard.setChangeListener(BuyStockNumericInputListener.create(this));
            mNumericKeyboard.setMaxListener(BuyStockNumericSubmitListener.create(this));


            // 光标闪动动画效果
            startCursorBlink();

            buyStockModel = new BuyStockModel();
            updateCost();
        }
        return v;
    }

    /**
     * 显示数字键盘
     */
    private void showKeyboard(View view) {
        animateKeyboard(true);
    }

    /**
     * 隐藏数字键盘
     */
    private void hideKeyboard(View view) {
        animateKeyboard(false);
    }

    /**
     * 设置买入股票指数/期货数量
     */
    void setBuyCount(String buyCount) {
        // The submit button is shown only while there is a count to buy.
        mBtnSubmitOrder.setVisibility(buyCount.isEmpty() ? View.GONE : View.VISIBLE);
        mEtBuyCount.setText(buyCount);
        // Keeps the caret at the end of the new text.
        mEtBuyCount.setSelection(buyCount.length());
        updateCost();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * 更新买入/卖出股票指数/期货的费用
     */
    private void updateCost() {
        // Empty fields count as 0; any other text that is not a number makes parseFloat throw
        // NumberFormatException.
        String strCount = mEtBuyCount.getText().toString().trim();
        String strPrice = mTvStockCurrentPrice.getText().toString().trim();
        float buyCount = strCount.isEmpty() ? 0.0f : Float.parseFloat(strCount);
        float buyPrice = strPrice.isEmpty() ? 0.0f : Float.parseFloat(strPrice);

        buyStockModel.setPrice(buyPrice);
        buyStockModel.setCount(buyCount);

        // The cost shown is whatever the model computes from the price and count just set.
        String strCost = String.valueOf(buyStockModel.getCost());
        mTvPredicateCost.setText(strCost);
    }

    private void startCursorBlink() {
        // Fades the cursor image from transparent to opaque over 800 ms and back, endlessly, to
        // make it blink.
        final AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        alphaAnim.setDuration(800);
        alphaAnim.setInterpolator(new AccelerateInterpolator());
        alphaAnim.setRepeatCount(Animation.INFINITE);
        alphaAnim.setRepeatMode(Animation.REVERSE);
        mIvCursor.setAnimation(alphaAnim);
        alphaAnim.start();
        alphaAnim.setRepeatCount(Animation.INFINITE);
        alphaAnim.setRepeatMode(Animation.REVERSE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return after onStop.
        presenter.onViewAttached();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.stopPolling();
        presenter.detachView();
    }

    private void initStockInfo() {
        Bundle bundle = getArguments();
        // Both extras must be present; otherwise upOrDown and stockIndex stay null and the title
        // and price are left unset.
        if (bundle.getString("BUY_STOCK") != null
                && bundle.getParcelable("STOCK_INDEX") != null) {
            upOrDown = bundle.getString("BUY_STOCK");
            stockIndex = bundle.getParcelable("STOCK_INDEX");
            float point = stockIndex != null ? Float.parseFloat(stockIndex.getCpoint()) : 0f;
            // This price text also gates updateMaxCount and feeds updateCost.
            mTvStockCurrentPrice.setText(PrecisionUtil.roundString(point, 2));

            if (upOrDown.equals("1")) {
                getActivity().setTitle(getString(R.string.buy_ups));
            } else {
                getActivity().setTitle(getString(R.string.buy_downs));
            }
        }
    }

    private void animateKeyboard(boolean animIn) {
        // Slides in from one full height of the keyboard below its resting place up to it, over
        // 300 ms, easing out.
        final TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setInterpolator(new DecelerateInterpolator(2.0f));
        animation.setDuration(300);

        // The reverse slide, from the resting place down by the keyboard's own height.
        final TranslateAnimation animationOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animationOut.setInterpolator(new DecelerateInterpolator(2.0f));
        animationOut.setDuration(300);

        if (animIn) {
            // Each direction runs only from the opposite state, so repeated taps do not restart
            // the animation.
            if (mNumericKeyboard.getVisibility() == View.GONE) {
                mNumericKeyboard.startAnimation(animation);
                mNumericKeyboard.setVisibility(View.VISIBLE);
            }
        } else {
            if (mNumericKeyboard.getVisibility() == View.VISIBLE) {
                mNumericKeyboard.startAnimation(animationOut);
                // The keyboard stays visible while it slides out and is hidden only when the slide
                // ends.
                animationOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mNumericKeyboard.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }
    }

    /**
     * Count typed so far, or 0 when the field is unbound or empty.
     */
    public float getBuyCount() {
        return mEtBuyCount != null
                && !mEtBuyCount.getText().toString().trim().isEmpty()
                ? Float.parseFloat(mEtBuyCount.getText().toString().trim()) : 0.0f;
    }

    @Override
    public void showBuyResult(BuyStockIndexResult result) {
        // Refreshes the balance from stored login info, 0 when there is none, before leaving the
        // screen.
        int chipBalance = 0;
        LoginInfo loginInfo = GamblingDailyApp.getInstance().getComponent().getUserStore().getLoginInfo();
        if (loginInfo != null) {
            chipBalance = loginInfo.getChip();
        }
        mTvChipBalance.setText(String.valueOf(chipBalance));

        // The caller gets the direction, the count and the point the order filled at.
        Intent data = new Intent();
        data.putExtra("BUY_STOCK", upOrDown);
        data.putExtra("BUY_STOCK_COUNT", getBuyCount());
        data.putExtra("BUY_STOCK_POINT", result.getCpoint());
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void showChipBalance(int chipBalance) {
        // Locale.CHINESE fixes the number format whatever the device locale is.
        mTvChipBalance.setText(String.format(Locale.CHINESE, "%d", chipBalance));
    }

    @Override
    public void showRealtimeData(StockRealtimeData result) {
        // Quotes can arrive after the views are unbound; the update is then skipped.
        if (mTvStockCurrentPrice != null && mEtBuyCount != null && mTvPredicateCost != null) {
            // Rounds to two decimals, as the first price shown in initStockInfo, so "3245.678"
            // becomes "3245.68".
            mTvStockCurrentPrice.setText(PrecisionUtil.roundString(Float.parseFloat(result.getCpoint()), 2));
            updateCost();
        }
    }

    @Override
    public String getStockCode() {
        // Relies on the STOCK_INDEX argument; stockIndex stays null if it was missing.
        return stockIndex.getScode();
    }
}
