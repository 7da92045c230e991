/*
 * Draws one chat message per row from the EMMessage list kept by BaseRecyclerAdapter. onCreate
 * inflates adapter_chat_item into a ChatHolder, whose constructor binds its views. onBind places
 * the row, labels the sender and colours the text by comparing the sender with the logged-in chat
 * user. Other senders' names come from VinoHelper's shared contact list, so they show ids until
 * that list holds a nick.
 */
package com.gartanix.vinohobby.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.base.BaseRecyclerAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;

import java.util.Date;

/**
 * 聊天消息：我发的靠右，对方发的靠左
 */
public class ChatAdapter extends BaseRecyclerAdapter<EMMessage> {

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_item, parent, false);
        return new ChatHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, EMMessage data) {
        ChatHolder holder = (ChatHolder) viewHolder;
        boolean mine = data.getFrom().equals(EMClient.getInstance().getCurrentUser());
        holder.ll_body.setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
        // The other user is named as the contact list knows them, else by id.
        VinoHelper.Contact contact = VinoHelper.getInstance().getContactList().get(data.getFrom());
        String name;
        if (mine) {
            name = "我";
        } else if (contact != null && contact.getNick() != null) {
            name = contact.getNick();
        } else {
            name = data.getFrom();
        }
        // The name and the message time, given in milliseconds, share one line; a nick of wine01
        // gives "wine01", two spaces, then the formatted time.
        holder.tv_name.setText(name + "  " + DateUtils.getTimestampString(new Date(data.getMsgTime())));
        holder.tv_content.setText(data.getBody().getMessage());
        // Gravity and background are set on both branches, so a recycled holder never keeps the
        // previous sender's side or colour.
        holder.tv_content.setBackgroundResource(mine ? R.color.chat_bubble_mine : R.color.vino_white);
    }

    /**
     * Inner class; its constructor fills ll_body, tv_name and tv_content through
     * ChatAdapter$ChatHolder$$ViewBinder.
     */
    public class ChatHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_body)
        LinearLayout ll_body;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_content)
        TextView tv_content;

        public ChatHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
