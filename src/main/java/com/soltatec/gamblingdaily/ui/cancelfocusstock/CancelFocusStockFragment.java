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
    fragment.g(args);
    return fragment;
  }

  @BindView(R.id.cet_input_content)
  ClearEditText mCetInputContent;
  @BindView(R.id.rv_stock_info)
  RecyclerView mRvStockInfo;

  /**
   * Created together with the fragment, attached in d and detached in t.
   */
  private CancelFocusStockPresenterImpl presenter = new CancelFocusStockPresenterImpl();

  private SwipeOpenItemTouchHelper swipeHelper;
  private SubscriptionAdapter adapter;
  /**
   * The unfiltered list. Searches filter from it, and showSubscriptions replaces its contents in
   * place.
   */
  private List<StockSubscription> subscriptions;

  @Override public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_cancel_focus_stock, container, false);

    ButterKnife.bind(this, view);
    c(true);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Starts empty, so a search typed before the first load matches nothing.
    subscriptions = new ArrayList<>();
    SubscriptionAdapter.SubscriptionActionListener actionListener = CancelFocusStockItemActionListener.create(this);
    SubscriptionAdapter.SubscriptionRemoveListener removeListener = CancelFocusStockItemClickListener.create(this);

    adapter = new SubscriptionAdapter(i(), actionListener, removeListener);
    mRvStockInfo.setHasFixedSize(true);
    mRvStockInfo.setLayoutManager(new ScrollingLinearLayoutManager(i()));
    mRvStockInfo.setAdapter(adapter);

    // 48: swipe toward start or end
    swipeHelper = new SwipeOpenItemTouchHelper(new SwipeOpenItemTouchHelper.c(48));
    swipeHelper.a(mRvStockInfo);
    swipeHelper.a(true);

    adapter.setData(subscriptions);

    mCetInputContent.setOnEditorActionListener(CancelFocusStockEditorActionListener.create(this));
    mCetInputContent.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      // Every edit filters again. Clearing the text reloads from the presenter rather than
      // restoring the cached list.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimmed, so input made only of whitespace counts as empty.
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
    j().setTitle("关注列表");
  }

  @Override public void d(Bundle savedInstanceState) {
    super.d(savedInstanceState);
    presenter.attachView(this);
  }

  @Override public void r() {
    super.r();
    presenter.onViewAttached();
  }

  @Override public void t() {
    super.t();
    presenter.detachView();
  }

  /* default */ void removeSubscription(StockSubscription subscription, int position) {
    presenter.unsubscribe(subscription, position);
  }

  /* default */ boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Only the search action is handled. An empty query reloads and returns false, so the editor's
    // default handling still runs.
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

  private void filterSubscriptions(String key) {
    List<StockSubscription> filterSubscriptions = new ArrayList<>();
    for (StockSubscription subscription : subscriptions) {
      // String.contains is case-sensitive: key "ab" matches name "xaby" but not "XABY". A null
      // code or name throws.
      if (subscription.getScode().contains(key) || subscription.getSname().contains(key)) {
        filterSubscriptions.add(subscription);
      }
    }
    adapter.setData(filterSubscriptions);
    adapter.e();
  }

  @Override public void showSubscriptions(List<StockSubscription> subscriptions) {
    // Copied into the field so that later searches filter the latest loaded list.
    this.subscriptions.clear();
    this.subscriptions.addAll(subscriptions);
    // This passes the incoming list, not the field, so after a load the adapter and the field hold
    // separate lists.
    adapter.setData(subscriptions);
    adapter.e();
  }

  public void openStockWarn(StockSubscription subscription) {
    // The warn screen opens at once and does not wait for the search.
    presenter.search(subscription.getScode());
    j().startActivity(StockWarnActivity.createIntent(i(), subscription));
  }

  @Override
  public void onItemRemoved(int position) {
    // The row is removed immediately. CancelFocusStockRefreshTask then calls refreshAdapter 500 ms
    // later.
    adapter.removeItem(position);

    // Nothing cancels this post, so the task runs even if the view has been torn down by then.
    new Handler().postDelayed(CancelFocusStockRefreshTask.create(this), 500);
  }

  /* default */ final void refreshAdapter() {
    // swipeHelper is null only until onViewCreated has run.
    if (swipeHelper != null) {
      swipeHelper.a();
    }
    adapter.e();
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_cancel_stock, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override public boolean a(MenuItem item) {
    if (item.getItemId() == R.id.action_search_stock) {
      j().startActivity(FocusStockActivity.newIntent(i(), false));
    }
    return super.a(item);
  }
}
