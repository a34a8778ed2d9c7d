/*
 * Shows friend search results, or a single placeholder row when nothing matched, and switches
 * between the two with the showEmpty flag. getItemCount and getItemType both read that flag,
 * onCreateViewHolder picks the layout from the type, and bindViewHolder fills only contact rows.
 * Call updateContacts with results and showEmptyView when a search finds none; the flag holds
 * until the next updateContacts.
 */
package com.soltatec.gamblingdaily.widget.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.Contacts;
import com.soltatec.gamblingdaily.util.HeadImageUtil;
import com.soltatec.lib.recycler.BaseViewHolder;
import com.soltatec.lib.recycler.ListDataAdapter;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Friends matching a search, avatar and nickname. showEmptyView replaces the rows with a single
 * "no match" row until the next updateContacts.
 */
public class FriendSearchAdapter extends ListDataAdapter {

    private static final int TYPE_CONTACT = 0;
    private static final int TYPE_EMPTY = 1;

    private Context context;
    /**
     * When true, the data list is ignored for counting and every position is TYPE_EMPTY.
     */
    private boolean showEmpty;

    public FriendSearchAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Shows the given list (kept, not copied).
     */
    public void updateContacts(List<Contacts> contacts) {
        // The flag is cleared before setData so that getItemCount reports the new list's size
        // rather than the single placeholder.
        showEmpty = false;
        setData(contacts);
    }

    public void showEmptyView() {
        showEmpty = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The placeholder is one row whatever the data holds; for example, three stale results
        // still count as 1.
        return showEmpty ? 1 : super.getItemCount();
    }

    @Override
    public int getItemType(int position) {
        return showEmpty ? TYPE_EMPTY : TYPE_CONTACT;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // The placeholder holder is a plain BaseViewHolder, so it is skipped, and getItem is never
        // asked for a position the data may not have.
        if (holder instanceof FriendSearchViewHolder) {
            bindContact((FriendSearchViewHolder) holder, position);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new BaseViewHolder(parent, R.layout.recycler_item_friend_search_empty);
        }
        return new FriendSearchViewHolder(parent, R.layout.recycler_item_friend_search);
    }

    public void bindContact(FriendSearchViewHolder holder, int position) {
        Contacts contact = (Contacts) getItem(position);
        holder.nicknameView.setText(contact.getNickname());
        new HeadImageUtil(context).setOthersHeadImage(holder.avatarView, contact.getHeadimgurl());
    }

    static class FriendSearchViewHolder extends BaseViewHolder {

        CircleImageView avatarView = (CircleImageView) findView(R.id.iv_head_image);
        TextView nicknameView = (TextView) findView(R.id.tv_nickname);

        public FriendSearchViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }
    }
}
