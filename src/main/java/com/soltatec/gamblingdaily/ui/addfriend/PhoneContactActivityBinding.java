/*
 * Binds a PhoneContactActivity's toolbar title, toolbar and fragment container to views found in a
 * source by resource id, and clears them on unbind.
 */
package com.soltatec.gamblingdaily.ui.addfriend;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class PhoneContactActivityBinding<T extends com.soltatec.gamblingdaily.ui.addfriend.PhoneContactActivity>
        implements Unbinder {
    protected T target;

    /**
     * Lookups are required and typed, so a missing view or one of another class fails here; the
     * quoted name identifies the field in that error.
     */
    public PhoneContactActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mToolbarTitle = finder.findRequiredViewAsType(source,
                R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbar = finder.findRequiredViewAsType(source,
                R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mFragmentContainer = finder.findRequiredViewAsType(source,
                R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since target is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mFragmentContainer = null;

        this.target = null;
    }
}
