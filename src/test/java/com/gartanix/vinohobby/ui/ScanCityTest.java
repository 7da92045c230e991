package com.gartanix.vinohobby.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartanix.vinohobby.AppTestSupport;
import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.ui.activity.MainActivity;
import com.gartanix.vinohobby.ui.activity.ScanCityActivity;
import com.gartanix.vinohobby.ui.activity.ScanInfoActivity;
import com.gartanix.vinohobby.ui.activity.UserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/** The show-off city: FriendFragment rl_scan -> ScanCityActivity -> ScanInfoActivity / UserInfoActivity. */
public class ScanCityTest extends AppTestSupport {

    /** Logs in as 张三 (福田区, 深圳) and opens the show-off city from the friends tab. */
    private ScanCityActivity openScanCity() throws Exception {
        MainActivity main = login("13800000001", "123456");
        tab(main, 1);
        click(main, R.id.rl_scan);
        Intent intent = waitForStarted(main);
        assertEquals(ScanCityActivity.class.getName(), intent.getComponent().getClassName());
        return start(ScanCityActivity.class, intent);
    }

    /** The row view at the adapter position, after a layout pass. */
    private static View row(Activity activity, int listId, int position) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        RecyclerView.ViewHolder holder = ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * The newest shown wine (王五's 拉菲传奇, no praise, no comment) opens its detail; praise there
     * counts and marks the list row, a second praise takes it back, and a comment moves the row's count.
     */
    @Test
    public void shownWineDetailUpdatesListRow() throws Exception {
        final ScanCityActivity city = openScanCity();
        // Position 0 of the XRecyclerView is its refresh header.
        waitFor(() -> "拉菲传奇".equals(text(row(city, R.id.rcv_scan, 1), R.id.tv_scan)));
        assertEquals("0", text(row(city, R.id.rcv_scan, 1), R.id.tv_star));
        row(city, R.id.rcv_scan, 1).performClick();
        Intent intent = waitForStarted(city);
        assertEquals(ScanInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("position", -1));
        final ScanInfoActivity info = start(ScanInfoActivity.class, intent);
        waitFor(() -> row(info, R.id.rcv_discuss, 0) != null && info.findViewById(R.id.ll_zan) != null);
        assertEquals("第一支收藏", text(row(info, R.id.rcv_discuss, 0), R.id.tv_describe));

        click(info, R.id.ll_zan);
        waitFor(() -> "1".equals(text(row(city, R.id.rcv_scan, 1), R.id.tv_star)));
        assertTrue(row(city, R.id.rcv_scan, 1).findViewById(R.id.tv_star).isSelected());
        waitFor(() -> "1".equals(((TextView) info.findViewById(R.id.tv_zan_count)).getText().toString()));
        click(info, R.id.ll_zan);
        waitFor(() -> "0".equals(text(row(city, R.id.rcv_scan, 1), R.id.tv_star)));
        assertFalse(row(city, R.id.rcv_scan, 1).findViewById(R.id.tv_star).isSelected());

        click(info, R.id.ll_discuss);
        ((EditText) info.findViewById(R.id.et_msg)).setText("好酒");
        click(info, R.id.tv_send);
        waitFor(() -> "1".equals(text(row(city, R.id.rcv_scan, 1), R.id.tv_comment)));
    }

    /**
     * My city's areas with their counts; 福田区 lists its two wine lovers, and 王五 opens his profile.
     * A wine 王五 showed with no photo is listed too.
     */
    @Test
    public void areaListsItsUsersAndUserOpensProfile() throws Exception {
        HttpURLConnection show = (HttpURLConnection) new URL(System.getProperty("vino.server")
                + "/vinoCellarsUser/insert.do?userId=3&cellarsId=12&state=1").openConnection();
        show.setRequestMethod("POST");
        assertEquals(200, show.getResponseCode());
        final ScanCityActivity city = openScanCity();
        waitFor(() -> "基安蒂经典".equals(text(row(city, R.id.rcv_scan, 1), R.id.tv_scan)));
        waitFor(() -> "福田区".equals(text(row(city, R.id.rcv_area, 0), R.id.tv_area)));
        assertEquals("2", text(row(city, R.id.rcv_area, 0), R.id.tv_count));
        assertEquals("南山区", text(row(city, R.id.rcv_area, 1), R.id.tv_area));
        assertEquals("1", text(row(city, R.id.rcv_area, 1), R.id.tv_count));
        // Only the last area hides its header, also in a holder that showed the last one before.
        RecyclerView areas = (RecyclerView) city.findViewById(R.id.rcv_area);
        RecyclerView.ViewHolder reused = areas.getAdapter().createViewHolder(areas, areas.getAdapter().getItemViewType(1));
        areas.getAdapter().bindViewHolder(reused, 1);
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.area_head_tv).getVisibility());
        areas.getAdapter().bindViewHolder(reused, 0);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.area_head_tv).getVisibility());

        row(city, R.id.rcv_area, 0).performClick();
        waitFor(() -> row(city, R.id.rcv_user, 1) != null);
        assertEquals(View.VISIBLE, city.findViewById(R.id.rcv_user).getVisibility());
        assertEquals("张三", text(row(city, R.id.rcv_user, 0), R.id.name_tv));
        assertEquals("王五", text(row(city, R.id.rcv_user, 1), R.id.name_tv));
        row(city, R.id.rcv_user, 1).performClick();
        Intent intent = waitForStarted(city);
        assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("id", -1));
    }
}
