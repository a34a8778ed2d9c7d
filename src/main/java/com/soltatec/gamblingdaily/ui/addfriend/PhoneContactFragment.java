/*
 * Reads the device's contacts and lists results that the user can add as friends. Once the view is
 * set up, a ContactLoadTask queries the contacts off the main thread and hands the raw list to
 * AddFriendPresenter.uploadPhoneContacts. Results reach the list through showContacts. Tapping add
 * on a row calls addContact, which sends that contact's cuserid to presenter.addFriend. The
 * presenter is attached in onCreateView, signalled in onResume and detached in onDestroyView.
 */
package com.soltatec.gamblingdaily.ui.addfriend;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.ContactsResult;
import com.soltatec.gamblingdaily.data.model.Mobile;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.util.DeviceUtil;
import com.soltatec.gamblingdaily.widget.adapter.ContactAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactFragment extends BaseFragment implements AddFriendContract.AddFriendView {
    @BindView(R.id.list_contact) RecyclerView mListContact;

    /**
     * Shared with the adapter and refilled in place; null until onViewCreated, which showContacts
     * checks for.
     */
    private List<ContactsResult> contacts;
    private ContactAdapter adapter;
    private AddFriendPresenter presenter = new AddFriendPresenter();

    public static PhoneContactFragment newInstance() {
        Bundle args = new Bundle();
        PhoneContactFragment fragment = new PhoneContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_phone_contact, container, false);
        // The presenter is attached before the views are bound and detached in onDestroyView.
        presenter.attachView(this);

        ButterKnife.bind(this, root);
        return root;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter's add callback comes from ContactSelectListener, built with this fragment.
        ContactAdapter.ContactAddListener addListener = ContactSelectListener.create(this);

        contacts = new ArrayList<>();
        adapter = new ContactAdapter(getContext(), addListener);

        mListContact.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mListContact.setLayoutManager(layoutManager);

        adapter.setData(contacts);
        mListContact.setAdapter(adapter);
        // Started only after contacts and the adapter exist, since showContacts drops any list
        // that arrives while contacts is still null. A new task starts on every onViewCreated.
        new ContactLoadTask().execute();
    }

    void addContact(ContactsResult result) {
        presenter.addFriend(result.getCuserid());
    }

    /**
     * Ignores null and empty lists, so an empty result keeps the rows already shown. It also
     * ignores calls made before the views are bound or the list is created. A non-empty list
     * replaces every row, so 5 old rows and 2 results leave 2 rows.
     */
    @Override public void showContacts(List<ContactsResult> list) {
        if (mListContact == null || list == null || list.isEmpty() || contacts == null) {
            return;
        }
        contacts.clear();
        contacts.addAll(list);
        adapter.setData(contacts);
    }

    @Override public void onResume() {
        super.onResume();
        presenter.onViewAttached();
    }

    /**
     * Pairs with attachView in onCreateView, so each recreated view attaches again before it is
     * used.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    // reads the device contacts in the background and hands them to the presenter
    class ContactLoadTask extends AsyncTask<Void, Void, List<Mobile>> {

        /**
         * Runs on a background thread, so the contact query does not block the UI.
         */
        @Override protected List<Mobile> doInBackground(Void... params) {
            return DeviceUtil.queryContacts(getContext());
        }

        /**
         * Runs back on the main thread and passes the query result to the presenter exactly as
         * returned.
         */
        @Override protected void onPostExecute(List<Mobile> mobileList) {
            super.onPostExecute(mobileList);
            if (presenter != null) {
                presenter.uploadPhoneContacts(mobileList);
            }
        }
    }
}
