/*
 * Lets the user edit the remark name of one friend. newInstance packs the friend id and current
 * nickname into arguments. onCreateView binds the field, attaches the presenter and prefills the
 * field with the nickname. The menu's complete action checks the trimmed text and asks the
 * presenter to save; the view interface exposes the id and text through getFriendId and
 * getRemarkName. onRemarkSaved hides the menu and notifies the hosting activity through
 * RemarkCallback.
 */
package com.soltatec.gamblingdaily.ui.friend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.widget.ClearEditText;

public class RemarkFriendNameFragment extends BaseFragment implements RemarkNameContract.RemarkNameView {

    private String friendId;  // friendId passed in
    /**
     * Set from the arguments together with friendId; both stay null if either argument was
     * missing.
     */
    private String nickname;

    @BindView(R.id.tv_remark_name)
    ClearEditText mTvRemarkName;

    private RemarkNameSavePresenter presenter = new RemarkNameSavePresenter();

    /**
     * Returns null instead of a fragment when either value is null, so callers must check the
     * result.
     */
    public static RemarkFriendNameFragment newInstance(String fId,
                                                       String name) {
        if (fId == null || name == null) {
            return null;
        }
        Bundle args = new Bundle();
        // These keys must match the ones populateArguments reads.
        args.putString("FID", fId);
        args.putString("NICKNAME", name);
        RemarkFriendNameFragment fragment = new RemarkFriendNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_remark_friend_name, container, false);
        getActivity().setTitle(getString(R.string.remark_info));
        ButterKnife.bind(this, v);
        presenter.attachView(this);

        // Must run after ButterKnife.bind because it writes into mTvRemarkName.
        populateArguments();
        return v;
    }

    private void populateArguments() {
        // Leaves friendId unset when either argument is absent, which later makes submitRemark
        // return without saving.
        if (getArguments().getString("FID") == null || getArguments().getString("NICKNAME") == null) {
            return;
        }

        friendId = getArguments().getString("FID");
        nickname = getArguments().getString("NICKNAME");

        mTvRemarkName.setText(nickname);
        // Puts the cursor after the prefilled text; for the nickname "Sam" the selection index is
        // 3.
        mTvRemarkName.setSelection(nickname.length());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_remark_friend_name, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_complete) {
            submitRemark();
        }
        // The superclass is still called for every item, the complete action included.
        return super.onOptionsItemSelected(item);
    }

    private void submitRemark() {
        // Without a friend id there is nothing to save against, so the action does nothing and
        // shows no message.
        if (friendId == null || friendId.isEmpty()) {
            return;
        }

        // getRemarkName returns the trimmed field text, so this rejects an empty or blank entry
        // with an inline error.
        if (getRemarkName().isEmpty()) {
            mTvRemarkName.setError(getString(R.string.not_null));
            mTvRemarkName.requestFocus();
            return;
        }
        presenter.saveRemarkName();
    }

    @Override
    public String getFriendId() {
        return friendId;
    }

    /**
     * Returns the trimmed text of the remark field.
     */
    @Override
    public String getRemarkName() {
        return mTvRemarkName.getText().toString().trim();
    }

    @Override
    public void onRemarkSaved() {
        // Withdraws the complete action once saving succeeds, so the same remark is not submitted
        // again from this screen.
        setHasOptionsMenu(false);
        mCallback.onRemarkSaved();
    }

    /**
     * Stays null if the hosting activity does not implement RemarkCallback.
     */
    private RemarkCallback mCallback;

    public interface RemarkCallback {
        void onRemarkSaved();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Tests the hosting activity rather than the context passed in.
        if (getActivity() instanceof RemarkCallback) {
            mCallback = (RemarkCallback) getActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
        // The complete action is offered on every resume and withdrawn on pause or once the
        // remark is saved.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
        setHasOptionsMenu(false);
    }
}
