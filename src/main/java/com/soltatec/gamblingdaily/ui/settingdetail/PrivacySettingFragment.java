/*
 * Shows five privacy-related switches and keeps them in step with PrivacySettingPresenter. The
 * presenter is attached when the view is created and, on every onResume(), builds a
 * PrivacySettingModel and passes it to setSettings(). Any switch change goes to
 * onCheckedChanged(), which makes the presenter read all five states back through getSettings()
 * and save them, and then posts a PrivacySettingChangedEvent on the default EventBus.
 */
package com.soltatec.gamblingdaily.ui.settingdetail;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.EventMessages;
import com.soltatec.gamblingdaily.data.model.PrivacySettingModel;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;

/**
 * The fragment is itself the one listener shared by all five switches, so a change to any of them
 * takes the same path.
 */
public class PrivacySettingFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, PrivacySettingContract.PrivacySettingView {


    @BindView(R.id.sc_need_verify)
    SwitchCompat mScNeedVerify;
    @BindView(R.id.sc_search_by_mobile)
    SwitchCompat mScSearchByMobile;
    @BindView(R.id.sc_recommend_contact)
    SwitchCompat mScRecommendContact;
    @BindView(R.id.sc_search_by_id)
    SwitchCompat mScSearchById;
    @BindView(R.id.sc_day_night_mode)
    SwitchCompat mScDayNightMode;

    /**
     * Created with the fragment and reused whenever the view is re-created.
     */
    private final PrivacySettingPresenter presenter = new PrivacySettingPresenter();


    public static PrivacySettingFragment newInstance() {
        Bundle args = new Bundle();
        PrivacySettingFragment fragment = new PrivacySettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses getActivity() without a null check, so the fragment must already be attached to an
        // activity.
        getActivity().setTitle("隐私");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_setting, container, false);
        ButterKnife.bind(this, view);
        // Attached before the first onResume(), which is where the settings are loaded.
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the settings on every onResume(), so changes stored elsewhere show up when the
        // screen returns.
        presenter.onViewAttached();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }


    @Override
    public void setSettings(PrivacySettingModel model) {

        // All check states are set before any listener is attached, so filling in the first load
        // does not trigger saves.
        mScNeedVerify.setChecked(model.getNeedVerify());
        mScSearchByMobile.setChecked(model.getSearchByMobile());
        mScRecommendContact.setChecked(model.getRecommendContact());
        mScSearchById.setChecked(model.getSearchById());
        mScDayNightMode.setChecked(model.getDayNightMode());

        // setOnCheckedChangeListener replaces the previous listener, so repeated loads do not
        // stack listeners.
        mScNeedVerify.setOnCheckedChangeListener(this);
        mScSearchByMobile.setOnCheckedChangeListener(this);
        mScRecommendContact.setOnCheckedChangeListener(this);
        mScSearchById.setOnCheckedChangeListener(this);
        mScDayNightMode.setOnCheckedChangeListener(this);

    }

    @Override
    public PrivacySettingModel getSettings() {
        // Argument order must match the constructor that loadSettings() uses: need-verify,
        // search-by-mobile, recommend-contact, search-by-id, then day/night mode.
        PrivacySettingModel model = new PrivacySettingModel(mScNeedVerify.isChecked(), mScSearchByMobile.isChecked(), mScRecommendContact.isChecked(), mScSearchById.isChecked(), mScDayNightMode.isChecked());
        return model;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saving comes before the event post, so listeners for PrivacySettingChangedEvent see the
        // stored values. One toggle saves all five values and sends one update request.
        presenter.saveSettings();
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages.PrivacySettingChangedEvent());
    }
}
