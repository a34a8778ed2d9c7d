/*
 * Lists the single trades of one position: purchase date, direction, profit or loss, price change,
 * leverage and volume, all coloured by whether the trade is in profit. The list is given at
 * construction. Every row is a PositionDetailViewHolder, which also works with the swipe-open
 * helper, so swiping the content layout reveals a sell button. Tapping that button passes the
 * holder's position at tap time to OnDetailClickListener; the adapter removes nothing itself.
 */
package com.soltatec.gamblingdaily.widget.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.PositionDetail;
import com.soltatec.gamblingdaily.util.PrecisionUtil;
import com.soltatec.lib.recycler.BaseViewHolder;
import com.soltatec.lib.recycler.ListDataAdapter;

import java.util.List;

import atownsend.swipeopenhelper.SwipeOpenViewHolder;

public class PositionDetailAdapter extends ListDataAdapter {

    /**
     * Kept to resolve colour resources while binding.
     */
    private final Context context;
    private final OnDetailClickListener listener;

    public PositionDetailAdapter(Context context, List<PositionDetail> data, OnDetailClickListener listener) {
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
        bindDetail((PositionDetailViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public PositionDetailViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new PositionDetailViewHolder(parent, R.layout.recycler_item_position_stock_detail);
    }

    public void bindDetail(PositionDetailViewHolder holder, int position) {
        PositionDetail positionDetail = (PositionDetail) getItem(position);
        // buytime must have at least 8 characters, read as yyyyMMdd, or substring throws.
        // Characters 2 to 7 are shown as yy.MM.dd, so the century is dropped.
        String buyTime = positionDetail.getBuytime();
        String year = buyTime.substring(2, 4);
        String month = buyTime.substring(4, 6);
        String day = buyTime.substring(6, 8);
        holder.dateView.setText(String.format("%s.%s.%s", year, month, day));
        // Trade type "1" gets the buy-rise label; any other value gets the buy-fall label.
        holder.typeView.setText(positionDetail.getTratype().equals("1") ? "买涨" : "买跌");
        // Profit or loss and the price change are both rounded to 2 decimals.
        holder.profitLossView.setText(PrecisionUtil.roundString(positionDetail.getProfitLoss().floatValue(), 2));
        holder.upsDownsView.setText(PrecisionUtil.roundString(positionDetail.getUpsAndDowns().floatValue(), 2));
        holder.leverageView.setText(positionDetail.getLeverage().toString());
        // Volume is truncated to an int for display.
        holder.volumeView.setText(String.valueOf(positionDetail.getVolume().intValue()));
        // Only strictly positive profit is red; zero and losses are green. PositionStockAdapter
        // differs here and shows zero in red.
        int colorResId = positionDetail.getProfitLoss() > 0 ? R.color.colorAccentRed :
                R.color.colorAccentGreen;
        int color = ContextCompat.getColor(context, colorResId);
        holder.dateView.setTextColor(color);
        holder.typeView.setTextColor(color);
        holder.profitLossView.setTextColor(color);
        holder.upsDownsView.setTextColor(color);
        holder.leverageView.setTextColor(color);
        holder.volumeView.setTextColor(color);
        // Rebinding replaces the listener, so a recycled holder never keeps the handler of an
        // earlier row.
        holder.soldButton.setOnClickListener(v -> notifyClick(holder, v));
    }

    /**
     * Asks the holder for its position when the button is tapped, not when the row was bound.
     */
    private void notifyClick(PositionDetailViewHolder holder, View view) {
        listener.onDetailClick(holder.getItemPosition());
    }

    /**
     * The SwipeOpenViewHolder methods below expose contentLayout, this holder and the sell button
     * width. getStartHiddenViewSize returns 0 and the notify methods do nothing.
     */
    public static class PositionDetailViewHolder extends BaseViewHolder implements SwipeOpenViewHolder {

        /**
         * Initialized after the base constructor has inflated the layout, so findView can resolve
         * these ids.
         */
        AppCompatButton soldButton = (AppCompatButton) findView(R.id.btn_sold);
        TextView dateView    = (TextView) findView(R.id.tv_date);
        TextView typeView    = (TextView) findView(R.id.tv_type);
        TextView upsDownsView = (TextView) findView(R.id.tv_ups_and_downs);
        TextView volumeView  = (TextView) findView(R.id.tv_volume);
        TextView leverageView = (TextView) findView(R.id.tv_leverage);
        TextView profitLossView = (TextView) findView(R.id.tv_profit_loss);
        LinearLayout contentLayout = (LinearLayout) findView(R.id.layout_content);

        public PositionDetailViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }

        @Override
        public View getSwipeView() {
            return contentLayout;
        }

        @Override
        public RecyclerView.ViewHolder getViewHolder() {
            return this;
        }

        // The sell button width is the swipe distance that reveals it
        @Override
        public float getEndHiddenViewSize() {
            // getMeasuredWidth is 0 until the button has been measured.
            return soldButton.getMeasuredWidth();
        }

        @Override
        public float getStartHiddenViewSize() {
            return 0;
        }

        @Override
        public void notifyStartOpen() {

        }

        @Override
        public void notifyEndOpen() {

        }
    }

    /**
     * Receives the position of the row whose sell button was tapped.
     */
    public interface OnDetailClickListener {
        void onDetailClick(int position);
    }
}
