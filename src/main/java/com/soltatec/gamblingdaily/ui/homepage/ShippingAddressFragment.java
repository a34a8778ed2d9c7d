/*
 * Lists the user's shipping addresses and forwards each action on them. Delete and set-default go
 * from the adapter callbacks to a ShippingAddressPresenterImpl. Add, from the options menu, and
 * edit go to the host activity through the two listener interfaces declared below, which are
 * picked up in onAttach. The presenter is notified on each resume and sends the list back through
 * showShippingAddresses, which also shows or hides the empty layout.
 */
package com.soltatec.gamblingdaily.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.ShippingAddress;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.widget.adapter.ShippingAddressAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShippingAddressFragment extends BaseFragment implements ShippingAddressContract.ShippingAddressView{
    public static ShippingAddressFragment newInstance() {
        Bundle args = new Bundle();
        ShippingAddressFragment fragment = new ShippingAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The menu is enabled from construction. onStop and the add action turn it off and onResume
     * turns it on again, so the add item is offered while this list is in front.
     */
    public ShippingAddressFragment(){
        setHasOptionsMenu(true);
    }

    @BindView(R.id.rv_fragment_shipping_address)
    RelativeLayout mRvFragmentShippingAddress;
    @BindView(R.id.rv_shipping_address)
    RecyclerView mRvShippingAddress;
    @BindView(R.id.layout_empty)
    RelativeLayout mLayoutEmpty;
    private OnAddAddressListener addListener;
    private OnAddressSelectListener selectListener;
    /**
     * Null until onViewCreated runs, and showShippingAddresses does nothing while it is null.
     */
    List<ShippingAddress> addresses;
    private ShippingAddressAdapter adapter;
    private ShippingAddressPresenterImpl presenter=new ShippingAddressPresenterImpl();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_shipping_address, container, false);
        presenter.attachView(this);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRvShippingAddress.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mRvShippingAddress.setLayoutManager(layoutManager);
        mRvShippingAddress.setItemAnimator(new DefaultItemAnimator());
        // Delete and default go to the presenter. Edit goes to the host, which opens the edit form
        // for that record.
        adapter = new ShippingAddressAdapter(getContext(), new ShippingAddressAdapter.OnDeleteListener() {
            @Override
            public void onDelete(ShippingAddress record) {
                presenter.deleteAddress(record);
            }
        }, new ShippingAddressAdapter.OnDefaultListener() {
            @Override
            public void onDefault(ShippingAddress record) {
                presenter.setDefaultAddress(record);
            }
        }, new ShippingAddressAdapter.OnEditListener() {
            @Override
            public void onEdit(ShippingAddress record) {
                selectListener.onAddressSelected(record);
            }
        });
        addresses=new ArrayList<>();
        mRvShippingAddress.setAdapter(adapter);
        adapter.setData(addresses);
        mRvShippingAddress.offsetTopAndBottom(100);
        // The empty layout starts hidden and appears only after a loaded list turns out empty.
        mLayoutEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showShippingAddresses(List<ShippingAddress> shippingAddressList) {
        if(addresses!=null) {
            addresses.clear();
            // Decided from the incoming list: zero addresses show the empty layout, two addresses
            // hide it.
            mLayoutEmpty.setVisibility(shippingAddressList.isEmpty()?View.VISIBLE:View.GONE);
            adapter.setData(shippingAddressList);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_shipping_address, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_address) {
            // The menu is dropped before the host swaps in the new address form, so the add item
            // does not remain over it.
            setHasOptionsMenu(false);
            addListener.onAddAddress();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onStop() {
        super.onStop();
        setHasOptionsMenu(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each listener is set only when the host implements that interface;
        // UpdateProfileInfoActivity implements both.
        if (getContext() instanceof OnAddAddressListener) {
            addListener = (OnAddAddressListener) getActivity();
        }
        if (getContext() instanceof OnAddressSelectListener) {
            selectListener = (OnAddressSelectListener) getActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns back on the menu that onStop or the add action switched off, then notifies the
        // presenter.
        setHasOptionsMenu(true);
        presenter.onViewAttached();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    /**
     * Implemented by the host to open the new address form.
     */
    public interface OnAddAddressListener {
        void onAddAddress();
    }
    public interface OnAddressSelectListener {
        void onAddressSelected(ShippingAddress address);
    }
}
