/*
 * Binds four views of FriendSearchFragment by id when built and clears them in unbind. Each lookup
 * is a required, typed ButterKnife lookup. The target is kept only so that unbind can null those
 * fields, and unbind can run once: a second call finds target already null and throws.
 */
package com.soltatec.gamblingdaily.ui.friend;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.widget.ClearEditText;

public class FriendSearchFragmentUnbinder<T extends FriendSearchFragment>
  implements Unbinder {
  protected T target;

  public FriendSearchFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;
    // The fields are assigned directly, so they must be reachable from this package; the quoted
    // names only label the field in lookup failures.
    target.mCetInput = finder.findRequiredViewAsType(source, R.id.cet_input, "field 'mCetInput'", ClearEditText.class);
    target.mRvSearchFriend = finder.findRequiredViewAsType(source, R.id.rv_search_friend, "field 'mRvSearchFriend'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSearchEditFrame = finder.findRequiredViewAsType(source, R.id.search_edit_frame, "field 'mSearchEditFrame'",LinearLayout.class);
  }

  @Override
  public void unbind() {
    T t = this.target;
    // A second unbind reaches this check with target cleared and throws IllegalStateException
    // instead of silently doing nothing.
    if (t == null) throw new IllegalStateException("Bindings already cleared.");
    t.mCetInput = null;
    t.mRvSearchFriend = null;
    t.mSwipeRefreshLayout = null;
    t.mSearchEditFrame = null;
    // Dropping the target reference is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
