/*
 * Stock search screen. The presenter fills a full stock list, which the search box filters locally
 * by code, name or pinyin as the user types; an empty box reloads the full list instead. Row taps
 * either follow a stock, which is sent only after a login check, or fetch its subscription, which
 * the presenter answers by opening the warn page. The presenter is attached in onActivityCreated,
 * starts loading on every onResume and is detached in onDestroyView.
 */
package com.soltatec.gamblingdaily.ui.focusstock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.StockInfo;
import com.soltatec.gamblingdaily.data.model.StockSubscription;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.ui.policy.StockWarnActivity;
import com.soltatec.gamblingdaily.widget.ClearEditText;
import com.soltatec.gamblingdaily.widget.ScrollingLinearLayoutManager;
import com.soltatec.gamblingdaily.widget.adapter.StockFocusAdapter;

import java.util.ArrayList;
import java.util.List;

public class FocusStockFragment extends BaseFragment implements FocusStockContract.FocusStockView {

    /**
     * Created together with the fragment object, so the same presenter is reattached when only the
     * view is rebuilt.
     */
    private FocusStockPresenterImpl presenter = new FocusStockPresenterImpl();
    private StockFocusAdapter searchAdapter;
    /**
     * The unfiltered list from the last showStocks call; filterStocks always searches this list,
     * never the filtered rows on screen.
     */
    private List<StockInfo> stocks;
    private List<StockSubscription> subscriptions;

    @BindView(R.id.cet_input_content)
    ClearEditText mCetInputContent;
    @BindView(R.id.rv_search_result)
    RecyclerView mRvSearchResult;

    public static FocusStockFragment newInstance() {
        Bundle args = new Bundle();
        FocusStockFragment fragment = new FocusStockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_focus_stock, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both lists exist before the adapter is built and before onResume starts any load, so
        // showStocks and showSubscriptions never meet a null list.
        stocks = new ArrayList<>();
        StockFocusAdapter.StockAddListener stockAddListener = (stockInfo) -> followStock(stockInfo);
        StockFocusAdapter.StockSelectListener stockSelectListener = (stockInfo) -> fetchSubscription(stockInfo);
        subscriptions = new ArrayList<>();
        searchAdapter = new StockFocusAdapter(getContext(), stockAddListener, stockSelectListener, subscriptions);
        mRvSearchResult.setHasFixedSize(true);
        mRvSearchResult.setLayoutManager(new ScrollingLinearLayoutManager(getContext()));
        mRvSearchResult.setAdapter(searchAdapter);
        searchAdapter.setData(stocks);

        mCetInputContent.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        mCetInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field and trims it, so input made only of spaces counts as empty and
                // reloads the full list rather than filtering.
                String input = mCetInputContent.getText().toString().trim();
                if (input.isEmpty()) // 当搜索框为空值时,重新加载所有股票
                    presenter.loadStockList();
                else // 有输入时搜索
                    filterStocks(input);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getActivity().setTitle(getString(R.string.search_stock));
    }

    private void followStock(StockInfo stockInfo) {
        // Stays false when the host is not a BaseActivity; in that case tapping follow sends
        // nothing.
        boolean checkLoginSuccess = false;
        if (getActivity() instanceof BaseActivity)
            checkLoginSuccess = ((BaseActivity) getActivity()).checkLoginOrRedirect();

        if (checkLoginSuccess)
            presenter.addFollowStock(stockInfo.getSicode());
    }

    private void fetchSubscription(StockInfo stockInfo) {
        presenter.fetchStockSubscription(stockInfo);
    }

    /**
     * Only a non-empty search returns true and consumes the action. An empty search reloads the
     * list but returns false, as do all other editor actions, so the default handling still runs.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String input = mCetInputContent.getText().toString().trim();
            if (!input.isEmpty()) {
                hideKeyboard();
                filterStocks(input);
                return true;
            } else {
                presenter.loadStockList();
            }
        }

        return false;
    }

    /**
     * Case-sensitive substring match over code, name and pinyin, collected into a new list so that
     * stocks stays whole for the next query. For example, input 600 keeps a stock with code 600000
     * and drops one with code 000001.
     */
    private void filterStocks(String input) {
        List<StockInfo> onSearchingStocks = new ArrayList<>();
        for (StockInfo info : stocks) {
            if (info.getSicode().contains(input)
                    || info.getSname().contains(input)
                    || info.getPinyin().contains(input))
                onSearchingStocks.add(info);
        }
        searchAdapter.setData(onSearchingStocks);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attached here, before onResume calls onViewAttached, because the presenter's loads call
        // checkViewAttached and pass getView() to their subscribers.
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the warn page reloads stocks and followed
        // stocks.
        presenter.onViewAttached();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching also cancels the presenter's pending request, so no result reaches this
        // fragment once its views are gone.
        presenter.detachView();
    }

    /**
     * Replaces the contents of the list that filterStocks searches, and shows it again in place of
     * an earlier search's result.
     */
    @Override
    public void showStocks(List<StockInfo> stocks) {
        // The list is cleared before copying, so stocks absent from a new load also leave the
        // search set.
        this.stocks.clear();
        this.stocks.addAll(stocks);
        searchAdapter.setData(this.stocks);
    }

    @Override
    public void openWarnPage(StockSubscription stockSubscription) {
        Intent intent = StockWarnActivity.createIntent(getContext(), stockSubscription);
        startActivity(intent);
    }

    @Override
    public void showSubscriptions(List<StockSubscription> subscriptions) {
        // Appends to the list passed to the adapter's constructor in onViewCreated, then asks the
        // adapter to redraw every row.
        this.subscriptions.addAll(subscriptions);
        searchAdapter.notifyDataSetChanged();
    }
}
