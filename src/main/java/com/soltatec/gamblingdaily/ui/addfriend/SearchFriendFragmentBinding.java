/*
 * Binds a SearchFriendFragment's empty-state layout and search results list to views looked up in
 * a source by resource id, and nulls both again on unbind.
 */
package com.soltatec.gamblingdaily.ui.addfriend;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class SearchFriendFragmentBinding<T extends com.soltatec.gamblingdaily.ui.addfriend.SearchFriendFragment>
        implements Unbinder {
    protected T target;

    /**
     * Each lookup is required and cast to the given class; the quoted field name labels the
     * lookup's error.
     */
    public SearchFriendFragmentBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mLayoutEmpty = finder.findRequiredViewAsType(source,
                R.id.layout_empty, "field 'mLayoutEmpty'", RelativeLayout.class);
        target.mRvSearchFriend = finder.findRequiredViewAsType(source,
                R.id.rv_search_friend, "field 'mRvSearchFriend'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind, as the first clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLayoutEmpty = null;
        target.mRvSearchFriend = null;

        this.target = null;
    }
}
