/*
 * Binds a FriendAppliesFragment's empty-state layout, applications list and swipe-refresh layout
 * to views found in a source by resource id, and releases them again on unbind.
 */
package com.soltatec.gamblingdaily.ui.addfriend;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class FriendAppliesFragmentBinding<T extends com.soltatec.gamblingdaily.ui.addfriend.FriendAppliesFragment>
        implements Unbinder {
    protected T target;

    /**
     * Each lookup is required and typed; the quoted field name labels the view in the lookup's
     * error if it is missing or of another class.
     */
    public FriendAppliesFragmentBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mLayoutEmpty = finder.findRequiredViewAsType(source,
                R.id.layout_empty, "field 'mLayoutEmpty'", RelativeLayout.class);
        target.mRvFriendReplies = finder.findRequiredViewAsType(source,
                R.id.rv_friend_replies, "field 'mRvFriendReplies'", RecyclerView.class);
        target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source,
                R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLayoutEmpty = null;
        target.mRvFriendReplies = null;
        target.mSwipeRefreshLayout = null;

        this.target = null;
    }
}
