/*
 * Shows the login options and passes each choice to a presenter, which reports back through the
 * LoginView methods. Order matters: the presenter gets this view and starts in onActivityCreated,
 * hears onViewAttached on every resume, and is detached in onDestroyView along with the EventBus
 * subscription. WeChat results come back as an EventBus WxLogin event that this fragment turns
 * into a thirdLogin call, while Weibo and QQ results pass through LoginActivity.onActivityResult.
 * Guest login first needs READ_PHONE_STATE on Android 6 and later.
 */
package com.soltatec.gamblingdaily.ui.login;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.remote.Params;
import com.soltatec.gamblingdaily.netty.Event;
import com.soltatec.gamblingdaily.service.UpdateService;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.util.AnimationUtil;
import com.soltatec.gamblingdaily.util.DeviceUtil;
import com.soltatec.gamblingdaily.util.DialogUtil;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginFragment extends BaseFragment implements LoginContract.LoginView {
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_login_label)
    TextView mTvLoginLabel;
    @BindView(R.id.divider_left)
    View mDividerLeft;
    @BindView(R.id.divider_right)
    View mDividerRight;
    @BindView(R.id.layout_divider)
    RelativeLayout mLayoutDivider;
    @BindView(R.id.btn_guest_login)
    Button mBtnGuestLogin;
    @BindView(R.id.btn_login_with_wechat)
    Button mBtnLoginWithWechat;
    @BindView(R.id.btn_login_with_weibo)
    Button mBtnLoginWithWeibo;
    @BindView(R.id.btn_login_with_qq)
    Button mBtnLoginWithQq;
    @BindView(R.id.layout_login)
    LinearLayout mLayoutLogin;
    @BindView(R.id.btn_close)
    AppCompatImageButton mBtnClose;
    /**
     * Created with the fragment; it gets this view in onActivityCreated(...) and drops it in onDestroyView().
     */
    LoginPresenter presenter = new LoginPresenter();
    /**
     * Held in a field so it outlives the click; a new handler replaces it on every Weibo tap.
     */
    private SsoHandler ssoHandler;

    public static LoginFragment newInstance() {
        // An empty Bundle is set, so getArguments() returns a bundle rather than null.
        Bundle args = new Bundle();

        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with the unregister in onDestroyView(); WeChat login results arrive only
        // through onEventBusDataReceived.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Subscribe
    public void onEventBusDataReceived(Event.WxLogin wxLogin) {
        // Hides the spinner that WxLoginButtonTapped showed, then sends the event's unid and token
        // to thirdLogin as a WeChat account; a versionCode of 42 goes as "42".
        showLoading(false);
        presenter.thirdLogin(String.valueOf(DeviceUtil.getPackageInfo(getContext()).versionCode), wxLogin.getUnid(), wxLogin.getAccessToken(), Params.VALUE.ACC_TYPE_WECHAT);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.attachView(this);
        // attachView comes first so that anything start calls on the view has a target.
        presenter.start();
        animateLoginIn();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the presenter hears each return to the
        // foreground.
        presenter.onViewAttached();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btn_guest_login)
    public void guestLoginButtonTapped() {
        checkPermissionThenGuestLogin();
    }

    @OnClick(R.id.btn_login_with_qq)
    public void QQLoginButtonTapped() {
        presenter.loginWithQq(getActivity(), String.valueOf(DeviceUtil.getPackageInfo(getContext()).versionCode));
    }

    @OnClick(R.id.btn_login_with_weibo)
    public void WeiboLoginButtonTapped() {
        // A fresh AuthInfo and SsoHandler are built on every tap, and the handler goes to the host
        // LoginActivity so its onActivityResult can forward Weibo's authorization result; any
        // other host does not receive it.
        AuthInfo authInfo = new AuthInfo(getContext(), "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        ssoHandler = new SsoHandler(getActivity(), authInfo);
        presenter.loginWithWeibo(getActivity(), ssoHandler, String.valueOf(DeviceUtil.getPackageInfo(getContext()).versionCode));
        if (getActivity() instanceof LoginActivity) {
            LoginActivity activity = (LoginActivity) getActivity();
            activity.setSsoHandler(ssoHandler);
        }
    }

    @OnClick(R.id.btn_login_with_wechat)
    public void WxLoginButtonTapped() {
        // The spinner stays up until a WxLogin event arrives or the install dialog shows.
        showLoading(true);
        presenter.loginWithWechat();
    }

    @OnClick(R.id.btn_close)
    public void close() {
        // finish() only marks the activity to close, so getActivity() still returns it for the
        // slide-down transition that follows.
        getActivity().finish();
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.slideDownTransition();
        }
    }

    private void checkPermissionThenGuestLogin() {
        // Android Version >= 6
        if (Build.VERSION.SDK_INT >= 23) {
            // Asks with request code 1, which onRequestPermissionsResult checks before starting
            // guest login.
            if (getActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {// 未授权
                String[] permissions = {Manifest.permission.READ_PHONE_STATE};
                requestPermissions(permissions, 1);
            } else {
                performGuestLogin();
            }
        } else {
            // Before API 23 the permission is granted at install time, so guest login goes ahead
            // directly.
            performGuestLogin();
        }
    }

    private void performGuestLogin() {
        presenter.guestLogin(String.valueOf(DeviceUtil.getPackageInfo(getActivity()).versionCode));
    }

    @Override
    public void showGuestLoginSuccess() {
        mTvLoginLabel.setText(R.string.msg_guest_login_success);
        // The four animations start together, but only mLayoutLogin's end is listened for, so that
        // slide-down alone decides when the screen closes.
        mTvLoginLabel.startAnimation(AnimationUtil.createSlideUpTranslateAnimation());
        mLayoutLogin.startAnimation(AnimationUtil.createSlideDownTranslateAnimation());
        mDividerLeft.startAnimation(AnimationUtil.createSlideLeftOutTranslateAnimation());
        mDividerRight.startAnimation(AnimationUtil.createSlideRightOutTranslateAnimation());
        // getAnimation() returns the animation started just above, so the listener is attached to
        // that same run.
        AnimationUtil.setAnimationListener(mLayoutLogin.getAnimation(), new AnimationUtil.AnimationListener() {
            @Override
            public void onAnimFinish() {
                finishAfterAnimation();
            }
        });
    }

    final void finishAfterAnimation() {
        // Hides the login layout and divider, then closes the activity the same way close() does.
        mLayoutLogin.setVisibility(View.GONE);
        mLayoutDivider.setVisibility(View.GONE);
        getActivity().finish();
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.slideDownTransition();
        }
    }


    @Override
    public String getImei() {
        return DeviceUtil.getIMEI(getActivity());
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        // All five tappable controls are covered, close included, so a disabled state also blocks
        // leaving the screen by that button.
        mBtnGuestLogin.setEnabled(enabled);
        mBtnLoginWithWechat.setEnabled(enabled);
        mBtnLoginWithWeibo.setEnabled(enabled);
        mBtnLoginWithQq.setEnabled(enabled);
        mBtnClose.setEnabled(enabled);
    }

    @Override
    public void showWxNotInstalledDialog() {
        showLoading(false);
        // Cancel only closes the dialog; Confirm opens the WeChat download link in whatever app
        // handles it, then dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.tips))
                .setMessage(getString(R.string.install_wx))
                .setCancelable(true)
                .setNegativeButton(getText(R.string.cancel), null)
                .setPositiveButton(getText(R.string.confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        openWeChatDownload(dialog, id);
                    }
                }).create()
                .show();
    }

    private void openWeChatDownload(DialogInterface dialog, int id) {
        Uri uri = Uri.parse("http://weixin.qq.com/d");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
        dialog.dismiss();
    }

    @Override
    public void showUpdateDialog(String text, final String apkUrl, boolean forced) {
        // A null or empty URL means no dialog at all, whatever the other arguments.
        if (apkUrl != null && !apkUrl.isEmpty()) {
            AlertDialog updateDialog = DialogUtil.getConfirmDialog(getActivity(), getString(R.string.detect_new_version_to_update), getString(R.string.update_immediately), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    startUpdateService(apkUrl, dialog, id);
                }

            }).create();
            // Here forced only controls whether a touch outside the dialog dismisses it; true
            // keeps it open.
            updateDialog.setCanceledOnTouchOutside(!forced);
            updateDialog.show();
        }
    }

    private void startUpdateService(String apkUrl, DialogInterface dialog, int id) {
        // The URL travels as an extra under the key "UpdateService.PARAM.APP_DOWNLOAD_URL", so the
        // service has to read that exact key.
        Intent intent = new Intent(getActivity(), UpdateService.class);
        intent.putExtra("UpdateService.PARAM.APP_DOWNLOAD_URL", apkUrl);
        getActivity().startService(intent);
    }

    @Override
    public void showLoading(boolean active) {
        mProgressBar.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    private void animateLoginIn() {
        mLayoutLogin.startAnimation(AnimationUtil.createSlideUpTranslateAnimation());
        mLayoutLogin.setVisibility(View.VISIBLE);
        mDividerLeft.startAnimation(AnimationUtil.createSlideLeftInTranslateAnimation());
        mDividerRight.startAnimation(AnimationUtil.createSlideRightInTranslateAnimation());
        mLayoutDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Guest login starts only for request code 1 with a first result of granted; a denial, an
        // empty result (as when the request is interrupted) or any other code shows the toast
        // instead.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            performGuestLogin();
        } else {
            showToast("未授权将无法登陆");
        }
    }
}
