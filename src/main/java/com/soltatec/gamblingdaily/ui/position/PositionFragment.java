/*
 * Shows the user's open positions as a summary header above a list of categories. On each resume
 * the presenter reloads and calls showPositionSummary, which refills the cates list the adapter
 * reads and sets three totals; pull-to-refresh reloads the same way. Index changes arrive over
 * EventBus and update matching entries in place, and a row tap hands the chosen category to the
 * host activity through PositionCateListener.
 */
package com.soltatec.gamblingdaily.ui.position;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.PositionModel;
import com.soltatec.gamblingdaily.netty.Event;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.util.PrecisionUtil;
import com.soltatec.gamblingdaily.widget.adapter.PositionStockAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class PositionFragment extends BaseFragment implements PositionContract.PositionView {

    /**
     * Created with the fragment and attached in onCreate, so it exists before any view; its view
     * is detached again in onDestroyView.
     */
    private final PositionContract.PositionPresenter presenter = new PositionPresenterImpl();

    @BindView(R.id.tv_total_market_capitalization)
    TextView mTvTotalMarketCapitalization;
    @BindView(R.id.layout_total_coin)
    LinearLayout mLayoutTotalCoin;
    @BindView(R.id.tv_today_profit_loss)
    TextView mTvTodayProfitLoss;
    @BindView(R.id.tv_total_profit_loss)
    TextView mTvTotalProfitLoss;
    @BindView(R.id.layout_benefit)
    LinearLayout mLayoutBenefit;
    @BindView(R.id.layout_header)
    LinearLayout mLayoutHeader;
    @BindView(R.id.rv_position_stock)
    RecyclerView mRvPositionStock;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * adapter and cates are created together in initViews and the adapter holds this same list, so
     * clearing and refilling cates, then calling notifyDataSetChanged, is how new data reaches the
     * screen.
     */
    private PositionStockAdapter adapter;
    private ArrayList<PositionModel.PositionDetailCate> cates;
    /**
     * Set in onAttach only when the activity implements PositionCateListener; otherwise it stays
     * null.
     */
    private PositionCateListener listener;

    public static PositionFragment newInstance() {
        Bundle args = new Bundle();
        PositionFragment f = new PositionFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.attachView(this);

        // 注册订阅EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a full positions load each time onResume() runs.
        presenter.onViewAttached();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();

        // 取消订阅EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_position, container, false);
        // Binding has to happen here, before onViewCreated, because initViews dereferences the
        // bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle(getString(R.string.title_activity_positions));
        initViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getActivity() instanceof PositionCateListener) {
            this.listener = (PositionCateListener) getActivity();
        }
    }

    /**
     * Shows "-" until the first summary arrives, then sets up the list: fixed size, vertical
     * dividers, and a click listener that routes taps to openCateDetail.
     */
    private void initViews() {
        // 显示默认的值
        mTvTotalMarketCapitalization.setText("-");
        mTvTodayProfitLoss.setText("-");
        mTvTotalProfitLoss.setText("-");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        cates = new ArrayList<>();
        mRvPositionStock.setHasFixedSize(true);
        mRvPositionStock.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        mRvPositionStock.addItemDecoration(dividerItemDecoration);
        PositionStockAdapter.OnPositionClickListener clickListener = PositionAdapterClickListener.of(this);
        adapter = new PositionStockAdapter(getContext(), cates, clickListener);
        mRvPositionStock.setAdapter(adapter);

        // 设置正在刷新的颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2,
                R.color.swipe_color_3, R.color.swipe_color_4);
        // Pulling down calls presenter.loadPositions directly; the spinner is stopped in
        // showPositionSummary once data arrives.
        mSwipeRefreshLayout.setOnRefreshListener(PositionRefreshListener.of(presenter));
    }

    /**
     * position is the adapter row index and indexes cates directly, so the adapter must list cates
     * in the same order.
     */
    void openCateDetail(int position) {
        listener.onCateSelected(cates.get(position));
    }

    @Override
    public void showPositionSummary(List<PositionModel.PositionDetailCate> details, Double totalMarketCapitalization,
                                    Double todayProfitLoss, Double totalProfitLoss) {
        // Does nothing while the list field is null, that is, while no views are bound.
        if (mRvPositionStock != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            // Changes the list in place rather than replacing it, because the adapter keeps a
            // reference to this exact list.
            cates.clear();
            cates.addAll(details);
            adapter.notifyDataSetChanged();

            // Each total is narrowed from Double to float and formatted by
            // PrecisionUtil.roundString with 2 as its precision argument.
            mTvTotalMarketCapitalization.setText(PrecisionUtil.roundString(totalMarketCapitalization.floatValue(), 2));
            mTvTotalProfitLoss.setText(PrecisionUtil.roundString(totalProfitLoss.floatValue(), 2));
            mTvTodayProfitLoss.setText(PrecisionUtil.roundString(todayProfitLoss.floatValue(), 2));

            // gains are shown in red, losses in green
            int red = ContextCompat.getColor(getContext(), R.color.colorAccentRed);
            int green = ContextCompat.getColor(getContext(), R.color.colorAccentGreen);
            // The test is strictly greater than zero, so 12.5 gets red while 0 and -3 both get
            // green.
            mTvTodayProfitLoss.setTextColor(todayProfitLoss > 0 ? red : green);
            mTvTotalProfitLoss.setTextColor(totalProfitLoss > 0 ? red : green);
        }
    }

    @Subscribe
    public void onEventBusDataReceived(Event.StockIndexChangeData data) {
        // Every cate with a matching code takes the new points. An event that matches nothing
        // still reaches adapter.notifyDataSetChanged().
        for (PositionModel.PositionDetailCate v : cates) {
            // Matching is by code only; every other field of the cate is left as it is.
            if (v.getScode().equals(data.getSicode())) {
                v.setCurrentPoints(data.getCpoint());
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Implemented by the host activity to receive the category picked in the list.
     */
    public interface PositionCateListener {
        void onCateSelected(PositionModel.PositionDetailCate cate);
    }

}
