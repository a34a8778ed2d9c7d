/*
 * Edits an existing shipping address. newInstance puts the address into the arguments, and
 * onCreateView binds the views, attaches the presenter, reads the address back and prefills the
 * form. Province, city, district and zip code are kept in fields rather than widgets. They start
 * from the address and are replaced when the user confirms a choice in the SelectLocalArea bottom
 * sheet. The save menu item validates the form and hands the address to the presenter, which can
 * read the edited values through the getters. onAddressSaved hides the keyboard and notifies the
 * host activity, and the presenter is detached in onDestroyView.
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
import com.soltatec.gamblingdaily.data.model.ShippingAddress;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.util.SelectLocalArea;
import com.soltatec.gamblingdaily.util.StringUtil;

/**
 * Fragment：更新收货地址
 */

public class UpdateShippingAddressFragment extends BaseFragment implements UpdateShippingAddressContract.ShippingAddressFormView {

  /**
   * Bundle key shared by newInstance and onCreateView; both must use it for the address to arrive.
   */
  private static String shippingAddressKey = "KEY_SHIPPINGADDRESS";
  @BindView(R.id.et_receiver) EditText mEtReceiver;
  @BindView(R.id.et_contact) EditText mEtContact;
  @BindView(R.id.tv_area) TextView mTvArea;
  @BindView(R.id.layout_select_area) LinearLayout mLayoutSelectArea;
  @BindView(R.id.et_detail_address) EditText mEtDetailAddress;
  @BindView(R.id.et_zipCode) EditText mEtZipCode;

  /**
   * The area parts are tracked here rather than parsed from mTvArea, because the label shows them
   * joined with no separator.
   */
  private String province = "", city = "", district = "", zipcode = "";

  /**
   * Created in the constructor, so each instance has its own presenter before any lifecycle call.
   */
  private UpdateShippingAddressPresenterImpl presenter;

  private ShippingAddress shippingAddress;

  private UpdateShippingAddressFragment.OnAddressSavedListener listener;

  public interface OnAddressSavedListener {
    void onSaved();
  }

  public UpdateShippingAddressFragment() {
    presenter = new UpdateShippingAddressPresenterImpl();
  }

  /**
   * The address goes into the arguments Bundle under shippingAddressKey and is read back from
   * getArguments() in onCreateView.
   */
  public static UpdateShippingAddressFragment newInstance(ShippingAddress shippingAddress) {
    Bundle args = new Bundle();
    UpdateShippingAddressFragment fragment = new UpdateShippingAddressFragment();
    args.putParcelable(shippingAddressKey, shippingAddress);
    fragment.setArguments(args);
    return fragment;
  }


  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // listener stays null unless getActivity() implements OnAddressSavedListener.
    if (getActivity() instanceof UpdateShippingAddressFragment.OnAddressSavedListener) {
      listener = (UpdateShippingAddressFragment.OnAddressSavedListener) getActivity();
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.activity_new_shipping_address, container, false);

    ButterKnife.bind(this, view);

    presenter.attachView(this);

    // fillForm below needs shippingAddress, so the fragment must be created through newInstance
    // with a non-null address.
    if (getArguments().getParcelable(shippingAddressKey) != null) {
      shippingAddress = getArguments().getParcelable(shippingAddressKey);
    }

    // Lets onCreateOptionsMenu add the save action.
    setHasOptionsMenu(true);

    fillForm();

    return view;
  }

  private void fillForm() {

    // The area fields are seeded from the address, so saving without opening the area picker keeps
    // the old values.
    province = shippingAddress.getProvince();
    city = shippingAddress.getCity();
    district = shippingAddress.getDistrict();
    zipcode = shippingAddress.getZipcode();

    mEtReceiver.setText(shippingAddress.getRealname() == null ? "" : shippingAddress.getRealname());
    mEtContact.setText(shippingAddress.getTel() == null ? "" : shippingAddress.getTel());
    // The label joins the three parts with no separator. For example, province "A", city "B" and
    // district "C" give "ABC".
    String area = shippingAddress.getProvince() + shippingAddress.getCity() + shippingAddress
        .getDistrict();
    mTvArea.setText(area == null ? "" : area);
    mEtDetailAddress.setText(shippingAddress.getAdd1() == null ? "" : shippingAddress.getAdd1());

    // Places each cursor after the prefilled text.
    mEtReceiver.setSelection(mEtReceiver.getText().length());
    mEtContact.setSelection(mEtContact.getText().length());
    mEtDetailAddress.setSelection(mEtDetailAddress.getText().length());
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    inflater.inflate(R.menu.menu_new_shipping_address, menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Only the save action is handled here, and super's result is returned for every item.
    if (item.getItemId() == R.id.action_save) {
      submitAddress();
    }
    return super.onOptionsItemSelected(item);
  }

  private void submitAddress() {

    // Each failing check sets its own error and moves focusView, so focus ends on the last failing
    // field in form order. For example, an empty name plus a bad phone number puts focus on the
    // contact field.
    boolean cancel = false;
    View focusView = mEtReceiver;

    String receiver = mEtReceiver.getText().toString().trim();
    String contact = mEtContact.getText().toString().trim();
    String area = mTvArea.getText().toString().trim();
    String detailAddress = mEtDetailAddress.getText().toString().trim();
    if (receiver.isEmpty()) {
      focusView = mEtReceiver;
      mEtReceiver.setError("姓名不能为空");
      cancel = true;
    }
    // The contact must be non-empty, pass StringUtil.isPhoneNumber, and have exactly 11 characters
    // in the untrimmed text.
    if (contact.isEmpty() || !StringUtil.isPhoneNumber(contact) || mEtContact.getText().length
        () != 11) {
      focusView = mEtContact;
      mEtContact.setError("电话号码不正确");
      cancel = true;
    }
    if (area.isEmpty()) {
      focusView = mTvArea;
      mTvArea.setError("请选择地区");
      cancel = true;
    }
    if (detailAddress.isEmpty()) {
      focusView = mEtDetailAddress;
      mEtDetailAddress.setError("详细地址不能为空");
      cancel = true;
    }
    if (cancel) {
      focusView.requestFocus();
    } else {
      // Reached only when all four checks pass. The edited values stay available to the presenter
      // through the getters below.
      presenter.saveShippingAddress(shippingAddress);
    }
  }

  /**
   * The text getters trim their input. The area getters return the stored fields, not the label
   * text.
   */
  @Override public String getReceiverName() {
    return mEtReceiver.getText().toString().trim();
  }

  @Override public String getContact() {
    return mEtContact.getText().toString().trim();
  }

  @Override public String getDetailAddress() {
    return mEtDetailAddress.getText().toString().trim();
  }

  @Override public String getProvince() {
    return province;
  }

  @Override public String getCity() {
    return city;
  }

  @Override public String getDistrict() {
    return district;
  }

  @Override public String getZipcode() {
    return zipcode;
  }

  /**
   * Hides the keyboard, then notifies the listener taken from the host activity in onAttach.
   */
  @Override public void onAddressSaved() {
    hideKeyboard();
    listener.onSaved();
  }

  /**
   * The picker's confirm callback overwrites all four area fields together and refreshes the
   * label, so the fields and the label always match after a choice.
   */
  @OnClick(R.id.layout_select_area) public void selectArea() {
    hideKeyboard();
    SelectLocalArea selectLocalArea =
        new SelectLocalArea(getContext(), new SelectLocalArea.OnSelectLocalAreaConfirmListener() {
          @Override
          public void selectLocalAreaConfirm(String province, String city, String district,
              String zipcode) {
            UpdateShippingAddressFragment.this.province = province;
            UpdateShippingAddressFragment.this.city = city;
            UpdateShippingAddressFragment.this.district = district;
            UpdateShippingAddressFragment.this.zipcode = zipcode;
            mTvArea.setText(province + city + district);
          }
        });
    selectLocalArea.showAsBottomSheet();
  }

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * Pairs with attachView in onCreateView, so the presenter is attached once for each created view
   * and released when that view is destroyed.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    presenter.detachView();
  }
}
