package com.gartanix.vinohobby.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.ui.fragment.FriendFragment;
import com.gartanix.vinohobby.ui.fragment.IndexFragment;
import com.gartanix.vinohobby.ui.fragment.MyFragment;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * The launcher: the home, friends and mine tabs, switched by the bottom bar. With no user logged
 * in it opens the login screen instead and closes. It loads the user's contacts and lights the
 * friends page's messages row while chat messages are unread.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * SettingItemActivity finishes this screen through it on logout.
     */
    public static MainActivity activityInstance;

    @Bind(R.id.tv_home)
    TextView tv_home;
    @Bind(R.id.tv_friend)
    TextView tv_friend;
    @Bind(R.id.tv_my)
    TextView tv_my;

    Fragment[] fragments;
    TextView[] tabs;

    EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            showUnread();
        }
    };

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initializeContentViews() {
        if (VinoHelper.getInstance().getCurrentId() <= 0) {
            startActivity(LoginActivity.class);
            finish();
            return;
        }
        activityInstance = this;
        VinoHelper.getInstance().loadContacts();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        tabs = new TextView[]{tv_home, tv_friend, tv_my};
        // All three fragments are added once and then shown or hidden, so each keeps its state and
        // its EventBus registration while another tab is in front. A recreated activity finds the
        // fragments the manager restored by their tags instead of adding them again.
        FragmentManager manager = getSupportFragmentManager();
        fragments = new Fragment[]{manager.findFragmentByTag("tab0"), manager.findFragmentByTag("tab1"), manager.findFragmentByTag("tab2")};
        if (fragments[0] == null) {
            fragments = new Fragment[]{new IndexFragment(), new FriendFragment(), new MyFragment()};
            FragmentTransaction transaction = manager.beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                transaction.add(R.id.fl_content, fragments[i], "tab" + i);
            }
            transaction.commit();
        }
        showTab(0);
    }

    @OnClick({R.id.tv_home, R.id.tv_friend, R.id.tv_my})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home:
                showTab(0);
                break;
            case R.id.tv_friend:
                showTab(1);
                break;
            case R.id.tv_my:
                showTab(2);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fragments != null) {
            showUnread();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * The unread count and the newest message's time go to the friends page.
     */
    private void showUnread() {
        long time = 0;
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            time = Math.max(time, conversation.getLastMessage().getMsgTime());
        }
        ((FriendFragment) fragments[1]).setCount(EMClient.getInstance().chatManager().getUnreadMessageCount(), time);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            tabs[i].setSelected(i == index);
        }
        transaction.commit();
    }
}
