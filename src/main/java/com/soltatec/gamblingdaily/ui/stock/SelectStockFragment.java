/*
 * Shows a list of stock indexes in a vertical RecyclerView with dividers and passes the tapped
 * position to the host activity. newInstance keeps the list in a static field instead of the
 * bundle, so every instance shows the list from the last call. onAttach takes the listener only
 * when the host is a StockActivity, which must then implement OnStockSelectListener or the cast
 * throws. notifySelected does nothing without a listener.
 */
package com.soltatec.gamblingdaily.ui.stock;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.StockIndex;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.widget.adapter.StockIndexAdapter;

import java.util.List;

public class SelectStockFragment extends BaseFragment {

    /**
     * Set only by newInstance and shared by all instances; onCreateView reads it when it builds
     * the adapter.
     */
    private static List<StockIndex> stockList;
    @BindView(R.id.rv_select_stock)
    RecyclerView mRvSelectStock;

    public static SelectStockFragment newInstance(List<StockIndex> list) {
        Bundle args = new Bundle();
        SelectStockFragment fragment = new SelectStockFragment();
        stockList = list;
        fragment.setArguments(args);
        return fragment;
    }


    public interface OnStockSelectListener {
        void onStockSelected(int position);
    }

    private OnStockSelectListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof StockActivity) {
            this.listener = (OnStockSelectListener) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_selectstock, container, false);
        ButterKnife.bind(this, rootView);

        StockIndexAdapter adapter = new StockIndexAdapter(getContext(), stockList, SelectStockItemClickListener.create(this));
        mRvSelectStock.setHasFixedSize(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        mRvSelectStock.addItemDecoration(itemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvSelectStock.setLayoutManager(layoutManager);

        mRvSelectStock.setAdapter(adapter);

        return rootView;
    }

    /**
     * With no listener set (host not a StockActivity), the position is dropped.
     */
    void notifySelected(int position) {
        if (listener != null) {
            this.listener.onStockSelected(position);
        }
    }
}
