package com.soltatec.gamblingdaily.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.Chip;
import com.soltatec.lib.recycler.BaseViewHolder;
import com.soltatec.lib.recycler.ListDataAdapter;

import java.util.List;
import java.util.Locale;

import atownsend.swipeopenhelper.SwipeOpenViewHolder;

/**
 * The chip packages on sale: the chip count and a price button per row. Tapping the row or its
 * price passes the row's Chip to the listener.
 */
public class ChipAdapter extends ListDataAdapter {

    private final ChipClickListener listener;

    public ChipAdapter(Context context, ChipClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setItems(List<Chip> chips) {
        setData(chips);
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChipViewHolder(parent, R.layout.recycler_item_chip);
    }

    @Override
    public void bindViewHolder(BaseViewHolder baseHolder, int position) {
        ChipViewHolder holder = (ChipViewHolder) baseHolder;
        final Chip chip = (Chip) getItem(position);
        holder.countView.setText(String.format(Locale.CHINESE, "%d个", chip.getCount()));
        holder.priceButton.setText(String.format(Locale.CHINESE, "￥%d", chip.getPrice()));
        holder.itemView.setOnClickListener(v -> listener.onChipSelected(chip));
        holder.priceButton.setOnClickListener(v -> listener.onChipSelected(chip));
    }

    /**
     * The list sits under a swipe helper, which only handles SwipeOpenViewHolders. These rows
     * hide nothing on either side, so a swipe does not open them.
     */
    static class ChipViewHolder extends BaseViewHolder implements SwipeOpenViewHolder {

        TextView countView = (TextView) findView(R.id.tv_chip_count);
        Button priceButton = (Button) findView(R.id.btn_chip_price);

        ChipViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }

        @Override
        public View getSwipeView() {
            return itemView;
        }

        @Override
        public RecyclerView.ViewHolder getViewHolder() {
            return this;
        }

        @Override
        public float getEndHiddenViewSize() {
            return 0;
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

    public interface ChipClickListener {
        void onChipSelected(Chip chip);
    }
}
