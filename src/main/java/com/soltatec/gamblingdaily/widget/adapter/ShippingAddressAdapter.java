/*
 * Lists saved shipping addresses, each with name, phone, full address, a default checkbox, and
 * edit and delete buttons. Each listener receives the ShippingAddress its row was bound to.
 * Nothing here changes the list, so setting a default or deleting is only reported, and the caller
 * must update the data and rebind. The delete and default listeners may be null and are then
 * skipped. The edit listener must be non-null, because it is called directly.
 */
package com.soltatec.gamblingdaily.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.ShippingAddress;
import com.soltatec.lib.recycler.BaseViewHolder;
import com.soltatec.lib.recycler.ListDataAdapter;

public class ShippingAddressAdapter extends ListDataAdapter{

    private OnEditListener editListener;

    private OnDefaultListener defaultListener;

    private OnDeleteListener deleteListener;

    public ShippingAddressAdapter(Context context, OnDeleteListener deleteListener, OnDefaultListener defaultListener, OnEditListener editListener) {
        super(context);
        this.deleteListener = deleteListener;
        this.defaultListener = defaultListener;
        this.editListener = editListener;
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindAddress((ShippingAddressViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ShippingAddressViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ShippingAddressViewHolder(parent, R.layout.recycler_item_shipping_address);
    }

    public void bindAddress(ShippingAddressViewHolder holder, int position) {
        final ShippingAddress shippingAddress = (ShippingAddress) getItem(position);
        holder.descView.setText(shippingAddress.getRealname());
        holder.nameView.setText(shippingAddress.getRealname());
        holder.phoneView.setText(shippingAddress.getTel());
        // The four parts are joined with no separator, in province, city, district, street order.
        holder.addressView.setText(shippingAddress.getProvince() + shippingAddress.getCity() +
                shippingAddress.getDistrict() + shippingAddress.getAdd1());
        // Detach the listener of a recycled holder so it does not fire for the previous address
        holder.defaultCheckBox.setOnCheckedChangeListener(null);
        // The checked state is set from the model before the listener is attached, so binding
        // never reports a default change.
        holder.defaultCheckBox.setChecked(shippingAddress.isDefault());
        holder.defaultCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked is reported. Unchecking calls no listener, and the box
                // stays unchecked until the data is bound again.
                if (isChecked && defaultListener != null) {
                    defaultListener.onDefault(shippingAddress);

                }
            }
        });
        // All three listeners are replaced on every bind, so each click reports the address most
        // recently bound to this holder.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null)
                    deleteListener.onDelete(shippingAddress);
            }
        });
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editListener.onEdit(shippingAddress);
            }
        });
    }

    /**
     * Looks up all seven views once, after the base constructor inflates the layout.
     */
    static class ShippingAddressViewHolder extends BaseViewHolder {

        TextView descView;
        TextView nameView;
        TextView phoneView;
        TextView addressView;
        CheckBox defaultCheckBox;
        Button editButton;
        Button deleteButton;

        public ShippingAddressViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
            descView = (TextView) findView(R.id.tv_shipping_desc);
            nameView = (TextView) findView(R.id.tv_real_name);
            phoneView = (TextView) findView(R.id.tv_phone_number);
            addressView = (TextView) findView(R.id.tv_address);
            defaultCheckBox = (CheckBox) findView(R.id.cb_set_default);
            editButton = (Button) findView(R.id.btn_edit);
            deleteButton = (Button) findView(R.id.btn_delete);
        }
    }

    /**
     * Called with the address whose delete button was tapped.
     */
    public interface OnDeleteListener {
        void onDelete(ShippingAddress shippingAddress);
    }

    /**
     * Called with the address whose checkbox was just checked.
     */
    public interface OnDefaultListener {
        void onDefault(ShippingAddress shippingAddress);
    }

    /**
     * Called with the address whose edit button was tapped.
     */
    public interface OnEditListener {
        void onEdit(ShippingAddress shippingAddress);
    }
}
