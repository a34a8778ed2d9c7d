/*
 * Provides a sex choice screen with three radio buttons, serving as the view for
 * ChangeSexPresenter under PersonalInfoContract. Each onResume calls presenter.onViewAttached, and
 * the show methods each check one button. getInput turns the checked button into a code. Any click
 * on a button calls saveProfile, and onSexUpdated closes the activity.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;

public class ChangeSexFragment extends BaseFragment implements PersonalInfoContract.PersonalInfoView {

    @BindView(R.id.rb_male) RadioButton mRbMale;
    @BindView(R.id.rb_female) RadioButton mRbFemale;
    @BindView(R.id.rb_keep_secret) RadioButton mRbKeepSecret;

    private ChangeSexPresenter presenter = new ChangeSexPresenter();

    public static ChangeSexFragment newInstance() {

        Bundle args = new Bundle();

        ChangeSexFragment fragment = new ChangeSexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_change_sex, container, false);
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        return view;
    }

    @Override public void onSexUpdated() {
        getActivity().finish();
    }

    // "1" male, "0" female, "9" keep secret
    @Override public String getInput() {
        // Starts as "9", so when no button is checked the result is the same as keep secret.
        String sex = "9";
        if(mRbMale.isChecked()){
            sex = "1";
        } else if(mRbFemale.isChecked()) {
            sex = "0";
        } else if(mRbKeepSecret.isChecked()) {
            sex = "9";
        }
        return sex;
    }

    @Override public void showMale() {
        mRbMale.setChecked(true);
    }

    @Override public void showFemale() {
        mRbFemale.setChecked(true);
    }

    @Override public void showKeepSecret() {
        mRbKeepSecret.setChecked(true);
    }

    @Override public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back to the screen repeats it.
        presenter.onViewAttached();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * A radio button is already checked when its click listener runs, so getInput sees the new
     * choice. Clicking the button that is already selected also saves.
     */
    @OnClick({R.id.rb_male, R.id.rb_female, R.id.rb_keep_secret}) public void onClick(View view) {
        presenter.saveProfile();
    }
}
