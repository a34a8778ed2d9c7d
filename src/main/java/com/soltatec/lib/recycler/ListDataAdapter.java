/*
 * Adapter base that keeps one caller-owned list and leaves view types, holder creation and binding
 * to subclasses through getItemType, onCreateViewHolder and bindViewHolder. Count and item lookup
 * read that list directly, and each edit method notifies RecyclerView after the change.
 */
package com.soltatec.lib.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one list. The list given to the constructor or to setData is kept
 * as is (not copied), so a caller that changes it afterwards only has to call refreshData or
 * notifyDataSetChanged.
 * <p>
 * Rows are typed RecyclerView.ViewHolder here, because RecyclerView.Adapter has a final
 * bindViewHolder(VH, int): subclasses bind in bindViewHolder(BaseViewHolder, int), which
 * onBindViewHolder calls. They must not declare createViewHolder(ViewGroup, int) either, which
 * is final there too.
 */
public abstract class ListDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    private List<?> data;

    public ListDataAdapter(Context context) {
        // Starts with an empty list of its own, so removeItem works before any setData.
        this(context, new ArrayList<>());
    }

    public ListDataAdapter(Context context, List<?> data) {
        this.mContext = context;
        this.data = data;
    }

    public abstract int getItemType(int position);

    public abstract void bindViewHolder(BaseViewHolder holder, int position);

    @Override
    public abstract BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is declared to return a BaseViewHolder for
        // every row.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public int getItemCount() {
        // A null list, which setData(null) leaves behind, reads as an empty adapter rather than
        // failing.
        return data == null ? 0 : data.size();
    }

    /**
     * Shows the given list (kept, not copied) and redraws every row.
     */
    public void setData(List<?> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        // Unlike getItemCount, this throws for a null list or for a position outside 0..size-1.
        return data.get(position);
    }

    /**
     * Redraws every row from the current list.
     */
    public void refreshData() {
        notifyDataSetChanged();
    }

    /**
     * Removes the row at position from the list itself and animates its removal.
     */
    public void removeItem(int position) {
        // The list must allow removal and the position must be valid. The item also leaves the
        // caller's list, since it is the same object.
        data.remove(position);
        notifyItemRemoved(position);
    }
}
