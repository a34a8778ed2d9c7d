/*
 * Runs a form that binds a phone number, using a mobile number, a password and an SMS code, and
 * serves as the view for BindPhonePresenter. The presenter is attached in onCreateView, detached
 * in onDestroy, and given trimmed field values through the contract getters. The SMS-code button
 * depends on a shared countingDown flag: SmsCountDownTimer sets and clears it, and the mobile
 * field's text watcher reads it. The menu's bind action checks all three fields locally before
 * calling presenter.bindMobile. On success a bonus dialog scales in, shrinks away after two
 * seconds, then dismisses itself and closes the activity.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.util.StringUtil;
import com.soltatec.gamblingdaily.widget.ClearEditText;

import java.util.Locale;

public class BindPhoneFragment extends BaseFragment implements BindMobileContract.BindPhoneContractView {

    @BindView(R.id.cet_mobile) ClearEditText mCetMobile;
    @BindView(R.id.cet_password) ClearEditText mCetPassword;
    @BindView(R.id.cet_sms_code) ClearEditText mCetSmsCode;
    @BindView(R.id.btn_fetching_sms_code) Button mBtnFetchingSmsCode;

    /**
     * Created with the fragment, so it exists before onCreateView attaches this view to it.
     */
    private BindPhonePresenter presenter = new BindPhonePresenter();
    /**
     * Set from the moment a timer is constructed until its onFinish runs. While it is true, the
     * text watcher keeps the button disabled, so typing cannot re-enable it in the middle of a
     * countdown.
     */
    private boolean countingDown;

    public static BindPhoneFragment newInstance() {

        Bundle args = new Bundle();

        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_bind_mobile, container, false);
        // Binding has to come first, because the views it fills are used by the listener set up
        // just below.
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        // Without this flag onCreateOptionsMenu is never called and the bind action does not
        // appear.
        setHasOptionsMenu(true);

        mCetMobile.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The code button is enabled only while no countdown runs and the trimmed number
                // passes StringUtil.isPhoneNumber. This is rechecked on every keystroke.
                mBtnFetchingSmsCode.setEnabled(!countingDown && StringUtil.isPhoneNumber(charSequence.toString().trim()));
            }

            @Override public void afterTextChanged(Editable editable) {

            }
        });
        return view;
    }

    @Override public String getMobile() {
        // Trimmed, so a number typed with surrounding spaces gives the same value as one typed
        // without them.
        return mCetMobile.getText().toString().trim();
    }
    @Override public String getPassword() {
        return mCetPassword.getText().toString().trim();
    }
    @Override public String getSmsCode() {
        return mCetSmsCode.getText().toString().trim();
    }

    public void finishActivity() {
        getActivity().finish();
    }

    @Override public void onBindSuccess() {
        final AlertDialog dialog = new AlertDialog.Builder(getContext(),
                R.style.CustomDialog).create();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bind_bonus, null);
        BindBonusDialogViewHolder holder = new BindBonusDialogViewHolder(view);
        // The chip amount shown is always the fixed text "2000", whatever the presenter returned.
        holder.mTvChips.setText("2000");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(view);
        // The decor view's first child is animated below, so show() must run before either
        // animation starts.
        dialog.show();
        // after two seconds shrink the dialog away, then close the screen
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (dialog != null) {
                    // A RELATIVE_TO_SELF pivot at 0.5F centres the scale on the
                    // dialog content.
                    ScaleAnimation animationOut = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F,
                            Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    animationOut.setInterpolator(new LinearInterpolator());
                    animationOut.setDuration(350L);
                    ((ViewGroup) dialog.getWindow().getDecorView()).getChildAt(0).startAnimation(
                            animationOut);
                    animationOut.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        // The dialog is dismissed and the activity finished only once the 350 ms
                        // shrink is over.
                        public void onAnimationEnd(Animation animation) {
                            dialog.dismiss();
                            finishActivity();
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            }
        }, 2000);
        // Grows the content from nothing to full size over 350 ms, starting right after show().
        // The timeline is: grow from 0 to 350 ms, hold, shrink from 2000 to 2350 ms, then close.
        ScaleAnimation myAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        myAnimation.setInterpolator(new LinearInterpolator());
        myAnimation.setDuration(350L);
        ((ViewGroup) dialog.getWindow().getDecorView()).getChildAt(0).startAnimation(myAnimation);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_bind_mobile, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_bind) {
            hideKeyboard();
            submitBinding();
        }
        // Returns the superclass result even when the bind action was handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs every check, so every invalid field gets its own error. Focus goes to the last failing
     * field in the order mobile, password, code; a bad mobile with an empty code shows both errors
     * and focuses the code field. The local strings are used only for checking, because bindMobile
     * takes no arguments.
     */
    private void submitBinding() {
        boolean cancel = false;
        View focusView = mCetMobile;

        String mobile = mCetMobile.getText().toString().trim();
        String password = mCetPassword.getText().toString().trim();
        String smsCode = mCetSmsCode.getText().toString().trim();

        if (mobile.isEmpty() || !StringUtil.isPhoneNumber(mobile)) {
            mCetMobile.setError("请输入正确的手机号");
            focusView = mCetMobile;
            cancel = true;
        }
        // Length is measured after trimming, so "12345" is rejected and "123456" passes.
        if (password.isEmpty() || password.length() < 6) {
            mCetPassword.setError("密码不能小于六位");
            focusView = mCetPassword;
            cancel = true;
        }
        if (smsCode.isEmpty()) {
            mCetSmsCode.setError("验证码不能为空");
            focusView = mCetSmsCode;
            cancel = true;
        }
        if(cancel){
            focusView.requestFocus();
        } else {
            presenter.bindMobile();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @OnClick(R.id.btn_fetching_sms_code) public void fetchingSmsCode() {
        hideKeyboard();
        String mobile = getMobile();
        // Only emptiness and a length of exactly 11 are checked here, not
        // StringUtil.isPhoneNumber, so any 11-character trimmed value gets through this branch.
        if (!mobile.isEmpty() && mobile.length() == 11) {
            presenter.fetchSmsCode();
            // Runs for 60 seconds with one-second ticks. Its constructor sets countingDown and
            // disables the button before start().
            new SmsCountDownTimer(60000, 1000).start();
        } else {
            mCetMobile.setError("电话号码不正确");
            mCetMobile.requestFocus();
        }
    }

    /**
     * Binds the chip text and panel from the inflated dialog layout. onBindSuccess creates a new
     * holder for each dialog.
     */
    static class BindBonusDialogViewHolder{

        @BindView(R.id.tv_chips) TextView mTvChips;
        @BindView(R.id.layout_panel) LinearLayout mLayoutPanel;

        BindBonusDialogViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * An inner class, so it updates the fragment's countingDown flag and button directly.
     */
    private class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

            countingDown = true;
            // The timer runs on its own schedule, separate from the view; these null checks skip
            // the button updates whenever the field is null.
            if (mBtnFetchingSmsCode != null) {
                mBtnFetchingSmsCode.setEnabled(false);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mBtnFetchingSmsCode != null) {
                // Integer division rounds the seconds down: 59500 ms left shows 59.
                mBtnFetchingSmsCode.setText(String.format(Locale.CHINESE, "(%ds重新获取)", (millisUntilFinished / 1000)));
            }
        }

        @Override
        public void onFinish() {
            // Re-enables the button whatever the mobile field holds; the text watcher reapplies
            // the phone-number rule only on the next edit.
            countingDown = false;
            if (mBtnFetchingSmsCode != null) {
                mBtnFetchingSmsCode.setText("获取验证码");

                mBtnFetchingSmsCode.setEnabled(true);
            }
        }
    }
}
