/*
 * Shows users found for a search text and lets the user send a friend request to any of them. The
 * text arrives as the ARG_FRIID argument set by newInstance and is read back through
 * getSearchText. A SearchFriendPresenter, attached in onViewCreated and signalled in onResume,
 * hands results to showSearchResults. Tapping add on a row sends that user's friid to
 * presenter.addFriend.
 */
package com.soltatec.gamblingdaily.ui.addfriend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.SearchFriend;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import android.support.v7.widget.DividerItemDecoration;
import com.soltatec.gamblingdaily.widget.adapter.SearchFriendAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendFragment extends BaseFragment implements SearchFriendContract.SearchFriendView {
    @BindView(R.id.rv_search_friend) RecyclerView mRvSearchFriend;
    @BindView(R.id.layout_empty) RelativeLayout mLayoutEmpty;

    /**
     * Shared with the adapter and refilled in place; null until onViewCreated, which
     * showSearchResults checks for.
     */
    private List<SearchFriend> friends;
    private LinearLayoutManager layoutManager;
    private SearchFriendAdapter adapter;
    private SearchFriendPresenter presenter = new SearchFriendPresenter();

    /**
     * The text is stored in the arguments Bundle, so it survives the system recreating the
     * fragment, which a constructor field would not.
     */
    public static SearchFriendFragment newInstance(String friid) {
        Bundle args = new Bundle();
        args.putString("ARG_FRIID", friid);

        SearchFriendFragment fragment = new SearchFriendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_friend, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike the other fragments here, the presenter is attached in onViewCreated. It is
        // detached in onDestroyView.
        presenter.attachView(this);

        friends = new ArrayList<>();
        // Each row's add action reaches the presenter directly with the row's friid; the fragment
        // keeps no record of requests already sent.
        SearchFriendAdapter.OnAddFriendListener addFriendListener = new SearchFriendAdapter.OnAddFriendListener() {
            @Override public void onAddFriend(SearchFriend friend) {
                presenter.addFriend(friend.getFriid());
            }
        };
        adapter = new SearchFriendAdapter(getContext(), addFriendListener);
        mRvSearchFriend.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvSearchFriend.setLayoutManager(layoutManager);
        adapter.setData(friends);
        mRvSearchFriend.setAdapter(adapter);

        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        mRvSearchFriend.addItemDecoration(decoration);
    }

    @Override public void onResume() {
        super.onResume();
        presenter.onViewAttached();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    /**
     * Null lists and calls made before onViewCreated are ignored. A non-empty list hides the empty
     * layout and replaces every row, so 3 old rows and 2 results leave 2 rows.
     */
    @Override public void showSearchResults(List<SearchFriend> list) {
        if (adapter == null || friends == null || list == null) {
            return;
        }

        if (list.size() > 0) {
            mLayoutEmpty.setVisibility(View.GONE);
            friends.clear();
            friends.addAll(list);
            adapter.setData(friends);
        }
        else {
            // An empty result only shows the empty layout; the friends list and the adapter are
            // not touched here.
            mLayoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives the SearchFriendView contract the text that newInstance stored under ARG_FRIID.
     */
    @Override public String getSearchText() {
        return getArguments().getString("ARG_FRIID");
    }
}
