/*
 * Lists chat conversations, one row each, from the EMConversation list kept by
 * BaseRecyclerAdapter. onCreate inflates adapter_conversation_item into a ConversationHolder.
 * onBind looks the conversation id up in VinoHelper's contact map, which is keyed by chat user
 * name, to pick the name and avatar, then shows the last message's text and time.
 */
package com.gartanix.vinohobby.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoApplication;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.base.BaseRecyclerAdapter;
import com.gartanix.vinohobby.utils.GlideTools;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;

import java.util.Date;

/**
 * 消息列表：每个会话的对方、最后一条消息和时间
 */
public class ConversationAdapter extends BaseRecyclerAdapter<EMConversation> {

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_conversation_item, parent, false);
        return new ConversationHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, EMConversation data) {
        ConversationHolder holder = (ConversationHolder) viewHolder;
        // The other user is named and pictured as the contact list knows them, else by id.
        VinoHelper.Contact contact = VinoHelper.getInstance().getContactList().get(data.conversationId());
        // A contact that is listed but not yet looked up has a null nick, so it also falls back to
        // the id.
        if (contact != null && contact.getNick() != null) {
            holder.tv_name.setText(contact.getNick());
        } else {
            holder.tv_name.setText(data.conversationId());
        }
        // With no contact entry, the avatar passed to GlideTools is null.
        GlideTools.setImageByAll(VinoApplication.getInstance(), contact != null ? contact.getAvatar() : null, holder.iv_head);
        // The last message is used without a null check, so every conversation handed to the
        // adapter must hold at least one message.
        EMMessage last = data.getLastMessage();
        holder.tv_content.setText(last.getBody().getMessage());
        holder.tv_time.setText(DateUtils.getTimestampString(new Date(last.getMsgTime())));
    }

    public class ConversationHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_time)
        TextView tv_time;

        public ConversationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
