/*
 * Shows one stock index's live price, change and rate, its day details and an intraday line chart,
 * and opens a buy screen for a rise or a fall while trading is open. The index arrives in the
 * argument bundle and fills the detail views in onCreateView. A presenter is attached in
 * onActivityCreated, started on each resume, stops polling in onStop and is detached in
 * onDestroyView. showRealtimeList replaces the stored samples, showRealtime appends one, and
 * drawChart plots one sample per even minute. During a chart drag, touched points drive the price
 * views, and new samples are stored without a redraw.
 */
package com.soltatec.gamblingdaily.ui.stock;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.PhaseType;
import com.soltatec.gamblingdaily.data.model.StockIndex;
import com.soltatec.gamblingdaily.data.model.StockRealtimeData;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.ui.buystock.BuyStockActivity;
import com.soltatec.gamblingdaily.util.PrecisionUtil;
import com.soltatec.gamblingdaily.widget.MyMarkerView;
import com.soltatec.lib.ticker.TickerCharacters;
import com.soltatec.lib.ticker.TickerView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as its own button click listener, chart gesture listener and value selection listener,
 * and as the view the stock list presenter talks to.
 */
public class LeverageFragment extends BaseFragment implements View.OnClickListener, StockListContract.StockListView, OnChartGestureListener, OnChartValueSelectedListener {

    @BindView(R.id.tv_current_points)
    TickerView mTvCurrentPoints;
    @BindView(R.id.tv_ups_and_downs)
    TextView mTvUpsAndDowns;
    @BindView(R.id.tv_ups_and_downs_rate)
    TextView mTvUpsAndDownsRate;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_about_content)
    TextView mTvAboutContent;
    @BindView(R.id.btn_buy_ups)
    AppCompatButton mBtnBuyUps;
    @BindView(R.id.btn_buy_downs)
    AppCompatButton mBtnBuyDowns;
    @BindView(R.id.lc_stock)
    LineChart mLcStock;
    @BindView(R.id.rv_chart_leverage)
    RelativeLayout mRvChartLeverage;
    @BindView(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;
    @BindView(R.id.layout_time_line)
    RelativeLayout mLayoutTimeLine;
    @BindView(R.id.layout_stock_index)
    RelativeLayout mLayoutStockIndex;
    @BindView(R.id.layout_actions)
    LinearLayout mLayoutActions;
    @BindView(R.id.tv_startam)
    TextView mTvStartam;
    @BindView(R.id.tv_stopam_startpm)
    TextView mTvStopamStartpm;
    @BindView(R.id.tv_stoppm)
    TextView mTvStoppm;
    @BindView(R.id.tv_today_start)
    TextView mTvTodayStart;
    @BindView(R.id.tv_yesterday_end)
    TextView mTvYesterdayEnd;
    @BindView(R.id.tv_high)
    TextView mTvHigh;
    @BindView(R.id.tv_low)
    TextView mTvLow;
    @BindView(R.id.tv_stock_market_status)
    TextView mTvStockMarketStatus;
    @BindView(R.id.tv_volume)
    TextView mTvVolume;
    @BindView(R.id.tv_turn_volume)
    TextView mTvTurnVolume;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    /**
     * Character set given to the ticker view so it can roll from one digit to the next when the
     * price text changes.
     */
    private static final char[] digitChars = TickerCharacters.getDefaultList();
    private Typeface typeface;
    private StockIndex stockIndex;
    /**
     * Newest sample received; onChartGestureEnd uses it to put the live price back after a drag
     * has shown older points.
     */
    private StockRealtimeData latestData;
    /**
     * Every sample kept in arrival order; drawChart and onValueSelected both thin it the same way,
     * so chart indices map back to entries here.
     */
    private List<StockRealtimeData> realtimeData;
    private boolean clickDisabled = false;
    /**
     * Number of x slots drawChart creates labels for, so a day still in progress fills only the
     * left part of the chart.
     */
    private int totalPoints;
    private LineDataSet dataSet;
    /**
     * True between gesture start and end; showRealtime then stores samples but skips the axis,
     * detail, chart and price updates.
     */
    private boolean gestureActive = false;

    /**
     * Taken from each live sample; it enables the two buy buttons and gates onClick.
     */
    private boolean tradeAvailable = false;
    private StockListContract.StockListPresenter presenter = new StockRealtimePresenter();

    /**
     * The key used here must match the one bindStockData reads back.
     */
    public static LeverageFragment newInstance(StockIndex item) {
        Bundle args = new Bundle();
        args.putParcelable("STOCK_INDEX", item);
        LeverageFragment fragment = new LeverageFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Views are bound right after inflation because bindStockData and setupChart below write
        // to them.
        View rootView = inflater.inflate(R.layout.fragment_leverage, container, false);
        ButterKnife.bind(this, rootView);

        // The font is loaded from the app assets and applied to the ticker and both change views.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINPro-Light.ttf");

        mTvCurrentPoints.setCharacterList(digitChars);
        mTvCurrentPoints.setAnimationDuration(300);
        mTvCurrentPoints.setTypeface(typeface);

        bindStockData();
        setupChart(mLcStock);

        // The list is created after the chart setup; the chart callbacks that read it run only on
        // later touches or presenter calls.
        realtimeData = new ArrayList<>();

        applyTypeface();

        mBtnBuyDowns.setOnClickListener(this);
        mBtnBuyUps.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void bindStockData() {
        // The fragment must come from newInstance, or there is no argument bundle to read the
        // index from.
        stockIndex = getArguments().getParcelable("STOCK_INDEX");

        if (stockIndex != null) {
            // These raw texts are replaced by the signed, coloured values that updatePriceViews
            // writes at the end of this block.
            mTvUpsAndDowns.setText(stockIndex.getChapoint());
            mTvUpsAndDownsRate.setText(stockIndex.getChpoint());

            // 121 slots are used when there is no point count; otherwise the slot count comes
            // from getPoints, which must parse as an int.
            if (stockIndex.getPoints() == null || stockIndex.getPoints().isEmpty()) {
                totalPoints = 121;
            } else {
                totalPoints = Integer.parseInt(stockIndex.getPoints());
            }

            mTvStartam.setText(stockIndex.getStartam());
            // Stopam and startpm both "0" means no midday break, so the middle time label is
            // blanked; both must be non-null for equals to run.
            if (stockIndex.getStopam().equals("0") && stockIndex.getStartpm().equals("0")) {
                mTvStopamStartpm.setText("");
            } else {
                mTvStopamStartpm.setText(stockIndex.getStopam() + "/" + stockIndex.getStartpm());
            }
            mTvStoppm.setText(stockIndex.getStoppm());
            // Each detail field is written only when it has text, so a missing value leaves the
            // layout's own text in place.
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

            // cpoint and chapoint must parse as floats, and chpoint must be non-null, or
            // updatePriceViews throws.
            updatePriceViews(stockIndex.getCpoint(), stockIndex.getChapoint(), stockIndex.getChpoint());
        }
    }

    private void applyTypeface() {
        mTvCurrentPoints.setTypeface(typeface);
        mTvUpsAndDowns.setTypeface(typeface);
        mTvUpsAndDownsRate.setTypeface(typeface);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is attached here, before onResume calls onViewAttached, so the presenter has a view by
        // the time it starts.
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so the presenter restarts after each onStop.
        presenter.onViewAttached();
        setHasOptionsMenu(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setHasOptionsMenu(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Polling stops here, ahead of the detach in onDestroyView.
        presenter.stopPolling();
        setHasOptionsMenu(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching after the view is gone leaves the presenter with no view.
        presenter.detachView();
    }

    /**
     * The selection listener is installed only for the length of a gesture, so highlights change
     * the price views only while the finger is down.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        mLcStock.setOnChartValueSelectedListener(this);
        gestureActive = true;
        // Keeps the scroll view from taking over the horizontal drag used to move through the
        // chart.
        mScrollView.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        gestureActive = false;
        mScrollView.requestDisallowInterceptTouchEvent(false);
        // Clearing the highlight and removing the listener before restoring latestData stops a
        // late selection from writing an old price back.
        mLcStock.highlightValues(null);
        mLcStock.setOnChartValueSelectedListener(null);
        mLcStock.invalidate();
        if (latestData != null) {
            updatePriceViews(latestData.getCpoint(), latestData.getChapoint(), latestData.getChpoint());
        }
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        Log.d("HeaverFragment", "SingleTapped");
        // Drops the selection listener so a single tap does not leave an old price in the header.
        mLcStock.setOnChartValueSelectedListener(null);
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }

    /**
     * Rebuilds the thinned list with the same even-minute rule as drawChart, so the entry's x
     * index points at the sample plotted in that slot; if the two rules drift apart, the index
     * picks the wrong sample or runs past the list.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        int lastChartMinute = -1;
        int currentMinute;
        List<StockRealtimeData> finalRealtimeData = new ArrayList<>();
        for (int i = 0; i < realtimeData.size(); i++) {
            // ltime is read as H:mm:ss text: "09:32:15" becomes 93215, and dividing by 100 drops
            // the seconds to give 932.
            currentMinute = Integer.parseInt(realtimeData.get(i).getLtime().replace(":", "").trim()) / 100;
            if (lastChartMinute == -1) {
                lastChartMinute = currentMinute;
            }
            if (lastChartMinute != currentMinute && currentMinute % 2 == 0) {
                finalRealtimeData.add(realtimeData.get(i));
                lastChartMinute = currentMinute;
            }
        }
        StockRealtimeData data = finalRealtimeData.get(e.getXIndex());
        updatePriceViews(data.getCpoint(), data.getChapoint(), data.getChpoint());
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Price and change are rounded to two places by PrecisionUtil while the rate is shown as
     * given. Any text without a minus sign gets a plus sign and the red colour, so a zero change
     * counts as a rise.
     */
    private void updatePriceViews(String price, String change, String rate) {
        String priceStr = PrecisionUtil.roundString(Float.parseFloat(price), 2);
        Spannable priceSpan = new SpannableString(priceStr);
        priceSpan.setSpan(new RelativeSizeSpan(1.2f), 0, priceStr.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String changeStr = PrecisionUtil.roundString(Float.parseFloat(change), 2);

        mTvCurrentPoints.setText(priceStr);
        // In the format string "%%" prints a literal percent sign, so a rate of "1.25" shows as
        // "+1.25%" and "-0.40" as "-0.40%".
        mTvUpsAndDowns.setText(String.format(Locale.CHINESE, changeStr.contains("-") ? "%s" : "+%s", changeStr));
        mTvUpsAndDownsRate.setText(String.format(Locale.CHINESE, rate.contains("-") ? "%s%%" : "+%s%%", rate));

        int stateColor;
        if (changeStr.contains("-")) {
            stateColor = ContextCompat.getColor(getContext(), R.color.colorAccentGreen);
        } else {
            stateColor = ContextCompat.getColor(getContext(), R.color.colorAccentRed);
        }

        mTvCurrentPoints.setTextColor(stateColor);
        mTvUpsAndDowns.setTextColor(stateColor);
        mTvUpsAndDownsRate.setTextColor(stateColor);
    }

    /**
     * Dragging is on and scaling is off, so a drag moves the highlight along the line instead of
     * zooming. Both y axes and the x axis are hidden. The marker view shows the highlighted point.
     */
    private void setupChart(LineChart mLineChart) {
        mLineChart.setDescription("");
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setNoDataTextDescription("");

        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(false);

        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChart.getXAxis().setSpaceBetweenLabels(0);
        mLineChart.getXAxis().setDrawAxisLine(false);
        mLineChart.setPinchZoom(false);

        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getAxisLeft().setEnabled(false);
        mLineChart.getXAxis().setTextColor(Color.parseColor("#FFFFFF"));
        mLineChart.getXAxis().setTextSize(8f);
        // The x axis is styled first and then disabled, so its colour and size take effect only if
        // it is enabled again.
        mLineChart.getXAxis().setEnabled(false);

        MyMarkerView markerView = new MyMarkerView(getContext(), R.layout.custom_marker_view, true);
        mLineChart.setMarkerView(markerView);
        mLineChart.setDrawMarkerViews(true);

        Legend mLegend = mLineChart.getLegend();
        mLegend.setEnabled(false);

        mLineChart.setDrawGridBackground(false);
        mLineChart.getXAxis().setDrawGridLines(false);
        mLineChart.setExtraBottomOffset(8f);

        mLineChart.setOnChartGestureListener(this);
    }

    /**
     * An empty list keeps the previous latestData but still clears the stored samples and redraws
     * an empty chart.
     */
    @Override
    public void showRealtimeList(List<StockRealtimeData> list) {
        if (list.size() > 0) {
            latestData = list.get(list.size() - 1);
        }

        // Skipped while the chart view is not bound; the samples are then not stored either.
        if (mLcStock != null) {
            realtimeData.clear();
            realtimeData.addAll(list);
            drawChart(realtimeData, true);
        }
    }

    @Override
    public void showRealtime(StockRealtimeData data) {
        this.latestData = data;
        if (mTvStockMarketStatus != null) {
            tradeAvailable = data.isTradeAvailable();
            boolean suspended = data.isSuspended();
            updateButtons();
            // A suspended index shows "停牌" even when trading is flagged as available; otherwise
            // the label is "交易中" while trading and "休市" when it is not.
            mTvStockMarketStatus.setText(suspended ? "停牌" : tradeAvailable ? "交易中" : "休市");

            // Runs only for the first sample with no limit line yet, when the index has yesterday's
            // close. It sets the y range and the yesterday-close line even during a gesture, and
            // redraws before the duplicate check below.
            if (mLcStock.getAxisLeft().getLimitLines().size() == 0 && !TextUtils.isEmpty(stockIndex.getYesendpoint())) {
                float upperLimit = this.calcUpperBound(data.getHpoint(), data.getLpoint(), stockIndex.getYesendpoint());
                float lowerLimit = this.calcLowerBound(data.getHpoint(), data.getLpoint(), stockIndex.getYesendpoint());
                String yesPrice = PrecisionUtil.roundString(Float.parseFloat(stockIndex.getYesendpoint()), 2);

                LimitLine limitLine = new LimitLine(Float.parseFloat(stockIndex.getYesendpoint()), "昨日收盘:" + yesPrice);
                limitLine.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorSecondary));
                limitLine.setLineWidth(0.5f);
                limitLine.enableDashedLine(2f, 15, 0);
                limitLine.setLineColor(ContextCompat.getColor(getContext(), R.color.textColorSecondary));
                limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                limitLine.setTextSize(12f);
                limitLine.setYOffset(4f);

                YAxis leftAxis = mLcStock.getAxisLeft();
                leftAxis.removeAllLimitLines();
                leftAxis.addLimitLine(limitLine);
                leftAxis.setAxisMaxValue(upperLimit);
                leftAxis.setAxisMinValue(lowerLimit);
                drawChart(realtimeData, false);
            }
            // A sample with the same ltime as the last stored one is dropped here. The status and
            // buttons above have already been updated, but the chart and prices are left as they
            // are.
            if (realtimeData.size() > 0) {
                if (data.getLtime().equals(realtimeData.get(realtimeData.size() - 1).getLtime())) {
                    return;
                }
            }
            realtimeData.add(data);

            // During a drag the sample is only stored. The chart picks it up on the next redraw
            // that runs outside a gesture.
            if (!gestureActive) {
                // No limit line without yesterday's close; the axis then follows the data.
                if (!TextUtils.isEmpty(stockIndex.getYesendpoint())) {
                    float upperLimit = this.calcUpperBound(data.getHpoint(), data.getLpoint(), stockIndex.getYesendpoint());
                    float lowerLimit = this.calcLowerBound(data.getHpoint(), data.getLpoint(), stockIndex.getYesendpoint());
                    String yesPrice = PrecisionUtil.roundString(Float.parseFloat(stockIndex.getYesendpoint()), 2);

                    LimitLine limitLine = new LimitLine(Float.parseFloat(stockIndex.getYesendpoint()), "昨日收盘:" + yesPrice);
                    limitLine.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorSecondary));
                    limitLine.setLineWidth(0.5f);
                    limitLine.enableDashedLine(2f, 15, 0);
                    limitLine.setLineColor(ContextCompat.getColor(getContext(), R.color.textColorSecondary));
                    limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                    limitLine.setTextSize(12f);
                    limitLine.setYOffset(4f);

                    YAxis leftAxis = mLcStock.getAxisLeft();
                    leftAxis.removeAllLimitLines();
                    leftAxis.addLimitLine(limitLine);
                    leftAxis.setAxisMaxValue(upperLimit);
                    leftAxis.setAxisMinValue(lowerLimit);
                }
                // Only high, low, volume and turnover change during the day; the open and
                // yesterday's close stay as bindStockData set them.
                updateDetails(data);

                drawChart(realtimeData, false);
                updatePriceViews(data.getCpoint(), data.getChapoint(), data.getChpoint());
            }
        }
    }

    /**
     * Uses the same rule as bindStockData: empty or null values leave the current text.
     */
    private void updateDetails(StockRealtimeData data) {
        if (data.getHpoint() != null && !data.getHpoint().isEmpty()) {
            mTvHigh.setText(data.getHpoint());
        }
        if (data.getVolume() != null && !data.getVolume().isEmpty()) {
            mTvVolume.setText(data.getVolume());
        }
        if (data.getLpoint() != null && !data.getLpoint().isEmpty()) {
            mTvLow.setText(data.getLpoint());
        }
        if (data.getTrans() != null && !data.getTrans().isEmpty()) {
            mTvTurnVolume.setText(data.getTrans());
        }
    }

    /**
     * The range is symmetric around yesterday's close, so the limit line sits in the middle. With
     * close 3000, high 3030 and low 2990: max(30, 10) = 30, giving 3030 here and 2970 from
     * calcLowerBound. An empty high or low counts as yesterday's close.
     */
    private float calcUpperBound(String highest, String lowest, String yesterdayClose) {
        float highestPrice = Float.parseFloat(TextUtils.isEmpty(highest) ? yesterdayClose : highest);
        float lowestPrice = Float.parseFloat(TextUtils.isEmpty(lowest) ? yesterdayClose : lowest);
        float yesterdayClosePrice = Float.parseFloat(yesterdayClose);

        float max = Math.max(Math.abs(highestPrice - yesterdayClosePrice), Math.abs(lowestPrice - yesterdayClosePrice));

        return yesterdayClosePrice + max;
    }

    /**
     * When high and low are both empty, the spread is 0 and this bound equals yesterday's close,
     * the same as the upper bound.
     */
    private float calcLowerBound(String highest, String lowest, String yesterdayClose) {
        float highestPrice = Float.parseFloat(TextUtils.isEmpty(highest) ? yesterdayClose : highest);
        float lowestPrice = Float.parseFloat(TextUtils.isEmpty(lowest) ? yesterdayClose : lowest);
        float yesterdayClosePrice = Float.parseFloat(yesterdayClose);

        float max = Math.max(Math.abs(highestPrice - yesterdayClosePrice), Math.abs(lowestPrice - yesterdayClosePrice));

        return yesterdayClosePrice - max;
    }

    @Override
    public String getStockCode() {
        return stockIndex.getScode();
    }

    /**
     * Builds totalPoints labels "0" to totalPoints-1 and one entry per kept sample, with its slot
     * index as x and its HH:mm time as entry data. With 121 slots and 30 kept samples, the line
     * fills slots 0 to 29. Kept samples beyond totalPoints are dropped.
     */
    private void drawChart(List<StockRealtimeData> realtimeData, boolean animation) {
        List<String> labels = new ArrayList<>();
        List<Entry> entries = new ArrayList<Entry>();
        List<String> ltimepointStrings = new ArrayList<>();
        List<Float> cpointFloats = new ArrayList<>();

        int lastChartMinute = -1;
        int currentMinute;
        // keep one sample each time the HHmm value changes to an even minute
        for (int i = 0; i < realtimeData.size(); i++) {
            // With minutes 931, 931, 932, 933, 934, the first only seeds lastChartMinute and is
            // not kept, 932 and 934 are kept, and 933 is skipped as odd. A second sample in a kept
            // minute is skipped because lastChartMinute already equals it.
            currentMinute = Integer.parseInt(realtimeData.get(i).getLtime().replace(":", "").trim()) / 100;
            if (lastChartMinute == -1) {
                lastChartMinute = currentMinute;
            }
            if (lastChartMinute != currentMinute && currentMinute % 2 == 0) {
                cpointFloats.add(Float.parseFloat(realtimeData.get(i).getCpoint()));
                ltimepointStrings.add((realtimeData.get(i).getLtime().substring(0, 5)));
                lastChartMinute = currentMinute;
            }
        }

        for (int i = 0; i < totalPoints; i++) {
            labels.add(String.valueOf(i));
            if (i < cpointFloats.size()) {
                // ltime must be at least five characters long for the HH:mm label taken from it
                // above.
                entries.add(new Entry(cpointFloats.get(i), i, ltimepointStrings.get(i)));
            }
        }

        dataSet = new LineDataSet(entries, "");
        // The first call turns off both highlight lines; the next turns the vertical one back on,
        // so only a vertical line marks the touched point.
        dataSet.setDrawHighlightIndicators(false);
        dataSet.setDrawVerticalHighlightIndicator(true);
        dataSet.setHighLightColor(Color.parseColor("#888888"));
        dataSet.setDrawValues(false);
        dataSet.setLineWidth(0.5f);
        dataSet.setDrawCircles(false);
        dataSet.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        dataSet.setLabel("");

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        // Old values are cleared before the new data object is set, so no entries from the
        // previous build are left on the chart.
        if (mLcStock != null && mLcStock.getData() != null) {
            mLcStock.clearValues();
        }
        mLcStock.setData(new LineData(labels, dataSets));
        // Only the full reload from showRealtimeList animates; single samples redraw without
        // animation so the line does not replay on every update.
        if (animation) {
            mLcStock.animateX(1500, Easing.EasingOption.EaseInOutQuart);
        }
        // Both the data object and the chart are told the data changed before invalidate, so the
        // axis range and entry count are worked out again before drawing.
        mLcStock.getData().notifyDataChanged();
        mLcStock.getLineData().notifyDataChanged();
        mLcStock.notifyDataSetChanged();
        mLcStock.invalidate();
    }

    @Override
    public void onClick(View v) {
        // Both buttons fall into the default branch and open the same buy screen with request code
        // 1, only while trading is available; the downs button asks for "2", the ups button "1".
        if (!clickDisabled) {
            switch (v.getId()) {
                default:
                    if (tradeAvailable) {
                        startActivityForResult(BuyStockActivity.newIntent(getContext(), false, v.getId() == R.id.btn_buy_downs ? "2" : "1", stockIndex, PhaseType.PHASE_TWO), 1);
                    }
                    break;
            }
        }
    }

    /**
     * The buttons follow the latest sample's trading flag; onClick checks the same flag again
     * before opening the buy screen.
     */
    private void updateButtons() {
        mBtnBuyUps.setEnabled(tradeAvailable);
        mBtnBuyDowns.setEnabled(tradeAvailable);
    }
}
