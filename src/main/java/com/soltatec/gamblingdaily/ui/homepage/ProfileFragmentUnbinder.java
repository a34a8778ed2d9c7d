/*
 * Binds ProfileFragment's profile rows. For the head image, nickname, sex, phone number and
 * shipping address rows, it stores the value widget and the row layout in the fragment and sends a
 * click on the row to a matching fragment method. The ID row is bound without a click handler. The
 * five clickable rows are also kept in private fields, because unbind must detach their listeners
 * after it nulls the fragment's fields. A second unbind finds target null and throws
 * IllegalStateException.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragmentUnbinder<T extends ProfileFragment> implements Unbinder {
  protected T target;

  /**
   * The five clickable row layouts are kept only so that unbind can remove the listeners set in
   * the constructor.
   */
  private View headImageView;
  private View nicknameView;
  private View sexView;
  private View phoneNumberView;
  private View shippingAddressView;

  /**
   * target is final because each anonymous listener captures it, so a click calls into the
   * fragment until unbind removes that listener.
   */
  public ProfileFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mIvHeadImage = finder.findRequiredViewAsType(source, R.id.iv_head_image, "field 'mIvHeadImage'", CircleImageView.class);
    // Each clickable row takes the same steps: find the view once, cast it into the fragment's
    // LinearLayout field, then attach a DebouncingOnClickListener. That listener ignores further
    // clicks until the current one has been handled.
    headImageView = finder.findRequiredView(source, R.id.layout_head_image, "field 'mLayoutHeadImage' and method 'headImageClick'");
    target.mLayoutHeadImage = finder.castView(headImageView, R.id.layout_head_image, "field 'mLayoutHeadImage'", LinearLayout.class);
    headImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.headImageClick();
      }
    });
    target.mTvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    nicknameView = finder.findRequiredView(source, R.id.layout_nickname, "field 'mLayoutNickname' and method 'nickNameClick'");
    target.mLayoutNickname = finder.castView(nicknameView, R.id.layout_nickname, "field 'mLayoutNickname'", LinearLayout.class);
    nicknameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nickNameClick();
      }
    });
    target.mTvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    sexView = finder.findRequiredView(source, R.id.layout_sex, "field 'mLayoutSex' and method 'sexClick'");
    target.mLayoutSex = finder.castView(sexView, R.id.layout_sex, "field 'mLayoutSex'", LinearLayout.class);
    sexView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sexClick();
      }
    });
    target.mTvId = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    // The ID row gets no listener and no local field, so unbind only nulls mLayoutId.
    target.mLayoutId = finder.findRequiredViewAsType(source, R.id.layout_id, "field 'mLayoutId'", LinearLayout.class);
    target.mTvPhoneNumber = finder.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    phoneNumberView = finder.findRequiredView(source, R.id.layout_phone_number, "field 'mLayoutPhoneNumber' and method 'phoneClick'");
    target.mLayoutPhoneNumber = finder.castView(phoneNumberView, R.id.layout_phone_number, "field 'mLayoutPhoneNumber'", LinearLayout.class);
    phoneNumberView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phoneClick();
      }
    });
    target.mTvShippingAddress = finder.findRequiredViewAsType(source, R.id.tv_shipping_address, "field 'mTvShippingAddress'", TextView.class);
    shippingAddressView = finder.findRequiredView(source, R.id.layout_shipping_address, "field 'mLayoutShippingAddress' and method 'shippingAddressClick'");
    target.mLayoutShippingAddress = finder.castView(shippingAddressView, R.id.layout_shipping_address, "field 'mLayoutShippingAddress'", LinearLayout.class);
    shippingAddressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shippingAddressClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment fields are nulled in the order they were bound, and each of the twelve fields
    // set in the constructor is cleared here.
    target.mIvHeadImage = null;
    target.mLayoutHeadImage = null;
    target.mTvNickname = null;
    target.mLayoutNickname = null;
    target.mTvSex = null;
    target.mLayoutSex = null;
    target.mTvId = null;
    target.mLayoutId = null;
    target.mTvPhoneNumber = null;
    target.mLayoutPhoneNumber = null;
    target.mTvShippingAddress = null;
    target.mLayoutShippingAddress = null;

    // Each listener is cleared before its view reference is dropped; once the reference is gone,
    // the view can no longer be reached to detach it.
    headImageView.setOnClickListener(null);
    headImageView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    phoneNumberView.setOnClickListener(null);
    phoneNumberView = null;
    shippingAddressView.setOnClickListener(null);
    shippingAddressView = null;

    // Clearing target makes this instance single-use, because the null check at the top rejects
    // any later unbind.
    this.target = null;
  }
}
