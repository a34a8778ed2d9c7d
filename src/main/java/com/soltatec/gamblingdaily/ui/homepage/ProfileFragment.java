/*
 * Shows the user's profile and sends each tappable row to an edit screen. The fragment inflates
 * and binds its layout and attaches itself to a ProfileInfoPresenterImpl. It notifies the
 * presenter on every resume and gets the data back through showProfileInfo. Each row handler
 * starts UpdateProfileInfoActivity with a tab number that selects the edit screen there; the user
 * id row has no handler. The presenter is detached when the view is destroyed.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.widget.CircleCropTransformation;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment extends BaseFragment implements ProfileInfoContract.ProfileInfoView{
    /**
     * The argument bundle is empty, since the fragment reads no arguments.
     */
    public static ProfileFragment newInstance() {
        Bundle args = new Bundle();
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.layout_head_image)
    LinearLayout mLayoutHeadImage;
    @BindView(R.id.iv_head_image)
    CircleImageView mIvHeadImage;
    @BindView(R.id.layout_nickname)
    LinearLayout mLayoutNickname;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.layout_sex)
    LinearLayout mLayoutSex;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.layout_id)
    LinearLayout mLayoutId;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.layout_phone_number)
    LinearLayout mLayoutPhoneNumber;
    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @BindView(R.id.layout_shipping_address)
    LinearLayout mLayoutShippingAddress;
    @BindView(R.id.tv_shipping_address)
    TextView mTvShippingAddress;

    /**
     * Created once per fragment instance, so the same presenter is reattached to each new view
     * built after onDestroyView.
     */
    private ProfileInfoPresenterImpl presenter = new ProfileInfoPresenterImpl();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_profile, container, false);
        ButterKnife.bind(this, view);
        // The presenter receives this view only after its widgets are bound.
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the host activity's title from the fragment, so ProfileActivity itself never needs
        // to set one.
        getActivity().setTitle(getString(R.string.title_activity_profile));
    }

    @Override
    public void showProfileInfo(String avatar, String nickName, String sex, String userId, String mobile) {
        // The avatar is circle-cropped, shows the placeholder until loading finishes, then fades
        // in.
        Glide.with(getContext())
                .load(avatar)
                .transform(new CircleCropTransformation(getContext()))
                .placeholder(R.drawable.img_avatar_placeholder)
                .animate(android.R.anim.fade_in)
                .into(mIvHeadImage);
        mTvNickname.setText(nickName);
        mTvSex.setText(sex);
        mTvId.setText(userId);
        // A null mobile leaves the phone row's text unchanged, so a number shown by an earlier
        // call stays.
        if(mobile!=null){
            mTvPhoneNumber.setText(mobile);
        }
    }

    @OnClick(R.id.layout_head_image)
    public void headImageClick() {
        // Tabs 0, 1 and 2 open the avatar, nickname and sex screens in UpdateProfileInfoActivity.
        Intent intent= UpdateProfileInfoActivity.createIntent(getContext(),0);
        startActivity(intent);
    }
    @OnClick(R.id.layout_nickname)
    public void nickNameClick() {
        Intent intent= UpdateProfileInfoActivity.createIntent(getContext(),1);
        startActivity(intent);
    }
    @OnClick(R.id.layout_sex)
    public void sexClick() {
        Intent intent= UpdateProfileInfoActivity.createIntent(getContext(),2);
        startActivity(intent);
    }
    @OnClick(R.id.layout_phone_number)
    public void phoneClick() {
        // An empty mobile opens the bind screen (tab 3), and any other value opens the change
        // screen (tab 4).
        if(presenter.getMobile().isEmpty()) {
            Intent intent = UpdateProfileInfoActivity.createIntent(getContext(), 3);
            startActivity(intent);
        }else{
            Intent intent = UpdateProfileInfoActivity.createIntent(getContext(), 4);
            startActivity(intent);
        }
    }
    @OnClick(R.id.layout_shipping_address)
    public void shippingAddressClick() {
        // Tab 5 opens the shipping address list.
        Intent intent= UpdateProfileInfoActivity.createIntent(getContext(),5);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, including the return from any edit screen started above.
        presenter.onViewAttached();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }
}
