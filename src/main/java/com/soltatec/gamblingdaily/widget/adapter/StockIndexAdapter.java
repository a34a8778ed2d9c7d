/*
 * Shows stock indexes with name, current points and change, coloured by whether the change is
 * non-negative, and reports the tapped row's position to OnStockSelectListener. The list is passed
 * at construction. Unlike the other adapters, this holder takes an already inflated view, which is
 * built here with LayoutInflater.
 */
package com.soltatec.gamblingdaily.widget.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.StockIndex;
import com.soltatec.lib.recycler.BaseViewHolder;
import com.soltatec.lib.recycler.ListDataAdapter;

import java.util.List;

public class StockIndexAdapter extends ListDataAdapter {

    private Context context;
    private OnStockSelectListener listener;

    public StockIndexAdapter(Context context, List<StockIndex> stocks, OnStockSelectListener listener) {
        super(context, stocks);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindIndex((StockIndexViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public StockIndexViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself. The parent is
        // still passed so the layout params are generated from it.
        return new StockIndexViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_select_stock, parent, false));
    }

    public void bindIndex(StockIndexViewHolder holder, int position) {
        StockIndex stockIndex = (StockIndex) getItem(position);
        holder.stockNameView.setText(stockIndex.getSname());
        holder.pointsView.setText(stockIndex.getCpoint());
        holder.lossView.setText(stockIndex.getChpoint());
        // getChpoint must parse as a float, or parseFloat throws NumberFormatException. A change
        // of 0 counts as up: "0.00" gives the red text and red background, and "-1.5" gives the
        // green ones. The string is parsed once for each of the two choices.
        int colorFont = Float.parseFloat(stockIndex.getChpoint()) >= 0 ?
                R.color.colorAccentRed : R.color.colorAccentGreen;
        int colorBackground = Float.parseFloat(stockIndex.getChpoint()) >= 0 ?
                R.drawable.round_rect_accent_red : R.drawable.round_rect_accent_green;
        // Only the points text is recoloured; the change view gets the coloured rounded background
        // instead.
        holder.pointsView.setTextColor(ContextCompat.getColor(context, colorFont));
        holder.lossView.setBackgroundResource(colorBackground);
        // position is captured when the row is bound, so the listener receives the bind-time
        // position.
        holder.contentLayout.setOnClickListener(v -> notifySelected(position, v));
    }

    private void notifySelected(int position, View v) {
        listener.onStockSelect(position);
    }

    public class StockIndexViewHolder extends BaseViewHolder {

        TextView stockNameView;
        TextView pointsView;
        TextView lossView;
        LinearLayout contentLayout;

        /**
         * Takes the inflated item view and looks up its four views.
         */
        public StockIndexViewHolder(View itemView) {
            super(itemView);
            stockNameView = (TextView) findView(R.id.tv_stock_name);
            pointsView = (TextView) findView(R.id.tv_stock_points);
            lossView = (TextView) findView(R.id.btn_stock_loss);
            contentLayout = (LinearLayout) findView(R.id.ll_content_policy_stock_item);
        }

    }

    /**
     * Receives the position the tapped row had when it was bound.
     */
    public interface OnStockSelectListener {
        void onStockSelect(int position);
    }
}
