/*
 * Lets FriendFragment receive SwipeRefreshLayout refresh events through a small holder of the
 * fragment. create is the only way to get one, and it returns the holder typed as the plain
 * OnRefreshListener interface.
 */
package com.soltatec.gamblingdaily.ui.friend;

import android.support.v4.widget.SwipeRefreshLayout;

final class FriendRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final FriendFragment fragment;

    private FriendRefreshListener(FriendFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(FriendFragment fragment) {
        return new FriendRefreshListener(fragment);
    }

    /**
     * A swipe refresh only calls refreshContacts on the fragment.
     */
    @Override
    public void onRefresh() {
        fragment.refreshContacts();
    }
}
