/*
 * Wires FriendFragment's views and two click handlers from a view source. The constructor looks up
 * each required view and assigns it to the fragment's field. It also puts debouncing click
 * listeners on the search and add-friend rows, which call search and addFriend on the fragment.
 * unbind reverses this: it nulls every field, removes both listeners and then drops the target, so
 * it can run only once.
 */
package com.soltatec.gamblingdaily.ui.friend;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telvalin.easyrecyclerview.widget.EasyRecyclerView;
import com.telvalin.easyrecyclerviewsidebar.EasyFloatingImageView;
import com.telvalin.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;
import com.soltatec.gamblingdaily.R;

public class FriendFragmentUnbinder<T extends FriendFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener that calls back into the target;
   * addFriendView below serves the same purpose.
   */
  private View searchView;

  private View addFriendView;

  public FriendFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The row is fetched as a plain View first because it serves both the field and the click
    // binding. The description names both for the error ButterKnife raises if the id is missing.
    view = finder.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch' and method 'search'");
    target.mLayoutSearch = finder.castView(view, R.id.layout_search, "field 'mLayoutSearch'", RelativeLayout.class);
    searchView = view;
    // ButterKnife's DebouncingOnClickListener ignores taps that arrive before its posted reset
    // runs, so a quick double tap does not start search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_add_new_friend, "field 'mLayoutAddNewFriend' and method 'addFriend'");
    target.mLayoutAddNewFriend = finder.castView(view, R.id.layout_add_new_friend, "field 'mLayoutAddNewFriend'", RelativeLayout.class);
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFriend();
      }
    });
    // These views need no click handling, so each is looked up and cast to its expected class in
    // one step. A missing view or a view of another type fails here.
    target.mSectionRv = finder.findRequiredViewAsType(source, R.id.section_rv, "field 'mSectionRv'", EasyRecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSectionSidebar = finder.findRequiredViewAsType(source, R.id.section_sidebar, "field 'mSectionSidebar'", EasyRecyclerViewSidebar.class);
    target.mSectionFloatingIv = finder.findRequiredViewAsType(source, R.id.section_floating_iv, "field 'mSectionFloatingIv'", EasyFloatingImageView.class);
    target.mSectionFloatingTv = finder.findRequiredViewAsType(source, R.id.section_floating_tv, "field 'mSectionFloatingTv'", TextView.class);
    target.mSectionFloatingRl = finder.findRequiredViewAsType(source, R.id.section_floating_rl, "field 'mSectionFloatingRl'", RelativeLayout.class);
    target.mRvFriend = finder.findRequiredViewAsType(source, R.id.rv_friend, "field 'mRvFriend'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutSearch = null;
    target.mLayoutAddNewFriend = null;
    target.mSectionRv = null;
    target.mSwipeRefreshLayout = null;
    target.mSectionSidebar = null;
    target.mSectionFloatingIv = null;
    target.mSectionFloatingTv = null;
    target.mSectionFloatingRl = null;
    target.mRvFriend = null;

    // Each anonymous listener holds the target. Clearing them stops these views from calling
    // search or addFriend on the fragment after unbinding.
    searchView.setOnClickListener(null);
    searchView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;

    this.target = null;
  }
}
