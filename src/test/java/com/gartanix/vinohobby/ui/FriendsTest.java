/*
 * Checks the social side of the app against the test server, together with ChatServer and
 * JPushInterface. Those classes let a test act as another user's device: send and accept contact
 * requests, send chat texts, and push custom messages. Tests log in as user 1, then watch the
 * friends tab, contacts, profiles, messages and chat screens react, polling with until for events
 * that arrive later. Unread icons are compared by the drawable resource their background was
 * created from. The _n drawables mark nothing unread and the _s drawables mark something unread.
 */
package com.gartanix.vinohobby.ui;

import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.gartanix.vinohobby.AppTestSupport;
import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.ui.activity.ChatActivity;
import com.gartanix.vinohobby.ui.activity.ContactListActivity;
import com.gartanix.vinohobby.ui.activity.DynamicActivity;
import com.gartanix.vinohobby.ui.activity.MainActivity;
import com.gartanix.vinohobby.ui.activity.MessageActivity;
import com.gartanix.vinohobby.ui.activity.UserInfoActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.ChatServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The friends page, contacts, another user's profile, add friend, chat, messages and push.
 */
public class FriendsTest extends AppTestSupport {

    @Test
    public void contactFromContactEventIsListedOpensProfileAndCounts() throws Exception {
        MainActivity main = login("13800000001", "123456");
        ContactListActivity list = openContacts(main);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rcv_contact);
        assertEquals(0, rv.getAdapter().getItemCount());
        ChatServer.request("2", "1", "加个好友呗"); // 李四's device asks; this device accepts at once
        until(() -> rv.getAdapter().getItemCount() == 1 && "李四".equals(text(row(rv, 0), R.id.tv_name)));
        row(rv, 0).performClick();
        Intent toProfile = waitForStarted(list);
        assertEquals(UserInfoActivity.class.getName(), toProfile.getComponent().getClassName());
        UserInfoActivity profile = start(UserInfoActivity.class, toProfile);
        until(() -> "李四".equals(text(profile, R.id.tv_username)));
        // The profile fills from the server. A visible bottom bar with chat and a hidden add
        // button mark an existing friend.
        assertEquals("560", text(profile, R.id.tv_intgral_count));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.tv_add).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_chat).getVisibility());
        // the app opened again: the friends page counts the contact
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("1", text(tab(again, 1), R.id.tv_friend_count));
    }

    @Test
    public void contactsSurviveANewLoginAndANewStart() throws Exception {
        login("13800000001", "123456");
        ChatServer.request("2", "1", "加个好友呗");
        // Logs out through VinoHelper with a callback that ignores every outcome, then logs in as
        // the same user.
        VinoHelper.getInstance().logout(false, new EMCallBack() {
            public void onSuccess() { }
            public void onProgress(int progress, String status) { }
            public void onError(int code, String error) { }
        });
        MainActivity main = login("13800000001", "123456");
        // The friend count is read straight after the new login, without any wait.
        assertEquals("1", text(tab(main, 1), R.id.tv_friend_count));
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent(main, UserInfoActivity.class).putExtra("id", 2));
        until(() -> profile.findViewById(R.id.ll_chat).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, profile.findViewById(R.id.tv_add).getVisibility());
        // the process starts again with the stored user: its memory is gone, the chat server's friendships stay
        VinoHelper.getInstance().init(RuntimeEnvironment.getApplication());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("1", text(tab(again, 1), R.id.tv_friend_count));
        // Contact 2's nick is filled in later, so it is polled.
        until(() -> "李四".equals(VinoHelper.getInstance().getContactList().get("2").getNick()));
    }

    @Test
    public void messageShowsInTheOpenChatAndLightsMessagesUntilRead() throws Exception {
        MainActivity main = login("13800000001", "123456");
        View page = tab(main, 1);
        assertEquals(R.drawable.new_msg_n, background(page, R.id.unread_msg_number1));
        ChatServer.sendText("2", "1", "今晚开一支？");
        until(() -> background(page, R.id.unread_msg_number1) == R.drawable.new_msg_s);
        assertFalse(text(page, R.id.tv_msg_time).isEmpty());
        page.findViewById(R.id.rl_message).performClick();
        MessageActivity messages = start(MessageActivity.class, waitForStarted(main));
        // Main is paused while messages and chat are in front. The checks after each resume then
        // read the icon main shows on return.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        row((RecyclerView) messages.findViewById(R.id.rcv_message), 0).performClick();
        ChatActivity chat = start(ChatActivity.class, waitForStarted(messages));
        RecyclerView rv = (RecyclerView) chat.findViewById(R.id.rcv_chat);
        // The chat with user 2 opens showing the one earlier text.
        assertEquals(1, rv.getAdapter().getItemCount());
        ChatServer.sendText("3", "1", "周末一起品酒？"); // another user's: not this chat's
        ChatServer.sendText("2", "1", "带上你的拉菲");
        // Only user 2's second text joins this chat, so the count reaches 2, not 3.
        until(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("带上你的拉菲", text(row(rv, 1), R.id.tv_content));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals(R.drawable.new_msg_s, background(page, R.id.unread_msg_number1)); // 王五's is unread
        // Opening user 3's chat reads their text; after main resumes again, the icon is back to
        // its unread-free drawable.
        start(ChatActivity.class, new Intent(main, ChatActivity.class).putExtra("userId", "3"));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals(R.drawable.new_msg_n, background(page, R.id.unread_msg_number1));
    }

    @Test
    public void addFriendRefusedForMyselfAndForAFriend() throws Exception {
        MainActivity main = login("13800000001", "123456");
        // my own profile (a name in a comment line opens it): no bottom bar, and its add refuses
        UserInfoActivity me = start(UserInfoActivity.class, new Intent(main, UserInfoActivity.class).putExtra("id", 1));
        until(() -> "张三".equals(text(me, R.id.tv_username)));
        assertEquals(View.GONE, me.findViewById(R.id.ll_bottom).getVisibility());
        me.findViewById(R.id.tv_add).performClick();
        assertEquals("不能添加自己为好友", dialogText());
        // No request was stored for user 1, so adding oneself sends nothing.
        assertTrue(ChatServer.getRequests("1").isEmpty());

        UserInfoActivity other = start(UserInfoActivity.class, new Intent(main, UserInfoActivity.class).putExtra("id", 3));
        until(() -> other.findViewById(R.id.tv_add).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, other.findViewById(R.id.ll_chat).getVisibility());
        other.findViewById(R.id.tv_add).performClick();
        waitForToast("发送请求成功，等待对方验证");
        // User 3's pending requests hold one from user 1.
        assertTrue(ChatServer.getRequests("3").containsKey("1"));
        // accept returns true when user 3 accepts the pending request from user 1.
        assertTrue(ChatServer.accept("3", "1")); // 王五 accepts on their device
        other.findViewById(R.id.tv_add).performClick();
        assertEquals("此用户已是你的好友", dialogText());
        // accepted while the contact list was closed: 消息 and the chat still name the friend
        until(() -> "王五".equals(VinoHelper.getInstance().getContactList().get("3").getNick()));
        ChatServer.sendText("3", "1", "周末一起品酒？");
        tab(main, 1).findViewById(R.id.rl_message).performClick();
        MessageActivity messages = start(MessageActivity.class, waitForStarted(main));
        RecyclerView rv = (RecyclerView) messages.findViewById(R.id.rcv_message);
        assertEquals("王五", text(row(rv, 0), R.id.tv_name));
        row(rv, 0).performClick();
        ChatActivity chat = start(ChatActivity.class, waitForStarted(messages));
        assertEquals("王五", text(chat, R.id.ease_title_text));
    }

    @Test
    public void chatMessageAppearsInConversationAndMessagesNewestFirst() throws Exception {
        MainActivity main = login("13800000001", "123456");
        // User 3's text comes first, so the conversation with user 2 becomes the newest only when
        // this device sends to it.
        ChatServer.sendText("3", "1", "周末一起品酒？");
        ChatServer.request("2", "1", "加个好友呗");
        ContactListActivity contacts = openContacts(main);
        RecyclerView friends = (RecyclerView) contacts.findViewById(R.id.rcv_contact);
        until(() -> "李四".equals(text(row(friends, 0), R.id.tv_name)));
        row(friends, 0).performClick();
        UserInfoActivity profile = start(UserInfoActivity.class, waitForStarted(contacts));
        until(() -> profile.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        profile.findViewById(R.id.ll_chat).performClick();
        Intent toChat = waitForStarted(profile);
        assertEquals("2", toChat.getStringExtra("userId"));
        ChatActivity chat = start(ChatActivity.class, toChat);
        chat.findViewById(R.id.tv_send).performClick();
        // An empty send is refused with a toast. A typed text is added to the list at once, with
        // no looper wait.
        waitForToast("请输入内容");
        ((EditText) chat.findViewById(R.id.et_content)).setText("你好，李四");
        chat.findViewById(R.id.tv_send).performClick();
        RecyclerView rv = (RecyclerView) chat.findViewById(R.id.rcv_chat);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("你好，李四", text(row(rv, 0), R.id.tv_content));

        tab(main, 1).findViewById(R.id.rl_message).performClick();
        MessageActivity messages = start(MessageActivity.class, waitForStarted(main));
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.rcv_message);
        // Two conversations, newest first: user 2 with the text just sent, then user 3.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("李四", text(row(list, 0), R.id.tv_name));
        assertEquals("你好，李四", text(row(list, 0), R.id.tv_content));
        assertEquals("周末一起品酒？", text(row(list, 1), R.id.tv_content));
        row(list, 1).performClick();
        Intent toOther = waitForStarted(messages);
        assertEquals("3", toOther.getStringExtra("userId"));
        ChatActivity other = start(ChatActivity.class, toOther);
        assertEquals("周末一起品酒？", text(row((RecyclerView) other.findViewById(R.id.rcv_chat), 0), R.id.tv_content));
        // leave() destroys the contact list and asserts that neither it nor anything in its fields
        // stays on the event bus.
        leave(contacts);
    }

    @Test
    public void pushMessageLightsIndicatorUntilOpened() throws Exception {
        // a fresh device holds no alias (the stand-in's is static): the friends page must set it
        JPushInterface.setAliasAndTags(RuntimeEnvironment.getApplication(), null, null, (code, alias, tags) -> { });
        MainActivity main = login("13800000001", "123456");
        View page = tab(main, 1);
        until(() -> "1280".equals(text(page, R.id.tv_medal_level)));
        // The payload carries msgType and the current time in milliseconds as a string. Going by
        // the assertions, msgType 1 lights the dynamics icon and msgType 2 lights the wine icon.
        String date = "" + System.currentTimeMillis();
        // delivered only to the alias the friends page set: my user id
        assertTrue(JPushInterface.sendCustomMessage("1", "新动态", "{\"msgType\":1,\"date\":\"" + date + "\"}"));
        // Icon 2 switches to its unread drawable and its time text fills in, while icon 3 stays
        // unlit until the second message.
        until(() -> background(page, R.id.unread_msg_number2) == R.drawable.new_scan_s);
        assertFalse(text(page, R.id.tv_dong_time).isEmpty());
        assertEquals(R.drawable.new_wine_n, background(page, R.id.unread_msg_number3));
        assertTrue(JPushInterface.sendCustomMessage("1", "新晒酒", "{\"msgType\":2,\"date\":\"" + date + "\"}"));
        until(() -> background(page, R.id.unread_msg_number3) == R.drawable.new_wine_s);
        page.findViewById(R.id.rl_dynamic).performClick();
        assertEquals(DynamicActivity.class.getName(), waitForStarted(main).getComponent().getClassName());
        // Opening the feed from the friends tab turns the dynamics icon back to its read drawable.
        assertEquals(R.drawable.new_scan_n, background(page, R.id.unread_msg_number2));
    }

    private static ContactListActivity openContacts(MainActivity main) throws Exception {
        // The friend_ll entry of the friends tab starts the contact list.
        tab(main, 1).findViewById(R.id.friend_ll).performClick();
        return start(ContactListActivity.class, waitForStarted(main));
    }

    private static View row(RecyclerView rv, int position) {
        // Lays the list out at 1080 by 1920 pixels to bind the rows that fit. A missing holder
        // yields a blank View, so text() returns null and polling goes on instead of failing.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? new View(rv.getContext()) : holder.itemView;
    }

    private static int background(View page, int id) {
        // Reads, through Robolectric's shadow, the resource id the background drawable was created
        // from.
        return Shadows.shadowOf(page.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static String dialogText() {
        // The message text of the latest dialog, read from its ease_alert_message view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ease_alert_message)).getText().toString();
    }
}
