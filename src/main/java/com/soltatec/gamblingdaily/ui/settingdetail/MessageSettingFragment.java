/*
 * Shows one switch for receiving new-message notices and hands its state to
 * MessageSettingPresenter. The presenter is attached when the view is created, loads the stored
 * value on every onResume() through setReceiveNewMessage(), and is detached when the view is
 * destroyed. Each toggle calls back into the presenter, which reads the switch through
 * isReceiveNewMessage() and stores it.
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
import com.soltatec.gamblingdaily.ui.base.BaseFragment;

public class MessageSettingFragment extends BaseFragment implements MessageSettingContract.MessageSettingView {



    @BindView(R.id.sc_receive_new_message)
    SwitchCompat mScReceiveNewMessage;


    /**
     * One presenter per fragment instance, created with the fragment and reused across view
     * re-creations through attach and detach.
     */
    private final MessageSettingPresenter presenter = new MessageSettingPresenter();


    /**
     * The arguments Bundle is empty; the screen needs no parameters.
     */
    public static MessageSettingFragment newInstance() {
        Bundle args = new Bundle();
        MessageSettingFragment fragment = new MessageSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be added to an activity, since getActivity() is used without a
        // null check.
        getActivity().setTitle("新信息通知");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_setting, container, false);
        ButterKnife.bind(this, view);
        // Attached once per created view; the stored value is loaded later, in onResume().
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here re-reads the stored value each time onResume() runs, not only when the view is
        // created.
        presenter.onViewAttached();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown, so no presenter call can reach this view after its views
        // are gone.
        presenter.detachView();
    }

    @Override
    public void setReceiveNewMessage(boolean isReceive) {
        // The check state is set before the listener is attached, so the first load does not count
        // as a user change and trigger a save.
        mScReceiveNewMessage.setChecked(isReceive);
        // Each call replaces the previous listener on the switch rather than adding a second one.
        mScReceiveNewMessage.setOnCheckedChangeListener((buttonView, isChecked) -> onReceiveSwitchChanged(buttonView, isChecked));

    }

    /**
     * The arguments are ignored: the presenter reads the current state back through
     * isReceiveNewMessage().
     */
    private void onReceiveSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.saveSettings();
    }

    @Override
    public boolean isReceiveNewMessage() {
        return mScReceiveNewMessage.isChecked();
    }


}
