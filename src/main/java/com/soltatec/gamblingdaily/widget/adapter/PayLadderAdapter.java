/*
 * Lists pay ladder options as a single-choice group of radio buttons, each with a description, a
 * whole-number price and an optional section header. The choice state lives in checkedStates,
 * keyed by position as a string, and binding writes it back to each PayLadder through setChecked.
 * Until the first tap, selectionMade is 0 and row 0 is forced on. selectLadder sets the flag,
 * clears every key and marks the tapped row, then calls refreshData, so rows that bind again read
 * the new map.
 */
package com.soltatec.gamblingdaily.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.PayLadder;
import com.soltatec.gamblingdaily.util.PrecisionUtil;
import com.soltatec.lib.recycler.BaseViewHolder;
import com.soltatec.lib.recycler.ListDataAdapter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PayLadderAdapter extends ListDataAdapter {

    /**
     * Only positions that have been bound or tapped have keys; a missing key is read as unchecked.
     */
    private Map<String, Boolean> checkedStates = new HashMap<>();
    /**
     * Starts at 0, becomes 1 on the first tap, and never returns to 0.
     */
    private int selectionMade = 0;

    public PayLadderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindLadder((PayLadderAdapter.PayLadderViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public PayLadderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new PayLadderViewHolder(parent, R.layout.recycler_item_warn_choose_service);
    }

    public void bindLadder(PayLadderViewHolder holder, int position) {
        PayLadder payLadder = (PayLadder) getItem(position);
        holder.serviceLabel.setText(payLadder.getDescri());
        // The price goes through roundString with 0 decimals and gets the yuan sign in front.
        holder.priceView.setText(String.format(Locale.CHINESE, "¥%s",
                PrecisionUtil.roundString(payLadder.getPrice().floatValue(), 0)));
        // position is captured at bind time, so selectLadder records the position the row had when
        // it was bound.
        holder.radioButton.setOnClickListener(v -> selectLadder(position, holder, payLadder, v));
        // The first item is checked by default until the user makes a choice
        if (position == 0 && selectionMade == 0) {
            checkedStates.put(String.valueOf(position), true);
            payLadder.setChecked(true);
            holder.radioButton.setChecked(true);
        } else if (checkedStates.get(String.valueOf(position)) != null &&
                checkedStates.get(String.valueOf(position))) {
            payLadder.setChecked(true);
            holder.radioButton.setChecked(true);
        } else {
            // Storing false adds a key for this position, so a later selectLadder clears it along
            // with the rest.
            checkedStates.put(String.valueOf(position), false);
            payLadder.setChecked(false);
            holder.radioButton.setChecked(false);
        }
        // A null header flag counts as no header, and a null title shows as empty text.
        holder.headerLayout.setVisibility(payLadder.getHeader() != null && payLadder.getHeader() ?
                View.VISIBLE : View.GONE);
        holder.headerTitle.setText(payLadder.getTitle() == null ? "" : payLadder.getTitle());
    }

    final void selectLadder(int position, PayLadderViewHolder holder, PayLadder payLadder, View v) {
        selectionMade = 1;
        for (String key : checkedStates.keySet()) {
            checkedStates.put(key, false);
        }
        // The click has already checked the radio button, so isChecked gives the new state.
        // Example: rows 0 to 2 are bound and the user taps row 2. The map becomes {0:false,
        // 1:false, 2:true}, and with selectionMade now 1, row 0 is no longer forced on at the next
        // bind.
        checkedStates.put(String.valueOf(position), holder.radioButton.isChecked());
        // Only the tapped item is updated here; the other items get setChecked(false) when they
        // are bound again.
        payLadder.setChecked(holder.radioButton.isChecked());
        refreshData();
    }

    class PayLadderViewHolder extends BaseViewHolder {

        /**
         * Field initializers run after super(parent, layoutRes) returns, so findView sees the
         * inflated layout.
         */
        TextView serviceLabel = (TextView) findView(R.id.label_service);
        TextView priceView    = (TextView) findView(R.id.tv_price);
        RadioButton radioButton = (RadioButton) findView(R.id.rb_choose_service);
        LinearLayout headerLayout      = (LinearLayout) findView(R.id.layout_header);
        TextView headerTitle    = (TextView) findView(R.id.tv_header_title);

        public PayLadderViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }
    }
}
