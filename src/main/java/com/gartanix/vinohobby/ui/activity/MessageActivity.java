/*
 * initializeContentViews sets up the title, back button and list once. onResume rebuilds the list
 * from the chat client's conversations each time the screen comes to the front, so changes made in
 * ChatActivity show on return. The list is a copy of the client's conversation values, sorted by
 * the time of each conversation's last message.
 */
package com.gartanix.vinohobby.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.adapter.ConversationAdapter;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.base.BaseRecyclerAdapter;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 消息：聊天会话列表，最新的在前，点击进入聊天
 */
public class MessageActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar title_bar;
    @Bind(R.id.rcv_message)
    RecyclerView rcv_message;

    ConversationAdapter adapter;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initializeContentViews() {
        title_bar.setTitle("消息");
        title_bar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rcv_message.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConversationAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                Intent intent = new Intent(MessageActivity.this, ChatActivity.class);
                // The tapped conversation's id is handed on under the userId extra.
                intent.putExtra("userId", ((EMConversation) data).conversationId());
                startActivity(intent);
            }
        });
        rcv_message.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Copied into a new list so that sorting never reorders the client's own collection.
        List<EMConversation> list = new ArrayList<EMConversation>(EMClient.getInstance().chatManager().getAllConversations().values());
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation lhs, EMConversation rhs) {
                // The arguments are swapped to sort in descending order: a conversation last
                // active at time 2000 comes before one at time 1000.
                return Long.compare(rhs.getLastMessage().getMsgTime(), lhs.getLastMessage().getMsgTime());
            }
        });
        // Replaces the adapter's whole list on each resume.
        adapter.setDatas(list);
    }
}
