/*
 * Turns a contact click from FriendSectionRecyclerViewAdapter into a call to openFriendHomePage on
 * FriendFragment, passing on the friend id and nickname. The constructor is private, so instances
 * come only from create, which returns the adapter's listener type.
 */
package com.soltatec.gamblingdaily.ui.friend;

import com.soltatec.gamblingdaily.widget.adapter.FriendSectionRecyclerViewAdapter;

final class FriendItemClickListener implements FriendSectionRecyclerViewAdapter.OnContactClickListener {
    private final FriendFragment fragment;

    private FriendItemClickListener(FriendFragment fragment) {
        this.fragment = fragment;
    }

    public static FriendSectionRecyclerViewAdapter.OnContactClickListener create(FriendFragment fragment) {
        return new FriendItemClickListener(fragment);
    }

    @Override
    public void onContactClicked(String fId, String nickname) {
        fragment.openFriendHomePage(fId, nickname);
    }
}
