/*
 * Shows one subscribed stock's live quote, an intraday line chart thinned to even minutes, price
 * warnings, and the dialogs for buying or trying the warning service. The subscription comes from
 * the fragment arguments. StockMonitorPresenter then pushes whole lists to showRealtimeList and
 * single ticks to showRealtimeData; both feed realtimeDataList and redraw through drawChart.
 * EventBus warnings reach showWarning. Chart gestures toggle chartTouching, which pauses redraws,
 * and flings move dayOffset within 0..6 before asking the presenter to reload. The presenter is
 * attached in onCreate, notified in onResume, stopped in onPause and detached in onDestroy.
 */
package com.soltatec.gamblingdaily.ui.policy;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.Space;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.PayLadder;
import com.soltatec.gamblingdaily.data.model.PayLadderInfo;
import com.soltatec.gamblingdaily.data.model.PayResult;
import com.soltatec.gamblingdaily.data.model.StockAction;
import com.soltatec.gamblingdaily.data.model.StockRealtimeData;
import com.soltatec.gamblingdaily.data.model.StockSubscription;
import com.soltatec.gamblingdaily.netty.Event;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.util.PrecisionUtil;
import com.soltatec.gamblingdaily.util.TimeUtil;
import com.soltatec.gamblingdaily.util.ToastUtil;
import com.soltatec.gamblingdaily.widget.FrameAnimationImageView;
import com.soltatec.gamblingdaily.widget.MyMarkerView;
import com.soltatec.gamblingdaily.widget.adapter.PayLadderAdapter;
import com.soltatec.lib.ticker.TickerUtils;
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
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StockWarnFragment extends BaseFragment implements StockWarnContract.View, OnChartGestureListener,
        OnChartValueSelectedListener {
    /**
     * Static, so the ticker character set is built once and shared by every instance; onCreateView
     * hands it to the points ticker.
     */
    private static final char[] characterList = TickerUtils.defaultCharacterList();
    private StockSubscription subscription; //股票信息
    private StockAction stockAction;
    /**
     * Created in onCreateView, replaced wholesale by showRealtimeList and appended to by
     * showRealtimeData; drawChart and onValueSelected both sample it the same way.
     */
    private List<StockRealtimeData> realtimeDataList;
    /**
     * Last quote received, kept even while the chart is touched so onChartGestureEnd can restore
     * the header after a selection has overwritten it.
     */
    private StockRealtimeData latestData;
    /**
     * Number of x slots on the chart, taken from the subscription's points string or 121 when that
     * is missing or empty.
     */
    private int pointCount = 0;
    /**
     * True from onChartGestureStart to onChartGestureEnd; while set, showRealtimeData still
     * appends ticks but skips the redraw and header update, so the selected value stays visible.
     */
    boolean chartTouching = false;
    @BindView(R.id.layout_order_warning)
    RelativeLayout mLayoutOrderWarning;
    @BindView(R.id.layout_stock_index)
    RelativeLayout mLayoutStockIndex;
    @BindView(R.id.tv_current_points)
    TickerView mTvCurrentPoints;
    @BindView(R.id.tv_ups_and_downs)
    TextView mTvUpsAndDowns;
    @BindView(R.id.tv_ups_and_downs_rate)
    TextView mTvUpsAndDownsRate;
    @BindView(R.id.layout_time_line)
    RelativeLayout mLayoutTimeLine;
    @BindView(R.id.tv_startam)
    TextView mTvStartam;
    @BindView(R.id.tv_stopam_startpm)
    TextView mTvStopamStartpm;
    @BindView(R.id.tv_stoppm)
    TextView mTvStoppm;
    @BindView(R.id.rv_chart)
    RelativeLayout mRvChart;
    @BindView(R.id.lc_stock)
    LineChart mLcStock;
    @BindView(R.id.btn_order_warning)
    AppCompatButton mBtnOrderWarning;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.tv_today_start)
    TextView mTvTodayStart;
    @BindView(R.id.tv_yesterday_end)
    TextView mTvYesterdayEnd;
    @BindView(R.id.tv_volume)
    TextView mTvVolume;
    @BindView(R.id.tv_turn_volume)
    TextView mTvTurnVolume;
    @BindView(R.id.tv_high)
    TextView mTvHigh;
    @BindView(R.id.tv_low)
    TextView mTvLow;
    @BindView(R.id.tv_about_content)
    TextView mTvAboutContent;
    @BindView(R.id.iv_up)
    FrameAnimationImageView mIvUp;
    @BindView(R.id.iv_down)
    FrameAnimationImageView mIvDown;
    @BindView(R.id.up_or_down_warning)
    TextView mUpOrDownWarning;
    @BindView(R.id.layout_warning)
    RelativeLayout mLayoutWarning;
    @BindView(R.id.tv_stock_market_status)
    TextView mTvStockMarketStatus;
    @BindView(R.id.tv_free_experience)
    TextView mTvFreeExperience;
    private LineDataSet lineDataSet;
    /**
     * The open trial dialog, closed by dismissDialog once the trial has started.
     */
    private android.support.v7.app.AlertDialog useTrailDialog;
    /**
     * Days back from today that the chart shows, kept within 0..6 by onChartFling; getWarnType
     * returns it, and live warnings are shown only while it is 0.
     */
    private int dayOffset = 0;
    private boolean tradeAvailable = false;
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" routes to onPaySuccess and "8000" to onPayPending; any other
                    // status, null included, falls through to onPayFailed.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onPaySuccess(payResult);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        onPayPending(payResult);
                    } else {
                        onPayFailed(payResult);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private StockMonitorPresenter presenter = new StockMonitorPresenter();

    /**
     * The subscription is stored under "ARG_STOCK_WARN" and read back in onCreateView; fragment
     * arguments survive recreation by the system, unlike constructor parameters.
     */
    public static StockWarnFragment newInstance(StockSubscription subscription) {

        Bundle args = new Bundle();
        args.putParcelable("ARG_STOCK_WARN", subscription);
        StockWarnFragment fragment = new StockWarnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe
    public void onEventBusDataReceived(Event.MarketWarningInformation warningInfo) {
        // Ignores warnings while an earlier day is shown (dayOffset not 0) and warnings for other
        // stock codes.
        if (getWarnType() == 0 && warningInfo.getSicode().equals(subscription.getScode()))
            showWarning(warningInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_warning, container, false);
        ButterKnife.bind(this, view);

        // Configures the animated points ticker before showStockInfo writes the first value into
        // it.
        mTvCurrentPoints.setCharacterList(characterList);
        mTvCurrentPoints.setAnimationDuration(300L);
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINPro-Light.ttf");
        mTvCurrentPoints.setTypeface(typeFace);

        // Must come before showStockInfo and configureChart, which read subscription and the bound
        // views.
        subscription = getArguments().getParcelable("ARG_STOCK_WARN");
        getActivity().setTitle(subscription.getSname());
        showStockInfo();

        // The list exists before any presenter callback can add to it.
        realtimeDataList = new ArrayList<>();
        configureChart(mLcStock);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached once per fragment instance and detached only in onDestroy, so the presenter
        // outlives any recreation of the view.
        presenter.attachView(this);
    }

    private void showStockInfo() {
        // A non-numeric points string makes parseInt throw; null or empty falls back to 121 slots.
        String points = subscription.getPoints();
        if (points != null && !points.isEmpty())
            pointCount = Integer.parseInt(subscription.getPoints());
        else
            pointCount = 121;
        //时间
        mTvStartam.setText(subscription.getStartam());
        // Both midday times equal to "0" marks a market with no lunch break, so the middle time
        // label is left blank.
        if (subscription.getStopam().equals("0") && subscription.getStartpm().equals("0")) {
            //没有午休时间
            mTvStopamStartpm.setText("");
        } else {
            mTvStopamStartpm.setText(subscription.getStopam() + "/" + subscription.getStartpm());
        }
        mTvStoppm.setText(subscription.getStoppm());
        // Both change labels are rewritten with signs and colour by the updateQuote call at the
        // end.
        mTvUpsAndDowns.setText(subscription.getChapoint());
        mTvUpsAndDownsRate.setText(subscription.getChpoint());
        mBtnOrderWarning.setVisibility(View.VISIBLE);
        //详情信息
        if (!(subscription.getOpoint() == null || subscription.getOpoint().isEmpty())) {
            mTvTodayStart.setText(subscription.getOpoint());
        }
        if (!(subscription.getYesendpoint() == null || subscription.getYesendpoint().isEmpty())) {
            mTvYesterdayEnd.setText(subscription.getYesendpoint());
        }
        if (!(subscription.getHpoint() == null || subscription.getHpoint().isEmpty())) {
            mTvHigh.setText(subscription.getHpoint());
        }
        if (!(subscription.getVolume() == null || subscription.getVolume().isEmpty())) {
            mTvVolume.setText(subscription.getVolume());
        }
        if (!(subscription.getLpoint() == null || subscription.getLpoint().isEmpty())) {
            mTvLow.setText(subscription.getLpoint());
        }
        if (!(subscription.getTrans() == null || subscription.getTrans().isEmpty())) {
            mTvTurnVolume.setText(subscription.getTrans());
        }
        updateQuote(subscription.getCpoint(), subscription.getChapoint(), subscription.getChpoint());
    }

    /**
     * All three arguments must parse as floats. Points and change are rounded to two places before
     * display. A rounded change with no minus sign gets a "+" prefix, for example "1.234" becomes
     * "+1.23". The percentage sign is judged from the unrounded input, so "-0.456" shows as
     * "-0.46%".
     */
    private void updateQuote(String points, String diff, String percentage) {
        points = PrecisionUtil.roundString(Float.parseFloat(points), 2);
        diff = PrecisionUtil.roundString(Float.parseFloat(diff), 2);
        String roundedPercentage = PrecisionUtil.roundString(Float.parseFloat(percentage), 2);
        mTvCurrentPoints.setText(points);
        String diffpoint = String.format(Locale.CHINESE, diff.contains("-") ? "%s" : "+%s", diff);
        mTvUpsAndDowns.setText(diffpoint);
        // 正负号按原始涨跌幅判断
        String diffpercent = String.format(Locale.CHINESE, percentage.contains("-") ? "%s%%" : "+%s%%", roundedPercentage);
        mTvUpsAndDownsRate.setText(diffpercent);
        int color;
        // Colour follows the change text only, so the percentage's sign never affects it.
        if (diffpoint.contains("-")) {
            color = ContextCompat.getColor(getContext(), R.color.colorStockIndexDown);
        } else {
            color = ContextCompat.getColor(getContext(), R.color.colorStockIndexUp);
        }
        mTvCurrentPoints.setTextColor(color);
        mTvUpsAndDowns.setTextColor(color);
        mTvUpsAndDownsRate.setTextColor(color);
    }

    /**
     * Drag, scale and pinch are all off, so touches reach only the gesture listener and the
     * marker. Both y axes and the x axis are hidden, so the max and min values set later control
     * scaling without drawing labels.
     */
    private void configureChart(LineChart mLcStock) {
        // 描述文字
        mLcStock.setDescription("");
        // 空数据的文字描述
        mLcStock.setNoDataText("暂无数据");
        mLcStock.setNoDataTextDescription("");
        // 屏蔽滑动、缩放
        mLcStock.setDragEnabled(false);
        mLcStock.setScaleEnabled(false);
        /* X轴 */
        // x轴位置
        mLcStock.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        //X轴标签间距为0
        mLcStock.getXAxis().setSpaceBetweenLabels(0);
        mLcStock.getXAxis().setDrawAxisLine(false);
        /* Y轴 */
        // 取消双指缩放
        mLcStock.setPinchZoom(false);
        // 左Y轴，右Y轴
        mLcStock.getAxisRight().setEnabled(false);
        mLcStock.getAxisLeft().setEnabled(false);
        //  x轴的轴线、轴线文字、轴线刻度设置
        mLcStock.getXAxis().setTextColor(Color.parseColor("#FFFFFF"));
        mLcStock.getXAxis().setTextSize(8f);
        mLcStock.getXAxis().setEnabled(false);
        //点击后显示的内容格式
        MyMarkerView markerView = new MyMarkerView(getContext(), R.layout.custom_marker_view, true);
        // The marker shows the value of a highlighted point. Highlights only happen while a
        // gesture is running, because the value-selected listener is attached only then.
        mLcStock.setMarkerView(markerView);
        mLcStock.setDrawMarkerViews(true);
        //隐藏图例
        mLcStock.getLegend().setEnabled(false);
        //不画网格背景
        mLcStock.setDrawGridBackground(false);
        //取消网格竖线
        mLcStock.getXAxis().setDrawGridLines(false);
        mLcStock.setExtraBottomOffset(8f);
        // Only the gesture listener is installed here; onChartGestureStart adds the value-selected
        // listener and onChartGestureEnd removes it.
        mLcStock.setOnChartGestureListener(StockWarnFragment.this);
    }

    @Override
    public String getStockCode() {
        return subscription.getScode();
    }

    @Override
    public int getWarnType() {
        return dayOffset;
    }

    @Override
    public void showRealtimeList(List<StockRealtimeData> realtimeList) {
        // An empty list leaves latestData unchanged but still clears the chart below.
        if (realtimeList.size() > 0) {
            latestData = realtimeList.get(realtimeList.size() - 1);
        }
        // Views are null before binding, so a list that arrives early is dropped rather than
        // drawn.
        if (mLcStock != null) {
            realtimeDataList.clear();
            realtimeDataList.addAll(realtimeList);
            drawChart(realtimeDataList, true);
        }
    }

    /**
     * Thins the ticks to about one point per two minutes. Each ltime "HH:MM:SS" loses its colons
     * and is divided by 100, giving HHMM, for example "09:32:05" becomes 93205 and then 932. The
     * first tick only seeds the comparison. A later tick is kept when its minute differs from the
     * last kept one and is even, so 930 seeds, 931 is skipped, 932 is kept and 933 is skipped.
     * onValueSelected repeats this filter and must stay identical to it.
     */
    private void drawChart(List<StockRealtimeData> realtimeDataList, boolean animateX) {
        List<String> lineXValues = new ArrayList<>();
        List<Entry> lineYValues = new ArrayList<>();
        List<String> timeValues = new ArrayList<>();
        int time = -1;
        List<Float> nonRepeatData = new ArrayList<>();
        for (int i = 0; i < realtimeDataList.size(); i++) {
            int mark = Integer.parseInt(realtimeDataList.get(i).getLtime().replace(":", "").trim()) / 100;
            if (time == -1)
                time = mark;
            if (time != mark && (mark % 2 == 0)) {
                nonRepeatData.add(Float.parseFloat(realtimeDataList.get(i).getCpoint()));
                timeValues.add(realtimeDataList.get(i).getLtime().substring(0, 5));
                time = mark;
            }
        }
        // All pointCount x slots get labels, but only the first nonRepeatData.size() slots get
        // entries, so the line stops partway across the session. Kept points beyond pointCount are
        // dropped.
        for (int i = 0; i < pointCount; i++) {
            lineXValues.add(String.valueOf(i));
            // y轴的值
            if (i < nonRepeatData.size())
                lineYValues.add(new Entry(nonRepeatData.get(i), i, timeValues.get(i)));
        }
        // A new data set is built on every draw with circles off, so the circles showWarning added
        // disappear on the next redraw. The x-axis limit line is on the axis and stays.
        lineDataSet = new LineDataSet(lineYValues, "");
        lineDataSet.setDrawHighlightIndicators(false);
        lineDataSet.setDrawVerticalHighlightIndicator(false);
        //点击出现的十字线颜色
        lineDataSet.setHighLightColor(Color.parseColor("#888888"));
        //背景数值显示
        lineDataSet.setDrawValues(false);
        //折线宽度
        lineDataSet.setLineWidth(0.5f);
        lineDataSet.setDrawCircles(false);
        //折线颜色
        lineDataSet.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        //折线标题
        lineDataSet.setLabel("");
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(lineDataSet);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        // Old values are cleared before the new LineData is set, so no stale points remain from
        // the previous day or list.
        if (mLcStock != null && mLcStock.getData() != null) {
            mLcStock.clearValues();
        }
        LineData lineData = new LineData(lineXValues, sets);
        mLcStock.setData(lineData);
        // Only full list loads animate; per-tick redraws pass false so the line does not replay
        // every update.
        if (animateX) {
            mLcStock.animateX(1500, Easing.EasingOption.EaseInOutQuart);
        }
        mLcStock.getData().notifyDataChanged();
        mLcStock.getLineData().notifyDataChanged();
        mLcStock.notifyDataSetChanged();
        mLcStock.invalidate();
    }

    @Override
    public void showRealtimeData(StockRealtimeData realtimeData) {
        // Updated before any view check, so a tick that arrives during a touch still becomes the
        // quote restored when the gesture ends.
        latestData = realtimeData;
        if (mTvStockMarketStatus != null) {
            tradeAvailable = realtimeData.isTradeAvailable();
            boolean suspension = realtimeData.isSuspended();
            // Suspension takes precedence over trading state.
            mTvStockMarketStatus.setText(suspension ? "停牌" : tradeAvailable ? "交易中" : "休市");

            // An empty limit-line list means the close line was never set or was cleared by a
            // fling, so range and close line are rebuilt and the chart redrawn, when the stock has
            // yesterday's close.
            if (mLcStock.getAxisLeft().getLimitLines().size() == 0 && !TextUtils.isEmpty(subscription.getYesendpoint())) {
                float topPoint = calcUpperBound(realtimeData.getHpoint(), realtimeData.getLpoint(), subscription.getYesendpoint());
                float bottomPoint = calcLowerBound(realtimeData.getHpoint(), realtimeData.getLpoint(), subscription.getYesendpoint());
                String point = PrecisionUtil.roundString(Float.parseFloat(subscription.getYesendpoint()), 2);
                LimitLine hline = new LimitLine(Float.parseFloat(subscription.getYesendpoint()), ("昨日收盘:" + point));//收盘价
                hline.setTextColor(ContextCompat.getColor(getContext(), R.color
                        .textColorSecondary));
                hline.setLineWidth(0.5f);
                hline.enableDashedLine(2f, 15f, 0f);
                hline.setLineColor(ContextCompat.getColor(getContext(), R.color.textColorSecondary));
                hline.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                hline.setTextSize(12f);
                hline.setYOffset(4f);

                YAxis yAxis = mLcStock.getAxisLeft();
                yAxis.removeAllLimitLines();//移除线
                yAxis.addLimitLine(hline);
                yAxis.setAxisMaxValue(topPoint);
                yAxis.setAxisMinValue(bottomPoint);
                drawChart(realtimeDataList, false);
            }

            // A tick whose ctime equals the last stored one is not appended. The close line may
            // still have been rebuilt above.
            if (realtimeDataList.size() > 0 && realtimeData.getCtime().equals(realtimeDataList.get(realtimeDataList
                    .size() - 1).getCtime())) {
                return;
            }

            // Appended even while touching, so the next untouched tick redraws with every point
            // received in between.
            realtimeDataList.add(realtimeData);
            if (!chartTouching) {
                // No close line without yesterday's close; the axis then follows the data.
                if (!TextUtils.isEmpty(subscription.getYesendpoint())) {
                    float topPoint = calcUpperBound(realtimeData.getHpoint(), realtimeData.getLpoint(), subscription.getYesendpoint());
                    float bottomPoint = calcLowerBound(realtimeData.getHpoint(), realtimeData.getLpoint(), subscription.getYesendpoint());
                    String point = PrecisionUtil.roundString(Float.parseFloat(subscription.getYesendpoint()), 2);
                    LimitLine hline = new LimitLine(Float.parseFloat(subscription.getYesendpoint()), ("昨日收盘:" + point));//收盘价
                    hline.setTextColor(ContextCompat.getColor(getContext(), R.color
                            .textColorSecondary));
                    hline.setLineWidth(0.5f);
                    hline.enableDashedLine(2f, 15f, 0f);
                    hline.setLineColor(ContextCompat.getColor(getContext(), R.color
                            .textColorSecondary));
                    hline.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                    hline.setTextSize(12f);
                    hline.setYOffset(4f);

                    YAxis yAxis = mLcStock.getAxisLeft();
                    yAxis.removeAllLimitLines();//移除线
                    yAxis.addLimitLine(hline);
                    yAxis.setAxisMaxValue(topPoint);
                    yAxis.setAxisMinValue(bottomPoint);
                }
                // Detail, chart and header are updated only outside a gesture, so a selected
                // point's values are not overwritten under the finger.
                updateDetail(realtimeData);
                drawChart(realtimeDataList, false);
                updateQuote(realtimeData.getCpoint(), realtimeData.getChapoint(), realtimeData.getChpoint());
            }
        }
    }

    /**
     * Range is symmetric about yesterday's close so the close line sits mid-chart: high 10.5, low
     * 9.8, close 10.0 → offset max(0.5, 0.2) = 0.5 → top 10.5, bottom 9.5. An empty high or low
     * counts as yesterday's close.
     */
    private float calcUpperBound(String maxPoint, String minPoint, String yesterdayEnd) {
        // TextUtils.isEmpty is true for null as well as "", so a missing high or low contributes
        // zero offset from the close.
        float point1 = Float.parseFloat(TextUtils.isEmpty(maxPoint) ? yesterdayEnd : maxPoint);
        float point2 = Float.parseFloat(TextUtils.isEmpty(minPoint) ? yesterdayEnd : minPoint);
        float pYesend = Float.parseFloat(yesterdayEnd);
        return pYesend + Math.max(Math.abs(point1 - pYesend), Math.abs(point2 - pYesend));
    }

    /**
     * Mirror of calcUpperBound, subtracting the same offset. When high and low both equal the
     * close the offset is 0 and top equals bottom.
     */
    private float calcLowerBound(String maxPoint, String minPoint, String yesterdayEnd) {
        float point1 = Float.parseFloat(TextUtils.isEmpty(maxPoint) ? yesterdayEnd : maxPoint);
        float point2 = Float.parseFloat(TextUtils.isEmpty(minPoint) ? yesterdayEnd : minPoint);
        float pYesend = Float.parseFloat(yesterdayEnd);
        return pYesend - Math.max(Math.abs(point1 - pYesend), Math.abs(point2 - pYesend));
    }

    @Override
    public void showPoints(Double maxPoint, Double minPoint, Double yesterdayEnd) {
        // The Doubles are turned into strings so the same bound helpers can be reused.
        float topPoint = calcUpperBound(maxPoint.toString(), String.valueOf(minPoint), String.valueOf
                (yesterdayEnd));
        float bottomPoint = calcLowerBound(maxPoint.toString(), String.valueOf(minPoint), String
                .valueOf(yesterdayEnd));
        String point = PrecisionUtil.roundString(yesterdayEnd.floatValue(), 2);
        LimitLine hline = new LimitLine(Float.parseFloat(point), ("昨日收盘:" + point));//收盘价
        hline.setTextColor(Color.parseColor("#88CECECE"));
        hline.setLineWidth(0.5f);
        hline.enableDashedLine(2f, 15f, 0f);
        hline.setLineColor(Color.parseColor("#CECECE"));
        hline.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        hline.setTextSize(12f);
        hline.setYOffset(4f);
        YAxis yAxis = mLcStock.getAxisLeft();
        yAxis.removeAllLimitLines();//移除线
        yAxis.addLimitLine(hline);
        yAxis.setAxisMaxValue(topPoint);
        yAxis.setAxisMinValue(bottomPoint);
        drawChart(realtimeDataList, false);
    }

    @Override
    public void showWarning(Event.MarketWarningInformation information) {
        //预警
        boolean isUpWarn = information.getUpdown().equals("1");
        String upOrDown = isUpWarn ? "上涨预警" : "下跌预警";
        int alpha = ContextCompat.getColor(getContext(), android.R.color.transparent);
        int yellow = ContextCompat.getColor(getContext(), R.color.colorStockIndexUp);
        int green = ContextCompat.getColor(getContext(), R.color.colorStockIndexDown);
        int strokeColor = isUpWarn ? yellow : green;
        mLayoutWarning.setVisibility(View.VISIBLE);
        mIvUp.setVisibility(isUpWarn ? View.VISIBLE : View.GONE);
        mIvDown.setVisibility(isUpWarn ? View.GONE : View.VISIBLE);
        mUpOrDownWarning.setText(upOrDown);
        mUpOrDownWarning.setVisibility(View.VISIBLE);
        mUpOrDownWarning.setTextColor(strokeColor);
        //圆点的颜色集合,全部透明只有一个显示
        List<Integer> circleColor = new ArrayList<>();
        // Starts at 0, so if no point matches the warning time the first point gets the marker.
        int index = 0;
        // Needs lineDataSet built by a prior drawChart. Times compare as HHMM integers, so warning
        // "10:25:40" gives 1025; the point "10:24" gives a difference of 1 and matches. Because
        // kept points are even minutes, the earlier neighbour wins.
        for (int i = 0; i < lineDataSet.getYVals().size(); i++) {
            String time = ((String) lineDataSet.getYVals().get(i).getData()).replace(":", "");
            int mark = Math.abs(Integer.parseInt(information.getCtime().substring(0, 5).replace(":", "")) - Integer
                    .parseInt(time));
            // The difference is taken on HHMM numbers, so across an hour boundary (1000 and 959
            // differ by 41) nothing matches.
            if (mark < 2) {
                index = i;
                break;
            }
        }
        // One colour per entry: only the matched point is opaque, in the warning colour, and every
        // other circle is transparent.
        for (int i = 0; i < lineDataSet.getYVals().size(); i++) {
            if (i == index)
                circleColor.add(strokeColor);
            else
                circleColor.add(alpha);
        }

        lineDataSet.setDrawCircles(true);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setCircleHoleRadius(3f);
        lineDataSet.setCircleRadius(4f);
        lineDataSet.setCircleColors(circleColor);
        XAxis xAxis = mLcStock.getXAxis();
        // Only one warning marker is kept at a time; a new warning replaces the previous x limit
        // line.
        xAxis.removeAllLimitLines();
        LimitLine limitLine = new LimitLine(index, information.getCtime());
        limitLine.setTextSize(14);
        limitLine.setTextColor(strokeColor);
        limitLine.setLineColor(strokeColor);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        limitLine.setLineWidth(0.5f);
        xAxis.addLimitLine(limitLine);
        // Refreshes the existing data without calling drawChart, which would rebuild the set and
        // drop the circles.
        mLcStock.notifyDataSetChanged();
        mLcStock.invalidate();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView; the two must stay paired, as this
        // runs again for each new view of the same fragment.
        EventBus.getDefault().register(StockWarnFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume calls onViewAttached and each pause calls stopRealtime, so the presenter
        // receives the two alternately.
        presenter.onViewAttached();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopRealtime();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(StockWarnFragment.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // The value-selected listener lives only for the length of a gesture, so highlights
        // outside a gesture do not change the header.
        mLcStock.setOnChartValueSelectedListener(StockWarnFragment.this);
        // Pauses tick-driven redraws so the highlighted point stays put.
        chartTouching = true;
        // Stops the enclosing ScrollView from taking over the touch while the finger moves along
        // the chart.
        mScrollView.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        chartTouching = false;
        // Clears the highlight and drops the listener, then puts the latest live quote back in the
        // header that onValueSelected may have changed.
        mLcStock.highlightValues(null);
        mLcStock.setOnChartValueSelectedListener(null);
        mLcStock.invalidate();
        if (latestData != null) {
            updateQuote(latestData.getCpoint(), latestData.getChapoint(), latestData.getChpoint());
        }
        mScrollView.requestDisallowInterceptTouchEvent(false);
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        // Removing the close line and warning marker empties the left axis's limit lines, which
        // makes the next showRealtimeData rebuild the close line and range. This runs even when
        // the swipe is too short or is refused.
        mLcStock.getAxisLeft().removeAllLimitLines();
        mLcStock.getXAxis().removeAllLimitLines();
        mLayoutWarning.setVisibility(View.GONE);

        // Start x minus end x: positive means the finger moved left. For example 600 to 300 gives
        // 300, a left swipe towards today. Distances within ±150 or beyond ±5000 change nothing.
        float distanceDrag = me1.getX() - me2.getX();
        if (distanceDrag > 150f && distanceDrag < 5000f) {
            //左滑动
            //今天的数据
            if (dayOffset == 0) {
                showToast("已经是今天的数据了");
            } else {
                dayOffset--;
                showToast(TimeUtil.getEarlierDate(TimeUtil.getToday(), dayOffset));
                presenter.loadData();
            }
        } else if (distanceDrag < -150f && distanceDrag > -5000f) {
            //右滑动
            if (dayOffset == 6) {
                showToast("最多只能查看最近七天的数据");
            } else {
                dayOffset++;
                // The toast shows the date TimeUtil gives for the new offset; loadData then asks
                // the presenter to fetch that day.
                showToast(TimeUtil.getEarlierDate(TimeUtil.getToday(), dayOffset));
                presenter.loadData();
            }
        }
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        //点在哪一个点就显示哪一点的折线,根据x轴取点再取文字。
        List<StockRealtimeData> nonRepeatData = new ArrayList<>();
        int time = -1;
        for (int i = 0; i < realtimeDataList.size(); i++) {
            int mark = Integer.parseInt(realtimeDataList.get(i).getLtime().replace(":", "").trim()) / 100;
            if (time == -1) {
                time = mark;
            }
            if (time != mark && (mark % 2 == 0)) {
                nonRepeatData.add(realtimeDataList.get(i));
                time = mark;
            }
        }
        StockRealtimeData point = nonRepeatData.get(e.getXIndex());
        // The header shows the touched point's values until onChartGestureEnd restores latestData.
        updateQuote(point.getCpoint(), point.getChapoint(), point.getChpoint());
    }

    @Override
    public void onNothingSelected() {

    }

    @OnClick(R.id.btn_order_warning)
    public void orderWarning() {
        // Acts only when the host is a BaseActivity, the login check passes and showAction has
        // already stored a StockAction.
        if (getActivity() instanceof BaseActivity) {
            if (((BaseActivity) getActivity()).checkLoginOrRedirect() && stockAction != null) {
                // istry 1 opens the trial dialog; any other value goes straight to loading the
                // stock for purchase.
                if (stockAction.getIstry() == 1) {
                    //进入试用界面
                    showUseTrailDialog();
                } else {
                    //订阅
                    presenter.loadStock(subscription.getScode());
                }
            }
        }
    }

    @Override
    public void showPayLadder(final PayLadderInfo payLadderInfo) {
        // Both price lists must be non-empty, because the first entry of each is marked as the
        // header for its section. The combined list holds all bprice entries followed by all
        // sprice entries.
        List<PayLadder> payLadders = new ArrayList<>();
        payLadderInfo.getBprice().get(0).setHeader(true);
        payLadderInfo.getBprice().get(0).setTitle("全股订购");
        payLadderInfo.getSprice().get(0).setHeader(true);
        payLadderInfo.getSprice().get(0).setTitle("个股订购");
        payLadders.addAll(payLadderInfo.getBprice());
        payLadders.addAll(payLadderInfo.getSprice());
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), 0);
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_choose_warn_pay_type, null);
        bottomSheetDialog.setContentView(contentView);
        BottomDialogViewHolder viewHolder = new BottomDialogViewHolder(contentView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        viewHolder.mRvWarnPayType.setLayoutManager(manager);
        PayLadderAdapter myAdapter = new PayLadderAdapter(getContext());
        myAdapter.setData(payLadders);
        viewHolder.mRvWarnPayType.setAdapter(myAdapter);
        // The pay button listener receives the shared ladder list, view holder and dialog.
        viewHolder.mBtnPayImmediately.setOnClickListener(StockWarnPayClickListener.create(this, payLadders,
                viewHolder, bottomSheetDialog));
        bottomSheetDialog.setOwnerActivity(getActivity());
        bottomSheetDialog.show();
        // The translucent status bar flag is added only on API 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            Window window = bottomSheetDialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    void onPayTypeConfirm(List<PayLadder> payLadders, BottomDialogViewHolder viewHolder,
                                  BottomSheetDialog bottomSheetDialog, View view) {
        // The first checked ladder is used; if none is checked, null is passed to the presenter.
        PayLadder ladder = null;
        for (PayLadder tempLadder : payLadders) {
            if (tempLadder.getChecked()) {
                ladder = tempLadder;
                break;
            }
        }
        // The Alipay radio goes to subscribeWithLadder and the WeChat radio to payWithLadder. With
        // neither checked no call is made, but the sheet is still dismissed.
        if (viewHolder.mRbAlipay.isChecked()) {
            //支付宝支付
            presenter.subscribeWithLadder(subscription.getScode(), ladder);
        } else if (viewHolder.mRbWxpay.isChecked()) {
            //微信支付
            presenter.payWithLadder(subscription.getScode(), ladder);
        }
        bottomSheetDialog.dismiss();
    }

    @Override
    public void displayMessage(String msg) {
        // Each call starts a fresh thread running the runnable StockWarnTextRunnable.create builds
        // for this message.
        Runnable payRunnable = StockWarnTextRunnable.create(this, msg);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    void payWithAlipay(String orderInfo) {
        PayTask alipay = new PayTask(getActivity());
        // pay returns the result string only when the Alipay flow ends. The result is posted to
        // payHandler as message 1, so status handling and toasts run on the handler's thread.
        String result = alipay.pay(orderInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    /**
     * 支付宝支付成功回调
     */
    protected void onPaySuccess(PayResult result) {
        ToastUtil.show("支付成功");
    }

    /**
     * 支付宝支付处理中回调
     */
    protected void onPayPending(PayResult result) {
        ToastUtil.show("支付结果确认中");
    }

    /**
     * 支付宝支付失败回调
     */
    protected void onPayFailed(PayResult result) {
        ToastUtil.show("支付失败");
    }

    @Override
    public void showStockDetail(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp,
                                String packageValue, String sign, String extData) {
        // The eight server-supplied values are copied unchanged into the WeChat PayReq, and the
        // API instance is created with the same appId.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        req.extData = extData;
        if (!iwxapi.isWXAppSupportAPI()) {
            iwxapi.registerApp(appId);
        }
        iwxapi.sendReq(req);
    }

    @Override
    public void hideLoading() {
        // Shows a cancelable dialog with the install_wx message. Cancel only closes it; confirm
        // uses the listener from StockWarnDialogClickListener.create.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.tips));
        builder.setMessage(R.string.install_wx);
        builder.setCancelable(true);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.confirm), StockWarnDialogClickListener.create(this));
        builder.create().show();
    }

    void openWechatDownload(DialogInterface dialogInterface, int i) {
        // Opens the download page in whatever app handles ACTION_VIEW, then closes the dialog that
        // asked.
        Uri uri = Uri.parse("http://weixin.qq.com/d");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
        dialogInterface.dismiss();
    }


    @Override
    public void showAction(StockAction stockAction) {
        // A null action is ignored and the previous one is kept. orderWarning does nothing until
        // this has stored a value.
        if (stockAction != null) {
            this.stockAction = stockAction;
            // The free-experience label appears only when istry equals 2.
            mTvFreeExperience.setVisibility(this.stockAction.getIstry().equals(2) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void dismissDialog() {
        // useTrailDialog is null until showUseTrailDialog has run. The label and toast are skipped
        // once the view is unbound.
        if (useTrailDialog != null) {
            useTrailDialog.dismiss();
        }
        if (mTvFreeExperience != null) {
            mTvFreeExperience.setVisibility(View.VISIBLE);
            showToast("试用成功");
        }
    }

    /**
     * Null fields show as "-", but an empty string is written as it is.
     */
    private void updateDetail(StockRealtimeData data) {
        if (data != null) {
            mTvHigh.setText(data.getHpoint() == null ? "-" : data.getHpoint());
            mTvVolume.setText(data.getVolume() == null ? "-" : data.getVolume());
            mTvLow.setText(data.getLpoint() == null ? "-" : data.getLpoint());
            mTvTurnVolume.setText(data.getTrans() == null ? "-" : data.getTrans());
        }
    }

    private void showUseTrailDialog() {
        if (stockAction != null) {
            android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(getActivity(),
                    R.style.CustomDialog).create();
            // Kept so dismissDialog can close it later.
            useTrailDialog = dialog;
            @SuppressLint("InflateParams") View rootView = LayoutInflater.from(getActivity()).inflate(R.layout
                    .dialog_use_stock_warn_trail, null);
            UseTrailDialogViewHolder viewHolder = new UseTrailDialogViewHolder(rootView);
            viewHolder.mTvTips.setText(stockAction.getTips());
            viewHolder.mBtnUseTrail.setOnClickListener(StockWarnViewClickListener.create(this));
            viewHolder.mBtnPayForSubscription.setOnClickListener(StockWarnActionClickListener.create(this));
            // Touching outside closes the dialog without either button being used.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setView(rootView);
            dialog.show();
            //设置dialog的宽度
            Display altDisplay = getActivity().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams altParams = dialog.getWindow().getAttributes();
            // Set after show() so the dialog window's width is replaced by 90% of the display
            // width, for example 972 pixels on a 1080-pixel-wide display.
            altParams.width = (int) (altDisplay.getWidth() * 0.9);
            dialog.getWindow().setAttributes(altParams);
        }
    }

    void onPayForSubscriptionClick(View view) {
        // Same presenter call as the non-trial branch of orderWarning.
        presenter.loadStock(subscription.getScode());
    }

    void onUseTrailClick(View view) {
        // Passes this stock's code to the presenter's unsubscribe.
        presenter.unsubscribe(subscription.getScode());
    }

    /**
     * Views of the pay-type bottom sheet, bound to the inflated content view by the constructor;
     * showPayLadder fills the list and onPayTypeConfirm reads the radios.
     */
    static class BottomDialogViewHolder {
        @BindView(R.id.rv_warn_pay_type)
        RecyclerView mRvWarnPayType;
        @BindView(R.id.rb_alipay)
        RadioButton mRbAlipay;
        @BindView(R.id.rb_wxpay)
        RadioButton mRbWxpay;
        @BindView(R.id.rg_pay_type)
        RadioGroup mRgPayType;
        @BindView(R.id.btn_pay_immediately)
        Button mBtnPayImmediately;

        BottomDialogViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of the trial dialog, bound by the constructor; showUseTrailDialog fills the tips and
     * wires both buttons.
     */
    static class UseTrailDialogViewHolder {
        @BindView(R.id.btn_pay_for_subscription)
        AppCompatButton mBtnPayForSubscription;
        @BindView(R.id.tv_tips)
        TextView mTvTips;
        @BindView(R.id.btn_use_trail)
        AppCompatButton mBtnUseTrail;
        @BindView(R.id.spacer)
        Space mSpacer;

        UseTrailDialogViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
