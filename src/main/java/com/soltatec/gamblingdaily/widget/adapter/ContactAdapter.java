/*
 * Shows one row per contact result, with name, mobile number and a state button, and hands add
 * requests to the ContactAddListener given at construction. Every row has the same view type, so
 * onCreateViewHolder always builds a ContactViewHolder and bindViewHolder casts to it. The button
 * is the row's only changing state: disabled for friends, and enabled for others until tapped,
 * after which it stays disabled with the waiting-for-verification label.
 */
package com.soltatec.gamblingdaily.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.ContactsResult;
import com.soltatec.lib.recycler.BaseViewHolder;
import com.soltatec.lib.recycler.ListDataAdapter;

public class ContactAdapter extends ListDataAdapter {

    private ContactAddListener listener;

    public ContactAdapter(Context context, ContactAddListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindContact((ContactViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ContactViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(parent, R.layout.recycler_item_contact);
    }

    /**
     * Items must be ContactsResult objects, or the cast throws.
     */
    public void bindContact(ContactViewHolder holder, int position) {
        ContactsResult contactsResult = (ContactsResult) getItem(position);
        holder.nameView.setText(contactsResult.getMname());
        holder.numberView.setText(contactsResult.getMobile());
        // Friends get no click listener. Disabling the button is enough, because a disabled button
        // delivers no clicks to a listener left over from an earlier binding.
        if (contactsResult.isFriend()) {
            holder.stateButton.setEnabled(false);
            holder.stateButton.setText("已添加");
        }else {
            // A recycled holder may come from a friend or an already tapped row.
            holder.stateButton.setEnabled(true);
            holder.stateButton.setText("添加");
            // The listener captures this row's contact and holder, so a tap reports the contact
            // bound at that moment. The button then stays locked until the row is bound again.
            holder.stateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdd(contactsResult);
                    holder.stateButton.setEnabled(false);
                    holder.stateButton.setText("等待验证");
                }
            });


        }

    }

    /**
     * Looks up its three views once, after the base constructor has inflated the layout.
     */
    class ContactViewHolder extends BaseViewHolder {

        TextView nameView;
        TextView numberView;
        Button stateButton;

        public ContactViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
            nameView   = (TextView) findView(R.id.contact_name);
            numberView = (TextView) findView(R.id.contact_num);
            stateButton = (Button) findView(R.id.btn_contact_state);
        }
    }

    public interface ContactAddListener{
        void onAdd(ContactsResult contactsResult);
    }
}
