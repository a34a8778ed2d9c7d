/*
 * Hosts the login screen: on creation it injects dependencies, inflates the layout and adds a
 * LoginFragment, but only if the container holds no fragment yet. It also passes activity results
 * on to the QQ and Weibo sign-in SDKs, because those flows start from this activity. The Weibo
 * handler arrives through setSsoHandler, which the fragment calls when its Weibo button is tapped.
 */
package com.soltatec.gamblingdaily.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    private SsoHandler ssoHandler;

    /**
     * With clearTask true, the login screen starts in a fresh task and every activity already in
     * the task is removed, so Back cannot return to them; with false, it is a plain launch.
     */
    public static Intent createIntent(Context context, boolean clearTask) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        addLoginFragment();
    }

    private void addLoginFragment() {
        // After a configuration change the system restores the existing fragment into the
        // container, so checking first avoids stacking a second LoginFragment.
        LoginFragment loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, loginFragment);
            transaction.commit();
        }
    }

    /**
     * The handler must be set before Weibo's authorization returns, or onActivityResult has
     * nothing to forward the result to; a later call replaces the earlier handler.
     */
    public void setSsoHandler(SsoHandler ssoHandler) {
        this.ssoHandler = ssoHandler;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code used by the QQ login
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }
        // Every result, including QQ's, also goes to the Weibo handler once one has been set.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
