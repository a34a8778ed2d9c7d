/*
 * Shows one friend's account statistics and a line chart of their recent chip counts. The id and
 * nickname are read from the arguments in onCreateView, which also styles the chart once. A
 * FriendInfoPresenter is attached on resume and detached on pause. The view is filled through the
 * contract methods showFriendInfo and showEarnInfo, and the id is exposed through getFriendId.
 */
package com.soltatec.gamblingdaily.ui.friend;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.FriendAccountInfo;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.util.HeadImageUtil;
import com.soltatec.gamblingdaily.widget.MyMarkerView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FriendHomePageFragment extends BaseFragment implements FriendHomePageContract.View {

    @BindView(R.id.tv_ticket)                           TextView            mTvTicket;
    @BindView(R.id.tv_ticket_label)                     TextView            mTvTicketLabel;
    @BindView(R.id.tv_chip)                             TextView            mTvChip;
    @BindView(R.id.tv_gold)                             TextView            mTvGold;
    @BindView(R.id.tv_chip_num)                         TextView            mTvChipNum;
    @BindView(R.id.lc_earn_info)                        LineChart           mLcEarnInfo;
    @BindView(R.id.scrollView)                          ScrollView          mScrollView;
    @BindView(R.id.tv_username)                         TextView            mTvUsername;
    @BindView(R.id.tv_chance_win)                       TextView            mTvChanceWin;
    @BindView(R.id.tv_chance_win_num)                   TextView            mTvChanceWinNum;
    @BindView(R.id.tv_game_total)                       TextView            mTvGameTotal;
    @BindView(R.id.tv_game_total_num)                   TextView            mTvGameTotalNum;
    @BindView(R.id.tv_max_consecutive_win_times_label)  TextView            mTvMaxConsecutiveWinTimesLabel;
    @BindView(R.id.tv_max_consecutive_win_times)        TextView            mTvMaxConsecutiveWinTimes;
    @BindView(R.id.tv_max_win_chip)                     TextView            mTvMaxWinChip;
    @BindView(R.id.tv_max_win_chip_num)                 TextView            mTvMaxWinChipNum;
    @BindView(R.id.tv_earn_chip)                        TextView            mTvEarnChip;
    @BindView(R.id.iv_head_image)                       CircleImageView     mIvHeadImage;
    @BindView(R.id.tv_recent_get)                       TextView            mTvRecentGet;
    @BindView(R.id.ll_check_deal)                       LinearLayout        mLlCheckDeal;

    /**
     * Both stay null unless the arguments hold both values.
     */
    private String friendId;
    private String nickname;

    private FriendInfoPresenter presenter = new FriendInfoPresenter();

    /**
     * The keys must match the ones loadArguments reads back.
     */
    public static FriendHomePageFragment newInstance(String friendId, String nickname) {

        Bundle args = new Bundle();
        args.putString("FRIID", friendId);
        args.putString("NICKNAME", nickname);

        FriendHomePageFragment fragment = new FriendHomePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Views are bound before loadArguments, since setupChart styles the bound chart.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_friend_home_page, container, false);
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        loadArguments();
        return view;
    }

    private void loadArguments() {
        // If either value is missing, neither field is set and the title keeps its previous text,
        // but the chart is still styled.
        if (getArguments() != null && getArguments().getString("FRIID") != null && getArguments().getString("NICKNAME") != null) {
            friendId = getArguments().getString("FRIID");
            nickname = getArguments().getString("NICKNAME");
            getActivity().setTitle(nickname);
        }
        setupChart();
    }

    /**
     * Styles the chart once: dragging stays on while scaling and pinch zoom are off, both Y axes
     * and the legend are hidden, and X labels sit at the bottom with no axis line or grid lines.
     * The white label color set here is replaced in showEarnInfo once data arrives.
     */
    private void setupChart() {
        mLcEarnInfo.setDescription("");
        mLcEarnInfo.setNoDataText("暂无数据");
        mLcEarnInfo.setNoDataTextDescription("");
        mLcEarnInfo.setDragEnabled(true);
        mLcEarnInfo.setScaleEnabled(false);
        mLcEarnInfo.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLcEarnInfo.getXAxis().setSpaceBetweenLabels(0);
        mLcEarnInfo.getXAxis().setDrawAxisLine(false);
        mLcEarnInfo.setPinchZoom(false);
        mLcEarnInfo.getAxisRight().setEnabled(false); //隐藏右边的坐标轴
        mLcEarnInfo.getAxisLeft().setEnabled(false);
        mLcEarnInfo.getXAxis().setTextColor(Color.parseColor("#FFFFFF"));
        mLcEarnInfo.getXAxis().setTextSize(8f);
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view, false);
        mLcEarnInfo.setMarkerView(mv);
        mLcEarnInfo.getLegend().setEnabled(false); //取消显示图例
        mLcEarnInfo.setDrawGridBackground(false);// 是否显示表格颜色
        mLcEarnInfo.getXAxis().setDrawGridLines(false);
        mLcEarnInfo.setExtraBottomOffset(8f);
    }

    /**
     * Attaches again on each resume, since onPause detaches, then notifies the presenter.
     */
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
     * Only the three checked views guard against a destroyed view; the info object itself is
     * expected to be non-null.
     */
    @Override
    public void showFriendInfo(FriendAccountInfo friendAccountInfo) {
        if (mTvMaxConsecutiveWinTimes != null && mTvChip != null && mTvTicket != null) {

            mTvTicket.setText(String.valueOf(friendAccountInfo.getTicket()));
            mTvChip.setText(String.valueOf(friendAccountInfo.getChip()));
            // 计算胜率
            float win =
                    (friendAccountInfo.getVotejoincount() == 0) ?
                            0.00f :
                            ((friendAccountInfo.getVotewincount() * 1.00f) / (friendAccountInfo.getVotejoincount() * 1.00f));
            // The win rate is a fraction, not a percent: 2 wins of 3 games gives 0.6667, shown as
            // 0.67, and zero games short-circuits to 0.00 so nothing is divided by zero.
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            mTvChanceWinNum.setText(decimalFormat.format(win));
            mTvGameTotalNum.setText(String.valueOf(friendAccountInfo.getVotejoincount()));
            mTvMaxConsecutiveWinTimes.setText(String.valueOf(friendAccountInfo.getVotemaxstra()));
            DecimalFormat format = new DecimalFormat("#");
            // Drops the fraction before formatting with no decimals, so 12.9 shows as 12.
            mTvMaxWinChipNum.setText(format.format(Math.floor(friendAccountInfo.getVotemaxwin())));
            HeadImageUtil headImageUtil = new HeadImageUtil(getContext());
            headImageUtil.setOthersHeadImage(mIvHeadImage, friendAccountInfo.getHeadimgurl());
            mTvUsername.setText(friendAccountInfo.getNickname());
        }
    }

    /**
     * Builds one X label and one entry per key of each map, using the map's list index as the
     * entry's x index. Null input or unbound views skip the whole update.
     */
    @Override
    public void showEarnInfo(List<Map<String, Integer>> earnInfo) {
        if (mLcEarnInfo != null && earnInfo != null && mTvChipNum != null) {

            List<String> xVals = new ArrayList<>();
            List<Entry> yVals = new ArrayList<>();
            // Ends as the chips of the last map in the list, and stays 0 for an empty list.
            int mostRecent = 0;
            for (int i = 0; i < earnInfo.size(); i++) {
                Map<String, Integer> map = earnInfo.get(i);
                Iterator<String> iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    String date = iterator.next();
                    int chips = map.get(date);
                    // 时间处理
                    if (i == 0) {
                        // For a key shaped yyyy-MM-dd, the first point drops the year and turns
                        // the dash into the month character, while later points keep only the day,
                        // from index 8.
                        xVals.add(date.substring(5).replace("-", "月"));
                    } else {
                        xVals.add(date.substring(8));
                    }
                    yVals.add(new Entry(chips, i));
                    if (i == earnInfo.size() - 1) {
                        mostRecent = chips;
                    }

                }
            }
            // Shows the latest count as a plain integer.
            mTvChipNum.setText(String.format(Locale.CHINESE,"%d", mostRecent));
            LineDataSet set1 = new LineDataSet(yVals, "筹码数量:个");
            set1.setDrawFilled(false);
            set1.setDrawHighlightIndicators(false);
            set1.setCircleColor(Color.parseColor("#FEE996"));
            set1.setDrawValues(false); // 每个点的Y值都隐藏
            set1.setLineWidth(1.5f); // 折线的宽度
            set1.setDrawCircles(false); // 每个点的圆都隐藏
            set1.setCircleRadius(2f);   // 每个点的圆的大小
            set1.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            set1.setLabel("筹码数量");

            List<ILineDataSet> lineDataSet = new ArrayList<>();
            lineDataSet.add(set1);
            // Old values are cleared first, so a reload replaces the previous line.
            if (mLcEarnInfo.getData() != null) {
                mLcEarnInfo.clearValues();
            }
            mLcEarnInfo.setData(new LineData(xVals, lineDataSet));
            // Replaces the white label color set in setupChart.
            mLcEarnInfo.getXAxis().setTextColor(ContextCompat.getColor(getContext(), R.color.textColorSecondary)); //设置x轴刻度字体颜色

            // Animates the Y values in over 1000 ms on an ease-in cubic curve, then tells the
            // data, the line data and the chart that values changed so bounds are recalculated.
            mLcEarnInfo.animateY(1000, Easing.EasingOption.EaseInCubic);
            mLcEarnInfo.getData().notifyDataChanged();
            mLcEarnInfo.getLineData().notifyDataChanged();
            mLcEarnInfo.notifyDataSetChanged();

        }
    }

    /**
     * Null until loadArguments has read both arguments.
     */
    @Override
    public String getFriendId() {
        return friendId;
    }

}
