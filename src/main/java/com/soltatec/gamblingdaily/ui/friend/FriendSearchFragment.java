/*
 * Shows a searchable list of the user's contacts. Contacts reach the fragment through
 * showContacts, which fills allContacts, the master copy, and displayedContacts, the list passed
 * to the adapter. Typing filters allContacts by nickname substring into displayedContacts, and
 * clearing the field restores the full list. The IME search action runs the same filter after
 * hiding the keyboard. The presenter is attached in onCreateView and again on each resume, and
 * detached on each pause.
 */
package com.soltatec.gamblingdaily.ui.friend;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.Contacts;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.widget.ClearEditText;
import com.soltatec.gamblingdaily.widget.adapter.FriendSearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class FriendSearchFragment extends BaseFragment implements FriendSearchContract.FriendSearchView {

    @BindView(R.id.rv_search_friend)
    RecyclerView mRvSearchFriend;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.cet_input)
    ClearEditText mCetInput;
    @BindView(R.id.search_edit_frame)
    LinearLayout mSearchEditFrame;

    private FriendSearchAdapter adapter;
    /**
     * Created along with the fragment, so the same presenter instance goes through every attach
     * and detach cycle across pauses.
     */
    private FriendSearchDataPresenter presenter = new FriendSearchDataPresenter();

    private List<Contacts> displayedContacts; // list for displaying

    private List<Contacts> allContacts; // list of all friends


    /**
     * The arguments bundle is empty; this fragment takes no input.
     */
    public static FriendSearchFragment newInstance() {
        Bundle args = new Bundle();
        FriendSearchFragment fragment = new FriendSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_search_friend, container, false);
        getActivity().setTitle(getString(R.string.search_friend));
        // Fills the @BindView fields that onViewCreated then configures.
        ButterKnife.bind(this, v);
        presenter.attachView(this);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRvSearchFriend.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvSearchFriend.setLayoutManager(linearLayoutManager);

        // Both lists start empty and are later cleared and refilled in place, never reassigned, so
        // the same list objects last for the fragment's life.
        displayedContacts = new ArrayList<>();
        allContacts = new ArrayList<>();
        adapter = new FriendSearchAdapter(getContext());
        mRvSearchFriend.setAdapter(adapter);

        adapter.updateContacts(displayedContacts); // display an empty list at first


        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3, R.color.swipe_color_4);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh asks the presenter to reload; the indicator is switched off
                // through stopRefreshing.
                presenter.loadContacts();
            }
        });

        // monitor of `search` button
        mCetInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The search action is reported as handled even when the keyword is empty, so the
                // IME does not run its default handling. Any other action is returned as
                // unhandled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed, so a keyword of only spaces counts as empty and starts no search.
                    // onTextChanged, by contrast, filters on the raw text, spaces included.
                    String keyword = mCetInput.getText().toString().trim();

                    if (!keyword.isEmpty()) {
                        hideKeyboard();
                        searchFriends(keyword);
                    }

                    handled = true;
                }
                return handled;
            }
        });

        mCetInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No keyword entered, display all friends
                if (s.toString().isEmpty()) {
                    // Refills from allContacts, so an empty field after a load shows every
                    // contact; before any load both lists stay empty.
                    displayedContacts.clear();
                    displayedContacts.addAll(allContacts);
                    adapter.updateContacts(displayedContacts);
                } else {
                    // Keyword entered, update list view according to keyword
                    searchFriends(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Filters allContacts by case-sensitive substring match on nickname. For nicknames "Alan" and
     * "bob", the keyword "al" matches neither, while "Al" matches "Alan". It runs on every text
     * change and on the search action.
     */
    private void searchFriends(String keyword) {
        // First clear displayed friend list
        displayedContacts.clear();

        // Update list view according to keyword
        for (int i = 0; i < allContacts.size(); i++) {
            Contacts contact = allContacts.get(i);
            if (contact.getNickname().contains(keyword)) {
                displayedContacts.add(contact);
            }
        }
        adapter.updateContacts(displayedContacts);

        if (displayedContacts.size() == 0) {
            // List is empty, show empty view

            adapter.showEmptyView();
        }
    }


    @Override
    public void showContacts(List<Contacts> data) {
        // Returns early if onViewCreated has not yet created the lists or the RecyclerView has not
        // been bound.
        if (displayedContacts == null || mRvSearchFriend == null) {
            return;
        }

        // A null or empty result leaves the current lists as they are, so an empty load never
        // clears contacts already shown.
        if (data == null || data.isEmpty()) {
            return;
        }

        // The new data replaces the displayed list outright, so the full list shows even if the
        // search field still holds a keyword.
        displayedContacts.clear();
        displayedContacts.addAll(data);

        // allContacts is refilled, so each load replaces what earlier loads stored.
        allContacts.clear();
        allContacts.addAll(data);

        adapter.updateContacts(displayedContacts);
    }

    @Override
    public void stopRefreshing() {
        // Returns quietly if the layout was never bound.
        if (mSwipeRefreshLayout == null) {
            return;
        }

        // Switches the indicator off only when it is showing.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached again on every resume, since detachView runs on every pause.
        presenter.attachView(this);
        // Follows attachView, so the presenter already holds this view when it is notified.
        presenter.onViewAttached();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();

    }

}
