/*
 * Shows one friend's detail page by placing a FriendHomePageFragment, built from the id and
 * nickname extras, in its container on first creation.
 */
package com.soltatec.gamblingdaily.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;

public class FriendHomePageActivity extends BaseActivity {

    /**
     * The FRIID and NICKNAME keys must match the ones onCreate reads; the fragment keeps the
     * values under the same names in its arguments.
     */
    public static Intent createIntent(Context context, String friendId, String nickname) {
        Intent intent = new Intent(context, FriendHomePageActivity.class);
        intent.putExtra("FRIID", friendId);
        intent.putExtra("NICKNAME", nickname);
        return intent;
    }

    @BindView(R.id.toolbar)             Toolbar             mToolbar;
    @BindView(R.id.fragment_container)  FrameLayout         mFragmentContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        ButterKnife.bind(this);
        setupToolbar(mToolbar);
        // If either extra is missing, no fragment is added and the screen stays empty below the
        // toolbar. A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null && getIntent().getStringExtra("FRIID") != null && getIntent().getStringExtra("NICKNAME") != null) {
            String friendId = getIntent().getStringExtra("FRIID");
            String nickname = getIntent().getStringExtra("NICKNAME");
            FriendHomePageFragment fragment = FriendHomePageFragment.newInstance(friendId, nickname);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
