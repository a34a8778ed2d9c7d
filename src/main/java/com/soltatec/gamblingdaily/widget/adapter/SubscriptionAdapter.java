/*
 * Binds the user's stock subscriptions to swipeable rows and routes two gestures back to the
 * caller. bindSubscription fills the text fields from the subscription and colors the change by
 * its sign. It then attaches listeners that call notifyAction for the hidden cancel button and
 * notifyClick for the row. Both look the subscription up from the holder's position when the click
 * happens, so a row that has moved since binding still reports its current item.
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
import com.soltatec.gamblingdaily.data.model.StockSubscription;
import com.soltatec.lib.recycler.BaseViewHolder;
import com.soltatec.lib.recycler.ListDataAdapter;

import atownsend.swipeopenhelper.SwipeOpenViewHolder;

/**
 * The followed stocks: name, code, current point and change, the change red when it is not
 * negative and green when it is. Swiping a row reveals its cancel button, which reports the
 * subscription and the row's current position to the action listener. A tap on the row reports
 * the subscription to the click listener.
 */
public class SubscriptionAdapter extends ListDataAdapter {

    private final Context context;
    private final SubscriptionActionListener actionListener;
    private final SubscriptionClickListener clickListener;

    public SubscriptionAdapter(Context context, SubscriptionActionListener actionListener,
                               SubscriptionClickListener clickListener) {
        super(context);
        this.context = context;
        this.actionListener = actionListener;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindSubscription((SubscriptionViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubscriptionViewHolder(parent, R.layout.recycler_item_subscription);
    }

    public void bindSubscription(SubscriptionViewHolder holder, int position) {
        StockSubscription subscription = (StockSubscription) getItem(position);
        holder.stockNameView.setText(subscription.getSname());
        holder.stockCodeView.setText(subscription.getScode());
        // The point and the change are shown as the strings they arrive in, with no formatting.
        holder.pointsView.setText(subscription.getCpoint());
        holder.changeView.setText(subscription.getChpoint());
        // A missing or negative change is green, anything else red.
        boolean down = subscription.getChpoint() == null || subscription.getChpoint().startsWith("-");
        holder.changeView.setTextColor(ContextCompat.getColor(context,
                down ? R.color.colorAccentGreen : R.color.colorAccentRed));
        // Listeners are set on every bind, so a recycled holder never keeps one for an earlier
        // row.
        holder.cancelButton.setOnClickListener(v -> notifyAction(holder, v));
        holder.contentLayout.setOnClickListener(v -> notifyClick(holder, v));
    }

    private void notifyAction(SubscriptionViewHolder holder, View view) {
        // The position is read once and used for both the lookup and the callback, so the
        // subscription and position passed always agree.
        int position = holder.getItemPosition();
        actionListener.onSubscriptionAction((StockSubscription) getItem(position), position);
    }

    private void notifyClick(SubscriptionViewHolder holder, View view) {
        // The subscription is fetched by position at click time rather than captured at bind.
        clickListener.onSubscriptionClick((StockSubscription) getItem(holder.getItemPosition()));
    }

    /**
     * The content layout slides over the cancel button, whose width is the distance a swipe
     * towards the start opens.
     */
    public static class SubscriptionViewHolder extends BaseViewHolder implements SwipeOpenViewHolder {

        /**
         * Field initializers run after the super constructor returns, so these lookups work on the
         * row that constructor set up.
         */
        LinearLayout contentLayout = (LinearLayout) findView(R.id.layout_content);
        TextView stockNameView = (TextView) findView(R.id.tv_stock_name);
        TextView stockCodeView = (TextView) findView(R.id.tv_stock_code);
        TextView pointsView = (TextView) findView(R.id.tv_stock_points);
        TextView changeView = (TextView) findView(R.id.tv_stock_change);
        AppCompatButton cancelButton = (AppCompatButton) findView(R.id.btn_cancel_focus);

        public SubscriptionViewHolder(ViewGroup parent, int layoutRes) {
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

        @Override
        public float getEndHiddenViewSize() {
            // Returns 0 before the button's first layout pass.
            return cancelButton.getMeasuredWidth();
        }

        @Override
        public float getStartHiddenViewSize() {
            // Returning 0 leaves no hidden view on the start side.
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
     * Asked to act on (cancel the follow of) the subscription at position.
     */
    public interface SubscriptionActionListener {
        void onSubscriptionAction(StockSubscription subscription, int position);
    }

    /**
     * Told of a tap on a subscription's row.
     */
    public interface SubscriptionClickListener {
        void onSubscriptionClick(StockSubscription subscription);
    }
}
