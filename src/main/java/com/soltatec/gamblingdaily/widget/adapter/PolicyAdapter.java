/*
 * Binds followed stocks to swipeable rows and adds to each the newest matching market warning from
 * a list the caller keeps filling. bindViewHolder fills the name, code and subscribed marker, then
 * looks up the warning by stock code and formats it with its time, direction and point. It then
 * sets three listeners that report only the row's position. The subscriptions and the warnings are
 * both read by reference, so the caller owns them, and a redraw is what brings their changes on
 * screen.
 */
package com.soltatec.gamblingdaily.widget.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.StockSubscription;
import com.soltatec.gamblingdaily.netty.Event;
import com.soltatec.gamblingdaily.util.PrecisionUtil;
import com.soltatec.lib.recycler.BaseViewHolder;
import com.soltatec.lib.recycler.ListDataAdapter;

import java.util.List;
import java.util.Locale;

import atownsend.swipeopenhelper.SwipeOpenViewHolder;

/**
 * The followed stocks of the policy tab, one row each, with the latest market warning received
 * for that stock. Tapping a row, long-pressing it and the "置顶" button that a swipe reveals each
 * report the row's position to their listener.
 */
public class PolicyAdapter extends ListDataAdapter {

    private final Context context;
    private final OnItemClickListener clickListener;
    private final OnItemLongClickListener longClickListener;
    private final OnItemCheckListener checkListener;
    /**
     * The caller's list, read at each bind, so warnings it appends show on the next redraw.
     */
    private final List<Event.MarketWarningInformation> warnings;

    public PolicyAdapter(Context context, OnItemClickListener clickListener,
                         OnItemLongClickListener longClickListener, OnItemCheckListener checkListener,
                         List<Event.MarketWarningInformation> warnings) {
        super(context);
        this.context = context;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.checkListener = checkListener;
        this.warnings = warnings;
    }

    /**
     * Shows subscriptions (kept, not copied), so removeItem removes from the caller's list too.
     */
    public void setSubscriptions(List<StockSubscription> subscriptions) {
        setData(subscriptions);
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PolicyViewHolder(parent, R.layout.recycler_item_policy_stock);
    }

    @Override
    public void bindViewHolder(BaseViewHolder baseHolder, int position) {
        final PolicyViewHolder holder = (PolicyViewHolder) baseHolder;
        StockSubscription subscription = (StockSubscription) getItem(position);
        holder.nameView.setText(subscription.getSname());
        holder.codeView.setText(subscription.getScode());
        // Both branches set the visibility, so a recycled row never keeps the marker of its
        // previous stock.
        holder.subscribedView.setVisibility(subscription.isSubscribe() ? View.VISIBLE : View.GONE);

        Event.MarketWarningInformation warning = findLatestWarning(subscription.getScode());
        // Each branch sets both the text and the color, so a reused holder shows no stale warning.
        if (warning == null) {
            holder.warningView.setText("暂无预警");
            // This color was captured when the holder was made, so it restores the layout's own
            // color after a red or green warning.
            holder.warningView.setTextColor(holder.defaultWarningColor);
        } else {
            // A missing point leaves an empty string, so the text ends after the direction word
            // and a space.
            String point = warning.getCpoint() == null ? "" :
                    PrecisionUtil.roundString(warning.getCpoint().floatValue(), 2);
            holder.warningView.setText(String.format(Locale.CHINESE, "%s %s %s", warning.getCtime(),
                    warning.isUp() ? "涨" : "跌", point));
            // Up is red and down is green, matching how SubscriptionAdapter colors the change.
            holder.warningView.setTextColor(ContextCompat.getColor(context,
                    warning.isUp() ? R.color.colorAccentRed : R.color.colorAccentGreen));
        }

        // Positions are read from the holder at click time, so they stay right after removals.
        holder.contentLayout.setOnClickListener(v -> clickListener.onItemClick(holder.getItemPosition()));
        // Returning true consumes the long press, so Android does not also deliver a click to the
        // same row.
        holder.contentLayout.setOnLongClickListener(v -> {
            longClickListener.onItemLongClick(holder.getItemPosition());
            return true;
        });
        // The listener gets only the position, so the caller has to map it back to its own list.
        holder.topButton.setOnClickListener(v -> checkListener.onItemCheck(holder.getItemPosition()));
    }

    /**
     * The last warning received for stockCode, or null.
     */
    private Event.MarketWarningInformation findLatestWarning(String stockCode) {
        if (warnings == null || stockCode == null) {
            return null;
        }
        // Scans backwards so the last appended warning for a code wins; for example, warnings for
        // codes X, Y and X return the third.
        for (int i = warnings.size() - 1; i >= 0; i--) {
            // stockCode is compared with the warning's sicode, so a warning with a null code never
            // matches.
            if (stockCode.equals(warnings.get(i).getSicode())) {
                return warnings.get(i);
            }
        }
        return null;
    }

    /**
     * The content layout is the swiped view; the "置顶" button lies under its end side.
     */
    static class PolicyViewHolder extends BaseViewHolder implements SwipeOpenViewHolder {

        LinearLayout contentLayout = (LinearLayout) findView(R.id.layout_content);
        TextView nameView = (TextView) findView(R.id.tv_stock_name);
        TextView codeView = (TextView) findView(R.id.tv_stock_code);
        TextView subscribedView = (TextView) findView(R.id.tv_subscribed);
        TextView warningView = (TextView) findView(R.id.tv_warning);
        Button topButton = (Button) findView(R.id.btn_top);
        /**
         * Initializers run in textual order, so warningView is already set here. The captured
         * colors are the layout's defaults from before any bind changes them.
         */
        ColorStateList defaultWarningColor = warningView.getTextColors();

        PolicyViewHolder(ViewGroup parent, int layoutRes) {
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
            // Returns 0 until the button has been measured.
            return topButton.getMeasuredWidth();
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

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public interface OnItemCheckListener {
        void onItemCheck(int position);
    }
}
