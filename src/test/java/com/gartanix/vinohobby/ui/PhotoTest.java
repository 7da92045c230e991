/*
 * These tests cover the flow from a label photo to a cellar entry, driven through the home,
 * camera, confirm, result, detail and update screens. takePhoto acts as the device's camera app:
 * it writes a stored image to the file the camera screen asked for and returns the loaded confirm
 * screen. confirm presses commit and returns the intent that opens the next screen. strip and
 * stripHas read the home bottle list's adapter. The tests cover three outcomes: a single match
 * that is added and shown on the home strip, no match versus several matches, and a failed upload
 * that returns the confirm screen to its earlier state.
 */
package com.gartanix.vinohobby.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartanix.vinohobby.AppTestSupport;
import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.base.BaseRecyclerAdapter;
import com.gartanix.vinohobby.model.WineResponse;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.ui.activity.CameraActivity;
import com.gartanix.vinohobby.ui.activity.MainActivity;
import com.gartanix.vinohobby.ui.activity.SearchResultActivity;
import com.gartanix.vinohobby.ui.activity.SearchResultInfoActivity;
import com.gartanix.vinohobby.ui.activity.SurePhotoActivity;
import com.gartanix.vinohobby.ui.activity.WineUpdateActivity;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Shadows;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

/** A wine identified from a photo and added to my cellar. */
public class PhotoTest extends AppTestSupport {

    /** Home's ll_add opens the camera screen; the test plays the host's camera app, writing the picture's bytes. */
    private static SurePhotoActivity takePhoto(MainActivity main, String picture) throws Exception {
        // FileProvider keeps the first roots it read, but each test has other app dirs.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it has to be made accessible and is read with a
        // null receiver.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        click(main, R.id.ll_add);
        Intent toCamera = waitForStarted(main);
        assertEquals(CameraActivity.class.getName(), toCamera.getComponent().getClassName());
        // The camera screen is built from the intent the home screen fired, so it receives the
        // same extras.
        CameraActivity camera = start(CameraActivity.class, toCamera);
        Intent capture = waitForStarted(camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file name comes from the output Uri's last segment and is placed in the app's
        // external pictures directory, which is where the camera screen expects the picture, as
        // the path check below confirms.
        File file = new File(camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        // Files.copy throws if the target already exists, so each capture needs a fresh file name.
        Files.copy(Paths.get("stubs/server/images", picture), file.toPath());
        // The result carries no data intent, so the camera screen has to rely on the output file
        // it chose itself.
        Shadows.shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        Intent toSure = waitForStarted(camera);
        assertEquals(file.getAbsolutePath(), toSure.getStringExtra("path"));
        final SurePhotoActivity sure = start(SurePhotoActivity.class, toSure);
        // Returns only once the picture has been decoded into iv_sure, so callers always get a
        // fully loaded confirm screen.
        waitFor(() -> ((ImageView) sure.findViewById(R.id.iv_sure)).getDrawable() != null);
        return sure;
    }

    private static Intent confirm(SurePhotoActivity sure) throws Exception {
        click(sure, R.id.btn_commit);
        // This is checked right after the click, before the upload answers, so the commit button
        // is hidden while the request is in flight.
        assertEquals(View.GONE, sure.findViewById(R.id.btn_commit).getVisibility());
        Intent next = waitForStarted(sure);
        assertTrue(sure.isFinishing());
        // intance is a static reference to the camera screen; confirming finishes both the confirm
        // screen and the camera screen.
        assertTrue(CameraActivity.intance.isFinishing());
        return next;
    }

    private static List<?> strip(MainActivity main) {
        // Both casts require rcv_bottle to use a BaseRecyclerAdapter; getList returns the list the
        // adapter shows.
        return ((BaseRecyclerAdapter<?>) ((RecyclerView) main.findViewById(R.id.rcv_bottle)).getAdapter()).getList();
    }

    private static boolean stripHas(MainActivity main, int wine) {
        for (Object o : strip(main)) {
            // Null entries are skipped, and wines are matched by their cellars id.
            if (o != null && ((WineResponse) o).getCellarsId() == wine) return true;
        }
        return false;
    }

    @Test
    public void labelPhotoFoundAddedAndShownOnHomeStrip() throws Exception {
        // A one-element array lets the anonymous handler set a flag that the lambda below can
        // read.
        boolean[] emptied = {false};
        NetWorkApi.deleteCellars("24", new JsonHttpResponseHandler() { // 李四's one bottle: an empty cellar
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                emptied[0] = true;
            }
        });
        // Only onSuccess sets the flag, so a failed delete leaves the test stuck here.
        waitFor(() -> emptied[0]);
        final MainActivity main = login("13800000002", "123456");
        View hint = main.findViewById(R.id.tv_null);
        // A visible tv_null hint means the home strip is empty once loading ends.
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        assertTrue(strip(main).isEmpty());
        SurePhotoActivity sure = takePhoto(main, "wine_label_1.png");
        Intent toInfo = confirm(sure);
        // One match goes straight to its detail page.
        assertEquals(SearchResultInfoActivity.class.getName(), toInfo.getComponent().getClassName());
        String path = toInfo.getStringExtra("path");
        // Passing path as the message makes a failed assertion show the actual value.
        assertTrue(path, path.startsWith("upload/"));
        SearchResultInfoActivity info = start(SearchResultInfoActivity.class, toInfo);
        assertEquals("拉菲传奇", ((TextView) info.findViewById(R.id.tv_title_s)).getText().toString());
        click(info, R.id.tv_update);
        Intent toUpdate = waitForStarted(info);
        // The update screen receives the same upload path the detail screen got.
        assertEquals(path, toUpdate.getStringExtra("path"));
        WineUpdateActivity update = start(WineUpdateActivity.class, toUpdate);
        assertEquals("拉菲传奇波尔多红葡萄酒", ((TextView) update.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) update.findViewById(R.id.et_number)).setText("2");
        ((EditText) update.findViewById(R.id.et_address)).setText("客厅酒柜");
        click(update, R.id.btn_commit);
        waitForToast("已加入酒窖");
        // A successful add finishes both the update screen and the detail screen under it.
        assertTrue(update.isFinishing());
        assertTrue(info.isFinishing());
        // AddBottle reloads the home strip from the server.
        waitFor(() -> stripHas(main, 11));
        // The empty hint hides as soon as the reloaded strip holds a wine.
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void noMatchShowsNoResultPanelAndManyMatchesAList() throws Exception {
        MainActivity main = login("13800000001", "123456");
        Intent toList = confirm(takePhoto(main, "photo_1.png"));
        assertEquals(SearchResultActivity.class.getName(), toList.getComponent().getClassName());
        SearchResultActivity list = start(SearchResultActivity.class, toList);
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_noReult).getVisibility());
        // With no match, the no-result panel replaces the result list.
        assertEquals(View.GONE, list.findViewById(R.id.rl_listReult).getVisibility());

        // Two vintages share this label: the list shows both, a row opens its detail as type 1.
        toList = confirm(takePhoto(main, "wine_label_3.png"));
        list = start(SearchResultActivity.class, toList);
        assertEquals(View.GONE, list.findViewById(R.id.rl_noReult).getVisibility());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rcv_result);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Child 1 is the second row on screen.
        rows.getChildAt(1).performClick();
        Intent toInfo = waitForStarted(list);
        // The default of 0 makes a missing extra fail this check.
        assertEquals(1, toInfo.getIntExtra("type", 0));
        // The list passes its upload path on unchanged.
        assertEquals(toList.getStringExtra("path"), toInfo.getStringExtra("path"));
        SearchResultInfoActivity info = start(SearchResultInfoActivity.class, toInfo);
        assertEquals("2019年", ((TextView) info.findViewById(R.id.tv_year)).getText().toString());
        click(info, R.id.tv_update);
        WineUpdateActivity update = start(WineUpdateActivity.class, waitForStarted(info));
        ((EditText) update.findViewById(R.id.et_number)).setText("1");
        click(update, R.id.btn_commit);
        waitForToast("已加入酒窖");
        // Adding from a detail screen opened through the list also finishes the list.
        assertTrue(list.isFinishing());
        assertTrue(info.isFinishing());
        waitFor(() -> stripHas(main, 15));
    }

    /**
     * After a failed upload the confirm screen must be back in its pre-upload state: still open,
     * commit and back buttons shown, progress bar and overlay hidden.
     */
    private static void assertConfirmRestored(SurePhotoActivity sure) {
        assertFalse(sure.isFinishing());
        assertEquals(View.VISIBLE, sure.findViewById(R.id.btn_commit).getVisibility());
        assertEquals(View.VISIBLE, sure.findViewById(R.id.back).getVisibility());
        assertEquals(View.GONE, sure.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, sure.findViewById(R.id.camera_bg2).getVisibility());
    }

    @Test
    public void failedUploadRestoresConfirmScreen() throws Exception {
        MainActivity main = login("13800000001", "123456");
        SurePhotoActivity sure = takePhoto(main, "wine_label_2.png");
        // The photo is gone before confirming: the upload carries no file and the server refuses it.
        assertTrue(new File(sure.getIntent().getStringExtra("path")).delete());
        click(sure, R.id.btn_commit);
        waitForToast("请选择图片");
        assertConfirmRestored(sure);
        // The server is down: the request fails.
        ((Runnable) System.getProperties().get("vino.server.stop")).run();
        click(sure, R.id.btn_commit);
        // The request failure shows this toast and leaves the screen ready for another try.
        waitForToast("连接超时");
        assertConfirmRestored(sure);
    }
}
