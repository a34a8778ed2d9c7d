/*
 * Shows the list of incoming friend applications and lets the user accept or refuse each one
 * through a dialog. A FriendAppliesPresenter drives it through the FriendAppliesView callbacks.
 * onResume signals the presenter and pull-to-refresh calls loadApplies, while results come back
 * through showApplies, removeApply, showEmpty and hideRefresh. The fragment owns a single list,
 * applies, which is cleared and refilled in place and handed to the adapter, so both see the same
 * rows. Answering an application sends its adid to respondToApply, with "1" for accept and "2" for
 * refuse.
 */
package com.soltatec.gamblingdaily.ui.addfriend;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.FriendApply;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import android.support.v7.widget.DividerItemDecoration;
import com.soltatec.gamblingdaily.widget.adapter.FriendApplyAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FriendAppliesFragment extends BaseFragment implements FriendApplyContract.FriendAppliesView {
    @BindView(R.id.rv_friend_replies) RecyclerView mRvFriendReplies;
    @BindView(R.id.layout_empty) RelativeLayout mLayoutEmpty;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created in onViewCreated and shared with the adapter; it is null before then, which
     * showApplies checks for.
     */
    private List<FriendApply> applies;
    /**
     * Created with the fragment, attached in onCreateView and detached in onDestroy.
     */
    private FriendApplyContract.Presenter presenter = new FriendAppliesPresenter();
    /**
     * Null until onViewCreated, which showApplies also checks before touching it.
     */
    private FriendApplyAdapter adapter;

    public static FriendAppliesFragment newInstance() {
        Bundle args = new Bundle();
        FriendAppliesFragment fragment = new FriendAppliesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_friend_applies, container, false);
        ButterKnife.bind(this, root);
        presenter.attachView(this);
        return root;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applies = new ArrayList<>();
        // showApplyDialog is the item callback, so tapping a row opens the answer dialog for that
        // application.
        adapter = new FriendApplyAdapter(getContext(), this::showApplyDialog);

        mRvFriendReplies.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvFriendReplies.setLayoutManager(layoutManager);
        adapter.setData(applies);
        mRvFriendReplies.setAdapter(adapter);

        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        mRvFriendReplies.addItemDecoration(decoration);

        // configure swipe refresh layout
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2,
                R.color.swipe_color_3, R.color.swipe_color_4);
        // A swipe only starts a reload; in this class the spinner is turned off only by
        // hideRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            refreshApplies();
        });
    }

    final void refreshApplies() {
        presenter.loadApplies();
    }

    /**
     * Builds a three-button dialog for one application. The refuse and accept buttons get
     * listeners created from this fragment and the apply, and the neutral button gets the shared
     * DismissClickListener instance.
     */
    private void showApplyDialog(FriendApply apply) {
        new AlertDialog.Builder(getContext(), 0)
                .setMessage("允许添加 " + apply.getNickname() + " 为您的好友吗?")
                .setNegativeButton("拒绝", FriendApplyRejectListener.create(this, apply))
                .setPositiveButton("允许", FriendApplyAcceptListener.create(this, apply))
                .setNeutralButton("取消", DismissClickListener.getInstance())
                .create()
                .show();
    }

    /**
     * Refusing sends "2" as isaccept for the application's adid.
     */
    void refuseApply(FriendApply apply, DialogInterface dialogInterface, int i) {
        presenter.respondToApply(apply.getAdid(), "2");
    }

    /**
     * Accepting sends "1" as isaccept for the same adid and then dismisses the dialog.
     */
    void acceptApply(FriendApply apply, DialogInterface dialogInterface, int i) {
        presenter.respondToApply(apply.getAdid(), "1");
        dialogInterface.dismiss();
    }

    /**
     * Static because it needs no fragment state; its parameters match
     * DialogInterface.OnClickListener.onClick.
     */
    static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * The presenter is signalled on every resume, so it runs again each time the fragment returns
     * to the foreground, not only on first display.
     */
    @Override public void onResume() {
        super.onResume();
        presenter.onViewAttached();
    }

    @Override public void showApplies(List<FriendApply> list) {
        // Returns without change for a null list, and for calls made before onViewCreated creates
        // the adapter and list. An empty list drops the old rows and shows the empty state.
        if (adapter == null || list == null || applies == null) {
            return;
        }

        if (list.size() > 0) {
            // The empty layout is hidden before the rows are refilled, so an earlier empty result
            // does not stay on top of the new rows.
            mLayoutEmpty.setVisibility(View.GONE);
            applies.clear();
            applies.addAll(list);
            adapter.setData(applies);
        }
        else {
            applies.clear();
            adapter.setData(applies);
            showEmpty();
        }
    }

    /**
     * Removes every application whose adid matches and notifies the adapter after each removal;
     * the iterator's remove keeps the loop valid while the list shrinks.
     */
    @Override public void removeApply(String adid) {
        Iterator<FriendApply> iterator = applies.iterator();
        while (iterator.hasNext()) {
            FriendApply apply = iterator.next();
            if (adid.equals(apply.getAdid())) {
                iterator.remove();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only switches a GONE empty layout to VISIBLE; a later showApplies with a non-empty list is
     * what hides it again.
     */
    @Override public void showEmpty() {
        if (mLayoutEmpty.getVisibility() == View.GONE) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The null check covers a call made before the views are bound, and isRefreshing keeps this
     * from touching a spinner that is not showing.
     */
    @Override public void hideRefresh() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Detaching happens in onDestroy rather than onDestroyView, so the presenter stays attached
     * while the view is torn down and recreated.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
