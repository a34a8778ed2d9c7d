/*
 * Row holder for the list adapters, built either from a ready view or by inflating a layout in the
 * given parent's context.
 */
package com.soltatec.lib.recycler;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewHolder base of the list adapters. The (parent, layoutRes) constructor inflates the row
 * itself, so subclasses can look their views up with findView in field initializers.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Takes a row view that is already inflated.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        // attachToRoot is false: the parent only supplies the context and layout params, and
        // RecyclerView attaches the row itself.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /**
     * Looks a view up inside this row; null if the row has no view with that id.
     */
    public View findView(int id) {
        return itemView.findViewById(id);
    }

    /**
     * The row's current position in the adapter, read when it is called (after a removal it is
     * the new position), or RecyclerView.NO_POSITION while the row is being removed.
     */
    public int getItemPosition() {
        return getAdapterPosition();
    }
}
