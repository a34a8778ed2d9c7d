/*
 * Provides a nickname editing screen that serves as the view for ChangeNickNamePresenterImpl.
 * After binding, the view is attached and onViewAttached is called once. showNickname fills the
 * field, and getNickname hands back the trimmed edit. The submit action asks the presenter for an
 * update only when that text is not empty, and onNicknameUpdated closes the activity. The menu is
 * turned on in onResume and off in onPause.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.widget.ClearEditText;

public class ChangeNickNameFragment extends BaseFragment implements ChangeNickNameContract.ChangeNickNameView {

    @BindView(R.id.cet_nickname) ClearEditText mCetNickname;
    private ChangeNickNamePresenterImpl presenter = new ChangeNickNamePresenterImpl();

    public static ChangeNickNameFragment newInstance() {

        Bundle args = new Bundle();

        ChangeNickNameFragment fragment = new ChangeNickNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_change_nickname, container, false);
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        // Called only here, after attachView, so the presenter already has a view when it starts
        // its work.
        presenter.onViewAttached();
        return view;
    }

    @Override public void showNickname(String nickname) {
        mCetNickname.setText(nickname);
        // Puts the cursor after the last character; for "Tom" the selection index is 3.
        mCetNickname.setSelection(nickname.length());
    }
    @Override public String getNickname() {
        // Trimmed, so a name made only of spaces counts as empty and is refused when submitted.
        return mCetNickname.getText().toString().trim();
    }
    @Override public void onNicknameUpdated() {
        getActivity().finish();
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_change_nickname, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_submit) {
            hideKeyboard();
            if (!getNickname().isEmpty()) {
                presenter.updateNickname();
            } else {
                // An empty name sends no request and only shows a short toast.
                Toast.makeText(getContext(), "名字不能为空", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The options menu is shown only while resumed and is turned off again in onPause. The stored
     * name is loaded once with the view, so a resume keeps an unsaved edit.
     */
    @Override public void onResume() {
        super.onResume();
        setHasOptionsMenu(true);
    }

    @Override public void onPause() {
        super.onPause();
        setHasOptionsMenu(false);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreateView.
        presenter.detachView();
    }
}
