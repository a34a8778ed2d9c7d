/*
 * A RecyclerView that installs a vertical, non-reversed LinearLayoutManager in every constructor
 * and remembers whichever linear manager is set later.
 */
package com.telvalin.easyrecyclerview.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that lays its items out in a vertical LinearLayoutManager from the start, so
 * callers can scroll it through getLinearLayoutManager() without setting a layout manager.
 */
public class EasyRecyclerView extends RecyclerView {

    /**
     * Follows every setLayoutManager call, including the one init makes.
     */
    private LinearLayoutManager linearLayoutManager;

    public EasyRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs after the super constructor, so this manager is the one in place when construction
     * ends, replacing any manager set earlier.
     */
    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // A grid manager still counts, since it is a LinearLayoutManager subclass; any other kind
        // clears the field.
        linearLayoutManager = layout instanceof LinearLayoutManager ? (LinearLayoutManager) layout : null;
    }

    /**
     * The layout manager in use, or null when one of another kind was set.
     */
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }
}
