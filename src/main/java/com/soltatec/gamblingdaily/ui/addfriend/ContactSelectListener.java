/*
 * Adapts the contact adapter's add callback to the phone contact fragment by forwarding each
 * chosen contact to its addContact method; create is the only way to build one.
 */
package com.soltatec.gamblingdaily.ui.addfriend;

import com.soltatec.gamblingdaily.data.model.ContactsResult;
import com.soltatec.gamblingdaily.widget.adapter.ContactAdapter;

final class ContactSelectListener implements ContactAdapter.ContactAddListener {
    private final PhoneContactFragment fragment;

    private ContactSelectListener(PhoneContactFragment fragment) {
        this.fragment = fragment;
    }

    public static ContactAdapter.ContactAddListener create(PhoneContactFragment fragment) {
        return new ContactSelectListener(fragment);
    }

    @Override
    public void onAdd(ContactsResult result) {
        fragment.addContact(result);
    }
}
