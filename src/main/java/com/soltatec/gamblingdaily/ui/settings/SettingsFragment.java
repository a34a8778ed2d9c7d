/*
 * Shows the settings screen with privacy, message and account buttons and hands login work to a
 * presenter. The presenter is created with the fragment, attached once the activity exists, asked
 * to reload state on each resume and detached with the view. Reloading ends in setLoggedIn, which
 * records the flag that accountLogout reads. When logged in, a confirmation dialog opens whose
 * confirm button reaches presenter.logout through confirmLogout; otherwise the login screen opens.
 */
package com.soltatec.gamblingdaily.ui.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.ui.login.LoginActivity;
import com.soltatec.gamblingdaily.ui.settingdetail.SettingDetailActivity;
import com.soltatec.gamblingdaily.util.DialogUtil;

public class SettingsFragment extends BaseFragment implements SettingsContract.SettingsView {
    @BindView(R.id.btn_privacy_setting)
    AppCompatButton mBtnPrivacySetting;
    @BindView(R.id.btn_message_setting)
    AppCompatButton mBtnMessageSetting;
    @BindView(R.id.btn_account_logout)
    AppCompatButton mBtnAccountLogout;

    private SettingsPresenterImpl presenter;

    /**
     * Last state pushed by the presenter; it starts false, so until the first load the account
     * button leads to login.
     */
    private boolean loggedIn;

    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    /**
     * The presenter lives as long as the fragment, not its view, so it is detached in
     * onDestroyView and attached again when a new view is ready.
     */
    public SettingsFragment() {
        loggedIn = false;
        presenter = new SettingsPresenterImpl();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getString(R.string.setting));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is attached here and told to reload login state in onResume(), so the button
        // text is refreshed on every onResume() call.
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onViewAttached();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching also cancels any logout still running, so its completion cannot reach a view
        // that is gone.
        presenter.detachView();
    }

    @OnClick(R.id.btn_privacy_setting)
    public void privacySetting() {
        // Opens privacy details only when the host is a BaseActivity and its login check passes;
        // otherwise the click does nothing here.
        if (getActivity() instanceof BaseActivity) {
            if (((BaseActivity) getActivity()).checkLoginOrRedirect()) {
                startActivity(SettingDetailActivity.createIntent(getContext(), false, 2));
            }
        }
    }

    @OnClick(R.id.btn_message_setting)
    public void messageSetting() {
        // Unlike privacySetting, this opens message details without a login check.
        startActivity(SettingDetailActivity.createIntent(getContext(), false, 1));
    }

    @OnClick(R.id.btn_account_logout)
    public void accountLogout() {
        if (loggedIn) {
            DialogUtil.getConfirmDialog(getActivity(), getString(R.string.message_logout),
                    LogoutConfirmListener.create(this), DismissClickListener.get()).show();
        } else {
            goToLogin();
        }
    }

    @Override
    public void setLoggedIn(boolean isLoggedIn) {
        // Stored so the next accountLogout click picks the dialog or the login branch; for
        // example, false shows the not_login text and sends the next click to login.
        loggedIn = isLoggedIn;
        mBtnAccountLogout.setText(isLoggedIn ? getString(R.string.account_logout) : getString(R.string.not_login));
    }


    public void goToLogin() {
        startActivity(LoginActivity.createIntent(getActivity(), false));
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).slideUpTransition();
        }
    }

    /**
     * Logout runs asynchronously, so the dialog is dismissed right away and not when logout
     * completes; the button index is ignored.
     */
    final void confirmLogout(DialogInterface dialogInterface, int which) {
        presenter.logout();
        dialogInterface.dismiss();
    }

    /**
     * Static and stateless, so one shared DismissClickListener can serve any fragment.
     */
    static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
