/*
 * Shows the user's watched stocks in a swipeable list with pull-to-refresh, backed by
 * PolicyPresenter. The fragment owns the subscriptions list that rows are looked up in by
 * position, and the presenter pushes data back through showStocks and showStockRemoved. Row
 * clicks, long clicks and check changes go to forwarder objects built in onViewCreated and given
 * this fragment. Market warnings posted on the EventBus are appended to a list the adapter was
 * built with. Views are bound and the presenter attached in onCreateView, before onResume triggers
 * a load.
 */
package com.soltatec.gamblingdaily.ui.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import atownsend.swipeopenhelper.SwipeOpenItemTouchHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.StockSubscription;
import com.soltatec.gamblingdaily.netty.Event;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.ui.cancelfocusstock.CancelFocusStockActivity;
import com.soltatec.gamblingdaily.ui.focusstock.FocusStockActivity;
import com.soltatec.gamblingdaily.ui.policy.StockWarnActivity;
import com.soltatec.gamblingdaily.widget.adapter.PolicyAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class PolicyFragment extends BaseFragment implements StockContract.StockView {

    /**
     * Created once with the fragment; it is attached each time onCreateView runs and detached only
     * in onDestroy.
     */
    private PolicyPresenter presenter = new PolicyPresenter();
    
    private List<StockSubscription> subscriptions;
    /**
     * Passed to the PolicyAdapter constructor; onEventBusDataReceived adds to it and then calls
     * notifyDataSetChanged.
     */
    private List<Event.MarketWarningInformation> warnings;
    private PolicyAdapter adapter;
    private SwipeOpenItemTouchHelper swipeHelper;

    @BindView(R.id.rv_policy_stock)
    RecyclerView mRvPolicyStock;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.layout_empty)
    RelativeLayout mLayoutEmpty;

    public static PolicyFragment newInstance() {
        // The argument Bundle is empty; nothing in this fragment reads from it.
        Bundle args = new Bundle();

        PolicyFragment fragment = new PolicyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public PolicyFragment() {
        // Requesting an options menu makes onCreateOptionsMenu and onOptionsItemSelected part of
        // the host's menu handling.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to the matching unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frgment_policy, container, false);
        // ButterKnife fills the @BindView fields here, so they are set before attachView lets the
        // presenter call back into this view.
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes need not trigger a full relayout.
        mRvPolicyStock.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvPolicyStock.setLayoutManager(layoutManager);

        PolicyAdapter.OnItemClickListener onItemClickListener = PolicyItemClickForwarder.create(this);
        PolicyAdapter.OnItemLongClickListener onItemLongClickListener = PolicyItemLongClickForwarder.create(this);
        PolicyAdapter.OnItemCheckListener onItemCheckListener = PolicyItemCheckForwarder.create(this);

        // warnings must exist before the adapter is constructed, because the adapter is given this
        // list.
        this.warnings = new ArrayList<>();
        this.adapter = new PolicyAdapter(getContext(), onItemClickListener, onItemLongClickListener, onItemCheckListener, warnings);

        // openWarning, removeStock and moveStockToTop all index into this list, so its order must
        // match the rows shown.
        this.subscriptions = new ArrayList<>();

        mRvPolicyStock.setAdapter(adapter);

        // 48 = START | END swipe directions
        this.swipeHelper = new SwipeOpenItemTouchHelper(new SwipeOpenItemTouchHelper.SimpleCallback(48));
        this.swipeHelper.attachToRecyclerView(mRvPolicyStock);
        this.swipeHelper.setCloseOnAction(true);

        // Hands the still-empty list to the adapter; showStocks later clears and refills this same
        // instance.
        this.adapter.setSubscriptions(subscriptions);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3, R.color.swipe_color_4);
        // A pull-down calls presenter.loadSubscriptions; the spinner is stopped when showLoading
        // runs.
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshSubscriptions);
    }

    @Subscribe
    public void onEventBusDataReceived(Event.MarketWarningInformation event) {
        // Warnings are only appended, never removed, and every row is rebound for each event.
        this.warnings.add(event);
        this.adapter.notifyDataSetChanged();
    }

    void openWarning(int position) {
        // position must fall within the list showStocks last set, or get throws
        // IndexOutOfBoundsException.
        StockSubscription subscription = subscriptions.get(position);
        startActivity(StockWarnActivity.createIntent(getContext(), subscription));
    }

    /**
     * The presenter calls showStockRemoved with the same position, which removes that row.
     */
    void removeStock(int position) {
        String code = subscriptions.get(position).getScode();
        presenter.removeSubscription(code, position);
    }

    /**
     * Calls moveSubscriptionToTop, which moves the code to the top and reloads the list.
     */
    void moveStockToTop(int position) {
        String code = subscriptions.get(position).getScode();
        presenter.moveSubscriptionToTop(code);
    }

    final void refreshSubscriptions() {
        presenter.loadSubscriptions();
    }

    /**
     * The null checks drop results that arrive while the views are unbound. A null or empty list
     * clears the earlier rows and shows the placeholder.
     */
    @Override
    public void showStocks(final List<StockSubscription> subscriptions) {
        if (mRvPolicyStock != null) {
            if (mLayoutEmpty != null) {
                if (subscriptions == null || subscriptions.isEmpty()) {
                    mLayoutEmpty.setVisibility(View.VISIBLE);
                    this.subscriptions.clear();
                    this.adapter.setSubscriptions(this.subscriptions);
                    return;
                }
                mLayoutEmpty.setVisibility(View.GONE);

                // Clearing and refilling keeps the one list object that the adapter and the
                // position-based methods share, instead of keeping the caller's list.
                this.subscriptions.clear();
                this.subscriptions.addAll(subscriptions);
                this.adapter.setSubscriptions(this.subscriptions);
            }
        }
    }

    @Override
    public void showStockRemoved(final int position) {
        // The row leaves the adapter at once; closing rows left open by swiping is posted 500 ms
        // later on this thread's looper.
        adapter.removeItem(position);
        Handler handler = new Handler();
        handler.postDelayed(this::resetSwipeItems, 500);
        // When the last row is gone, an empty list goes through showStocks, which shows the empty
        // layout and clears subscriptions.
        if (adapter.getItemCount() == 0) {
            showStocks(new ArrayList<>());
        }
    }

    final void resetSwipeItems() {
        // swipeHelper is set only in onViewCreated, so the delayed call checks it before closing
        // rows.
        if (this.swipeHelper != null) {
            swipeHelper.closeAllOpenPositions();
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a load through the presenter, so coming back from the warning or
        // focus screens loads the list again.
        presenter.onViewAttached();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // detachView also cancels any request the presenter still has running.
        presenter.detachView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_strategy, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both actions open another screen with false as the flag; the item is still passed to
        // super, whose result is returned.
        if (item.getItemId() == R.id.action_lookup) {
            startActivity(FocusStockActivity.newIntent(getActivity(), false));
        } else if (item.getItemId() == R.id.action_focus) {
            startActivity(CancelFocusStockActivity.createIntent(getActivity(), false));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops the pull-to-refresh spinner whenever mSwipeRefreshLayout.isRefreshing() returns true,
     * whatever the value of show.
     */
    @Override
    public void showLoading(boolean show) {
        super.showLoading(show);
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
