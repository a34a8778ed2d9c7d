/*
 * Shows the signed-in user's home page and offers a dialog for buying chip packs. The page holds
 * the avatar and nickname, chip and ticket balances, game statistics and a line chart of chip
 * amounts. A HomePagePresenterImpl fills it through the HomePageView callbacks showAccountInfo and
 * showChipStats. Views are bound in onCreateView and the chart is styled in onViewCreated, both
 * before onResume, where the presenter is attached and its onViewAttached is called; onPause
 * detaches it. Tapping the gold row opens the buy dialog. Tapping a pack there maps its row id to
 * a Chip and passes it to AliPayUtil's pay-type bottom sheet.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.AccountInfo;
import com.soltatec.gamblingdaily.data.model.Chip;
import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.util.AliPayUtil;
import com.soltatec.gamblingdaily.util.PrecisionUtil;
import com.soltatec.gamblingdaily.widget.CircleCropTransformation;
import com.soltatec.gamblingdaily.widget.MyMarkerView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class HomePageFragment extends BaseFragment implements HomePageContract.HomePageView{


    @BindView(R.id.iv_head_image)
    CircleImageView mIvHeadImage;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_chip)
    TextView mTvChip;
    @BindView(R.id.tv_chip_num)
    TextView mTvChipNum;
    @BindView(R.id.tv_ticket)
    TextView mTvTicket;
    @BindView(R.id.tv_game_total_num)
    TextView mTvGameTotalNum;
    @BindView(R.id.tv_chance_win_num)
    TextView mTvChanceWinNum;
    @BindView(R.id.tv_max_consecutive_win_times)
    TextView mTvMaxConsecutiveWinTimes;
    @BindView(R.id.tv_max_win_chip_num)
    TextView mTvMaxWinChipNum;
    @BindView(R.id.lc_earn_info)
    LineChart mLcEarnInfo;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.tv_game_total)
    TextView mTvGameTotal;
    @BindView(R.id.tv_ticket_label)
    TextView mTvTicketLabel;
    @BindView(R.id.tv_chance_win)
    TextView mTvChanceWin;
    @BindView(R.id.tv_earn_chip)
    TextView mTvEarnChip;
    @BindView(R.id.tv_max_consecutive_win_times_label)
    TextView mTvMaxConsecutiveWinTimesLabel;
    @BindView(R.id.tv_max_win_chip)
    TextView mTvMaxWinChip;
    @BindView(R.id.tv_gold)
    TextView mTvGold;
    @BindView(R.id.ll_gold)
    LinearLayout mLlGold;
    @BindView(R.id.tv_recent_get)
    TextView mTvRecentGet;
    @BindView(R.id.ll_check_deal)
    LinearLayout mLlCheckDeal;
    /**
     * One presenter per fragment instance. It is attached in onCreateView and onResume and detached
     * in onPause.
     */
    private HomePagePresenterImpl presenter = new HomePagePresenterImpl();

    /**
     * Creates the fragment with an empty argument bundle; no code here reads arguments back.
     */
    public static HomePageFragment newInstance(){
        Bundle args = new Bundle();
        HomePageFragment fragment = new HomePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.activity_home_page, container, false);
        presenter.attachView(this);
        // Must run before the listeners below are set, because the bound fields stay null until
        // binding.
        ButterKnife.bind(this, root);
        mIvHeadImage.setOnClickListener(HomePageHeadClickListener.create(this));
        mLlGold.setOnClickListener(HomePageGoldClickListener.create(this));
        return root;
    }

    void onHeadClick(View v) {
        startActivity(ProfileActivity.createIntent(getContext()));
    }

    void onGoldClick(View v) {
        showBuyChipDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The chart field is bound by now because onCreateView has already run, so its fixed
        // styling is applied here once; the data is added later in showChipStats.
        initChart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(getString(R.string.title_activity_homepage));
    }


    /**
     * Applies display settings only. Dragging is on but scaling and pinch zoom are off, so the
     * user can pan but not zoom. Both y axes, the legend and the grid are hidden, leaving just the
     * line and the bottom x labels, and the extra bottom offset makes room for the 8-size labels.
     */
    private void initChart() {
        mLcEarnInfo.setDescription("");
        mLcEarnInfo.setNoDataText("暂无数据");
        mLcEarnInfo.setNoDataTextDescription("");
        mLcEarnInfo.setDragEnabled(true);
        mLcEarnInfo.setScaleEnabled(false);
        mLcEarnInfo.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLcEarnInfo.getXAxis().setSpaceBetweenLabels(0);
        mLcEarnInfo.getXAxis().setDrawAxisLine(false);
        mLcEarnInfo.setPinchZoom(false);
        mLcEarnInfo.getAxisRight().setEnabled(false);
        mLcEarnInfo.getAxisLeft().setEnabled(false);
        // showChipStats overwrites this with textColorSecondary on every load, so this color shows
        // only before the first data arrives.
        mLcEarnInfo.getXAxis().setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        mLcEarnInfo.getXAxis().setTextSize(8f);

        MyMarkerView myMarkerView = new MyMarkerView(getContext(), R.layout.custom_marker_view, false);
        mLcEarnInfo.setMarkerView(myMarkerView);
        mLcEarnInfo.getLegend().setEnabled(false);
        mLcEarnInfo.setDrawGridBackground(false);
        mLcEarnInfo.getXAxis().setDrawGridLines(false);
        mLcEarnInfo.setExtraBottomOffset(8f);
    }


    /**
     * Builds a new dialog on every call. The chip balance at the top is read from the locally
     * cached AccountInfo, not from data the presenter passed to showAccountInfo.
     */
    private void showBuyChipDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.CustomDialog)
                .create();
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_buy_chip, null);
        BuyChipViewHolder holder = new BuyChipViewHolder(root);
        holder.mTvChip.setText(String.valueOf(GamblingDailyApp.getInstance().getComponent().getDataManager().getLocalCache().getAccountInfo().getChip()));
        // One listener, created with this dialog, is shared by all six pack rows; the rows are
        // told apart only by view id, in purchaseChip.
        View.OnClickListener onClickListener = HomePageDialogClickListener.create(this, dialog);
        holder.mRlBuy6.setOnClickListener(onClickListener);
        holder.mRlBuy12.setOnClickListener(onClickListener);
        holder.mRlBuy18.setOnClickListener(onClickListener);
        holder.mRlBuy30.setOnClickListener(onClickListener);
        holder.mRlBuy118.setOnClickListener(onClickListener);
        holder.mRlBuy328.setOnClickListener(onClickListener);

        // Each Chip is built from the same number its row id names (6, 12, 18, 30, 118, 328), and
        // purchaseChip repeats these numbers, so the two lists must change together. Count and
        // price come from Chip, and the price is shown after a yuan sign.
        Chip chip1 = new Chip(6);
        holder.mTvChipNumOne.setText(String.format(Locale.CHINESE, "%d", chip1.getCount()));
        holder.mTvOneCost.setText(String.format(Locale.CHINESE, "¥%d", chip1.getPrice()));
        Chip chip2 = new Chip(12);
        holder.mTvChipNumTwo.setText(String.format(Locale.CHINESE, "%d", chip2.getCount()));
        holder.mTvTwoCost.setText(String.format(Locale.CHINESE, "¥%d", chip2.getPrice()));
        Chip chip3 = new Chip(18);
        holder.mTvChipNumThree.setText(String.format(Locale.CHINESE, "%d", chip3.getCount()));
        holder.mTvThreeCost.setText(String.format(Locale.CHINESE, "¥%d", chip3.getPrice()));
        Chip chip4 = new Chip(30);
        holder.mTvChipNumFour.setText(String.format(Locale.CHINESE, "%d", chip4.getCount()));
        holder.mTvFourCost.setText(String.format(Locale.CHINESE, "¥%d", chip4.getPrice()));
        Chip chip5 = new Chip(118);
        holder.mTvChipNumFive.setText(String.format(Locale.CHINESE, "%d", chip5.getCount()));
        holder.mTvFiveCost.setText(String.format(Locale.CHINESE, "¥%d", chip5.getPrice()));
        Chip chip6 = new Chip(328);
        holder.mTvChipNumSix.setText(String.format(Locale.CHINESE, "%d", chip6.getCount()));
        holder.mTvSixCost.setText(String.format(Locale.CHINESE, "¥%d", chip6.getPrice()));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(root);
        dialog.show();
    }

    /**
     * Starts payment for the tapped row first and then dismisses the buy dialog.
     */
    void onBuyChipClick(AlertDialog dialog, View view) {
        purchaseChip(view.getId());
        dialog.dismiss();
    }

    /**
     * Holds the views of one dialog_buy_chip inflation; the constructor binds them, so every field
     * can be used as soon as the holder exists.
     */
    static class BuyChipViewHolder {
        @BindView(R.id.tv_chip)
        TextView mTvChip;
        @BindView(R.id.rl_buy_6)
        RelativeLayout mRlBuy6;
        @BindView(R.id.rl_buy_12)
        RelativeLayout mRlBuy12;
        @BindView(R.id.rl_buy_18)
        RelativeLayout mRlBuy18;
        @BindView(R.id.rl_buy_30)
        RelativeLayout mRlBuy30;
        @BindView(R.id.rl_buy_118)
        RelativeLayout mRlBuy118;
        @BindView(R.id.rl_buy_328)
        RelativeLayout mRlBuy328;
        @BindView(R.id.tv_chip_num_one)
        TextView mTvChipNumOne;
        @BindView(R.id.tv_one_cost)
        TextView mTvOneCost;
        @BindView(R.id.tv_chip_num_two)
        TextView mTvChipNumTwo;
        @BindView(R.id.tv_two_cost)
        TextView mTvTwoCost;
        @BindView(R.id.tv_chip_num_three)
        TextView mTvChipNumThree;
        @BindView(R.id.tv_three_cost)
        TextView mTvThreeCost;
        @BindView(R.id.tv_chip_num_four)
        TextView mTvChipNumFour;
        @BindView(R.id.tv_four_cost)
        TextView mTvFourCost;
        @BindView(R.id.tv_chip_num_five)
        TextView mTvChipNumFive;
        @BindView(R.id.tv_five_cost)
        TextView mTvFiveCost;
        @BindView(R.id.tv_chip_num_six)
        TextView mTvChipNumSix;
        @BindView(R.id.tv_six_cost)
        TextView mTvSixCost;
        @BindView(R.id.layout_panel)
        LinearLayout mLayoutPanel;
        @BindView(R.id.layout_sign_grid)
        GridLayout mLayoutSignGrid;

        BuyChipViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Maps a row id to the Chip of the same number; for example rl_buy_30 gives new Chip(30). Any
     * other id leaves chip null, and then no payment sheet is shown. A new AliPayUtil is created
     * for each purchase.
     */
    private void purchaseChip(int id) {
        Chip chip = null;
        switch (id){
            case R.id.rl_buy_6:
                chip = new Chip(6);
                break;
            case R.id.rl_buy_12:
                chip = new Chip(12);
                break;
            case R.id.rl_buy_18:
                chip = new Chip(18);
                break;
            case R.id.rl_buy_30:
                chip = new Chip(30);
                break;
            case R.id.rl_buy_118:
                chip = new Chip(118);
                break;
            case R.id.rl_buy_328:
                chip = new Chip(328);
                break;
        }
        if(chip != null){
            new AliPayUtil(getContext()).showPayTypeBottomSheetDialog(chip);
        }

    }


    @Override
    public void showAccountInfo(AccountInfo data, LoginInfo userInfo) {
        // Nothing is updated while any of these six stat views is null, as they are before
        // binding. The username and avatar views are not part of this check.
        if(mTvChip != null && mTvTicket != null && mTvGameTotalNum != null && mTvChanceWinNum != null
                && mTvMaxConsecutiveWinTimes != null && mTvMaxWinChipNum != null){
            // The header is updated only when login info is present; the statistics below update
            // either way.
            if(userInfo != null){
                mTvUsername.setText(userInfo.getNickname());
                // If the head image URL already contains the base from getHttpUrl, it is used as
                // is. Otherwise the base is put in front, so a relative path p with base b loads b
                // followed by p.
                String headImgUrl = userInfo.getHeadimgurl().contains(userInfo.getHttpUrl()) ? userInfo.getHeadimgurl() : userInfo.getHttpUrl() + userInfo.getHeadimgurl();
                // Glide loads the avatar asynchronously, crops it to a circle, shows the
                // placeholder until the load finishes and then fades the image in.
                Glide.with(getContext())
                        .load(headImgUrl)
                        .transform(new CircleCropTransformation(getContext()))
                        .placeholder(R.drawable.img_avatar_placeholder)
                        .animate(android.R.anim.fade_in)
                        .into(mIvHeadImage);
            }
            mTvChip.setText(String.valueOf(data.getChip()));
            mTvTicket.setText(String.valueOf(data.getTicket()));
            mTvGameTotalNum.setText(String.valueOf(data.getVotejoincount()));
            mTvMaxConsecutiveWinTimes.setText(String.valueOf(data.getVotemaxstra()));
            // The maximum win is rounded to zero decimals before display.
            mTvMaxWinChipNum.setText(PrecisionUtil.roundString((float) data.getVotemaxwin(), 0));
            // The win rate is wins divided by games joined. It is forced to 0 when no games were
            // joined, since 0f/0f would give NaN. For example, 3 wins in 8 games gives 0.375,
            // which is then shown to 2 decimals.
            float rate = data.getVotejoincount() == 0 ? 0f: data.getVotewincount() * 1f / (data.getVotejoincount() * 1f);
            mTvChanceWinNum.setText(PrecisionUtil.roundString(rate, 2));
        }

    }

    @Override
    public void showChipStats(List<Map<String, Integer>> data) {
        // Each list element maps a date key to a chip amount. The element's position i becomes the
        // x index, so list order is chart order.
        if (mTvChipNum != null && mLcEarnInfo != null && data != null){

            List<String> xVals = new ArrayList<>();
            List<Entry> yVals = new ArrayList<>();
            int currentVal = 0;
            for (int i = 0; i < data.size(); i++) {
                Map<String, Integer> item = data.get(i);
                Set<String> keys = item.keySet();
                for(String key : keys){
                    int value = item.get(key);
                    // Keys have the form yyyy-MM-dd. The first label drops the year and turns the
                    // remaining dash into 月, giving MM月dd; later labels keep only the day, dd.
                    // substring throws if a key is shorter than 5 or 8 characters.
                    if(i == 0){
                        xVals.add(key.substring(5).replace("-", "月"));
                    }else {
                        xVals.add(key.substring(8));
                    }

                    yVals.add(new Entry(value, i));
                    // The value from the last list element becomes the current chip number shown
                    // above the chart. An empty list leaves it at 0 and gives an empty chart.
                    if (i == data.size() - 1) {
                        currentVal = value;
                    }
                }

            }

            mTvChipNum.setText(String.format(Locale.CHINESE,"%d", currentVal));
            LineDataSet chartDataSet = new LineDataSet(yVals, "");
            chartDataSet.setDrawFilled(false);
            chartDataSet.setDrawHighlightIndicators(false);
            chartDataSet.setDrawValues(false);
            chartDataSet.setLineWidth(1.5f);
            chartDataSet.setDrawCircles(false);
            chartDataSet.setCircleRadius(2f);
            chartDataSet.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(chartDataSet);

            // Old values are cleared only when the chart already holds data, which is the case on
            // every load after the first.
            if (mLcEarnInfo.getData() != null) {
                mLcEarnInfo.clearValues();
            }
            mLcEarnInfo.setData(new LineData(xVals, dataSets));
            mLcEarnInfo.getXAxis().setTextColor(ContextCompat.getColor(getContext(), R.color.textColorSecondary));
            // Animates the y values in over 1000 ms with a cubic ease-in.
            mLcEarnInfo.animateY(1000, Easing.EasingOption.EaseInCubic);

            // Both data objects recompute their ranges before the chart itself is notified, so the
            // axes match the new entries.
            mLcEarnInfo.getData().notifyDataChanged();

            mLcEarnInfo.getLineData().notifyDataChanged();

            // let the chart know it's data has changed
            mLcEarnInfo.notifyDataSetChanged();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaches again here because onPause detaches, so onViewAttached runs every time the page
        // returns to the foreground.
        presenter.attachView(this);
        presenter.onViewAttached();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
    }
}
