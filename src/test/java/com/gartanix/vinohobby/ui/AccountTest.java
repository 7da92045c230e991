/*
 * Runs the account flows end to end against a freshly started server, driving real screens through
 * the base class's start, click, login and wait helpers. Each test then checks toasts, started
 * intents, view texts, and the current user held by VinoHelper and EMClient. A screen is reached
 * in one of two ways. The launcher can be built directly: with no user stored, it finishes and
 * starts login. Or login() types a phone and password and returns the main screen it opens. The
 * expected numbers, such as phone 13800000002 being user id 2 or VINO2026 being an accepted code,
 * are the values the server starts with.
 */
package com.gartanix.vinohobby.ui;

import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.gartanix.vinohobby.AppTestSupport;
import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoApplication;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.ui.activity.*;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Start, login, the three tabs, invitation and registration, logout. */
public class AccountTest extends AppTestSupport {

    /**
     * Replaces the text of the EditText with this id. A missing id gives a NullPointerException,
     * and a view of another type gives a ClassCastException.
     */
    private static void type(android.app.Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Looks the adapter up again on every call, so a condition polled inside until() always sees
     * the list's current adapter and item count.
     */
    private static RecyclerView.Adapter list(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    /** The app starts, its launcher with no user opens login, which refuses bad input. */
    @Test
    public void launcherOpensLoginWhichRefusesEmptyFieldsAndWrongPassword() throws Exception {
        // Robolectric creates the application class the manifest names, so this confirms the app's
        // own Application subclass is running before any screen starts.
        assertTrue(RuntimeEnvironment.getApplication() instanceof VinoApplication);
        // setup() runs create, start and resume. With nobody stored, the launcher starts login and
        // finishes itself within that cycle, which the next assertions check.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(launcher.isFinishing());
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = start(LoginActivity.class, next);
        assertEquals("登录", text(login.getWindow().getDecorView(), R.id.tv_login));

        // The empty-phone and empty-password checks are answered on the screen itself. Their
        // toasts are set right after the click, with no waiting, unlike the wrong password, which
        // needs the server's reply.
        click(login, R.id.tv_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13800000001");
        click(login, R.id.tv_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "654321");
        click(login, R.id.tv_login);
        // The server refuses the password, so the test polls for the toast. No screen starts, and
        // VinoHelper's current id stays 0, the same value it holds after logout.
        waitForToast("密码错误");
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertEquals(0, VinoHelper.getInstance().getCurrentId());
    }

    /** After login the home, friends and mine tabs show that user's data (李四, one cellar row). */
    @Test
    public void loginShowsTheTabsWithTheUsersData() throws Exception {
        // Phone 13800000002 logs in as id 2, and the chat client logs in under that same id as the
        // string "2".
        MainActivity main = login("13800000002", "123456");
        assertEquals(2, VinoHelper.getInstance().getCurrentId());
        assertEquals("2", EMClient.getInstance().getCurrentUser());

        View home = tab(main, 0);
        // one bottle with two empty slots either side; the types come after the list's 1 s refresh
        until(() -> list(home, R.id.rcv_bottle).getItemCount() == 5 && list(home, R.id.rcv_type).getItemCount() == 4);
        RecyclerView types = (RecyclerView) home.findViewById(R.id.rcv_type);
        // Item 3 of the type list is bound by hand with createViewHolder and bindViewHolder. This
        // fills a holder without laying out the RecyclerView, so its title can be read.
        RecyclerView.ViewHolder row = list(home, R.id.rcv_type).createViewHolder(types, list(home, R.id.rcv_type).getItemViewType(3));
        list(home, R.id.rcv_type).bindViewHolder(row, 3);
        assertEquals("Vino交流", text(row.itemView, R.id.tv_title));

        View friends = tab(main, 1);
        // The friends tab fills in asynchronously, so the test waits for the medal level of user 2
        // to show before reading the other fields at once.
        waitFor(() -> "560".equals(text(friends, R.id.tv_medal_level)));
        assertEquals("李四", text(friends, R.id.tv_username));
        assertEquals("ID:10002", text(friends, R.id.tv_address));
        assertEquals("1", text(friends, R.id.tv_wine_count));
        assertEquals("酒友", text(friends, R.id.tv_level_star));
        assertEquals("0", text(friends, R.id.tv_friend_count));

        View mine = tab(main, 2);
        // isShown is true only when the view and every ancestor are visible, so this proves tab 2
        // is the one on screen, not just attached.
        assertTrue(mine.isShown());
        assertEquals("李四", text(mine, R.id.tv_name));
        assertEquals("女", text(mine, R.id.tv_sex));
        assertEquals("广东/深圳/南山区", text(mine, R.id.tv_address));
    }

    /** A bad or empty invitation code is refused; a valid one opens registration; the new user logs in. */
    @Test
    public void invitationCodeThenRegisterThenLogin() throws Exception {
        // The login screen is started with an empty intent; its invitation link then starts the
        // invitation screen.
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.tv_invitation);
        InvitationActivity invitation = start(InvitationActivity.class, waitForStarted(login));
        // An empty code is refused on the screen itself. The code NOPE needs the server's answer,
        // hence waitForToast, and it starts nothing.
        click(invitation, R.id.tv_sure);
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        type(invitation, R.id.et_code, "NOPE");
        click(invitation, R.id.tv_sure);
        waitForToast("邀请码无效");
        assertNull(Shadows.shadowOf(invitation).getNextStartedActivity());

        type(invitation, R.id.et_code, "VINO2026");
        click(invitation, R.id.tv_sure);
        Intent toRegister = waitForStarted(invitation);
        assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());
        // The accepted code travels to registration as the "code" extra.
        assertEquals("VINO2026", toRegister.getStringExtra("code"));

        RegisterActivity register = start(RegisterActivity.class, toRegister);
        type(register, R.id.et_phone, "13900000009");
        type(register, R.id.et_sms_code, "000000");
        type(register, R.id.et_password, "secret9");
        click(register, R.id.tv_register);
        // Registering before asking for an SMS code is refused at once, with no request sent.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        click(register, R.id.tv_get_code);
        waitForToast("验证码已发送");
        String code = server.sms("13900000009");
        // server.sms returns the code last sent to that phone. The typed value keeps its first
        // five characters and swaps the last. For example, 482911 is typed as 482912 and 482910 as
        // 482911, so the code is wrong in exactly one place.
        type(register, R.id.et_sms_code, code.substring(0, 5) + (code.endsWith("1") ? "2" : "1"));
        click(register, R.id.tv_register);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, "13900000008"); // no code was got for this phone
        type(register, R.id.et_sms_code, code);
        click(register, R.id.tv_register);
        // The correct code typed under a different phone is refused too, so a code only counts for
        // the phone it was sent to.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, "13900000009");
        click(register, R.id.tv_register);
        // With the phone that received the code and its correct code, registration succeeds and
        // the screen finishes.
        waitForToast("注册成功，请登录");
        assertTrue(register.isFinishing());

        login("13900000009", "secret9");
        // The new account's nick is 酒友 followed by the last four digits of its phone: 13900000009
        // gives 0009.
        assertEquals("酒友0009", VinoHelper.getInstance().getCurrentUserNick());

        // With the server down the check fails and the progress dialog closes.
        InvitationActivity offline = start(InvitationActivity.class, new Intent());
        type(offline, R.id.et_code, "VINO2026");
        // The invitation screen stays open after the failed check, whereas the successful check
        // earlier started registration.
        sendOffline(offline, R.id.tv_sure);
        assertFalse(offline.isFinishing());
    }

    /** Settings' logout closes the tabs, forgets the user and returns to login. */
    @Test
    public void logoutReturnsToLogin() throws Exception {
        MainActivity main = login("13800000001", "123456");
        until(() -> "1280".equals(text(tab(main, 1), R.id.tv_medal_level))); // the friends page has loaded its user
        // The settings row sits in the mine tab; its click starts settings from the main activity.
        tab(main, 2).findViewById(R.id.rl_setting).performClick();
        Intent toSettings = waitForStarted(main);
        SettingItemActivity settings = start(SettingItemActivity.class, toSettings);
        click(settings, R.id.rl_logout);
        Intent next = waitForStarted(settings);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logout finishes both the settings and main screens and starts login. It clears the
        // VinoHelper id and nick and the chat client's current user.
        assertTrue(main.isFinishing() && settings.isFinishing());
        assertEquals(0, VinoHelper.getInstance().getCurrentId());
        assertNull(VinoHelper.getInstance().getCurrentUserNick());
        assertNull(EMClient.getInstance().getCurrentUser());
        // started again, the launcher asks for a login
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
