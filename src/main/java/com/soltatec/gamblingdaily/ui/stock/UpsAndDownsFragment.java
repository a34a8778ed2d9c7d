/*
 * Shows one stock index passed in as a Parcelable argument: its price fields, a sampled full-day
 * line chart, a chart of the latest 24 samples, and the user's open up/down bet with a countdown
 * and a live profit preview. A presenter is attached in onActivityCreated, told in onResume that
 * the view is ready, and feeds the screen through showRealtimeList, showRealtime and
 * showLastBuyStock. EventBus settle events and the end of the countdown both ask the presenter for
 * the last bet again. fullData, recentData and currentData are shared by the drawing, touch and
 * selection code. The betting, buyType, buyPoint and leverage fields feed the profit preview, and
 * touching a chart freezes redraws until the gesture ends.
 */
package com.soltatec.gamblingdaily.ui.stock;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.netty.Event;
import com.soltatec.gamblingdaily.data.model.LastBuyStockIndexResult;
import com.soltatec.gamblingdaily.data.model.PhaseType;
import com.soltatec.gamblingdaily.data.model.StockIndex;
import com.soltatec.gamblingdaily.data.model.StockRealtimeData;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.ui.buystock.BuyStockActivity;
import com.soltatec.gamblingdaily.util.PrecisionUtil;
import com.soltatec.gamblingdaily.util.TimeUtil;
import com.soltatec.gamblingdaily.widget.MyMarkerView;
import com.soltatec.lib.ticker.TickerCharacters;
import com.soltatec.lib.ticker.TickerView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UpsAndDownsFragment extends BaseFragment
        implements UpsAndDownsContract.UpsAndDownsView
        , OnChartGestureListener
        , OnChartValueSelectedListener {

    /**
     * Created with the fragment, attached as this view in onActivityCreated and detached in
     * onDestroyView.
     */
    private UpsAndDownsContract.UpsAndDownsPresenter presenter = new UpsAndDownsPresenter();

    @BindView(R.id.layout_stock_index)
    RelativeLayout mLayoutStockIndex;
    @BindView(R.id.lc_stock)
    LineChart mLcStock;
    @BindView(R.id.lc_stock_last_two_minutes)
    LineChart mLcStockLastTwoMinutes;
    @BindView(R.id.tv_yesterday_end)
    TextView mTvYesterdayEnd;
    @BindView(R.id.tv_ups_and_downs)
    TextView mTvUpsAndDowns;
    @BindView(R.id.tv_ups_and_downs_rate)
    TextView mTvUpsAndDownsRate;
    @BindView(R.id.tv_today_start)
    TextView mTvTodayStart;
    @BindView(R.id.tv_high)
    TextView mTvHigh;
    @BindView(R.id.tv_low)
    TextView mTvLow;
    @BindView(R.id.tv_volume)
    TextView mTvVolume;
    @BindView(R.id.tv_turn_volume)
    TextView mTvTurnVolume;
    @BindView(R.id.tv_current_points)
    TickerView mTvCurrentPoints;
    @BindView(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;
    @BindView(R.id.layout_time_line)
    RelativeLayout mLayoutTimeLine;
    @BindView(R.id.btn_buy_ups)
    AppCompatButton mBtnBuyUps;
    @BindView(R.id.btn_buy_downs)
    AppCompatButton mBtnBuyDowns;
    @BindView(R.id.layout_actions)
    LinearLayout mLayoutActions;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_about_content)
    TextView mTvAboutContent;
    @BindView(R.id.tv_count_down_label)
    TextView mTvCountDownLabel;
    @BindView(R.id.tv_count_down_time)
    TextView mTvCountDownTime;
    @BindView(R.id.layout_count_down)
    LinearLayout mLayoutCountDown;
    @BindView(R.id.tv_tips_bet_info)
    TextView mTvTipsBetInfo;
    @BindView(R.id.tv_buy_count)
    TextView mTvBuyCount;
    @BindView(R.id.layout_bet_info)
    RelativeLayout mLayoutBetInfo;
    @BindView(R.id.tv_startam)
    TextView mTvStartam;
    @BindView(R.id.tv_stopam_startpm)
    TextView mTvStopamStartpm;
    @BindView(R.id.tv_stoppm)
    TextView mTvStoppm;
    @BindView(R.id.tv_predicate_earn)
    TextView mTvPredicateEarn;
    @BindView(R.id.tv_last_two_minutes_tips)
    TextView mTvLastTwoMinutesTips;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.tv_ups_and_downs_after_buy)
    TextView mTvUpsAndDownsAfterBuy;
    @BindView(R.id.tv_stock_market_status)
    TextView mTvStockMarketStatus;

    /**
     * Character set the ticker view animates through when mTvCurrentPoints changes; it is set in
     * onCreateView before any text is shown.
     */
    private static final char[] digits = TickerCharacters.numberList();

    private Typeface typeface;
    private StockIndex stockIndex;
    private LineDataSet stockDataSet;
    private LineDataSet lastTwoMinutesDataSet;
    private List<StockRealtimeData> recentData;  // 最近的n条分时点投注数据线
    private List<StockRealtimeData> fullData;   // 当日的全部分时点投注数据线

    /**
     * True while an open bet is shown: showBetInfo sets it and resetBetState clears it. It blocks
     * both buy buttons and turns on updateProfitPreview for each new sample.
     */
    private boolean betting = false;
    /**
     * True between onChartGestureStart and onChartGestureEnd. While it is set, showRealtime still
     * stores new samples but does not redraw the charts or the price views.
     */
    private boolean chartTouched = false;
    /**
     * Copied from each realtime sample. Together with betting it decides whether a buy click opens
     * the buy screen.
     */
    private boolean tradeAvailable = false;

    /**
     * Trade type of the current bet, "1" from buyUps and "2" from buyDowns. It is set from the buy
     * screen result or from an open last bet, and updateProfitPreview treats only "1" as ups.
     */
    private String buyType;
    private String buyPoint;
    /**
     * Latest sample seen, from showRealtimeList or showRealtime. onChartGestureEnd restores the
     * price views from it after a highlight has changed them.
     */
    private StockRealtimeData currentData;
    /**
     * Multiplier in the profit preview. It is 1 from onCreateView until showLastBuyStock sets it
     * from an open bet.
     */
    private Integer leverage;
    /**
     * Number of x slots on the full-day chart, taken from the index's points field or 121 when
     * that field is missing. drawChart pads the labels to this count.
     */
    private int pointCount = 0;

    /**
     * Only the latest timer is kept here; onStop and a settle event cancel it.
     */
    private WaitingCountTimer countDownTimer;

    private LastBuyStockIndexResult lastBuyResult;

    /**
     * The index is stored under "STOCK_INDEX", the key bindStockIndex reads back in onCreateView.
     */
    public static UpsAndDownsFragment newInstance(StockIndex stockIndex) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("STOCK_INDEX", stockIndex);

        UpsAndDownsFragment fragment = new UpsAndDownsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister in onStop, so pushed results reach the screen again after
        // the buy screen has covered it.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventBusBetDataReceived(Event.StockBetResult event) {
        // A settled bet: its countdown is over, and the last bet now comes back settled, so its
        // result dialog shows (once; the countdown's end would ask again).
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        presenter.loadLastBuyStock();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_stock_updown, container, false);
        // Views must be bound before bindStockIndex and setupChart write into them.
        ButterKnife.bind(this, v);

        // The ticker needs its digit list and typeface before bindStockIndex sets its first text.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINPro-Light.ttf");
        mTvCurrentPoints.setCharacterList(digits);
        mTvCurrentPoints.setAnimationDuration(300L);
        mTvCurrentPoints.setTypeface(typeface);

        // bind stock index to all of the ui stuff
        bindStockIndex();

        // set up chart controls
        setupChart(mLcStock);
        setupChart(mLcStockLastTwoMinutes);

        // prepare to draw chart
        recentData = new ArrayList<>();
        fullData = new ArrayList<>();

        // default leverage
        leverage = 1;

        applyTypefaces();

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Fills the views from the argument index. With a null index every view keeps its layout text
     * and pointCount stays 0, so drawChart then adds no slots.
     */
    private void bindStockIndex() {
        // restore stock index data from Parcelable
        stockIndex = getArguments().getParcelable("STOCK_INDEX");

        if (stockIndex != null) {
            // calculate point count
            if (stockIndex.getPoints() == null || stockIndex.getPoints().isEmpty()) {
                // Used when points is null or empty; a non-numeric value would make parseInt throw
                // instead.
                pointCount = 121; // default point count
            } else {
                pointCount = Integer.parseInt(stockIndex.getPoints());
            }

            mTvStartam.setText(stockIndex.getStartam());
            // When both midday fields equal "0" the midday text is cleared; otherwise the two
            // values are shown joined by a slash.
            if(stockIndex.getStopam().equals("0") && stockIndex.getStartpm().equals("0")) {
                mTvStopamStartpm.setText("");
            } else {
                mTvStopamStartpm.setText(stockIndex.getStopam() + "/" + stockIndex.getStartpm());
            }

            mTvStoppm.setText(stockIndex.getStoppm());
            mTvUpsAndDowns.setText(stockIndex.getChapoint());
            mTvUpsAndDownsRate.setText(stockIndex.getChpoint());

            // Optional fields replace the layout text only when they are non-empty.
            if (stockIndex.getOpoint() != null && !stockIndex.getOpoint().isEmpty()) {
                mTvTodayStart.setText(stockIndex.getOpoint());
            }
            if (stockIndex.getYesendpoint() != null && !stockIndex.getYesendpoint().isEmpty()) {
                mTvYesterdayEnd.setText(stockIndex.getYesendpoint());
            }
            if (stockIndex.getHpoint() != null && !stockIndex.getHpoint().isEmpty()) {
                mTvHigh.setText(stockIndex.getHpoint());
            }
            if (stockIndex.getVolume() != null && !stockIndex.getVolume().isEmpty()) {
                mTvVolume.setText(stockIndex.getVolume());
            }
            if (stockIndex.getLpoint() != null && !stockIndex.getLpoint().isEmpty()) {
                mTvLow.setText(stockIndex.getLpoint());
            }
            if (stockIndex.getTrans() != null && !stockIndex.getTrans().isEmpty()) {
                mTvTurnVolume.setText(stockIndex.getTrans());
            }

            // Formats cpoint, sign and colour the same way a live sample does, so the header
            // matches later updates.
            updatePriceViews(
                    stockIndex.getCpoint(),
                    stockIndex.getChapoint(),
                    stockIndex.getChpoint()
            );
        }
    }

    /**
     * Opens the buy screen for type "1"; the click is ignored while a bet is open or trading is
     * closed. Request code 1 is the only one onActivityResult reads.
     */
    @OnClick(R.id.btn_buy_ups)
    public void buyUps() {
        if (!betting && tradeAvailable) {
            startActivityForResult(BuyStockActivity.newIntent(
                    getContext(),
                    false,
                    "1",
                    stockIndex,
                    PhaseType.PHASE_ONE
            ), 1);
        }
    }

    /**
     * Same as buyUps, but for type "2".
     */
    @OnClick(R.id.btn_buy_downs)
    public void buyDowns() {
        if (!betting && tradeAvailable) {
            startActivityForResult(BuyStockActivity.newIntent(
                    getContext(),
                    false,
                    "2",
                    stockIndex,
                    PhaseType.PHASE_ONE
            ), 1);
        }
    }

    /**
     * Enabled state follows only tradeAvailable; an open bet is blocked in the click handlers
     * instead.
     */
    private void updateBuyButtons() {
        mBtnBuyUps.setEnabled(tradeAvailable);
        mBtnBuyDowns.setEnabled(tradeAvailable);
    }

    private void applyTypefaces() {
        mTvCurrentPoints.setTypeface(typeface);
        mTvUpsAndDowns.setTypeface(typeface);
        mTvUpsAndDownsRate.setTypeface(typeface);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter gets the view here, after the views were bound in onCreateView.
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Polling, started in onResume, is stopped before the view is let go.
        presenter.stopPolling();
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onViewAttached();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        presenter.stopPolling();

        // Cancelled here so a pending onFinish cannot reach the layouts or the presenter while the
        // screen is stopped; onResume shows the open bet again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The value-selected listener is set only for the length of a gesture, so highlights move the
     * price views only while the user is touching a chart.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // disallow parents such as scrollview to handle the touch event
        mScrollView.requestDisallowInterceptTouchEvent(true);
        // set value selected listener to charts
        mLcStock.setOnChartValueSelectedListener(this);
        mLcStockLastTwoMinutes.setOnChartValueSelectedListener(this);
        // set chart is touched flag
        chartTouched = true;
    }

    /**
     * Undoes onChartGestureStart: it hands touches back to the scroll view, removes the highlights
     * and listeners, and puts the latest sample's price back in place of any highlighted one.
     */
    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        chartTouched = false;
        // enable parents such as scrollview handle the touch event
        mScrollView.requestDisallowInterceptTouchEvent(false);
        // clear highlight
        mLcStock.highlightValues(null);
        mLcStock.setOnChartValueSelectedListener(null);
        mLcStock.invalidate();
        // clear highlight
        mLcStockLastTwoMinutes.highlightValues(null);
        mLcStockLastTwoMinutes.setOnChartValueSelectedListener(null);
        mLcStockLastTwoMinutes.invalidate();

        // update price
        if (currentData != null) {
            updatePriceViews(
                    currentData.getCpoint(),
                    currentData.getChapoint(),
                    currentData.getChpoint()
            );
        }
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    /**
     * Tapping toggles between the full-day chart and the recent-samples chart. The recent chart is
     * redrawn with animation each time it is shown, while the full chart keeps its last drawing.
     */
    @Override
    public void onChartSingleTapped(MotionEvent me) {
        // Removes the listeners set by onChartGestureStart before the charts are switched.
        mLcStock.setOnChartValueSelectedListener(null);
        mLcStockLastTwoMinutes.setOnChartValueSelectedListener(null);

        if (mLcStock.getVisibility() == View.VISIBLE) {
            mLcStock.setVisibility(View.GONE);
            mLayoutTimeLine.setVisibility(View.INVISIBLE);

            mLcStockLastTwoMinutes.setVisibility(View.VISIBLE);
            mTvLastTwoMinutesTips.setVisibility(View.VISIBLE);

            drawLastTwoMinutesChart(recentData, true);
        } else {
            mLcStock.setVisibility(View.VISIBLE);
            mLayoutTimeLine.setVisibility(View.VISIBLE);

            mLcStockLastTwoMinutes.setVisibility(View.GONE);
            mTvLastTwoMinutesTips.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onChartFling(
            MotionEvent me1, MotionEvent me2,
            float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }

    /**
     * Maps the highlighted x index back to a sample. Full-chart entries are sampled, so the same
     * even-minute sampling as drawChart is redone here to find the matching item; if one of the
     * two changed without the other, the wrong sample would be shown. Recent-chart entries are one
     * per recentData item, so that index is used directly.
     */
    @Override
    public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {
        StockRealtimeData data = null;
        if (mLcStock.getVisibility() == View.VISIBLE) {
            List<StockRealtimeData> list = new ArrayList<>();
            int lastChartMinute = -1;
            for (int i = 0; i < fullData.size(); i++) {
                // extract the minute digit
                final int currentMinute = Integer.parseInt(fullData.get(i).getLtime().replace(":", "").trim()) / 100;
                if (lastChartMinute == -1) {
                    lastChartMinute = currentMinute;
                }
                // record the stock index data
                if (lastChartMinute != currentMinute && currentMinute % 2 == 0) {
                    list.add(fullData.get(i));
                    lastChartMinute = currentMinute;
                }
            }
            data = list.get(entry.getXIndex());
        } else {
            data = recentData.get(entry.getXIndex());
        }

        // update point views
        updatePriceViews(
                data.getCpoint(),
                data.getChapoint(),
                data.getChpoint()
        );
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Passes cpoint and chapoint through PrecisionUtil.roundString with two places and puts "+"
     * before values without a minus sign. chpoint is shown as given with a percent sign, e.g.
     * "0.5" becomes "+0.5%" and "-0.5" becomes "-0.5%".
     */
    private void updatePriceViews(String cpoint, String chapoint, String chpoint) {
        String tCpoint = PrecisionUtil.roundString(Float.parseFloat(cpoint), 2);
        // set index string span
        SpannableString indexString = new SpannableString(tCpoint);
        indexString.setSpan(
                new RelativeSizeSpan(1.2f),
                0, tCpoint.length() - 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        String tChapoint = PrecisionUtil.roundString(Float.parseFloat(chapoint), 2);

        // ticker animation
        mTvCurrentPoints.setText(tCpoint);
        // update up-and-downs
        mTvUpsAndDowns.setText(String.format(
                Locale.CHINESE,
                tChapoint.contains("-") ? "%s" : "+%s",
                tChapoint
        ));
        // update up-and-downs rate
        mTvUpsAndDownsRate.setText(String.format(
                Locale.CHINESE,
                chpoint.contains("-") ? "%s%%" : "+%s%%",
                chpoint
        ));

        // prepare colors
        int color;
        // Colour follows only the minus sign in the rounded chapoint, so a zero change shows red
        // like a rise.
        if (tChapoint.contains("-")) {
            color = ContextCompat.getColor(getContext(), R.color.colorAccentGreen);
        } else {
            color = ContextCompat.getColor(getContext(), R.color.colorAccentRed);
        }

        // apply colors
        mTvCurrentPoints.setTextColor(color);
        mTvUpsAndDowns.setTextColor(color);
        mTvUpsAndDownsRate.setTextColor(color);
    }

    /**
     * Shared setup for both charts: dragging on, scaling and zoom off, both y axes and the x
     * labels hidden, and a marker view for highlights. This fragment is the gesture listener, so
     * touches reach the handlers above.
     */
    private void setupChart(LineChart chart) {
        // disable the description
        chart.setDescription("");
        // set the text to display when there is no data available to display
        chart.setNoDataText("暂无数据");
        // disable the description text
        chart.setNoDataTextDescription("");
        // enable dragging
        chart.setDragEnabled(true);
        // disable scaling
        chart.setScaleEnabled(false);
        // set the position of the x-axis
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // set the space between the labels on the x-axis
        chart.getXAxis().setSpaceBetweenLabels(0);
        // disable x-axis line
        chart.getXAxis().setDrawAxisLine(false);
        // disable pinch zoom
        chart.setPinchZoom(false);
        // disable right Y-axis
        chart.getAxisRight().setEnabled(false);
        // disable left Y-axis
        chart.getAxisLeft().setEnabled(false);
        // set label color of x-axis
        chart.getXAxis().setTextColor(Color.parseColor("#FFFFFF"));
        // set label size of x-axis
        chart.getXAxis().setTextSize(8f);
        // hide x-axis labels
        chart.getXAxis().setEnabled(false);
        // set chart highlight marker
        chart.setMarkerView(new MyMarkerView(getContext(), R.layout.custom_marker_view, true));
        // draw markers
        chart.setDrawMarkerViews(true);
        // disable legend
        chart.getLegend().setEnabled(false);
        // disable grid background
        chart.setDrawGridBackground(false);
        // disable x-axis grid lines
        chart.getXAxis().setDrawGridLines(false);
        // add extra bottom offset
        chart.setExtraBottomOffset(8f);
        // set gesture listener
        chart.setOnChartGestureListener(this);
    }

    /**
     * Draws up to the first 24 items of the given list in 24 fixed x slots, so a shorter list
     * leaves the right side empty. Each entry carries its ltime as data, and lastTwoMinutesDataSet
     * is replaced on every call.
     */
    private void drawLastTwoMinutesChart(List<StockRealtimeData> recentData, boolean useAnimation) {
        List<String> labels = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();

        List<Float> cpointFloats = new ArrayList<>();
        List<String> ltimepointStrings = new ArrayList<>();

        for (int i = 0; i < recentData.size(); i++) {
            cpointFloats.add(Float.parseFloat(recentData.get(i).getCpoint()));
            ltimepointStrings.add(recentData.get(i).getLtime());
        }

        // There are always 24 labels, so the x range stays the same while recentData fills up;
        // items beyond 24 are not drawn.
        for (int i = 0; i < 24; i++) {
            labels.add(String.valueOf(i));
            if (i < recentData.size()) {
                entries.add(new Entry(
                        cpointFloats.get(i),
                        i,
                        ltimepointStrings.get(i)
                ));
            }
        }

        lastTwoMinutesDataSet = new LineDataSet(entries, "");
        // disable the drawing of highlights
        lastTwoMinutesDataSet.setDrawHighlightIndicators(false);
        // set the vertical highlight indicator
        lastTwoMinutesDataSet.setDrawVerticalHighlightIndicator(true);
        // set the highlight color
        lastTwoMinutesDataSet.setHighLightColor(Color.parseColor("#888888"));
        // disable the drawing of values
        lastTwoMinutesDataSet.setDrawValues(false);
        // set line width
        lastTwoMinutesDataSet.setLineWidth(0.5f);
        // disable value circles
        lastTwoMinutesDataSet.setDrawCircles(false);
        // set color
        lastTwoMinutesDataSet.setColor(ContextCompat.getColor(getContext() ,R.color.colorAccent));
        // set label
        lastTwoMinutesDataSet.setLabel("");
        // set mode
        lastTwoMinutesDataSet.setMode(LineDataSet.Mode.LINEAR);

        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(lastTwoMinutesDataSet);

        // Existing values are cleared before the new data is set. The notify calls afterwards make
        // the chart recompute from the new set.
        if (mLcStockLastTwoMinutes.getData() != null) {
            mLcStockLastTwoMinutes.clearValues();
        }
        mLcStockLastTwoMinutes.setData(new LineData(labels, lineDataSets));
        if (useAnimation) {
            mLcStockLastTwoMinutes.animateX(1500, Easing.EasingOption.EaseInOutQuart);
        }

        mLcStockLastTwoMinutes.getData().notifyDataChanged();
        mLcStockLastTwoMinutes.getLineData().notifyDataChanged();
        mLcStockLastTwoMinutes.notifyDataSetChanged();
    }

    /**
     * Replaces both lists with a full batch: fullData takes every item and recentData takes the
     * last 24, e.g. 30 items give recentData items 6 to 29. Both charts are redrawn with
     * animation. An empty list still clears and redraws both charts but leaves currentData as it
     * was.
     */
    @Override
    public void showRealtimeList(List<StockRealtimeData> realtimeList) {
        if (realtimeList.size() > 0) {
            // update price
            currentData = realtimeList.get(realtimeList.size() - 1);
        }
        if (mLcStock != null
                && mLcStockLastTwoMinutes != null) {
            // clear list
            recentData.clear();
            fullData.clear();
            // add last n data
            if (realtimeList.size() > 24) {
                recentData.addAll(realtimeList.subList(realtimeList.size() - 24, realtimeList.size()));
            } else {
                recentData.addAll(realtimeList);
            }
            // add all data
            fullData.addAll(realtimeList);

            // draw the full chart
            drawChart(fullData, true);
            // draw the last t-minute chart
            drawLastTwoMinutesChart(recentData, true);
        }
    }

    /**
     * Handles one pushed sample. The status text and buy buttons update on every call, but the
     * sample is appended only if its ctime differs from the last stored one, so a repeated push of
     * the same tick is dropped.
     */
    @Override
    public void showRealtime(StockRealtimeData realtimeData) {
        currentData = realtimeData;

        // A null status view means the layout is not bound; then only currentData is updated.
        if (mTvStockMarketStatus != null) {
            tradeAvailable = realtimeData.isTradeAvailable();
            boolean suspended = realtimeData.isSuspended();

            updateBuyButtons();

            // Suspended takes precedence over the trading flag in the status text.
            mTvStockMarketStatus.setText(suspended?"停牌":(tradeAvailable ? "交易中":"休市"));

            // only calculate the first time, and only with yesterday's close
            if (mLcStock.getAxisLeft().getLimitLines().size() == 0 && !TextUtils.isEmpty(stockIndex.getYesendpoint())) {
                float maxLimit = calculateUpperLimit(
                        realtimeData.getHpoint(),
                        realtimeData.getLpoint(),
                        stockIndex.getYesendpoint()
                );
                float minLimit = calculateLowerLimit(
                        realtimeData.getHpoint(),
                        realtimeData.getLpoint(),
                        stockIndex.getYesendpoint()
                );
                String tYesendpoint = PrecisionUtil.roundString(Float.parseFloat(stockIndex.getYesendpoint()), 2);

                LimitLine yesendpointLine = new LimitLine(
                        Float.parseFloat(stockIndex.getYesendpoint()),
                        "昨日收盘:" + tYesendpoint
                );
                yesendpointLine.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorSecondary));
                yesendpointLine.setLineWidth(0.5f);
                yesendpointLine.enableDashedLine(2f, 15f, 0f);
                yesendpointLine.setLineColor(ContextCompat.getColor(getContext(), R.color.textColorSecondary));
                yesendpointLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                yesendpointLine.setTextSize(12f);
                yesendpointLine.setYOffset(4f);
                final YAxis leftAxis = mLcStock.getAxisLeft();
                leftAxis.removeAllLimitLines();
                leftAxis.addLimitLine(yesendpointLine);
                leftAxis.setAxisMaxValue(maxLimit);
                leftAxis.setAxisMinValue(minLimit);

                drawChart(fullData, false);
            }

            // make sure the data is not the same
            if (fullData.size() <= 0 || !realtimeData.getCtime().equals(fullData.get(fullData.size() - 1).getCtime())) {
                // add data to fullData
                fullData.add(realtimeData);
                // keep recentData at no more than 24 items
                if (recentData.size() >= 24) {
                    // recentData stays at 24 by dropping the oldest item before adding, so 24
                    // items become 23 and then 24 again.
                    recentData.remove(0);
                }
                recentData.add(realtimeData);

                // disable updating when is touched
                if (!chartTouched) {
                    // No limit line without yesterday's close; the axis then follows the data.
                    if (!TextUtils.isEmpty(stockIndex.getYesendpoint())) {
                        // calculate limit
                        float maxLimit = calculateUpperLimit(
                                realtimeData.getHpoint(),
                                realtimeData.getLpoint(),
                                stockIndex.getYesendpoint()
                        );
                        float minLimit = calculateLowerLimit(
                                realtimeData.getHpoint(),
                                realtimeData.getLpoint(),
                                stockIndex.getYesendpoint()
                        );
                        String tYesendpoint = PrecisionUtil.roundString(Float.parseFloat(stockIndex.getYesendpoint()), 2);

                        LimitLine yesendpointLine = new LimitLine(
                                Float.parseFloat(stockIndex.getYesendpoint()),
                                "昨日收盘:" + tYesendpoint
                        );
                        yesendpointLine.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorSecondary));
                        yesendpointLine.setLineWidth(0.5f);
                        yesendpointLine.enableDashedLine(2f, 15f, 0f);
                        yesendpointLine.setLineColor(ContextCompat.getColor(getContext(), R.color.textColorSecondary));
                        yesendpointLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                        yesendpointLine.setTextSize(12f);
                        yesendpointLine.setYOffset(4f);
                        // The range is recomputed from each sample's hpoint and lpoint, so the
                        // axis widens as those move and stays centred on yesendpoint.
                        final YAxis leftAxis = mLcStock.getAxisLeft();
                        leftAxis.removeAllLimitLines();
                        leftAxis.addLimitLine(yesendpointLine);
                        leftAxis.setAxisMaxValue(maxLimit);
                        leftAxis.setAxisMinValue(minLimit);
                    }

                    // update bottom details
                    updateDetailInfo(realtimeData);
                    // draw fullData
                    drawChart(fullData, false);
                    // draw recentData
                    drawLastTwoMinutesChart(recentData, false);
                    // update views' info
                    updatePriceViews(
                            realtimeData.getCpoint(),
                            realtimeData.getChapoint(),
                            realtimeData.getChpoint()
                    );
                }

                // update real time profit calc if exist order
                if (betting) {
                    // Runs even while a chart is touched, because it writes only the profit views.
                    updateProfitPreview();
                }
            }
        }
    }

    /**
     * A null field shows "-", so the values set in bindStockIndex are replaced either way.
     */
    private void updateDetailInfo(StockRealtimeData realtimeData) {
        if (realtimeData != null) {
            mTvHigh.setText(realtimeData.getHpoint() == null? "-":realtimeData.getHpoint());
            mTvVolume.setText(realtimeData.getVolume() == null? "-":realtimeData.getVolume());
            mTvLow.setText(realtimeData.getLpoint() == null? "-":realtimeData.getLpoint());
            mTvTurnVolume.setText(realtimeData.getTrans() == null? "-":realtimeData.getTrans());
        }
    }

    /**
     * Estimates the open bet from the newest stored sample. The point move is current minus
     * buyPoint for ups and the reverse for downs, and earnings are count × (current − buyPoint) ×
     * leverage, negated for downs. E.g. buyPoint 3000, current 3010, count 5 and leverage 2 give
     * +10 and 100 for ups, and -10 and -100 for downs.
     */
    private void updateProfitPreview() {
        // get the last point
        StockRealtimeData last = fullData.get(fullData.size() - 1);

        // get buy amount
        final String strBuyCount = mTvBuyCount.getText().toString().trim();
        // get trade type
        boolean isUps = false;
        // A missing buyType counts as downs, and a missing buyPoint counts as 0.
        if (buyType != null) {
            isUps = buyType.equals("1");
        }
        // get buy point
        float fBuyPoint = 0.0f;
        if (buyPoint != null) {
            fBuyPoint = Float.parseFloat(buyPoint);
        }
        // get current point
        final float fCurrentPoint = Float.parseFloat(last.getCpoint());
        // get buy count
        final float fBuyCount = strBuyCount.isEmpty() ? 0.0f : Float.parseFloat(strBuyCount);

        // get predict ups and downs
        final float predictUpsAndDowns = isUps ? fCurrentPoint - fBuyPoint : fBuyPoint - fCurrentPoint;
        // calculate predict earns
        float predictEarns = fBuyCount * (fCurrentPoint - fBuyPoint) * leverage;
        predictEarns = isUps ? predictEarns : -predictEarns;

        // update views
        mTvPredicateEarn.setText(PrecisionUtil.roundString(predictEarns, 2));
        mTvUpsAndDownsAfterBuy.setText(PrecisionUtil.roundString(predictUpsAndDowns, 2));

        // update views' color
        if (predictEarns >= 0.0f) {
            mTvPredicateEarn.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccentRed));
        } else {
            mTvPredicateEarn.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccentGreen));
        }
    }

    /**
     * 计算上限
     * @param hpoint 最高点位
     * @param lpoint 最低点位
     * @param yesendpoint 昨收点位
     * @return 最大限制
     */
    private float calculateUpperLimit(String hpoint, String lpoint, String yesendpoint) {
        // Makes the y range symmetric around yesendpoint using the larger distance to hpoint or
        // lpoint. An empty hpoint or lpoint counts as yesendpoint and adds no distance. E.g.
        // yesendpoint 3000, hpoint 3030 and lpoint 2980 give a distance of 30 and an upper limit
        // of 3030.
        float fhpoint = Float.parseFloat(TextUtils.isEmpty(hpoint) ? yesendpoint : hpoint);
        float flpoint = Float.parseFloat(TextUtils.isEmpty(lpoint) ? yesendpoint : lpoint);
        float fyesendpoint = Float.parseFloat(yesendpoint);

        float max = Math.max(Math.abs(fhpoint - fyesendpoint), Math.abs(flpoint - fyesendpoint));

        float upperLimit = fyesendpoint + max;

        return upperLimit;
    }

    /**
     * 计算下限
     * @param hpoint 最高点位
     * @param lpoint 最低点位
     * @param yesendpoint 昨收点位
     * @return 最小限制
     */
    private float calculateLowerLimit(String hpoint, String lpoint, String yesendpoint) {
        // Mirror of calculateUpperLimit: the same example gives 3000 − 30 = 2970, so the
        // yesendpoint line sits in the middle of the chart.
        float fhpoint = Float.parseFloat(TextUtils.isEmpty(hpoint) ? yesendpoint : hpoint);
        float flpoint = Float.parseFloat(TextUtils.isEmpty(lpoint) ? yesendpoint : lpoint);
        float fyesendpoint = Float.parseFloat(yesendpoint);

        float max = Math.max(Math.abs(fhpoint - fyesendpoint), Math.abs(flpoint - fyesendpoint));

        float lowerLimit = fyesendpoint - max;

        return lowerLimit;
    }

    /**
     * With bastatus "0" the last bet is still open: its countdown starts from
     * TimeUtil.getTimeDelta of batime and curtime, and its type, buy point and leverage are kept
     * for the profit preview. Any other status counts as settled, so the presenter is told and the
     * result dialog shows. A result missing bastatus, curtime or buytime is ignored.
     */
    @Override
    public void showLastBuyStock(LastBuyStockIndexResult result) {
        // check valid
        if (result.getBastatus() != null
                && result.getCurtime() != null
                && result.getBuytime() != null) {
            if (result.getBastatus().equals("0")) {
                lastBuyResult = result;
                showBetInfo(TimeUtil.getTimeDelta(result.getBatime(), result.getCurtime()), result.getVolume());
                // prepare trans type
                buyType = result.getTratype();
                buyPoint = result.getCpoint();
                leverage = result.getLeverage();
            } else {
                if (presenter != null) {
                    presenter.onBetSettled();
                }
                showBuyResultDialog(result);
            }
        }
    }

    /**
     * 显示投注信息
     * @param betCountDown 倒计时时间
     * @param buyCount 投注数量
     */
    private void showBetInfo(int betCountDown, float buyCount) {
        // show count down info
        mTvBuyCount.setText(PrecisionUtil.roundString(buyCount, 0));
        mLayoutCountDown.setVisibility(View.VISIBLE);
        mLayoutBetInfo.setVisibility(View.VISIBLE);
        // hide tvTips
        mTvTipsBetInfo.setVisibility(View.GONE);
        // set betting flag
        betting = true;
        // start count down
        countDownTimer = new WaitingCountTimer(betCountDown * 1000, 1000);
        // betCountDown is multiplied by 1000, so it is taken as seconds, and the timer ticks once
        // per second.
        countDownTimer.start();
    }

    /**
     * Builds the settled-bet dialog. The buy and sold values come from cpoint and bapoint, and
     * their difference gives the shown change: e.g. 3000.00 and 3012.50 show "涨+12.50", while a
     * drop shows "跌" followed by the negative number. The earnings text is winchip as given.
     */
    public void showBuyResultDialog(LastBuyStockIndexResult result) {
        final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.CustomDialog).create();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_buy_stock_info, null);

        DialogViewHolder dialogViewHolder = new DialogViewHolder(view);
        dialogViewHolder.mTvBuyCount.setText(new DecimalFormat("#0").format(result.getVolume()));

        // 涨跌数值
        float fBuyStockIndex = PrecisionUtil.round(Float.parseFloat(result.getCpoint()), 2);
        float fSoldStockIndex = PrecisionUtil.round(Float.parseFloat(result.getBapoint()), 2);
        // 收益或者亏损点位计算
        final float upsStockIndexResult = fSoldStockIndex - fBuyStockIndex;

        String strUpsAndDowns = new DecimalFormat("#0.00").format(upsStockIndexResult);

        dialogViewHolder.mTvBuyStockIndex.setText(new DecimalFormat("#0.00").format(fBuyStockIndex));
        dialogViewHolder.mTvSoldStockIndex.setText(new DecimalFormat("#0.00").format(fSoldStockIndex));
        // 看涨或者看跌
        dialogViewHolder.mTvUpOrDown.setText(result.isUp() ? "看涨" : "看跌");
        // 涨跌幅度
        dialogViewHolder.mTvStockUpsAndDownsResult.setText(upsStockIndexResult >= 0 ? "涨" + "+" + strUpsAndDowns : "跌" + strUpsAndDowns);
        // 盈利显示
        dialogViewHolder.mTvEarn.setText(result.getWinchip());

        dialogViewHolder.mBtnConfirm.setOnClickListener(UpsAndDownsBuyClickListener.create(this, dialog));
        // Touching outside cancels the dialog, which reaches the cancel listener set below.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(view);
        dialog.setOnCancelListener(UpsAndDownsCancelListener.create(this));
        dialog.show();
    }

    /**
     * Confirming and dismissing both reset the bet state before closing, so the bet views are
     * hidden and the buy buttons work again.
     */
    void onConfirmBuyResult(AlertDialog dialog, View view) {
        resetBetState();
        dialog.dismiss();
    }

    void onBuyResultDismissed(DialogInterface dialogInterface) {
        resetBetState();
        dialogInterface.dismiss();
    }

    /**
     * Clearing betting stops the profit previews and lets the buy handlers open the buy screen;
     * the bet layouts give way to the tips text.
     */
    public void resetBetState() {
        betting = false;
        mLayoutCountDown.setVisibility(View.INVISIBLE);
        mLayoutBetInfo.setVisibility(View.INVISIBLE);
        mTvTipsBetInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Relies on stockIndex from bindStockIndex; before onCreateView, or without an argument, it is
     * null.
     */
    @Override
    public String getStockCode() {
        return stockIndex.getScode();
    }

    /**
     * Samples the day's data to one point per even minute and draws those points in pointCount
     * fixed slots, replacing stockDataSet.
     */
    private void drawChart(List<StockRealtimeData> fullData, boolean useAnimation) {
        List<String> labels = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();

        List<String> ltimepointStrings = new ArrayList<>();
        List<Float> cpointFloats = new ArrayList<>();
        int lastChartMinute = -1;
        for (int i = 0; i < fullData.size(); i++) {
            // extract the minute digit
            final int currentMinute = Integer.parseInt(fullData.get(i).getLtime().replace(":", "").trim()) / 100;
            if (lastChartMinute == -1) {
                lastChartMinute = currentMinute;
            }
            // record the label string and stock index data
            if (lastChartMinute != currentMinute && currentMinute % 2 == 0) {
                cpointFloats.add(Float.parseFloat(fullData.get(i).getCpoint()));
                // extract the time string
                String ltime = fullData.get(i).getLtime();
                // The first five characters are kept as the label and stored as the entry's data.
                String timeLabel = ltime.substring(0, 5);
                ltimepointStrings.add(timeLabel);
                lastChartMinute = currentMinute;
            }
        }

        // There are always pointCount labels, so the line grows from the left across a fixed-width
        // day; sampled points beyond pointCount are dropped.
        for (int i = 0; i < pointCount; i++) {
            labels.add(String.valueOf(i));
            if (i < cpointFloats.size()) {
                entries.add(new Entry(
                        cpointFloats.get(i),
                        i,
                        ltimepointStrings.get(i)
                ));
            }
        }

        stockDataSet = new LineDataSet(entries, "");
        // disable the drawing of highlights
        stockDataSet.setDrawHighlightIndicators(false);
        // set the vertical highlight indicator
        stockDataSet.setDrawVerticalHighlightIndicator(true);
        // set the highlight color
        stockDataSet.setHighLightColor(Color.parseColor("#888888"));
        // disable the drawing of values
        stockDataSet.setDrawValues(false);
        // set line width
        stockDataSet.setLineWidth(0.5f);
        // disable value circles
        stockDataSet.setDrawCircles(false);
        // set color
        stockDataSet.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        // set label
        stockDataSet.setLabel("");

        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(stockDataSet);
        stockDataSet.setMode(LineDataSet.Mode.LINEAR);

        if (mLcStock != null && mLcStock.getData() != null) {
            mLcStock.clearValues();
        }
        mLcStock.setData(new LineData(labels, lineDataSets));
        // showRealtime passes false, so the line does not replay its 1500 ms entrance on every
        // pushed sample.
        if (useAnimation) {
            mLcStock.animateX(1500, Easing.EasingOption.EaseInOutQuart);
        }
        mLcStock.getData().notifyDataChanged();
        mLcStock.getLineData().notifyDataChanged();
        mLcStock.notifyDataSetChanged();
        mLcStock.invalidate();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1, the code both buy buttons use, is read. Its
        // type, point and count extras become the state that updateProfitPreview reads.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            Log.d("StockFragment", data.getStringExtra("BUY_STOCK"));
            buyType = data.getStringExtra("BUY_STOCK");
            buyPoint = data.getStringExtra("BUY_STOCK_POINT");
            mTvBuyCount.setText(PrecisionUtil.roundString(data.getFloatExtra("BUY_STOCK_COUNT", 0f), 0));
        }

    }

    /**
     * Counts down an open bet. When it ends, the bet views are hidden and the presenter is asked
     * for the last bet again.
     */
    class WaitingCountTimer extends CountDownTimer {

        public WaitingCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mLayoutCountDown.setVisibility(View.INVISIBLE);
            mLayoutBetInfo.setVisibility(View.INVISIBLE);
            mTvTipsBetInfo.setVisibility(View.VISIBLE);

            presenter.loadLastBuyStock();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // A null countdown view means the views are not bound, so the tick is skipped.
            if (mTvCountDownTime != null) {
                // Shows whole seconds padded to two digits: 7,500 ms remaining shows "00:07".
                String strSecondTick = String.valueOf((int)millisUntilFinished / 1000);
                if (strSecondTick.length() == 1) {
                    strSecondTick = "0" + strSecondTick;
                }
                Log.d("WaitingCountTimer", "counter timer is ticking...");
                mTvCountDownTime.setText(String.format(
                        Locale.CHINESE,
                        "00:%s",
                        strSecondTick
                ));
            }
        }
    }


    /**
     * Views of the dialog_buy_stock_info layout, bound when the constructor runs.
     */
    static class DialogViewHolder {
        @BindView(R.id.tv_buy_stock_index)
        TextView mTvBuyStockIndex;
        @BindView(R.id.tv_sold_stock_index)
        TextView mTvSoldStockIndex;
        @BindView(R.id.tv_up_or_down)
        TextView mTvUpOrDown;
        @BindView(R.id.tv_stock_ups_and_downs_result)
        TextView mTvStockUpsAndDownsResult;
        @BindView(R.id.btn_confirm)
        Button mBtnConfirm;
        @BindView(R.id.layout_main)
        LinearLayout mLayoutMain;
        @BindView(R.id.tv_buy_count)
        TextView mTvBuyCount;
        @BindView(R.id.tv_earn)
        TextView mTvEarn;

        DialogViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
