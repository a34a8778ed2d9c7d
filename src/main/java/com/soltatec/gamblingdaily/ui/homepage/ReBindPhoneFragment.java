/*
 * Shows the currently bound mobile number and lets the user start binding a new one. The fragment
 * attaches itself to a BindPhonePresenter, notifies it on each resume, and receives the number
 * through showMobile. The update button retitles the activity and nests a BindPhoneFragment inside
 * this fragment's own layout.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;

public class ReBindPhoneFragment extends BaseFragment implements BindPhoneContract.BindPhoneView{
    public static ReBindPhoneFragment newInstance() {
        Bundle args = new Bundle();
        ReBindPhoneFragment fragment = new ReBindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.iv_bind_phone_ok)
    ImageView mIvBindPhoneOk;
    @BindView(R.id.tips_for_bind_mobile)
    TextView mTipsForBindMobile;
    @BindView(R.id.layout_mobile_number)
    LinearLayout mLayoutMobileNumber;
    @BindView(R.id.tv_mobile_number)
    TextView mTvMobileNumber;
    @BindView(R.id.btn_update_mobile)
    Button mBtnUpdateMobile;
    /**
     * Created with the fragment instance, so the same presenter is reattached to every view this
     * fragment builds.
     */
    public BindPhonePresenter presenter=new BindPhonePresenter();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_rebind_mobile, container, false);
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        return view;
    }

    @Override
    public void showMobile(String mobile) {
        mTvMobileNumber.setText(mobile);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onViewAttached();
    }

    @OnClick(R.id.btn_update_mobile)
    public void updateMobileClick() {
        // The child fragment manager places the new fragment in a container inside this fragment's
        // layout, so it lives and dies with this fragment. It is added rather than replaced, so
        // the number screen stays beneath it. It is not put on a back stack, so the activity's
        // Back handling never pops it separately.
        BindPhoneFragment frg= BindPhoneFragment.newInstance();
        getActivity().setTitle(getResources().getString(R.string.bind_mobile));
        if(frg!=null){
            FragmentTransaction ft= getChildFragmentManager().beginTransaction();
            ft.add(R.id.ll_fragment_bind_mobile,frg);
            ft.commit();
        }
    }
}
