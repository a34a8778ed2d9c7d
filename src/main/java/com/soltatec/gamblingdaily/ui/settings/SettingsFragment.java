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

    private boolean loggedIn;

    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Starts as logged out, so the logout button opens login until the presenter reports otherwise
     * through setLoggedIn.
     */
    public SettingsFragment() {
        loggedIn = false;
        presenter = new SettingsPresenterImpl();
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        j().setTitle(b(R.string.setting));
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        // The presenter is attached here and told to reload login state in r(), so the button text
        // is refreshed on every r() call.
        presenter.attachView(this);
    }

    @Override
    public void r() {
        super.r();
        presenter.onViewAttached();
    }

    @Override
    public void t() {
        super.t();
        presenter.detachView();
    }

    @OnClick(R.id.btn_privacy_setting)
    public void privacySetting() {
        // Privacy settings require login; when the host is not a BaseActivity, the click does
        // nothing.
        if (j() instanceof BaseActivity) {
            if (((BaseActivity) j()).checkLoginOrRedirect()) {
                a(SettingDetailActivity.createIntent(i(), false, Integer.valueOf(2)));
            }
        }
    }

    @OnClick(R.id.btn_message_setting)
    public void messageSetting() {
        // Unlike privacy settings, message settings open without any login check.
        a(SettingDetailActivity.createIntent(i(), false, Integer.valueOf(1)));
    }

    @OnClick(R.id.btn_account_logout)
    public void accountLogout() {
        // When logged in, logout is confirmed first and the positive button calls
        // presenter.logout; otherwise the same button leads to login.
        if (loggedIn) {
            DialogUtil.getConfirmDialog(j(), b(R.string.message_logout),
                    LogoutConfirmListener.create(this), DismissClickListener.get()).c();
        } else {
            goToLogin();
        }
    }

    @Override
    public void setLoggedIn(boolean isLoggedIn) {
        loggedIn = isLoggedIn;
        // The button label and the click behaviour in accountLogout switch together on this flag.
        mBtnAccountLogout.setText(isLoggedIn ? b(R.string.account_logout) : b(R.string.not_login));
    }


    public void goToLogin() {
        a(LoginActivity.createIntent(j(), false));
        if (j() instanceof BaseActivity) {
            ((BaseActivity) j()).slideUpTransition();
        }
    }

    /**
     * The dialog closes right after logout starts; the label only changes later, through
     * setLoggedIn, once logout completes.
     */
    final void confirmLogout(DialogInterface dialogInterface, int which) {
        presenter.logout();
        dialogInterface.dismiss();
    }

    static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
