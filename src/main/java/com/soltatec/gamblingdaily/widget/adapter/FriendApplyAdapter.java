/*
 * Lists pending friend requests in a RecyclerView through the ListDataAdapter base.
 * onCreateViewHolder creates one row holder. bindViewHolder casts that holder and passes it to
 * bindApply. bindApply reads the FriendApply at that position, fills the nickname and avatar, and
 * sets a click handler for that request. Every row has the same view type, so any recycled holder
 * fits any position.
 */
package com.soltatec.gamblingdaily.widget.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.FriendApply;
import com.soltatec.gamblingdaily.util.HeadImageUtil;
import com.soltatec.lib.recycler.BaseViewHolder;
import com.soltatec.lib.recycler.ListDataAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Pending friend requests, avatar and nickname of the user asking. A tap on a row hands its
 * FriendApply to the listener.
 */
public class FriendApplyAdapter extends ListDataAdapter {

    private Context context;
    private OnApplyClickListener listener;

    /**
     * The listener must be non-null. It is called without a check when a row is tapped.
     */
    public FriendApplyAdapter(Context context, OnApplyClickListener listener) {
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
        // The cast holds because onCreateViewHolder only ever creates FriendApplyViewHolder.
        bindApply((FriendApplyViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FriendApplyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new FriendApplyViewHolder(parent, R.layout.recycler_item_friend_apply);
    }

    public void bindApply(FriendApplyViewHolder holder, int position) {
        FriendApply apply = (FriendApply) getItem(position);
        holder.nicknameView.setText(apply.getNickname());
        // A new HeadImageUtil is built for each bind, and it takes the avatar URL straight from
        // the request.
        new HeadImageUtil(context).setOthersHeadImage(holder.avatarView, apply.getHeadimgurl());
        // The lambda captures this bind's apply, so a recycled row reports the request it shows
        // now, not the one it showed first.
        holder.itemView.setOnClickListener(v -> listener.onApplyClick(apply));
    }

    static class FriendApplyViewHolder extends BaseViewHolder {

        /**
         * Field initializers run after the super constructor returns, so findView looks up views
         * in the row that constructor set up.
         */
        CircleImageView avatarView = (CircleImageView) findView(R.id.iv_head_image);
        TextView nicknameView = (TextView) findView(R.id.tv_nickname);

        public FriendApplyViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }
    }

    public interface OnApplyClickListener {
        void onApplyClick(FriendApply apply);
    }
}
