/*
 * Robolectric tests of the news flows against the stub server: the home type rows, the
 * interaction, ecology and exchange lists, their details, sign-up, collections and sharing. Rows
 * are read by binding a fresh holder through each list's adapter, not from laid-out children, so
 * checks do not depend on scrolling or layout. Adapter counts run two above the item count: 3
 * activities give 5 rows, 4 ecology items give 6. Row 0 is the pull-to-refresh header, which
 * refreshState reads. Praise and comment changes made on a detail are checked again on the list
 * row, showing that the two screens stay in step.
 */
package com.gartanix.vinohobby.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartanix.vinohobby.AppTestSupport;
import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.ui.activity.*;
import com.gartanix.vinohobby.widget.xrecycleview.ArrowRefreshHeader;
import com.gartanix.vinohobby.widget.xrecycleview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home page's news type rows, news lists and details, sign-up, collections, share. */
public class NewsTest extends AppTestSupport {

    /** Binds a fresh holder of the list's row at adapter position pos, the way the list shows it. */
    @SuppressWarnings("unchecked")
    private static View row(Activity a, int listId, int pos) throws Exception {
        RecyclerView rv = (RecyclerView) a.findViewById(listId);
        RecyclerView.Adapter ad = rv.getAdapter();
        // Waits until the adapter has a row at pos, so callers can ask before the reply arrives.
        until(() -> ad.getItemCount() > pos);
        // The holder is created for the row's own view type, so header, item and footer rows each
        // get their matching layout.
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(pos));
        ad.bindViewHolder(h, pos);
        return h.itemView;
    }

    /** The detail screen's header (its list's row 0), once the item has loaded. */
    private static View header(Activity a) throws Exception {
        // Row 0 of the detail list wraps the header. Its first child is the header view, and row()
        // waits for it to exist.
        return ((android.view.ViewGroup) row(a, R.id.rcv_dynamic_info, 0)).getChildAt(0);
    }

    private static int count(Activity a, int listId) {
        // The count includes the extra non-item rows, so a list of n items reports n + 2.
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Opens a list row (XRecyclerView: the row of item i is i + 1) and starts the screen it opens. */
    private static <T extends Activity> T open(Activity list, int listId, int pos, Class<T> type) throws Exception {
        row(list, listId, pos).performClick();
        Intent next = waitForStarted(list);
        // The target class is asserted before it is started, so a wrong destination fails here
        // rather than in a cast.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    private static void comment(Activity detail, View header, int button, String msg) {
        // The given button opens the comment bar. Sending does not wait for the reply; callers
        // wait on the list count.
        header.findViewById(button).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_comment).getVisibility());
        ((EditText) detail.findViewById(R.id.et_msg)).setText(msg);
        detail.findViewById(R.id.tv_send).performClick();
    }

    /** Taps my own comment and deletes it through the action sheet. */
    private static void deleteComment(Activity detail, int pos) throws Exception {
        // Tapping one of my own comments opens an action sheet as a dialog.
        row(detail, R.id.rcv_dynamic_info, pos).performClick();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches any view whose text contains 删除,
        // searched over the dialog's whole window.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "删除", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void interactionListDetailPraiseCommentPhotosAndShare() throws Exception {
        MainActivity main = login("13800000001", "123456");
        // Home type rows, in the server's order, open interaction, ecology and exchange.
        until(() -> count(main, R.id.rcv_type) == 4);
        // Home row 2 opens the ecology list with type id 62 and its title. Row 3 opens the
        // exchange list.
        row(main, R.id.rcv_type, 2).performClick();
        Intent eco = waitForStarted(main);
        assertEquals(VEcologyActivity.class.getName(), eco.getComponent().getClassName());
        assertEquals(62, eco.getIntExtra("id", 0));
        assertEquals("Vino生态", eco.getStringExtra("title"));
        row(main, R.id.rcv_type, 3).performClick();
        assertEquals(VExchangeActivity.class.getName(), waitForStarted(main).getComponent().getClassName());
        VInteractionActivity list = open(main, R.id.rcv_type, 1, VInteractionActivity.class);

        // Activities newest first: 93, 92, 91; 91 was praised once by 王五.
        until(() -> count(list, R.id.rcv_interaction) == 5);
        // Row 3 is the third item, activity 91, showing its one praise.
        assertEquals("1", text(row(list, R.id.rcv_interaction, 3), R.id.tv_zan));
        VInteractionInfoActivity detail = open(list, R.id.rcv_interaction, 3, VInteractionInfoActivity.class);
        assertEquals(91, detail.getIntent().getIntExtra("id", 0));
        View header = header(detail);
        // The praise count shows only once the detail's item has loaded.
        until(() -> header.findViewById(R.id.tv_zan).getVisibility() == View.VISIBLE);
        // Opening the detail leaves the list row as it was.
        View r = row(list, R.id.rcv_interaction, 3);
        assertEquals("1", text(r, R.id.tv_zan));
        assertFalse(r.findViewById(R.id.tv_zan).isSelected());

        // Praise toggles: one tap takes 91 from 1 to 2 and marks it, a second tap takes it back to
        // 1 and unmarks it. The list row follows each step.
        header.findViewById(R.id.ll_zan).performClick();
        until(() -> "2".equals(text(header, R.id.tv_zan_count)));
        assertTrue(header.findViewById(R.id.tv_zan_count).isSelected());
        r = row(list, R.id.rcv_interaction, 3);
        assertEquals("2", text(r, R.id.tv_zan));
        assertTrue(r.findViewById(R.id.tv_zan).isSelected());
        header.findViewById(R.id.ll_zan).performClick();
        until(() -> "1".equals(text(header, R.id.tv_zan_count)));
        r = row(list, R.id.rcv_interaction, 3);
        assertEquals("1", text(r, R.id.tv_zan));
        assertFalse(r.findViewById(R.id.tv_zan).isSelected());

        comment(detail, header, R.id.tv_comment, "我想参加");
        // The detail list grows from the header alone to header plus one comment. Deleting it
        // brings the count back to 1.
        until(() -> count(detail, R.id.rcv_dynamic_info) == 2);
        assertEquals("张三: 我想参加", text(row(detail, R.id.rcv_dynamic_info, 1), R.id.tv_msg));
        deleteComment(detail, 1);
        until(() -> count(detail, R.id.rcv_dynamic_info) == 1);

        // The second photo opens full size at that photo.
        ViewPager pager = (ViewPager) header.findViewById(R.id.vp_photos);
        // The pager is measured and laid out by hand at 480 by 480 so its page views exist. Child
        // 1 is the second photo.
        pager.measure(480, 480);
        pager.layout(0, 0, 480, 480);
        pager.getChildAt(1).findViewById(R.id.iv_photo).performClick();
        Intent toPic = waitForStarted(detail);
        // The photos go to the viewer as one comma-joined string of relative paths, in the
        // detail's order.
        assertEquals("images/photo_2.png,images/photo_4.png", toPic.getStringExtra("photos"));
        PicInfoActivity pic = start(PicInfoActivity.class, toPic);
        ViewPager big = (ViewPager) pic.findViewById(R.id.vp_photos);
        assertEquals(2, big.getAdapter().getCount());
        // The viewer opens on the tapped photo (index 1), and gl_rot holds one child per photo.
        assertEquals(1, big.getCurrentItem());
        assertEquals(2, ((android.view.ViewGroup) pic.findViewById(R.id.gl_rot)).getChildCount());

        // Share hands a link to the activity to the chooser and closes.
        row(list, R.id.rcv_interaction, 3).findViewById(R.id.tv_share).performClick();
        Intent toShare = waitForStarted(list);
        ShareActivity share = start(ShareActivity.class, toShare);
        // The share screen starts the chooser and finishes straight away. The shared text is the
        // server's share link for activity 91.
        Intent chooser = Shadows.shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(NetWorkApi.baseUrl + "/share.do?type=2&id=91", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.isFinishing());
        leave(list);
    }

    @Test
    public void ecologyAndExchangeDetailsPraiseReplyAndDelete() throws Exception {
        login("13800000001", "123456");
        // The ecology list needs its type id and title from the intent, as the home row passes
        // them.
        Intent toList = new Intent().putExtra("id", 62).putExtra("title", "Vino生态");
        VEcologyActivity list = start(VEcologyActivity.class, toList);
        // Ecology newest first: 73, 72, 71, 70; 71 has one comment by 王五; 70 has no author picture.
        until(() -> count(list, R.id.rcv_interaction) == 6);
        assertEquals("张三", text(row(list, R.id.rcv_interaction, 4), R.id.tv_name));
        VEcologyInfoActivity detail = open(list, R.id.rcv_interaction, 3, VEcologyInfoActivity.class);
        View header = header(detail);
        // The detail list holds the header plus 王五's comment.
        until(() -> count(detail, R.id.rcv_dynamic_info) == 2);
        // Praising 71 takes it from 0 to 1, and the list row shows and marks the new count.
        header.findViewById(R.id.ll_zan).performClick();
        until(() -> "1".equals(text(header, R.id.tv_zan_count)));
        View r = row(list, R.id.rcv_interaction, 3);
        assertEquals("1", text(r, R.id.tv_zan));
        assertTrue(r.findViewById(R.id.tv_zan).isSelected());

        // Tapping 王五's comment replies to him; the list row's comment count follows.
        row(detail, R.id.rcv_dynamic_info, 1).performClick();
        assertEquals("回复:王五", ((EditText) detail.findViewById(R.id.et_msg)).getHint().toString());
        ((EditText) detail.findViewById(R.id.et_msg)).setText("同意");
        detail.findViewById(R.id.tv_send).performClick();
        until(() -> count(detail, R.id.rcv_dynamic_info) == 3);
        // The two comments' order is not fixed, so my reply is found by its 张三 prefix.
        int mine = text(row(detail, R.id.rcv_dynamic_info, 1), R.id.tv_msg).startsWith("张三") ? 1 : 2;
        assertEquals("张三回复王五: 同意", text(row(detail, R.id.rcv_dynamic_info, mine), R.id.tv_msg));
        // The list row's comment count goes from 1 to 2 on the reply and back to 1 on the delete.
        assertEquals("2", text(row(list, R.id.rcv_interaction, 3), R.id.tv_comment));
        deleteComment(detail, mine);
        until(() -> count(detail, R.id.rcv_dynamic_info) == 2);
        assertEquals("1", text(row(list, R.id.rcv_interaction, 3), R.id.tv_comment));
        leave(list);

        // Exchange: 75, 74; praise and comment on the detail.
        VExchangeActivity ex = start(VExchangeActivity.class, new Intent().putExtra("id", 63));
        until(() -> count(ex, R.id.rcv_interaction) == 4);
        VExchangeInfoActivity exDetail = open(ex, R.id.rcv_interaction, 1, VExchangeInfoActivity.class);
        assertEquals(75, exDetail.getIntent().getIntExtra("id", 0));
        View exHeader = header(exDetail);
        exHeader.findViewById(R.id.ll_zan).performClick();
        until(() -> "1".equals(text(exHeader, R.id.tv_zan_count)));
        // On the exchange detail the comment bar opens from ll_discuss, and the header's discuss
        // count follows the new comment.
        comment(exDetail, exHeader, R.id.ll_discuss, "学习了");
        until(() -> count(exDetail, R.id.rcv_dynamic_info) == 2);
        assertEquals("1", text(exHeader, R.id.tv_discuss));
    }

    @Test
    public void collectionsOpenTheirDetailAndSwipeDeleteRemoves() throws Exception {
        MainActivity main = login("13800000001", "123456");
        // kinds and ids pair by index: 91 is an interaction, 71 an ecology item, 74 an exchange.
        Class<?>[] kinds = {VInteractionInfoActivity.class, VEcologyInfoActivity.class, VExchangeInfoActivity.class};
        int[] ids = {91, 71, 74};
        for (int i = 0; i < 3; i++) {
            Activity d = start(new Intent().putExtra("id", ids[i]), kinds[i].asSubclass(Activity.class));
            View header = header(d);
            // The collect toast comes with the server's reply, so the wait is on the toast count
            // rising past its value before the tap.
            int shown = ShadowToast.shownToastCount();
            header.findViewById(R.id.ll_share).performClick();
            until(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        }
        // The collection entry is on the tab at index 2.
        tab(main, 2);
        click(main, R.id.rl_collect);
        Intent toCollect = waitForStarted(main);
        CollectActivity collect = start(CollectActivity.class, toCollect);
        // 5 rows are the 3 collections plus 2.
        until(() -> count(collect, R.id.rcv_collect) == 5);
        // Newest first; each row opens the screen it was collected from, in collection mode.
        for (int i = 0; i < 3; i++) {
            View r = row(collect, R.id.rcv_collect, i + 1);
            r.findViewById(R.id.rl_item).performClick();
            Intent next = waitForStarted(collect);
            assertEquals(kinds[2 - i].getName(), next.getComponent().getClassName());
            assertEquals(ids[2 - i], next.getIntExtra("id", 0));
            assertTrue(next.getBooleanExtra("collect", false));
        }
        // Two deletes before the first reply: each removes its own row.
        View first = row(collect, R.id.rcv_collect, 1), second = row(collect, R.id.rcv_collect, 2);
        first.findViewById(R.id.delete).performClick();
        second.findViewById(R.id.delete).performClick();
        // Deleting rows 1 and 2 (74 and 71) leaves only 91, titled 春季品酒会.
        until(() -> count(collect, R.id.rcv_collect) == 3);
        assertEquals("春季品酒会", text(row(collect, R.id.rcv_collect, 1), R.id.text_data));
        // A fresh collection screen reloads from the server, showing that both deletes were saved.
        // It waits for more than 2 rows, then asserts exactly 3.
        CollectActivity again = start(CollectActivity.class, toCollect);
        until(() -> count(again, R.id.rcv_collect) > 2);
        assertEquals(3, count(again, R.id.rcv_collect));
        assertEquals("春季品酒会", text(row(again, R.id.rcv_collect, 1), R.id.text_data));
        // Pulling to refresh again keeps one divider between the rows.
        XRecyclerView refreshed = (XRecyclerView) again.findViewById(R.id.rcv_collect);
        refreshed.setRefreshing(true);
        // Waiting for the header to return to normal lets the refresh complete before the divider
        // count is checked.
        until(() -> refreshState(again, R.id.rcv_collect) == ArrowRefreshHeader.STATE_NORMAL);
        assertEquals(1, refreshed.getItemDecorationCount());
    }

    @Test
    public void signUpNeedsNameAndPhone() throws Exception {
        login("13800000001", "123456");
        VInteractionInfoActivity detail = start(VInteractionInfoActivity.class, new Intent().putExtra("id", 91));
        // Waiting for the header means the detail's item has loaded before the sign-up button is
        // tapped.
        header(detail);
        // The title bar's right button opens sign-up for the same activity id.
        click(detail, R.id.ease_title_right_layout);
        Intent toSignUp = waitForStarted(detail);
        assertEquals(91, toSignUp.getIntExtra("id", 0));
        SignUpActivity signUp = start(SignUpActivity.class, toSignUp);
        assertEquals("春季品酒会", ((TextView) signUp.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) signUp.findViewById(R.id.et_name)).setText("张三");
        click(signUp, R.id.tv_signup);
        // A name with no phone is refused with a toast asking for the phone number.
        waitForToast("请填写手机号码");
        ((EditText) signUp.findViewById(R.id.et_name)).setText("");
        ((EditText) signUp.findViewById(R.id.et_phone)).setText("13800000001");
        click(signUp, R.id.tv_signup);
        waitForToast("请填写");
        // A failed check keeps the sign-up screen open.
        assertFalse(signUp.isFinishing());
        ((EditText) signUp.findViewById(R.id.et_name)).setText("张三");
        click(signUp, R.id.tv_signup);
        // With both fields filled the sign-up succeeds and the screen finishes.
        waitForToast("报名成功");
        assertTrue(signUp.isFinishing());
        // The server keeps the sign-up: the detail now says I have signed up.
        VInteractionInfoActivity again = start(VInteractionInfoActivity.class, new Intent().putExtra("id", 91));
        header(again);
        click(again, R.id.ease_title_right_layout);
        waitForToast("已报名");

        // With the server down the request fails and the progress dialog closes.
        SignUpActivity offline = start(SignUpActivity.class, toSignUp);
        ((EditText) offline.findViewById(R.id.et_name)).setText("张三");
        ((EditText) offline.findViewById(R.id.et_phone)).setText("13800000001");
        sendOffline(offline, R.id.tv_signup);
        // The failed request leaves the sign-up screen open.
        assertFalse(offline.isFinishing());
    }

    /** With the server down each news list ends its first refresh instead of spinning on. */
    @Test
    public void newsListsEndTheirRefreshWhenTheServerIsDown() throws Exception {
        ((Runnable) System.getProperties().get("vino.server.stop")).run();
        Activity[] lists = {start(VEcologyActivity.class, new Intent().putExtra("id", 62)),
                start(VExchangeActivity.class, new Intent().putExtra("id", 63)),
                start(VInteractionActivity.class, new Intent())};
        for (Activity list : lists) {
            // Each list starts its first refresh as soon as it starts, before any reply.
            assertEquals(ArrowRefreshHeader.STATE_REFRESHING, refreshState(list, R.id.rcv_interaction));
        }
        for (Activity list : lists) {
            // Each list's failed request must bring its header back to normal, not leave it
            // refreshing.
            until(() -> refreshState(list, R.id.rcv_interaction) == ArrowRefreshHeader.STATE_NORMAL);
        }
    }

    /** The state of the list's pull-to-refresh header (its row 0, one view however often it is held). */
    private static int refreshState(Activity a, int listId) {
        RecyclerView rv = (RecyclerView) a.findViewById(listId);
        // Row 0's view type yields the refresh header, so the cast holds only while that header
        // stays first in the adapter.
        return ((ArrowRefreshHeader) rv.getAdapter().onCreateViewHolder(rv, rv.getAdapter().getItemViewType(0)).itemView).getState();
    }
}
