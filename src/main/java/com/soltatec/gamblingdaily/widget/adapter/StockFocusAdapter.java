/*
 * Binds stock search results to rows whose follow-button state comes from comparing each result's
 * code with the caller's subscription list. bindStock fills the name and code, decides through
 * isFollowed whether the stock is followed, and wires the button and the row to notifyAdd and
 * notifySelect. Those two re-read the item from the holder's position at click time instead of
 * using the bound stock, so the reported item matches the row as it stands then.
 */
package com.soltatec.gamblingdaily.widget.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.StockInfo;
import com.soltatec.gamblingdaily.data.model.StockSubscription;
import com.soltatec.lib.recycler.BaseViewHolder;
import com.soltatec.lib.recycler.ListDataAdapter;

import java.util.List;

/**
 * Search results: one row per StockInfo with its name and code. A stock already followed (its code
 * is in the subscriptions list given at creation, read at bind time) shows "已关注" and its add
 * button does nothing; any other stock shows "关注", which reports it to the add listener. A tap
 * on the row reports it to the select listener.
 */
public class StockFocusAdapter extends ListDataAdapter {

    private final StockAddListener addListener;
    private final StockSelectListener selectListener;
    /**
     * Kept by reference and scanned at every bind; when it gains a stock, rows already on screen
     * change only when they are rebound.
     */
    private final List<StockSubscription> subscriptions;

    public StockFocusAdapter(Context context, StockAddListener addListener,
                             StockSelectListener selectListener, List<StockSubscription> subscriptions) {
        super(context);
        this.addListener = addListener;
        this.selectListener = selectListener;
        this.subscriptions = subscriptions;
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindStock((StockFocusViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StockFocusViewHolder(parent, R.layout.recycler_item_focus_stock);
    }

    public void bindStock(StockFocusViewHolder holder, int position) {
        StockInfo stockInfo = (StockInfo) getItem(position);
        holder.stockNameView.setText(stockInfo.getSname());
        // The result's code comes from getSicode, while subscriptions carry theirs in getScode;
        // isFollowed compares the two.
        holder.stockCodeView.setText(stockInfo.getSicode());
        boolean followed = isFollowed(stockInfo);
        holder.addButton.setText(followed ? "已关注" : "关注");
        // A disabled button receives no clicks, so notifyAdd is reached only for stocks not yet
        // followed.
        holder.addButton.setEnabled(!followed);
        // Listeners are replaced on every bind, so a recycled holder drops its previous handlers.
        holder.addButton.setOnClickListener(v -> notifyAdd(holder, v));
        holder.contentLayout.setOnClickListener(v -> notifySelect(holder, v));
    }

    private boolean isFollowed(StockInfo stockInfo) {
        // This is a linear scan, so each bind costs one pass over the subscriptions; an empty list
        // makes every stock unfollowed.
        for (StockSubscription subscription : subscriptions) {
            // equals is called on the result's code, so the result needs a non-null code, while a
            // subscription with a null code simply does not match.
            if (stockInfo.getSicode().equals(subscription.getScode())) {
                return true;
            }
        }
        return false;
    }

    private void notifyAdd(StockFocusViewHolder holder, View view) {
        // The item is fetched by the holder's current position at click time, not captured at
        // bind.
        addListener.onStockAdd((StockInfo) getItem(holder.getItemPosition()));
    }

    private void notifySelect(StockFocusViewHolder holder, View view) {
        selectListener.onStockSelect((StockInfo) getItem(holder.getItemPosition()));
    }

    public static class StockFocusViewHolder extends BaseViewHolder {

        /**
         * Initializers run after the super constructor returns, so findView looks up views in the
         * row that constructor set up.
         */
        LinearLayout contentLayout = (LinearLayout) findView(R.id.layout_content);
        TextView stockNameView = (TextView) findView(R.id.tv_stock_name);
        TextView stockCodeView = (TextView) findView(R.id.tv_stock_code);
        AppCompatButton addButton = (AppCompatButton) findView(R.id.btn_add_focus);

        public StockFocusViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }
    }

    /**
     * Asked to follow the stock of the tapped add button.
     */
    public interface StockAddListener {
        void onStockAdd(StockInfo stockInfo);
    }

    /**
     * Asked to open the stock of the tapped row.
     */
    public interface StockSelectListener {
        void onStockSelect(StockInfo stockInfo);
    }
}
