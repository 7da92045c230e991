/*
 * Robolectric tests that drive the profile tab and the screens it leads to against the stub
 * server, asserting both what the screens show and what the server then stores. Each test logs in
 * through home(), then reaches each screen by catching the intent the current activity started and
 * starting that class with open(). tap() and settle() advance the main looper so clicks, replies,
 * scrolls and layout passes land in order. user() reads the server's copy of a user so an edit can
 * be checked as saved, not only as shown.
 */
package com.gartanix.vinohobby.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.gartanix.vinohobby.AppTestSupport;
import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.base.BaseRecyclerAdapter;
import com.gartanix.vinohobby.model.WineResponse;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.ui.activity.InfomationActivity;
import com.gartanix.vinohobby.ui.activity.LoginActivity;
import com.gartanix.vinohobby.ui.activity.MainActivity;
import com.gartanix.vinohobby.ui.activity.VExchangeActivity;
import com.gartanix.vinohobby.ui.activity.VoiceActivity;
import com.gartanix.vinohobby.ui.activity.WebViewActivity2;
import com.gartanix.vinohobby.ui.activity.WineRackInfoSActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** My page: profile, avatar, level and integral, the rack, wines, settings, voice, the home bottle strip and the news slider. */
public class MyPageTest extends AppTestSupport {

    @Test
    public void editsNicknameSexAndAddressAndMyPageFollows() throws Exception {
        // home() returns only after the friends page's reply has been applied, so the stored user
        // no longer changes under the checks below.
        MainActivity main = home();
        View my = tab(main, 2);
        TextView name = my.findViewById(R.id.tv_name);
        // The stub server's nickname for user 1, which the edit below replaces.
        assertEquals("张三", name.getText().toString());

        tap(my.findViewById(R.id.rl_info));
        Activity edit = open(waitForStarted(main));
        EditText et = edit.findViewById(R.id.et_username);
        // A name of only spaces hides the save button, but performClick still runs an invisible
        // view's listener, so the app's own blank check is reached and answers with a toast.
        et.setText("   ");
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.ease_title_right_layout).getVisibility());
        tap(edit.findViewById(R.id.ease_title_right_layout));
        waitForToast("请输入昵称");
        et.setText("张小三");
        tap(edit.findViewById(R.id.ease_title_right_layout));
        // The save reply finishes the edit screen. The profile's TextView, held since before the
        // edit, already shows the new name without a reload.
        waitFor(edit::isFinishing);
        assertEquals("张小三", name.getText().toString());

        tap(my.findViewById(R.id.rl_sex));
        edit = open(waitForStarted(main));
        // The sex screen opens with the current value selected. Picking woman and saving is stored
        // on the server as 2.
        assertTrue(edit.findViewById(R.id.rl_man).isSelected());
        tap(edit.findViewById(R.id.rl_woman));
        tap(edit.findViewById(R.id.ease_title_right_layout));
        waitFor(edit::isFinishing);
        assertEquals("女", ((TextView) my.findViewById(R.id.tv_sex)).getText().toString());

        tap(my.findViewById(R.id.rl_address));
        edit = open(waitForStarted(main));
        tap(edit.findViewById(R.id.tv_address));
        // The address picker is a PopupWindow, so it is reached through the application shadow's
        // record of the latest popup, not through the activity's views.
        PopupWindow pop = Shadows.shadowOf(edit.getApplication()).getLatestPopupWindow();
        View content = pop.getContentView();
        ListView areas = content.findViewById(R.id.pop_address_area);
        // The area list opens checked on the user's current area.
        assertEquals("福田区", areas.getItemAtPosition(areas.getCheckedItemPosition()));
        // Position 2 and id 2 pick the third area. Its confirm joins province, city and area with
        // slashes into the text asserted next.
        areas.performItemClick(null, 2, 2);
        tap(content.findViewById(R.id.pop_address_sure));
        assertEquals("广东/深圳/南山区", ((TextView) edit.findViewById(R.id.tv_address)).getText().toString());
        tap(edit.findViewById(R.id.ease_title_right_layout));
        waitFor(edit::isFinishing);
        assertEquals("广东/深圳/南山区", ((TextView) my.findViewById(R.id.tv_address)).getText().toString());

        // Re-reading user 1 from the server shows that all three edits were saved, not just
        // displayed.
        JSONObject user = user(1);
        assertEquals("张小三", user.getString("nickName"));
        assertEquals(2, user.getInt("sex"));
        assertEquals("广东/深圳/南山区", user.getString("location"));
    }

    @Test
    public void newAvatarIsUploadedAndSaved() throws Exception {
        MainActivity main = home();
        tap(tab(main, 2).findViewById(R.id.rl_header));
        Activity header = open(waitForStarted(main));
        tap(header.findViewById(R.id.tv_change));
        // Changing the avatar starts a picker limited to one image through the max_num extra.
        Intent pick = waitForStarted(header);
        assertEquals(1, pick.getIntExtra("max_num", 0));
        // A real PNG is copied into the app's files directory and handed back as the picker's
        // result list under picker_result. The upload then reads an actual file from a path the
        // app can reach.
        File photo = new File(header.getFilesDir(), "pick.png");
        byte[] bytes = Files.readAllBytes(Paths.get("stubs/server/images/avatar_2.png"));
        Files.write(photo.toPath(), bytes);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        Shadows.shadowOf(header).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", chosen));
        waitForToast("修改成功");

        String stored = user(1).getString("headPortrait");
        // The server keeps a relative path under upload/. The app's current avatar is that path
        // prefixed with NetWorkApi.imageUrl.
        assertTrue(stored, stored.startsWith("upload/"));
        assertEquals(NetWorkApi.imageUrl + stored, VinoHelper.getInstance().getCurrentUserAvatar());
        // Downloading the stored image and comparing it byte for byte with the source shows the
        // upload arrived intact.
        try (InputStream in = new URL(NetWorkApi.imageUrl + stored).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void levelAndIntegralShowTheServersFigures() throws Exception {
        MainActivity main = home();
        // The level and integral entries sit on the tab at index 1.
        View friends = tab(main, 1);
        tap(friends.findViewById(R.id.ll_level));
        Activity level = open(waitForStarted(main));
        // The body stays hidden until the server's reply is applied, so waiting for it to show
        // means the figures below are the server's.
        waitFor(() -> level.findViewById(R.id.rl_body).getVisibility() == View.VISIBLE);
        assertEquals("1280", text(level, R.id.tv_intgral));
        assertEquals("品酒师", text(level, R.id.tv_level));
        assertEquals("64%", text(level, R.id.tv_index));

        tap(friends.findViewById(R.id.wine_ll));
        Activity integral = open(waitForStarted(main));
        waitFor(() -> integral.findViewById(R.id.rl_body).getVisibility() == View.VISIBLE);
        // Per-type bottle counts. The total shown below is 4, which is 2 + 1 + 1 from these rows.
        assertEquals("2瓶", text(integral, R.id.tv_ping1));
        assertEquals("1瓶", text(integral, R.id.tv_ping4));
        assertEquals("1瓶", text(integral, R.id.tv_ping6));
        assertEquals("4", text(integral, R.id.tv_wine_count));
    }

    @Test
    public void rackNamesTheCentredBottleAndOpensIt() throws Exception {
        MainActivity main = home();
        RecyclerView strip = main.findViewById(R.id.rcv_bottle);
        waitFor(() -> strip.getAdapter().getItemCount() > 0);
        // The home strip's list has 7 entries, with nulls in some slots (1 and 5) and a wine at
        // slot 2.
        List<?> home = ((BaseRecyclerAdapter<?>) strip.getAdapter()).getList();
        assertEquals(7, home.size());
        assertNull(home.get(1));
        assertNotNull(home.get(2));
        assertNull(home.get(5));

        // The scan entry on the tab at index 0 opens the rack screen.
        tap(tab(main, 0).findViewById(R.id.ll_scan));
        Activity rack = open(waitForStarted(main));
        RecyclerView bottles = rack.findViewById(R.id.rcv_bottle);
        waitFor(() -> bottles.getAdapter().getItemCount() > 0);
        // The rack strip scrolls to rest after binding, so the looper runs before child positions
        // are measured.
        settle();
        View centred = null;
        // Picks the child whose horizontal centre is nearest the strip's centre. For a 480-wide
        // strip the centre is 240, so a child at left 200 and width 80 scores 0. Because the test
        // is strict, a tie keeps the earlier child.
        for (int i = 0; i < bottles.getChildCount(); i++) {
            View c = bottles.getChildAt(i);
            if (centred == null || Math.abs(c.getLeft() + c.getWidth() / 2 - bottles.getWidth() / 2)
                    < Math.abs(centred.getLeft() + centred.getWidth() / 2 - bottles.getWidth() / 2)) {
                centred = c;
            }
        }
        int position = bottles.getChildAdapterPosition(centred);
        WineResponse wine = (WineResponse) ((BaseRecyclerAdapter<?>) bottles.getAdapter()).getList().get(position);
        assertNotNull("centred on a placeholder at " + position, wine);
        // The position label is the adapter position minus 3, zero-padded to two digits: position
        // 4 shows 01.
        assertEquals(String.format("%02d", position - 3), text(rack, R.id.tv_position));
        assertEquals(wine.getNameShorthand(), text(rack, R.id.tv_name));
        assertEquals(wine.getYear() + "", text(rack, R.id.tv_year));

        List<?> rows = ((BaseRecyclerAdapter<?>) bottles.getAdapter()).getList();
        // Adapter positions 4 to 6 are expected to hold wines. Each is scrolled into view first,
        // because findViewHolderForAdapterPosition returns null for rows that are not laid out.
        for (int p = 4; p < 7; p++) {
            WineResponse w = (WineResponse) rows.get(p);
            bottles.scrollToPosition(p);
            settle();
            bottles.findViewHolderForAdapterPosition(p).itemView.performClick();
            Intent open = waitForStarted(rack);
            // A wine of type 2 opens a web view on its transverse content. Any other type opens
            // the rack info screen for that wine.
            if (w.getType() == 2) {
                assertEquals(WebViewActivity2.class.getName(), open.getComponent().getClassName());
                assertEquals(w.getTransverseContent(), open.getStringExtra("url"));
            } else {
                assertEquals(WineRackInfoSActivity.class.getName(), open.getComponent().getClassName());
                Activity info = open(open);
                assertEquals(w.getNameShorthand(), text(info, R.id.tv_name_s));
            }
        }
    }

    @Test
    public void deletesTwoWinesFromTheGridAndTheHomeStripFollows() throws Exception {
        home();
        // the app opened again: the cellar's reply comes after the strip's first layout
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView strip = main.findViewById(R.id.rcv_bottle);
        // The strip must have all 7 entries and a settled layout before its first child's height
        // is checked. The height shows the bottles were laid out even though the data came after
        // the first layout pass.
        waitFor(() -> strip.getAdapter().getItemCount() == 7);
        settle();
        assertTrue("the bottles show", strip.getChildAt(0).getHeight() > 0);
        tap(tab(main, 2).findViewById(R.id.rl_wine));
        Activity wines = open(waitForStarted(main));
        RecyclerView grid = wines.findViewById(R.id.rcv_wine);
        // The wine grid holds 3 wines. The title button switches delete mode and shows the bottom
        // bar.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        tap(wines.findViewById(R.id.ease_title_right_layout));
        assertEquals(View.VISIBLE, wines.findViewById(R.id.ll_bottom).getVisibility());
        settle();
        tap(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_body)); // 拉菲传奇, then cancelled
        tap(wines.findViewById(R.id.tv_cancel));
        settle();
        tap(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_body)); // outside delete mode: picks nothing
        tap(wines.findViewById(R.id.ease_title_right_layout));
        settle();
        // After a cancel, entering delete mode again leaves the row picked before the cancel
        // unmarked.
        assertFalse(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_delete).isSelected());
        // Rows 0 and 1 are picked, leaving 拉菲传奇 at row 2.
        for (int p = 0; p < 2; p++) {
            tap(grid.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.rl_body));
        }
        tap(wines.findViewById(R.id.tv_sure));
        // Confirming removes both picks on the server's reply, so the grid goes from 3 rows to 1.
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, wines.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals("拉菲传奇", ((WineResponse) ((BaseRecyclerAdapter<?>) grid.getAdapter()).getList().get(0)).getNameShorthand());
        tap(wines.findViewById(R.id.ease_title_right_layout));
        settle();
        // The one remaining wine starts unpicked in a fresh delete mode.
        assertFalse(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).isSelected());
        // The home strip follows the deletion without a reload: 7 entries less the two deleted
        // wines leaves 5, with 拉菲传奇 moved into slot 2.
        waitFor(() -> strip.getAdapter().getItemCount() == 5);
        assertEquals("拉菲传奇", ((WineResponse) ((BaseRecyclerAdapter<?>) strip.getAdapter()).getList().get(2)).getNameShorthand());
    }

    @Test
    public void settingsShowVersionOpenScreensAndClearCache() throws Exception {
        MainActivity main = home();
        tap(tab(main, 2).findViewById(R.id.rl_setting));
        Activity settings = open(waitForStarted(main));
        tap(settings.findViewById(R.id.rl_about));
        // The about screen shows the app version as 1.0.
        assertEquals("1.0", text(open(waitForStarted(settings)), R.id.tv_version));
        tap(settings.findViewById(R.id.rl_privacy));
        assertNotNull(open(waitForStarted(settings)).findViewById(R.id.title_bar));
        tap(settings.findViewById(R.id.rl_setting));
        View push = open(waitForStarted(settings)).findViewById(R.id.ws_push);
        // A press at x 1 released at x 0 acts as a tap on the push switch, which turns push off.
        // JPush then reports push stopped for the app.
        touch(push, MotionEvent.ACTION_DOWN, 1, 1);
        touch(push, MotionEvent.ACTION_UP, 0, 1);
        assertTrue(JPushInterface.isPushStopped(settings));

        // A file placed in the cache directory shows whether the clear dialog's negative button
        // keeps the cache and its positive button empties it.
        File cached = new File(settings.getCacheDir(), "old.tmp");
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        tap(settings.findViewById(R.id.rl_clear));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.my_alert_negative));
        assertTrue(cached.exists());
        tap(settings.findViewById(R.id.rl_clear));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.my_alert_positive));
        assertFalse(cached.exists());
        // Confirming the clear also signs out: the login screen starts, the main screen finishes
        // and the current user id drops to 0.
        assertEquals(LoginActivity.class.getName(), waitForStarted(settings).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals(0, VinoHelper.getInstance().getCurrentId());
    }

    @Test
    public void newsSliderAndTitleButtonOpenTheNews() throws Exception {
        MainActivity main = home();
        View friends = tab(main, 1);
        View slider = friends.findViewById(R.id.wiperswich);
        // Releasing far past the slider's right end drags it fully on, which opens the news
        // screen.
        touch(slider, MotionEvent.ACTION_DOWN, 1, 1);
        touch(slider, MotionEvent.ACTION_UP, 10000, 1);
        Intent toNews = waitForStarted(main);
        assertEquals(InfomationActivity.class.getName(), toNews.getComponent().getClassName());
        Activity news = open(toNews);
        settle();
        // The slider's on state is the private field nowStatus, read by reflection. Renaming that
        // field breaks this check.
        java.lang.reflect.Field on = slider.getClass().getDeclaredField("nowStatus");
        on.setAccessible(true);
        assertFalse("the slider springs back", on.getBoolean(slider));
        RecyclerView types = news.findViewById(R.id.rcv_type);
        // The type list lays out only as the looper runs, so each poll settles first and then
        // checks for row 3's holder.
        waitFor(() -> {
            settle();
            return types.findViewHolderForAdapterPosition(3) != null;
        });
        View exchange = types.findViewHolderForAdapterPosition(3).itemView;
        exchange.performClick();
        Intent list = waitForStarted(news);
        assertEquals(VExchangeActivity.class.getName(), list.getComponent().getClassName());
        // The exchange list is opened with the tapped row's own title as its title extra.
        assertEquals(((TextView) exchange.findViewById(R.id.tv_title)).getText().toString(), list.getStringExtra("title"));

        // The friends page's title button is a second way into the news screen.
        tap(friends.findViewById(R.id.right_layout));
        assertEquals(InfomationActivity.class.getName(), waitForStarted(main).getComponent().getClassName());
    }

    @Test
    public void holdingTheButtonRecordsAndReleaseReportsTheFile() throws Exception {
        Activity voice = start(VoiceActivity.class, new Intent());
        View speak = voice.findViewById(R.id.tv_speck);
        // Pressing the speak button shows the recorder overlay at once.
        touch(speak, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(View.VISIBLE, voice.findViewById(R.id.voice_recorder).getVisibility());
        // The main looper clock moves 2.5 s while the button is held. The release toast reports
        // this as time=2.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        touch(speak, MotionEvent.ACTION_UP, 10, 10);
        String toast = ShadowToast.getTextOfLatestToast().toString();
        String path = new File(new File(voice.getFilesDir(), "voice"), "voice").getPath();
        // The toast joins the recording's path and its length. The file sits in files/voice, its
        // name starts with voice, and it ends in .amr.
        assertTrue(toast, toast.startsWith("voiceFilePath=" + path) && toast.endsWith(".amrtime=2"));
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // A press and release with no clock time between them is rejected with the too-short
        // message.
        touch(speak, MotionEvent.ACTION_DOWN, 10, 10);
        touch(speak, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(voice.getString(R.string.widgets_recording_too_short), ShadowToast.getTextOfLatestToast().toString());
        // The loading dialog goes with the screen.
        leave(voice);
        assertFalse(loading.isShowing());
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time and event time are both now, with meta state 0. Dispatching through the view
        // runs its touch listeners as a real touch would.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Lets scrolls and layout passes run on the main looper's clock. */
    private static void settle() {
        // 50 steps of 100 ms give 5 s of looper time. Work posted by one callback gets its turn in
        // a later step.
        for (int i = 0; i < 50; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Logs in as 张三 and waits for the friends page's reply, which rewrites the stored user. */
    private static MainActivity home() throws Exception {
        MainActivity main = login("13800000001", "123456");
        // The friends page is the fragment tagged tab1. Its integral reaching 1280 marks the reply
        // as applied.
        TextView integral = main.getSupportFragmentManager().findFragmentByTag("tab1").getView().findViewById(R.id.tv_medal_level);
        waitFor(() -> "1280".equals(integral.getText().toString()));
        return main;
    }

    /** Clicks once the main looper has run, as ButterKnife lets one click through per loop. */
    private static void tap(View v) {
        ShadowLooper.idleMainLooper();
        v.performClick();
    }

    private static Activity open(Intent intent) throws Exception {
        // Starts the class the intent names, with that same intent, so its extras reach the new
        // screen. asSubclass throws if the class is not an Activity.
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /**
     * Fetches user id's record from the server and returns the reply's data object.
     */
    private static JSONObject user(int id) throws Exception {
        // The one-slot array lets the anonymous handler hand its result back. waitFor polls until
        // the slot is filled.
        final JSONObject[] got = new JSONObject[1];
        NetWorkApi.getInfo(id + "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                got[0] = response.optJSONObject("data");
            }
        });
        waitFor(() -> got[0] != null);
        return got[0];
    }
}
