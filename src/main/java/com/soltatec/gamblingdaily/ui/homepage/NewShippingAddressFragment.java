/*
 * Collects a new shipping address (receiver name, phone, region and street detail) and hands it to
 * a ShippingAddressSavePresenter to save. The region comes from a SelectLocalArea bottom sheet,
 * whose callback stores province, city, district and area code in fields and shows the names in
 * the area label. The save menu item validates the form and calls presenter.saveAddress only when
 * every check passes. The getters expose the trimmed inputs and the stored region fields through
 * NewShippingAddressView. onSubmit hides the keyboard and notifies the host activity, which
 * onAttach takes as the listener when it implements OnAddressConfirmListener.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.util.SelectLocalArea;
import com.soltatec.gamblingdaily.util.StringUtil;

/**
 * Shipping address save
 */

public class NewShippingAddressFragment extends BaseFragment implements AddressSaveContract.NewShippingAddressView {

    @BindView(R.id.et_receiver)
    EditText mEtReceiver;
    @BindView(R.id.et_contact)
    EditText mEtContact;
    @BindView(R.id.et_zipCode)
    EditText mEtZipCode;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.layout_select_area)
    LinearLayout mLayoutSelectArea;
    @BindView(R.id.et_detail_address)
    EditText mEtDetailAddress;
    private OnAddressConfirmListener listener;

    /**
     * These start empty, so before a region is chosen the getters return empty strings rather than
     * null.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    private String areaCode = "";
    private ShippingAddressSavePresenter presenter = new ShippingAddressSavePresenter();

    public static NewShippingAddressFragment newInstance() {
        Bundle args = new Bundle();
        NewShippingAddressFragment fragment = new NewShippingAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @OnClick(R.id.layout_select_area)
    public
    void selectArea() {
        hideKeyboard();
        SelectLocalArea selectLocalArea = new SelectLocalArea(getContext(), (province, city, district, code) -> {
            this.province = province;
            this.city = city;
            this.district = district;
            this.areaCode = code;
            // The label shows the three names joined with no separator. submitAddress validates
            // this label text, not the stored fields.
            mTvArea.setText(province + city + district);
        });
        selectLocalArea.showAsBottomSheet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_new_shipping_address, container, false);
        ButterKnife.bind(this, root);
        // Without this, onCreateOptionsMenu is not called and the save action never appears.
        setHasOptionsMenu(true);
        presenter.attachView(this);
        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_new_shipping_address, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_save:
                submitAddress();
                break;
            default:
                break;
        }
        // super is still called after a save and its result is returned, so this method does not
        // itself report the click as consumed.
        return super.onOptionsItemSelected(item);
    }

    private void submitAddress() {
        boolean cancel = false;
        String receiver = mEtReceiver.getText().toString().trim();
        String contact = mEtContact.getText().toString().trim();
        String area = mTvArea.getText().toString().trim();
        String detail = mEtDetailAddress.getText().toString().trim();
        // Each failed check overwrites focusView, so the last failing field, in the order
        // receiver, contact, area, detail, gets the focus. For example, an empty receiver and an
        // empty detail focus the detail field.
        View focusView = mEtReceiver;
        if (receiver.isEmpty()) {
            mEtReceiver.setError("姓名不能为空");
            focusView = mEtReceiver;
            cancel = true;
        }
        // The phone must pass StringUtil.isPhoneNumber, and the untrimmed text must be exactly 11
        // characters long. So 11 digits with a trailing space have length 12 and fail.
        if (contact.isEmpty() || !StringUtil.isPhoneNumber(contact) || mEtContact.getText().length() != 11) {
            mEtContact.setError("电话号码不正确");
            focusView = mEtContact;
            cancel = true;
        }
        if (area.isEmpty()) {
            mTvArea.setError("请选择地区");
            focusView = mTvArea;
            cancel = true;
        }
        if (detail.isEmpty()) {
            mEtDetailAddress.setError("详细地址不能为空");
            focusView = mEtDetailAddress;
            cancel = true;
        }
        if(cancel){
            focusView.requestFocus();
        }else {
            // Reached only when all four checks pass; the zip code is not checked.
            presenter.saveAddress();
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public String getReceiver() {
        return mEtReceiver.getText().toString().trim();
    }

    @Override
    public String getContact() {
        return mEtContact.getText().toString().trim();
    }

    @Override
    public String getDetailAddress() {
        return mEtDetailAddress.getText().toString().trim();
    }

    @Override
    public String getProvince() {
        return province;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getDistrict() {
        return district;
    }

    @Override
    public String getAreaCode() {
        return areaCode;
    }

    @Override
    public void onSubmit() {
        hideKeyboard();
        // listener is set only when the host activity implements OnAddressConfirmListener (see
        // onAttach).
        this.listener.onAddressConfirmed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(getActivity() instanceof OnAddressConfirmListener){
            this.listener = (OnAddressConfirmListener) getActivity();
        }
    }

    /**
     * Implemented by the host activity, which onSubmit calls once the address is confirmed.
     */
    public interface OnAddressConfirmListener{
        void onAddressConfirmed();
    }
}
