/*
 * Exercises posting, praising, commenting and deleting dynamics through the real screens against
 * the test server. Tests log in as user 1, then open the feed from the friends tab, or their own
 * dynamics from the mine tab. They read each screen by pulling the list behind its adapter field
 * by reflection, and by laying out its RecyclerView to fetch bound row views. Pictures reach the
 * photo picker through the Media provider registered under the media authority, filled by
 * addPicture with files in the app's external files directory. Detail screens get intents copied
 * through a Parcel, so the feed's row only changes through the app's own updates.
 */
package com.gartanix.vinohobby.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.gartanix.vinohobby.AppTestSupport;
import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.adapter.DiscussAdapter;
import com.gartanix.vinohobby.adapter.DynamicAdapter;
import com.gartanix.vinohobby.adapter.MyDynamicAdapter;
import com.gartanix.vinohobby.adapter.UserDynamicAdapter;
import com.gartanix.vinohobby.model.Comment;
import com.gartanix.vinohobby.model.Dynamic;
import com.gartanix.vinohobby.photopicker.PhotoPickerActivity;
import com.gartanix.vinohobby.ui.activity.AddDynamicActivity;
import com.gartanix.vinohobby.ui.activity.DynamicActivity;
import com.gartanix.vinohobby.ui.activity.DynamicInfoActivity;
import com.gartanix.vinohobby.ui.activity.MainActivity;
import com.gartanix.vinohobby.ui.activity.MyDynamicActivity;
import com.gartanix.vinohobby.ui.activity.PicInfoActivity;
import com.gartanix.vinohobby.ui.activity.UserInfoActivity;
import com.gartanix.vinohobby.utils.StringUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The dynamics feed and posting, a dynamic's detail, my dynamics. */
public class DynamicTest extends AppTestSupport {

    /** Stands in for the device's media store, which Robolectric lacks: the pictures the picker lists. */
    public static class Media extends ContentProvider {
        /**
         * Picture paths, newest first: insert puts each new path at index 0, so the picker's
         * position 0 is the last picture added.
         */
        final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        /**
         * Each row holds only the path, so this works only when the caller's projection has
         * exactly one column. The URI, selection, arguments and sort order are ignored.
         */
        @Override public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            for (String p : paths) c.addRow(new Object[]{p});
            return c;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // Keeps just the DATA path and hands back the given URI unchanged, not a row URI.
            paths.add(0, values.getAsString(MediaStore.Images.Media.DATA));
            return uri;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String sel, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String sel, String[] args) { return 0; }
    }

    @Test
    public void postsDynamicWithPictureIntoFeed() throws Exception {
        MainActivity main = login("13800000001", "123456");
        DynamicActivity feed = openFeed(main);
        // The path is relative to the working directory, so the test must run from the module's
        // root directory.
        byte[] png = Files.readAllBytes(Paths.get("stubs/server/images/photo_2.png"));
        addPicture(main, "new.png", png);

        click(feed, R.id.ease_title_right_layout);
        AddDynamicActivity add = start(AddDynamicActivity.class, waitForStarted(feed));
        ((EditText) add.findViewById(R.id.et_content)).setText("今晚开一支波尔多");
        // With one picture chosen in the picker, the newest media entry is the file just added.
        pick(add, 1);
        click(add, R.id.ease_title_right_layout);
        // until also advances the looper's clock, so the upload reply and the screen's finish both
        // get to run.
        until(add::isFinishing);

        until(() -> rows(feed).size() == 4 && "今晚开一支波尔多".equals(rows(feed).get(0).getContent()));
        String photo = rows(feed).get(0).getPhotos();
        // The server stores the upload under a path starting with upload/. StringUtils.imgPath
        // turns that path into the URL the test opens and compares byte for byte.
        assertTrue(photo, photo.startsWith("upload/"));
        try (InputStream in = new URL(StringUtils.imgPath(photo)).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
    }

    @Test
    public void postingNeedsTextAndOnePicture() throws Exception {
        MainActivity main = login("13800000001", "123456");
        addPicture(main, "a.png", new byte[]{1});
        // Two pictures are added so the picker offers more than the single one it accepts.
        addPicture(main, "b.png", new byte[]{2});
        AddDynamicActivity add = start(AddDynamicActivity.class, new Intent(main, AddDynamicActivity.class));

        click(add, R.id.ease_title_right_layout);
        waitForToast("说点什么么吧!");
        ((EditText) add.findViewById(R.id.et_content)).setText("只有文字");
        click(add, R.id.ease_title_right_layout);
        waitForToast("请添加图片!");
        assertFalse(add.isFinishing());

        // The picker takes one picture at most; once one is chosen the grid has no add slot left.
        pick(add, 2);
        // Choosing two pictures shows the limit toast. The grid then holds one non-null item, the
        // chosen picture, and no add slot.
        waitForToast("最多选择1张图片");
        GridView grid = (GridView) add.findViewById(R.id.gridview);
        assertEquals(1, grid.getAdapter().getCount());
        assertNotNull(grid.getAdapter().getItem(0));
    }

    @Test
    public void praiseAndCommentInDetailFollowInFeedRow() throws Exception {
        MainActivity main = login("13800000001", "123456");
        DynamicActivity feed = openFeed(main);
        // The feed's row object is kept so later checks can see it updated in place.
        Dynamic row = rows(feed).get(1);
        assertEquals("第一次参加品酒会，学到了很多。", row.getContent());
        DynamicInfoActivity info = openRow(feed, 1);
        // Position 0 of the detail list is the dynamic's header. Tapping its photo opens the
        // picture viewer, with the row's photos string as the "photos" extra.
        holderView((RecyclerView) info.findViewById(R.id.rcv_dynamic_info), 0).findViewById(R.id.iv_photo).performClick();
        Intent pictures = waitForStarted(info);
        assertEquals(PicInfoActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(row.getPhotos(), pictures.getStringExtra("photos"));

        info.findViewById(R.id.ll_zan).performClick();
        // The praise count must read 1 both in the detail and on the feed row, whose praise text
        // is also selected.
        until(() -> "1".equals(text(info, R.id.tv_zan_count)) && row.getPraiseCount() == 1);
        TextView zan = rowView(feed, 1).findViewById(R.id.tv_zan);
        assertEquals("1", zan.getText().toString());
        assertTrue(zan.isSelected());

        info.findViewById(R.id.ll_discuss).performClick();
        ((EditText) info.findViewById(R.id.et_msg)).setText("干杯");
        click(info, R.id.tv_send);
        // One comment appears in the detail, shown as the author's name, a colon, and the text.
        // The feed row's comment count follows.
        until(() -> comments(info).size() == 1 && row.getCommentCount() == 1);
        assertEquals("1", text(rowView(feed, 1), R.id.tv_comment));
        assertEquals("张三: 干杯", text(commentView(info, 0), R.id.tv_msg));
        // leave() destroys the feed and asserts that neither it nor any object in its fields is
        // still registered on the event bus.
        leave(feed);
    }

    @Test
    public void detailFromProfileUnpraisesRepliesAndDeletesOwnComment() throws Exception {
        MainActivity main = login("13800000001", "123456");
        // User 2's profile is opened directly with the id extra; its list holds one dynamic.
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent(main, UserInfoActivity.class).putExtra("id", 2));
        until(() -> profileRows(profile) != null && profileRows(profile).size() == 1);
        // The row lists 李四's dynamic 41, which I (张三) praised and commented on.
        rowView(profile, 1).performClick(); // the profile header comes first
        DynamicInfoActivity info = start(DynamicInfoActivity.class, parcelled(waitForStarted(profile)));
        // The detail opens with two comments and the praise already selected for user 1.
        until(() -> comments(info).size() == 2 && info.findViewById(R.id.tv_zan_count).isSelected());

        info.findViewById(R.id.ll_zan).performClick();
        // Tapping praise again takes it back: the count returns to 0 and the selection clears.
        until(() -> "0".equals(text(info, R.id.tv_zan_count)) && !info.findViewById(R.id.tv_zan_count).isSelected());

        // My own comment offers delete.
        commentView(info, 0).performClick();
        // The dialog is searched for the TextView reading 删除, and that view is tapped; the list
        // drops to one comment.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        until(() -> comments(info).size() == 1);

        // Another user's comment opens a reply to them.
        commentView(info, 0).performClick();
        // The hint names the comment's author. The reply is listed after that comment, as replier
        // 回复 author, a colon, and the text.
        assertEquals("回复:李四", ((EditText) info.findViewById(R.id.et_msg)).getHint().toString());
        ((EditText) info.findViewById(R.id.et_msg)).setText("好啊");
        click(info, R.id.tv_send);
        until(() -> comments(info).size() == 2);
        assertEquals("张三回复李四: 好啊", text(commentView(info, 1), R.id.tv_msg));
        leave(profile);
    }

    @Test
    public void deletesMyDynamicAfterConfirm() throws Exception {
        MainActivity main = login("13800000001", "123456");
        MyDynamicActivity mine = openMine(main);
        until(() -> myRows(mine) != null && myRows(mine).size() == 1);
        assertEquals("新入手一支拉菲传奇。", myRows(mine).get(0).getContent());
        View row = rowView(mine, 0);
        // The row's width equals its parent's, so the row layout fills the 1080-pixel width that
        // holderView measures.
        assertEquals("the row fills its list", ((View) row.getParent()).getWidth(), row.getWidth());

        rowView(mine, 0).findViewById(R.id.rl_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.my_alert_negative).performClick();
        // The negative button changes nothing: after the looper idles, the list still holds the
        // one row.
        ShadowLooper.idleMainLooper();
        assertEquals(1, myRows(mine).size());

        rowView(mine, 0).findViewById(R.id.rl_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.my_alert_positive).performClick();
        until(() -> myRows(mine).isEmpty());

        MyDynamicActivity again = openMine(main);
        // The new screen loads its list from the server; once the list is non-null, it must be
        // empty.
        until(() -> myRows(again) != null);
        assertTrue(myRows(again).isEmpty());
    }

    // ---- helpers

    private static DynamicActivity openFeed(MainActivity main) throws Exception {
        // The dynamics row of the friends tab starts the feed. The feed starts with three rows,
        // which are waited for before returning.
        tab(main, 1).findViewById(R.id.rl_dynamic).performClick();
        Intent intent = waitForStarted(main);
        assertEquals(DynamicActivity.class.getName(), intent.getComponent().getClassName());
        DynamicActivity feed = start(DynamicActivity.class, intent);
        until(() -> rows(feed) != null && rows(feed).size() == 3);
        return feed;
    }

    private static MyDynamicActivity openMine(MainActivity main) throws Exception {
        tab(main, 2).findViewById(R.id.rl_dynamic).performClick();
        Intent intent = waitForStarted(main);
        assertEquals(MyDynamicActivity.class.getName(), intent.getComponent().getClassName());
        // Returns without waiting for the list; callers poll myRows themselves until it is
        // non-null.
        return start(MyDynamicActivity.class, intent);
    }

    private static DynamicInfoActivity openRow(DynamicActivity feed, int i) throws Exception {
        // Opens feed item i; rowView adds one to skip the refresh header.
        rowView(feed, i).performClick();
        Intent intent = waitForStarted(feed);
        assertEquals(DynamicInfoActivity.class.getName(), intent.getComponent().getClassName());
        return start(DynamicInfoActivity.class, parcelled(intent));
    }

    /** On a device the extras cross a Parcel, so the detail holds a copy of the row's Dynamic. */
    private static Intent parcelled(Intent intent) {
        // Writing the intent to a Parcel and reading it back from position 0 rebuilds its extras.
        // The detail's Dynamic is therefore a new object, not the feed's. The Parcel is recycled
        // once the copy exists.
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    /** Puts a picture file of the app's into the media store. */
    private void addPicture(Activity activity, String name, byte[] bytes) throws Exception {
        if (media == null) {
            // Registered once per test instance under the authority media, the one MediaStore's
            // external content URI uses.
            media = Robolectric.setupContentProvider(Media.class, "media");
        }
        // The file's absolute path, not a content URI, is what the provider stores and the picker
        // lists.
        File f = new File(activity.getExternalFilesDir(null), name);
        Files.write(f.toPath(), bytes);
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }

    /**
     * JUnit creates a new instance for each test method, so each test registers the provider again
     * on its first addPicture.
     */
    private Media media;

    /** Taps the add slot, chooses the first n pictures in the picker, and hands its result back. */
    private static void pick(AddDynamicActivity add, int n) throws Exception {
        GridView grid = (GridView) add.findViewById(R.id.gridview);
        // Position 0 of the post grid is the add slot while no picture is chosen.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent toPicker = waitForStarted(add);
        PhotoPickerActivity picker = start(PhotoPickerActivity.class, toPicker);
        GridView photos = (GridView) picker.findViewById(R.id.gv_photos);
        // Clicks positions 0 to n−1 with a null view; the picker's own limit decides what stays
        // chosen.
        for (int i = 0; i < n; i++) photos.performItemClick(null, i, i);
        click(picker, R.id.btn_ok);
        assertTrue(picker.isFinishing());
        // The two screens are built separately, so the picker's result code and intent are handed
        // to the post screen by hand.
        shadowOf(add).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private static List<Dynamic> rows(DynamicActivity feed) {
        // Each of these list readers returns the list behind the screen's adapter field. Callers
        // check for null before the first load ends.
        return ((DynamicAdapter) adapterOf(feed)).getList();
    }

    private static List<Dynamic> myRows(MyDynamicActivity mine) {
        return ((MyDynamicAdapter) adapterOf(mine)).getList();
    }

    private static List<?> profileRows(UserInfoActivity profile) {
        return ((UserDynamicAdapter) adapterOf(profile)).getList();
    }

    private static RecyclerView.Adapter<?> adapterOf(Activity a) {
        try {
            // Reads the field named adapter declared on the activity's own class. A missing field
            // fails the test with an AssertionError.
            java.lang.reflect.Field f = a.getClass().getDeclaredField("adapter");
            f.setAccessible(true);
            return (RecyclerView.Adapter<?>) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The bound row view of list item i (XRecyclerView puts its refresh header first). */
    private static View rowView(Activity a, int i) {
        // Looks in rcv_dynamic, the list id shared by the feed, my-dynamics and profile screens.
        return holderView((RecyclerView) a.findViewById(R.id.rcv_dynamic), i + 1);
    }

    private static View holderView(RecyclerView rv, int position) {
        // Measuring and laying out at 1080 by 6000 pixels binds every row that fits. A position
        // beyond them has no holder, and its itemView access throws a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<Comment> comments(DynamicInfoActivity info) {
        RecyclerView rv = (RecyclerView) info.findViewById(R.id.rcv_dynamic_info);
        // Comments come from the detail list's DiscussAdapter, whose list does not include the
        // header.
        return ((DiscussAdapter) rv.getAdapter()).getList();
    }

    /** The bound view of comment i (the dynamic's header comes first). */
    private static View commentView(DynamicInfoActivity info, int i) {
        return holderView((RecyclerView) info.findViewById(R.id.rcv_dynamic_info), i + 1);
    }

    private static boolean clickText(View v, String text) {
        // Searches depth-first for a TextView whose text equals text. The first match is clicked
        // and performClick's result returned; the method returns false when nothing matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
