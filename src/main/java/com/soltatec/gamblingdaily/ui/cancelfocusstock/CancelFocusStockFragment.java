/*
 * Shows the followed stocks in a swipeable list that can be filtered by a typed key, where a
 * swiped row can be unfollowed. The presenter loads the full list into subscriptions; typing or
 * the search action filters that list into a new one for the adapter, and clearing the text
 * reloads from the presenter. A removal goes to the presenter, whose callback onItemRemoved drops
 * the row and schedules a refresh that closes open swipe rows. Tapping a row opens the stock warn
 * screen.
 */
package com.soltatec.gamblingdaily.ui.cancelfocusstock;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import atownsend.swipeopenhelper.SwipeOpenItemTouchHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.StockSubscription;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.ui.focusstock.FocusStockActivity;
import com.soltatec.gamblingdaily.ui.policy.StockWarnActivity;
import com.soltatec.gamblingdaily.widget.ClearEditText;
import com.soltatec.gamblingdaily.widget.ScrollingLinearLayoutManager;
import com.soltatec.gamblingdaily.widget.adapter.SubscriptionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消关注Fragment
 */

public class CancelFocusStockFragment extends BaseFragment
    implements CancelFocusStockContract.CancelFocusStockView {

  public static CancelFocusStockFragment newInstance() {
    Bundle args = new Bundle();
    CancelFocusStockFragment fragment = new CancelFocusStockFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @BindView(R.id.cet_input_content)
  ClearEditText mCetInputContent;
  @BindView(R.id.rv_stock_info)
  RecyclerView mRvStockInfo;

  /**
   * Created together with the fragment, attached in onActivityCreated and detached in
   * onDestroyView.
   */
  private CancelFocusStockPresenterImpl presenter = new CancelFocusStockPresenterImpl();

  private SwipeOpenItemTouchHelper swipeHelper;
  private SubscriptionAdapter adapter;
  /**
   * Full list from the last load; the search filter always works from it, never from what the
   * adapter currently shows.
   */
  private List<StockSubscription> subscriptions;

  @Override public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_cancel_focus_stock, container, false);

    ButterKnife.bind(this, view);
    setHasOptionsMenu(true);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    subscriptions = new ArrayList<>();
    SubscriptionAdapter.SubscriptionActionListener actionListener = CancelFocusStockItemActionListener.create(this);
    SubscriptionAdapter.SubscriptionClickListener clickListener = CancelFocusStockItemClickListener.create(this);

    adapter = new SubscriptionAdapter(getContext(), actionListener, clickListener);
    mRvStockInfo.setHasFixedSize(true);
    mRvStockInfo.setLayoutManager(new ScrollingLinearLayoutManager(getContext()));
    mRvStockInfo.setAdapter(adapter);

    // 48: swipe toward start or end
    swipeHelper = new SwipeOpenItemTouchHelper(new SwipeOpenItemTouchHelper.SimpleCallback(48));
    swipeHelper.attachToRecyclerView(mRvStockInfo);
    swipeHelper.setCloseOnAction(true);

    // The adapter first shows this same list object, so showSubscriptions can refill it in place.
    adapter.setData(subscriptions);

    mCetInputContent.setOnEditorActionListener(CancelFocusStockEditorActionListener.create(this));
    mCetInputContent.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      // Runs on every keystroke: non-empty trimmed text filters locally, while empty or all-space
      // text reloads the full list from the presenter, which also undoes a previous filter.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        String sname = mCetInputContent.getText().toString().trim();

        if (!sname.isEmpty()) {
          filterSubscriptions(sname);
        } else {
          presenter.loadSubscriptions();
        }
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });
    getActivity().setTitle("关注列表");
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Attached here, after onViewCreated, so the presenter gets the view only once the views and
    // adapter are set up.
    presenter.attachView(this);
  }

  @Override public void onResume() {
    super.onResume();
    // Called on each resume, so returning from the follow or warn screens runs the presenter's
    // attach work again.
    presenter.onViewAttached();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    presenter.detachView();
  }

  /* default */ void removeSubscription(StockSubscription subscription, int position) {
    presenter.unsubscribe(subscription, position);
  }

  /* default */ boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      String sname = mCetInputContent.getText().toString().trim();

      if (!sname.isEmpty()) {
        hideKeyboard();
        filterSubscriptions(sname);
        return true;
      } else {
        presenter.loadSubscriptions();
      }
    }
    return false;
  }

  /**
   * Case-sensitive substring match on code or name: key "60" keeps a row with code "600519" and
   * drops one with code "000001" whose name lacks "60". The result is a fresh list, so the adapter
   * stops showing the subscriptions field until the next showSubscriptions.
   */
  private void filterSubscriptions(String key) {
    List<StockSubscription> filterSubscriptions = new ArrayList<>();
    for (StockSubscription subscription : subscriptions) {
      if (subscription.getScode().contains(key) || subscription.getSname().contains(key)) {
        filterSubscriptions.add(subscription);
      }
    }
    adapter.setData(filterSubscriptions);
    adapter.notifyDataSetChanged();
  }

  @Override public void showSubscriptions(List<StockSubscription> subscriptions) {
    this.subscriptions.clear();
    this.subscriptions.addAll(subscriptions);
    // The adapter shows the field itself, so a row removed from the adapter is gone from later
    // searches too.
    adapter.setData(this.subscriptions);
    adapter.notifyDataSetChanged();
  }

  public void openStockWarn(StockSubscription subscription) {
    // The search request goes to the presenter before the warn screen starts; its result is not
    // awaited.
    presenter.search(subscription.getScode());
    getActivity().startActivity(StockWarnActivity.createIntent(getContext(), subscription));
  }

  @Override
  public void onItemRemoved(int position) {
    // The row is removed immediately. CancelFocusStockRefreshTask then calls refreshAdapter 500 ms
    // later.
    // The row leaves the full list too when the adapter shows a search's result.
    Object removed = adapter.getItem(position);
    adapter.removeItem(position);
    subscriptions.remove(removed);

    // The Handler is created on the calling thread, so the refresh runs on that thread's looper,
    // and the task holds the fragment until it runs.
    new Handler().postDelayed(CancelFocusStockRefreshTask.create(this), 500);
  }

  /* default */ final void refreshAdapter() {
    if (swipeHelper != null) {
      swipeHelper.closeAllOpenPositions();
    }
    adapter.notifyDataSetChanged();
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_cancel_stock, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Opens the follow screen with false as its flag, and the method still returns the
    // superclass's result for every item.
    if (item.getItemId() == R.id.action_search_stock) {
      getActivity().startActivity(FocusStockActivity.newIntent(getContext(), false));
    }
    return super.onOptionsItemSelected(item);
  }
}
