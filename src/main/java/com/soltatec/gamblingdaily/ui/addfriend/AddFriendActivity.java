/*
 * Hosts the add-friend screen: a search box, a row that opens PhoneContactActivity, and a
 * container that first shows FriendAppliesFragment. Submitting non-blank text with the keyboard's
 * search action hides the keyboard and swaps the container to a SearchFriendFragment built from
 * that text. ButterKnife binds the views in onCreate, and only after that do the toolbar setup and
 * listener wiring use them. A back press finishes the activity when the fragment manager holds one
 * fragment or fewer.
 */
package com.soltatec.gamblingdaily.ui.addfriend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;
import com.soltatec.gamblingdaily.widget.ClearEditText;

public class AddFriendActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.cet_add_friend_input) ClearEditText mCetAddFriendInput;
    @BindView(R.id.tv_add_phone_contact) TextView mTvAddPhoneContact;
    @BindView(R.id.imageView) ImageView mImageView;
    @BindView(R.id.rl_add_contact) RelativeLayout mRlAddContact;
    @BindView(R.id.fragment_container) FrameLayout mFragmentContainer;

    /**
     * Callers start this screen through this intent; it carries no extras, so onCreate reads
     * nothing from it.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, AddFriendActivity.class);
    }

    /**
     * ButterKnife binds this to the phone-contact text row; a tap opens the contacts screen on top
     * of this one.
     */
    @OnClick(R.id.tv_add_phone_contact)
    public void addPhoneContact() {
        startActivity(PhoneContactActivity.newIntent(this));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        // Must come after setContentView, since binding looks the annotated views up in the
        // inflated layout; mToolbar and mCetAddFriendInput stay null until this runs.
        ButterKnife.bind(this);
        setupToolbar(mToolbar);
        setTitle("新的好友");

        if (savedInstanceState == null) {
            FriendAppliesFragment appliesFragment = FriendAppliesFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            // The applies fragment goes into fragment_container when the activity is first
            // created, so the container always starts with it. A recreated activity gets its
            // fragments and entry back from the saved state.
            transaction.add(R.id.fragment_container, appliesFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }

        // The lambda only forwards to onSearchAction, whose boolean tells the text view whether
        // the editor action was consumed.
        mCetAddFriendInput.setOnEditorActionListener((textView, i, keyEvent) -> {
            return onSearchAction(textView, i, keyEvent);
        });
    }

    /**
     * Consumes every IME_ACTION_SEARCH, blank input included, and returns false for any other
     * action id. Input is trimmed first, so "  ab " searches for "ab", while "   " searches
     * nothing and leaves the keyboard open.
     */
    final boolean onSearchAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String inputText = mCetAddFriendInput.getText().toString().trim();
            if (!inputText.isEmpty()) {
                hideKeyboard();
                searchFriend(inputText);
            }
            handled = true;
        }
        return handled;
    }

    private void searchFriend(String text) {
        // replace the current fragment with the search results for the text
        SearchFriendFragment friendFragment = SearchFriendFragment.newInstance(text);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, friendFragment);
        transaction.commit();
        getSupportFragmentManager().popBackStack();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        int fragmentCount = getSupportFragmentManager().getFragments().size();
        if (fragmentCount <= 1) {
            finish();
        }
        else {
            getSupportFragmentManager().popBackStack();
            if (!getTitle().equals("")) {
                setTitle("");
            }
        }
    }
}
