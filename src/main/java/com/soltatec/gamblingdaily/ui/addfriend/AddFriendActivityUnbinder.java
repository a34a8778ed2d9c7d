/*
 * Looks up each view that AddFriendActivity binds, stores it in the activity's fields, and
 * attaches a debouncing click listener that calls addPhoneContact. The constructor does all the
 * binding at once, and unbind reverses it by clearing the fields and the listener. unbind may run
 * only once: it nulls target, and a second call throws IllegalStateException.
 */
package com.soltatec.gamblingdaily.ui.addfriend;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.widget.ClearEditText;

public class AddFriendActivityUnbinder<T extends AddFriendActivity> implements Unbinder {
  /**
   * Set to null by unbind; the null check at the top of unbind relies on this to detect a repeated
   * call.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View phoneContactView;

  public AddFriendActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCetAddFriendInput = finder.findRequiredViewAsType(source, R.id.cet_add_friend_input, "field 'mCetAddFriendInput'", ClearEditText.class);
    // This view is fetched untyped first because the same view both fills a field and receives the
    // click listener; the description string names both uses for error messages.
    view = finder.findRequiredView(source, R.id.tv_add_phone_contact, "field 'mTvAddPhoneContact' and method 'addPhoneContact'");
    target.mTvAddPhoneContact = finder.castView(view, R.id.tv_add_phone_contact, "field 'mTvAddPhoneContact'", TextView.class);
    phoneContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.addPhoneContact();
      }
    });
    target.mImageView = finder.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mRlAddContact = finder.findRequiredViewAsType(source, R.id.rl_add_contact, "field 'mRlAddContact'", RelativeLayout.class);
    target.mFragmentContainer = finder.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mCetAddFriendInput = null;
    target.mTvAddPhoneContact = null;
    target.mImageView = null;
    target.mRlAddContact = null;
    target.mFragmentContainer = null;

    phoneContactView.setOnClickListener(null);
    phoneContactView = null;

    this.target = null;
  }
}
