/*
 * Hosts every profile edit screen. createIntent stores a tab number. onCreate turns that number
 * into the matching fragment and title and places it in the container as the first back stack
 * entry. The listener callbacks move between the shipping address list, the new address form and
 * the edit form by replacing the container and pushing or popping back stack entries. Back and the
 * toolbar item close the activity once only the first screen is left.
 */
package com.soltatec.gamblingdaily.ui.homepage;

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
import com.soltatec.gamblingdaily.data.model.ShippingAddress;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;

public class UpdateProfileInfoActivity extends BaseActivity implements NewShippingAddressFragment.OnAddressConfirmListener,
        ShippingAddressFragment.OnAddAddressListener, ShippingAddressFragment.OnAddressSelectListener,
        UpdateShippingAddressFragment.OnAddressSavedListener {
    public static Intent createIntent(Context context,int tab) {
        Intent intent = new Intent(context, UpdateProfileInfoActivity.class);
        // Tabs 0 through 5 each map to one screen in onCreate; any other value starts the activity
        // with an empty container.
        intent.putExtra("PROFILE_TAB", tab);
        return intent;
    }
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        ButterKnife.bind(this);
        setupToolbar(mToolbar);
        BaseFragment fragment=null;
        // A missing extra reads as 0, which opens the avatar screen.
        int tab = getIntent().getIntExtra("PROFILE_TAB", 0);
        switch (tab) {
            case 0:
                fragment = AvatarFragment.newInstance();
                setTitle(getString(R.string.personal_avatar));
                break;
            case 1:
                fragment=ChangeNickNameFragment.newInstance();
                setTitle(getString(R.string.update_nickname));
                break;
            case 2:
                fragment=ChangeSexFragment.newInstance();
                setTitle(getString(R.string.update_sex));
                break;
            case 3:
                fragment=BindPhoneFragment.newInstance();
                setTitle(getString(R.string.bind_mobile));
                break;
            case 4:
                fragment=ReBindPhoneFragment.newInstance();
                setTitle(getString(R.string.change_phone));
                break;
            case 5:
                fragment=ShippingAddressFragment.newInstance();
                setTitle(getString(R.string.shipping_address));
                break;
        }
        // A recreated activity keeps the fragment and back stack the manager restored.
        if(fragment != null && savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_container, fragment);
            // Putting the first screen on the back stack makes the count 1, which onBackPressed
            // treats as the last screen.
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    @Override
    public void onAddAddress() {
        setTitle(getString(R.string.shipping_address));
        NewShippingAddressFragment fragment=NewShippingAddressFragment.newInstance();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Kept on the back stack so the count rises above 1, which lets Back pop the form instead
        // of finishing.
        ft.replace(R.id.fragment_container,fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onAddressConfirmed() {
        setTitle(getString(R.string.shipping_address));
        // Popping the form brings back the list it was opened from, which reloads on resume.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This toolbar item takes the same pop-or-finish path as Back.
        if (item.getItemId() == R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Example: the list is entry 1 and the new address form makes 2. Back pops to 1 and shows
        // the list; a second Back finds 1 and finishes rather than popping to an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onAddressSelected(ShippingAddress address) {
        // The edit form replaces the list and goes on the back stack, so onSaved and Back both
        // return to the list.
        UpdateShippingAddressFragment fragment=UpdateShippingAddressFragment.newInstance(address);
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container,fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onSaved() {
        setTitle(getString(R.string.shipping_address));
        // Popping the form brings back the list it was opened from, which reloads on resume.
        getSupportFragmentManager().popBackStack();
    }
}
