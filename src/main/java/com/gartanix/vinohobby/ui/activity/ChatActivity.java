/*
 * Shows a one-to-one text chat with the user whose id comes in the "userId" extra, reading the
 * messages from the Hyphenate chat client's conversation rather than keeping its own list.
 * loadMessages is the one path that refills the adapter: it runs on resume, after each send, and
 * when the registered listener sees a message from this user. The listener is added when the views
 * are set up and removed in onDestroy, so it lives as long as the screen.
 */
package com.gartanix.vinohobby.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.adapter.ChatAdapter;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.utils.T;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天：与 "userId" 的文字消息，底部输入框发送
 */
public class ChatActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar title_bar;
    @Bind(R.id.rcv_chat)
    RecyclerView rcv_chat;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.tv_send)
    TextView tv_send;

    ChatAdapter adapter;
    String userId;

    /**
     * Reloads at most once per batch: the first message from userId triggers a full reload and
     * returns, so further matches in the same list add nothing, and messages from other users are
     * ignored.
     */
    EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                if (message.getFrom().equals(userId)) {
                    loadMessages();
                    return;
                }
            }
        }
    };

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initializeContentViews() {
        userId = getIntent().getStringExtra("userId");
        VinoHelper.Contact contact = VinoHelper.getInstance().getContactList().get(userId);
        // Falls back to the raw id when the contact is unknown or has no nick.
        title_bar.setTitle(contact != null && contact.getNick() != null ? contact.getNick() : userId);
        title_bar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rcv_chat.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatAdapter();
        rcv_chat.setAdapter(adapter);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    T.showShort(ChatActivity.this, "请输入内容");
                    return;
                }
                // Sent with no callback; the reload right after shows the message as the
                // conversation then holds it.
                EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, userId));
                et_content.setText("");
                loadMessages();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * Shows the conversation as the chat client holds it, scrolled to the newest message, and marks
     * it read.
     */
    private void loadMessages() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        // With nothing yet exchanged with this user the list is emptied rather than left showing
        // older contents.
        if (conversation == null) {
            adapter.setDatas(new ArrayList<EMMessage>());
            return;
        }
        adapter.setDatas(conversation.getAllMessages());
        conversation.markAllMessagesAsRead();
        // The last index is the count minus one, e.g. 12 messages scroll to position 11.
        rcv_chat.scrollToPosition(adapter.getItemCount() - 1);
    }
}
