/*
 * Lists held stocks, one row each, with the stock name, total held volume and total profit or
 * loss; the profit or loss is coloured by its sign. The PositionDetailCate list is passed at
 * construction. Tapping a row's content layout sends the position the holder reports at tap time
 * to OnPositionClickListener.
 */
package com.soltatec.gamblingdaily.widget.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.PositionModel;
import com.soltatec.gamblingdaily.util.PrecisionUtil;
import com.soltatec.lib.recycler.BaseViewHolder;
import com.soltatec.lib.recycler.ListDataAdapter;

import java.util.List;

public class PositionStockAdapter extends ListDataAdapter{

    private Context context;
    private OnPositionClickListener listener;

    public PositionStockAdapter(Context context, List<PositionModel.PositionDetailCate> data,
                                OnPositionClickListener listener) {
        super(context, data);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindStock((PositionStockViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public PositionStockViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new PositionStockViewHolder(parent, R.layout.recycler_item_position_stock);
    }

    public void bindStock(PositionStockViewHolder holder, int position) {
        PositionModel.PositionDetailCate positionStock = (PositionModel.PositionDetailCate) getItem(position);
        holder.stockNameView.setText(positionStock.getSname());
        // Total volume is truncated to an int, and profit or loss is rounded to 2 decimals.
        holder.holdCountView.setText(String.valueOf(positionStock.getVolumeCount().intValue()));
        holder.profitLossView.setText(PrecisionUtil.roundString(positionStock.getProfitLossCount().floatValue(), 2));
        // Zero counts as a gain here: red for 0 and above, green only below 0.
        int colorResId = positionStock.getProfitLossCount().doubleValue() >= 0 ? R.color.colorAccentRed :
                R.color.colorAccentGreen;
        holder.profitLossView.setTextColor(ContextCompat.getColor(context, colorResId));
        // Set on every bind, so a reused holder reports its current row.
        holder.contentLayout.setOnClickListener(v -> notifyClick(holder, v));
    }

    private void notifyClick(PositionStockViewHolder holder, View v) {
        listener.onPositionClick(holder.getItemPosition());
    }

    /**
     * Its views are found in field initializers, which run after super has inflated the layout.
     */
    public static class PositionStockViewHolder extends BaseViewHolder {

        LinearLayout contentLayout = (LinearLayout) findView(R.id.content_layout);
        TextView stockNameView   = (TextView) findView(R.id.tv_stock_name);
        TextView holdCountView   = (TextView) findView(R.id.tv_hold_count);
        TextView profitLossView  = (TextView) findView(R.id.tv_profit_loss);

        public PositionStockViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }
    }

    /**
     * Receives the position of the tapped stock row.
     */
    public interface OnPositionClickListener {
        void onPositionClick(int position);
    }
}
