/*
 * Binds the single contact list of a PhoneContactFragment to the view with that id in the source,
 * and clears it on unbind; unbinding twice throws IllegalStateException because target is then
 * null.
 */
package com.soltatec.gamblingdaily.ui.addfriend;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.soltatec.gamblingdaily.R;

public class PhoneContactFragmentBinding<T extends com.soltatec.gamblingdaily.ui.addfriend.PhoneContactFragment>
        implements Unbinder {
    protected T target;

    public PhoneContactFragmentBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mListContact = finder.findRequiredViewAsType(source,
                R.id.list_contact, "field 'mListContact'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListContact = null;

        this.target = null;
    }
}
