/*
 * Binds the three sex radio buttons of ChangeSexFragment and routes their clicks to the fragment's
 * onClick. Each button is looked up once, stored in the fragment, kept in a private field here and
 * given a debouncing click listener. unbind clears the fragment fields, then removes the listeners
 * through the kept views, then drops target; a second unbind throws.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class ChangeSexFragment_Unbinder<T extends ChangeSexFragment> implements Unbinder {
  protected T target;

  /**
   * The view is kept here as well as in the fragment, so unbind can still reach it to remove the
   * listener after the fragment field is nulled.
   */
  private View femaleView;

  private View maleView;

  private View keepSecretView;

  public ChangeSexFragment_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // One local is reused for each button. The untyped lookup supplies the view for the listener,
    // and castView then checks that it is a RadioButton.
    View view;
    view = finder.findRequiredView(source, R.id.rb_female, "field 'mRbFemale' and method 'onClick'");
    target.mRbFemale = finder.castView(view, R.id.rb_female, "field 'mRbFemale'", RadioButton.class);
    femaleView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks. Passing v lets the
    // single onClick tell the three buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_male, "field 'mRbMale' and method 'onClick'");
    target.mRbMale = finder.castView(view, R.id.rb_male, "field 'mRbMale'", RadioButton.class);
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_keep_secret, "field 'mRbKeepSecret' and method 'onClick'");
    target.mRbKeepSecret = finder.castView(view, R.id.rb_keep_secret, "field 'mRbKeepSecret'", RadioButton.class);
    keepSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRbFemale = null;
    target.mRbMale = null;
    target.mRbKeepSecret = null;

    // Listeners are removed through the saved views because the fragment's own fields were already
    // nulled just above.
    femaleView.setOnClickListener(null);
    femaleView = null;
    maleView.setOnClickListener(null);
    maleView = null;
    keepSecretView.setOnClickListener(null);
    keepSecretView = null;

    this.target = null;
  }
}
