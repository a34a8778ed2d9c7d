/*
 * Hosts the friend screens in one container and moves between them with fragment transactions. The
 * contact list comes first, the remark editor opens above it from a contact's edit action, and
 * search replaces the list. The back stack drives navigation: back or up pops one entry and
 * restores the friend title, and a count of one or less finishes the activity. Saving a remark
 * swaps in a fresh list and pops the top entry.
 */
package com.soltatec.gamblingdaily.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;
import com.soltatec.gamblingdaily.widget.adapter.FriendSectionRecyclerViewAdapter;

public class FriendActivity extends BaseActivity implements FriendFragment.OnSearchListener, RemarkFriendNameFragment.RemarkCallback, FriendSectionRecyclerViewAdapter.ContactEditListener {

    @BindView(R.id.toolbar)                 Toolbar         mToolbar;
    @BindView(R.id.fragment_container)      FrameLayout     mFragmentContainer;

    /**
     * Starts this activity with no extras; the list fragment it opens takes no parameters.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, FriendActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        ButterKnife.bind(this);
        setupToolbar(mToolbar);
        // This first transaction also goes on the back stack, so onBackPressed treats a count of
        // one as the bottom and finishes instead of popping to an empty container. A recreated
        // activity gets the list and its entry back from the saved state.
        if (savedInstanceState == null) {
            FriendFragment friendFragment = FriendFragment.newInstance();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment_container, friendFragment);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * Ignores the request unless both the id and the name are present. The stack is trimmed back
     * to the list first, so the editor always sits one entry above it and a single back press
     * returns to the list.
     */
    @Override
    public void onContactEdit(String friendId, String name) {
        if (friendId != null && name != null) {
            RemarkFriendNameFragment remarkFriendNameFragment = RemarkFriendNameFragment.newInstance(friendId, name);
            if (remarkFriendNameFragment != null) {
                // Runs immediately rather than being queued, so the transaction built next starts
                // from the trimmed stack.
                clearBackStack();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.addToBackStack(null);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                );
                ft.add(R.id.fragment_container, remarkFriendNameFragment);
                ft.commit();
            }
        }
    }

    /**
     * Sends the home item through onBackPressed so up follows the same stack rules as back; the
     * returned result still comes from super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
            // The pop is queued, so the title is reset now rather than after the earlier fragment
            // reappears; the check skips a redundant setTitle.
            if (!getTitle().equals(getString(R.string.friend))) {
                setTitle(getString(R.string.friend));
            }
        }
    }

    /**
     * Queues a replace with a fresh list, which loads contacts again when it resumes, and then a
     * pop of the top entry; the fragment manager runs them in the order issued.
     */
    @Override
    public void onRemarkSaved() {
        FriendFragment friendFragment = FriendFragment.newInstance();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, friendFragment);
        ft.commit();
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Does nothing when the manager reports no fragments; otherwise it expects an entry at index
     * 0, the one added in onCreate.
     */
    private void clearBackStack() {
        if (getSupportFragmentManager().getFragments() != null) {
            if (getSupportFragmentManager().getFragments().size() > 0) {
                // Pops every entry above the first one, the friend list.
                getSupportFragmentManager().popBackStackImmediate(getSupportFragmentManager().getBackStackEntryAt(0).getId(), 0);
            }
        }
    }

    /**
     * Called from the list's search row. The replace goes on the back stack, so back pops it and
     * brings the list back.
     */
    @Override
    public void openSearch() {
        FriendSearchFragment searchFragment = FriendSearchFragment.newInstance();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, searchFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

}
