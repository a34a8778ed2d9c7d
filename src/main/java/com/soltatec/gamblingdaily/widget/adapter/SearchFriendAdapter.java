/*
 * Shows friend search results as rows with avatar, nickname and an add button, and passes add
 * requests to the OnAddFriendListener given at construction. A result already marked as a friend
 * gets a greyed, disabled button. Any other result gets an enabled button; tapping it notifies the
 * listener, then greys and disables the button with the waiting-for-verification label. The holder
 * keeps the layout's original text colours so the enabled look can be restored when it is reused.
 */
package com.soltatec.gamblingdaily.widget.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.SearchFriend;
import com.soltatec.gamblingdaily.util.HeadImageUtil;
import com.soltatec.lib.recycler.BaseViewHolder;
import com.soltatec.lib.recycler.ListDataAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchFriendAdapter extends ListDataAdapter{

    private Context context;
    private OnAddFriendListener listener;

    public SearchFriendAdapter(Context context, OnAddFriendListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindFriend((SearchFriendViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SearchFriendViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new SearchFriendViewHolder(parent, R.layout.recycler_item_search_friend);
    }

    public void bindFriend(SearchFriendViewHolder holder, int position) {
        SearchFriend searchFriend = (SearchFriend) getItem(position);
        holder.nicknameView.setText(searchFriend.getNickname());
      // A new HeadImageUtil is created on every bind and loads the result's avatar URL into the
      // circular image view.
      new HeadImageUtil(context).setOthersHeadImage(holder.avatarView, searchFriend.getHeadimgurl());
        if (searchFriend.isAlreadyFriend()) {
            holder.addButton.setText("已是好友");
            holder.addButton.setEnabled(false);
            // No click listener is set in this branch. A listener left from an earlier binding
            // cannot fire while the button is disabled.
            holder.addButton.setTextColor(Color.parseColor("#666666"));
        }else {
            // Text, enabled state and colour are set in this branch too, so a recycled holder
            // from a friend row becomes tappable again.
            holder.addButton.setText("加为好友");
            holder.addButton.setEnabled(true);
            holder.addButton.setTextColor(holder.addTextColors);
            // The listener captures this result and holder. The greyed, disabled state lasts only
            // until the row is bound again.
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddFriend(searchFriend);
                    holder.addButton.setText("等待验证");
                    holder.addButton.setTextColor(Color.parseColor("#666666"));
                    holder.addButton.setEnabled(false);
                }
            });
        }
    }

    /**
     * Holds the avatar, nickname and button views of one search result row.
     */
    static class SearchFriendViewHolder extends BaseViewHolder {

        CircleImageView avatarView;
        TextView nicknameView;
        Button addButton;
        ColorStateList addTextColors;

        public SearchFriendViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
            avatarView = (CircleImageView) findView(R.id.iv_head_image);
            nicknameView = (TextView) findView(R.id.tv_nickname);
            addButton = (Button) findView(R.id.btn_add_friend);
            // The layout's colours, restored when a greyed-out holder is reused.
            addTextColors = addButton.getTextColors();
        }
    }
    
    public interface OnAddFriendListener {
        void onAddFriend(SearchFriend searchFriend);
    }
}
