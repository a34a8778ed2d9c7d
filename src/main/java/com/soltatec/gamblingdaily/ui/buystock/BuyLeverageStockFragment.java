/*
 * Screen for buying an index position up or down with leverage. The stock and direction come from
 * the arguments set by newInstance. The user types a count on a custom numeric keyboard that
 * slides in over the panel and picks a multiplier from 1 to 100 on a seek bar. An estimated cost
 * from BuyStockModel refreshes whenever the count or the polled price changes. The presenter is
 * attached in onActivityCreated, notified in onResume, stopped in onStop and onDestroyView, and
 * detached with the view. Its callbacks update the price and the chip balance.
 */
package com.soltatec.gamblingdaily.ui.buystock;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import android.widget.SeekBar;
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
import com.soltatec.gamblingdaily.ui.position.PositionActivity;
import com.soltatec.gamblingdaily.util.PrecisionUtil;
import com.soltatec.gamblingdaily.widget.NumericKeyboard;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

public class BuyLeverageStockFragment extends BaseFragment implements BuyStockContract.BuyStockView {


    /**
     * Shows the user's chip balance, set by showChipBalance and again after a successful buy.
     */
    @BindView(R.id.tv_chip_balance)
    TextView mTvChipBalance;
    @BindView(R.id.layout_chip_balance)
    LinearLayout mLayoutChipBalance;

    @BindView(R.id.tv_stock_current_price)
    TextView mTvStockCurrentPrice;
    @BindView(R.id.et_buy_count)
    EditText mEtBuyCount;
    @BindView(R.id.tv_predicate_cost)
    TextView mTvPredicateCost;

    /**
     * Blinking caret image, animated by startCursorBlink; the EditText cannot take focus, so this
     * stands in for a cursor.
     */
    @BindView(R.id.iv_cursor)
    ImageView mIvCursor;
    @BindView(R.id.layout_buy_info)
    LinearLayout mLayoutBuyInfo;

    @BindView(R.id.sk_multiply)
    SeekBar mSkMultiply;
    @BindView(R.id.tv_leverage)
    TextView mTvLeverage;
    @BindView(R.id.tv_tips)
    TextView mTvTips;

    @BindView(R.id.btn_submit_order)
    AppCompatButton mBtnSubmitOrder;

    @BindView(R.id.layout_panel)
    RelativeLayout mLayoutPanel;
    @BindView(R.id.numeric_keyboard)
    NumericKeyboard mNumericKeyboard;

    /**
     * Created near the end of onCreateView, just before the first updatePredictedCost call, which
     * depends on it.
     */
    private BuyStockModel buyModel;
    private BuyStockContract.BuyStockPresenter presenter;
    private StockIndex stockIndex;
    /**
     * Direction code from the arguments; "1" selects the buy-ups title, and any other value
     * selects buy-downs.
     */
    private String buyType;

    /**
     * The presenter is created here rather than injected, so it already exists when
     * onActivityCreated() attaches the view.
     */
    public BuyLeverageStockFragment() {
        presenter = new BuyUpsAndDownsStockPresenter();
    }


    /**
     * The only path that fills the arguments that loadArguments reads in onCreateView.
     */
    public static BuyLeverageStockFragment newInstance(String buyType, StockIndex stockIndex) {
        Bundle args = new Bundle();
        args.putString("BUY_STOCK", buyType);
        args.putParcelable("STOCK_INDEX", stockIndex);
        BuyLeverageStockFragment fragment = new BuyLeverageStockFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @OnClick(R.id.btn_submit_order)
    public void submitOrder() {
        // Sends the stock, direction, the typed count, the seek-bar multiplier and the phase-two
        // value to the presenter.
        presenter.buyStock(stockIndex, buyType, getBuyCount(), getMultiplier(), PhaseType.PHASE_TWO.value());

    }

    public int getMultiplier() {
        // Returns -1 once the views are unbound; otherwise it returns the seek-bar progress, which
        // user drags keep at 1 or above.
        return mSkMultiply == null ? -1 : mSkMultiply.getProgress();
    }

    public float getBuyCount() {
        // An empty or unbound field counts as 0; any text that is not a number makes
        // Float.parseFloat throw NumberFormatException.
        return mEtBuyCount == null || mEtBuyCount.getText().toString().trim().isEmpty() ? 0 : Float.parseFloat(mEtBuyCount.getText().toString().trim());
    }

    private void loadArguments() {
        // Requires arguments to be set, as newInstance does; without them, args is null.
        Bundle args = getArguments();
        if (args.getString("BUY_STOCK") != null && args.getParcelable("STOCK_INDEX") != null) {
            buyType = args.getString("BUY_STOCK");
            stockIndex = args.getParcelable("STOCK_INDEX");
            // The first price shown is the cpoint from the arguments rounded to two decimals, for
            // example "3.456" becomes "3.46", until onRealtimeData replaces it.
            float price = stockIndex != null ? Float.parseFloat(stockIndex.getCpoint()) : 0.0f;
            mTvStockCurrentPrice.setText(PrecisionUtil.roundString(price, 2));
            if (buyType.equals("1")) {
                getActivity().setTitle(getString(R.string.buy_ups));
            } else {
                getActivity().setTitle(getString(R.string.buy_downs));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter exists from the constructor, so the view can be attached here without a
        // null check.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Polling also stops here, so it does not run while the fragment is not visible;
        // onDestroyView stops it again before detaching.
        presenter.stopPolling();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_buy_leverage_stock, container, false);
        ButterKnife.bind(this, v);
        // This must run after ButterKnife.bind, because it writes to the bound price view and sets
        // the activity title.
        loadArguments();

        setHasOptionsMenu(true);

        mEtBuyCount.setSelectAllOnFocus(false); //设置默认Edittext中的文字不是全选中状态
        mEtBuyCount.setTextIsSelectable(false); //设置默认Edittext中的文字不可选中状态
        mEtBuyCount.setLongClickable(false); //是否可以长按
        // With touch focus disabled, the system keyboard never opens; clicks open the custom
        // numeric keyboard instead.
        mEtBuyCount.setFocusableInTouchMode(false); //是否可以获取焦点
        mEtBuyCount.setCursorVisible(true);
        mEtBuyCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleKeyboard(true);
            }
        });

        mTvLeverage.setText("1");
        mTvLeverage.setText("1");
        // Tapping the panel outside the keyboard slides it away.
        mLayoutPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleKeyboard(false);
            }
        });

        mNumericKeyboard.setChangeListener(new NumericKeyboard.ChangeListener() {
            @Override
            public void onInputChanged(String newText) {
                // The submit button is visible only while some count has been entered.
                mBtnSubmitOrder.setVisibility(newText.isEmpty() ?
                        View.GONE : View.VISIBLE);
                mEtBuyCount.setText(newText);
                // Keeps the caret at the end of the text the keyboard produced.
                mEtBuyCount.setSelection(newText.length());
                updatePredictedCost();
            }
        });

        // The keyboard's max key replaces the input with the largest whole count the chip balance
        // can buy.
        mNumericKeyboard.setMaxListener(new NumericKeyboard.MaxListener() {
            @Override
            public void onMaxReached() {
                fillMaxAmount();
            }
        });

        mSkMultiply.setMax(100);
        // Progress changes from code do not reach the label update below, so the label is set to
        // "1" separately.
        mSkMultiply.setProgress(1);
        mSkMultiply.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Dragging to 0 snaps back to 1, so the multiplier shown and read is always at
                    // least 1.
                    if (1 > progress) {
                        mTvLeverage.setText(String.valueOf(1));
                        mSkMultiply.setProgress(1);
                    } else {
                        mTvLeverage.setText(String.valueOf(progress));
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        startCursorBlink();
        buyModel = new BuyStockModel();

        updatePredictedCost();


        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void fillMaxAmount() {
        // Clears the old input before writing the computed maximum.
        mNumericKeyboard.clearInput();
        LoginInfo loginInfo = GamblingDailyApp.getInstance().getComponent().getUserStore().getLoginInfo();
        int chip = 0;
        if (loginInfo != null) {
            chip = loginInfo.getChip();
        }

        if (mTvStockCurrentPrice.getText().length() > 0) {
            // Divides the chips by the integer part of the cpoint from the arguments, not by the
            // polled price shown. Example: 1000 chips at cpoint "3.7" gives 1000 / 3 = 333.33.
            float maxCount = (chip * 1.0f / (int) Float.parseFloat(stockIndex.getCpoint()));
            DecimalFormat decimalFormat = new DecimalFormat("#0");
            BigDecimal bigDecimal = new BigDecimal(maxCount);
            // Rounds down, so the count never exceeds the balance: 333.33 becomes 333, and the
            // result is formatted as "333".
            BigDecimal round = bigDecimal.setScale(0, BigDecimal.ROUND_DOWN);
            maxCount = round.floatValue();
            String maxCountStr = decimalFormat.format(maxCount);
            if (mNumericKeyboard != null) {
                mNumericKeyboard.setResultString(maxCountStr);
            }
        }
    }

    private void toggleKeyboard(boolean isShow) {
        // Slides the view from one full own-height below up to its place.
        TranslateAnimation showAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0);

        showAnim.setInterpolator(new DecelerateInterpolator(2f));
        showAnim.setDuration(300);
        // Slides the view from its place down by one own-height, out of sight.
        TranslateAnimation hideAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);

        hideAnim.setInterpolator(new DecelerateInterpolator(2f));
        hideAnim.setDuration(300);
        if (isShow) {
            // The visibility checks make repeated show or hide calls do nothing while the keyboard
            // is already in that state.
            if (mNumericKeyboard.getVisibility() == View.GONE) {
                mNumericKeyboard.startAnimation(showAnim);
                mNumericKeyboard.setVisibility(View.VISIBLE);
            }
        } else {
            if (mNumericKeyboard.getVisibility() == View.VISIBLE) {
                mNumericKeyboard.startAnimation(hideAnim);

                hideAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The view is set to GONE only after the slide finishes, so it stays
                        // visible while it moves out.
                        mNumericKeyboard.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
    }

    private void updatePredictedCost() {

        // Reads both inputs back from the views, so the count and the latest displayed price are
        // always used together.
        String countText = mEtBuyCount.getText().toString().trim();
        String priceText = mTvStockCurrentPrice.getText().toString().trim();
        float count = countText.isEmpty() ? 0 :
                Float.parseFloat(countText);
        float price = priceText.isEmpty() ? 0 :
                Float.parseFloat(priceText);

        buyModel.setPrice(price);
        buyModel.setCount(count);

        // The text shown is whatever BuyStockModel.getCost returns for the price and count set
        // just above.
        String predicatedCostText = String.valueOf(buyModel.getCost());
        mTvPredicateCost.setText(predicatedCostText);
    }


    private void startCursorBlink() {
        //闪烁动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(800);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        mIvCursor.setAnimation(alphaAnimation);
        alphaAnimation.start();
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
    }

    @Override
    public void onBuySuccess(BuyStockIndexResult result) {
        showToast("购买成功");
        // Shows the chip balance from the stored login info, or 0 when there is none, rather than
        // any field of the result.
        LoginInfo loginInfo = GamblingDailyApp.getInstance().getComponent().getUserStore().getLoginInfo();
        int chip = 0;
        if (loginInfo != null) {
            chip = loginInfo.getChip();
        }
        mTvChipBalance.setText(String.valueOf(chip));
    }

    @Override
    public void showChipBalance(int balance) {
        // Formats the number with a fixed Chinese locale, so the output does not vary with the
        // device locale.
        mTvChipBalance.setText(String.format(Locale.CHINESE, "%d", balance));
    }

    @Override
    public void onRealtimeData(StockRealtimeData data) {
        // Data can arrive after the views are unbound, in which case the update is skipped. The
        // price shown comes from the polled data.
        if (mTvStockCurrentPrice == null || mEtBuyCount == null || mTvPredicateCost == null) {
            return;
        }
        // The polled cpoint is rounded to two decimals for display, and the cost is then
        // recomputed from the new price.
        float price = Float.parseFloat(data.getCpoint());
        mTvStockCurrentPrice.setText(PrecisionUtil.roundString(price, 2));
        updatePredictedCost();
    }

    @Override
    public String getStockCode() {
        // Depends on loadArguments having set stockIndex, which only happens when both arguments
        // were present.
        return stockIndex.getScode();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onViewAttached();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Polling stops before the view is detached, since its callbacks write to the views that
        // are being destroyed.
        presenter.stopPolling();
        presenter.detachView();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_position_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the position screen with the flag set to false; every item returns false, so the
        // menu event carries on to other handlers.
        if (item.getItemId() == R.id.action_position) {
            startActivity(PositionActivity.newIntent(getActivity(), false));
        }

        return false;
    }

}
