/*
 * Lists the positions of one category passed in the arguments, sells a row's bet through the
 * sell-out presenter, and updates each row's bapoint from EventBus index events. The lifecycle
 * order matters: onCreate registers for events, onCreateView binds the views, onViewCreated
 * attaches the presenter and builds details and the adapter, and onResume fills details from the
 * category. A sale result removes the row both from details and from the category. onDestroyView
 * detaches the presenter and unregisters from EventBus.
 */
package com.soltatec.gamblingdaily.ui.position;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import atownsend.swipeopenhelper.SwipeOpenItemTouchHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.PositionDetail;
import com.soltatec.gamblingdaily.data.model.PositionModel;
import com.soltatec.gamblingdaily.data.model.StockSellOutResult;
import com.soltatec.gamblingdaily.netty.Event;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.widget.adapter.PositionDetailAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class PositionDetailFragment extends BaseFragment implements SellOutContract.SellOutView {

    /**
     * Bundle key for the parcelable category; newInstance writes it, and onResume and
     * onSellOutResult read it.
     */
    private static final String ARG_POSITION_DETAIL_CATE = "ARG_POSITION_DETAIL_CATE";

    @BindView(R.id.layout_header) LinearLayout mLayoutHeader;
    @BindView(R.id.rv_position_stock_detail) RecyclerView mRvPositionStockDetail;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;

    private PositionDetailAdapter adapter;
    /**
     * The rows the adapter shows. They are created once in setupViews and afterwards only cleared,
     * refilled, trimmed or edited, each time followed by notifyDataSetChanged.
     */
    private ArrayList<PositionDetail> details;

    private SellOutContract.SellOutPresenter presenter;

    /**
     * The category travels in the arguments under ARG_POSITION_DETAIL_CATE and is read back in
     * onResume().
     */
    public static PositionDetailFragment newInstance(PositionModel.PositionDetailCate category) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_POSITION_DETAIL_CATE, category);
        PositionDetailFragment fragment = new PositionDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public PositionDetailFragment() {
        // One presenter per fragment instance. It is attached in onViewCreated and detached in
        // onDestroyView().
        this.presenter = new SellOutPresenterImpl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus needs this registration to deliver StockIndexChangeData to the @Subscribe
        // method below.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_position_detail, container, false);
        // Views are bound here so that setupViews, called from onViewCreated, finds them non-null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
        // setupViews creates details and adapter, and onResume(), onSellOutResult and the event handler
        // all use them.
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after the presenter was attached in onViewCreated.
        presenter.onViewAttached();
        Bundle arguments = getArguments();
        PositionModel.PositionDetailCate category = arguments.getParcelable(ARG_POSITION_DETAIL_CATE);
        // A missing category leaves the rows and the title as they were.
        if (category != null) {
            // Each onResume() call replaces the rows with the category's list, less the rows sold.
            details.clear();
            details.addAll(category.getPositionDetailList());
            adapter.notifyDataSetChanged();
            getActivity().setTitle(category.getSname());
        }
    }

    private void setupViews() {
        // RecyclerView 的配置
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        details = new ArrayList<>();

        mRvPositionStockDetail.setHasFixedSize(true);
        mRvPositionStockDetail.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        mRvPositionStockDetail.setItemAnimator(new DefaultItemAnimator());
        mRvPositionStockDetail.addItemDecoration(divider);

        PositionDetailAdapter.OnDetailClickListener clickListener = PositionDetailItemClickListener.of(this);
        adapter = new PositionDetailAdapter(getContext(), details, clickListener);
        mRvPositionStockDetail.setAdapter(adapter);

        // SwipeOpenItemTouchHelper, attached to the list, gives the rows their swipe handling.
        SwipeOpenItemTouchHelper touchHelper = new SwipeOpenItemTouchHelper(new SwipeOpenItemTouchHelper.SimpleCallback(48));
        touchHelper.attachToRecyclerView(mRvPositionStockDetail);
        touchHelper.setCloseOnAction(true);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3, R.color.swipe_color_4);
        // Pull-to-refresh and row clicks are handled by listener objects made from this fragment.
        mSwipeRefreshLayout.setOnRefreshListener(PositionDetailRefreshListener.of(this));
    }

    /**
     * position indexes details, so it must match the adapter's row order; an out-of-range index
     * throws IndexOutOfBoundsException.
     */
    void sellDetailAt(int position) {
        PositionDetail detail = details.get(position);
        presenter.sellOut(detail.getBetid());
    }


    /**
     * Stops the refresh spinner only when one is showing; calling it otherwise does nothing.
     */
    final void stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void onSellOutResult(String betId, StockSellOutResult result) {
        if (mRvPositionStockDetail == null || result == null) {
            return;
        }

        // The toast joins winchip and ticket with " : ", giving for example "120 : 3". It appears
        // even when betId matches no row.
        showToast(result.getWinchip() + " : " + result.getTicket());
        PositionDetail detail = null;
        // Finds the first row whose betid equals betId; an unknown betId leaves the list
        // untouched.
        for (PositionDetail d : details) {
            if (d.getBetid().equals(betId)) {
                detail = d;
                break;
            }
        }
        if (detail == null) {
            return;
        }
        details.remove(detail);
        // Dropped from the category too, so the next onResume() does not bring the sold row back.
        ((PositionModel.PositionDetailCate) getArguments().getParcelable(ARG_POSITION_DETAIL_CATE)).getPositionDetailList().remove(detail);
        adapter.notifyDataSetChanged();
    }


    @Subscribe
    public void onEventBusDataReceived(Event.StockIndexChangeData event) {
        if (event == null) {
            return;
        }
        // Every row with the event's sicode gets the event's cpoint as its bapoint, and one
        // refresh follows even when nothing matched.
        for (PositionDetail d : details) {
            if (d.getSicode().equals(event.getSicode())) {
                d.setBapoint(event.getCpoint());
            }
        }
        adapter.notifyDataSetChanged();
    }

}
