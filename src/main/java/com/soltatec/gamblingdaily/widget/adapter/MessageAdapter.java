/*
 * Binds feedback messages to a plain RecyclerView.Adapter. Each message's isFromAdmin flag becomes
 * its view type. onCreateViewHolder sets the alignment and bubble background once per holder from
 * that type, and onBindViewHolder only fills the time and text. The list is held by reference,
 * replaced with setMessages and grown with addMessage.
 */
package com.soltatec.gamblingdaily.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.Feedback;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback conversation: replies from the service (isFromAdmin) sit on the left, the user's own
 * messages on the right, each with its send time above the text.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    private static final int TYPE_USER = 0;
    private static final int TYPE_ADMIN = 1;

    private final LayoutInflater inflater;
    /**
     * Starts as an empty list so that addMessage works before any setMessages.
     */
    private List<Feedback> messages = new ArrayList<>();

    public MessageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Shows the given list as it is; later changes to it show after the next notify.
     */
    public void setMessages(List<Feedback> messages) {
        // notifyDataSetChanged is used because the whole list may differ from the old one.
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * Appends one message at the end of the conversation.
     */
    public void addMessage(Feedback message) {
        messages.add(message);
        // After the add, the new message sits at the last index; for example, a size of 4 means
        // position 3 is announced.
        notifyItemInserted(messages.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The type drives the layout, so RecyclerView only reuses a holder for a message from the
        // same side.
        return messages.get(position).isFromAdmin() ? TYPE_ADMIN : TYPE_USER;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item_feedback_message, parent, false);
        MessageViewHolder holder = new MessageViewHolder(view);
        // Alignment and background are set here rather than in onBindViewHolder because a holder
        // only ever receives messages of the type it was created for.
        holder.messageLayout.setGravity(viewType == TYPE_ADMIN ? Gravity.START : Gravity.END);
        holder.contentView.setBackgroundResource(viewType == TYPE_ADMIN
                ? R.drawable.bg_feedback_message_admin : R.drawable.bg_feedback_message_user);
        return holder;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        Feedback message = messages.get(position);
        holder.timeView.setText(message.getSendtime());
        holder.contentView.setText(message.getContent());
    }

    @Override
    public int getItemCount() {
        // A null list, which setMessages accepts, counts as empty.
        return messages == null ? 0 : messages.size();
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {

        LinearLayout messageLayout;
        TextView timeView;
        TextView contentView;

        MessageViewHolder(View itemView) {
            super(itemView);
            messageLayout = (LinearLayout) itemView.findViewById(R.id.layout_message);
            timeView = (TextView) itemView.findViewById(R.id.tv_message_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_message_content);
        }
    }
}
