/*
 * Lists pictures from the media store in a grid and lets the user tick up to max_num of them.
 * loadPhotos fills photos once, inside initializeContentViews. selected holds the chosen paths and
 * changes with each grid tap; after every change the adapter's check marks and the OK button's
 * count are redrawn from it. OK hands selected back to the caller. The back area finishes without
 * setting a result, so the caller gets RESULT_CANCELED.
 */
package com.gartanix.vinohobby.photopicker;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.utils.GlideTools;
import com.gartanix.vinohobby.utils.T;

import java.util.ArrayList;

/**
 * Grid of the device's pictures, newest first, to choose at most "max_num" of; OK returns the
 * chosen file paths in "picker_result" with RESULT_OK. "is_show_camera" and "select_mode" are not
 * read: both callers (AddDynamicActivity, HeaderImgActivity) ask for no camera cell and for
 * choosing several (1), which is what this screen does.
 */
public class PhotoPickerActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.gv_photos)
    GridView gv_photos;
    @Bind(R.id.btn_ok)
    Button btn_ok;

    /**
     * Upper bound on selected.size(); it is read from the intent before the grid is set up and
     * defaults to 1.
     */
    int maxNum;
    ArrayList<String> photos = new ArrayList<String>();
    /**
     * Holds the chosen paths in the order they were tapped; this list is the one OK puts into the
     * result.
     */
    ArrayList<String> selected = new ArrayList<String>();
    PhotoGridAdapter adapter;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_photo_picker;
    }

    @Override
    public void initializeContentViews() {
        titleBar.setTitle("选择图片");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        maxNum = getIntent().getIntExtra("max_num", 1);
        // Photos load before the adapter is attached, so the first getCount already sees the full
        // list.
        loadPhotos();
        adapter = new PhotoGridAdapter();
        gv_photos.setAdapter(adapter);
        gv_photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = photos.get(position);
                // Tapping a chosen photo always unticks it, even at the limit. Example with
                // max_num 3 and three chosen: tapping a fourth shows the toast and returns before
                // the redraw, while tapping one of the three drops the count to 2/3.
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() < maxNum) {
                    selected.add(path);
                } else {
                    T.showShort(PhotoPickerActivity.this, "最多选择" + maxNum + "张图片");
                    return;
                }
                adapter.notifyDataSetChanged();
                setOkText();
            }
        });
        setOkText();
    }

    /**
     * File paths of the pictures the media store knows, newest first.
     */
    private void loadPhotos() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // The resolver gives null when no media provider answers.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is DATA, the only column requested; if a row's path is null, null is
                // added.
                photos.add(cursor.getString(0));
            }
            cursor.close();
        }
    }

    private void setOkText() {
        // Example: two chosen with max_num 9 gives 确定(2/9).
        btn_ok.setText("确定(" + selected.size() + "/" + maxNum + ")");
    }

    @OnClick(R.id.btn_ok)
    public void onClick(View v) {
        Intent data = new Intent();
        // selected may be empty, so OK with nothing ticked still returns RESULT_OK with an empty
        // list.
        data.putStringArrayListExtra("picker_result", selected);
        setResult(RESULT_OK, data);
        finish();
    }

    class PhotoGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PhotoHolder holder;
            // Cells are recycled: a cell is inflated and given a holder only when convertView is
            // null; otherwise the holder stored in its tag is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(PhotoPickerActivity.this).inflate(R.layout.item_photo_picker, parent, false);
                holder = new PhotoHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (PhotoHolder) convertView.getTag();
            }
            String path = photos.get(position);
            GlideTools.setImageByAll(PhotoPickerActivity.this, path, 200, 200, holder.iv_photo);
            // The tick's visibility is set on every call, both ways, so a recycled cell does not
            // keep the previous photo's state.
            holder.tv_check.setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }

    static class PhotoHolder {

        @Bind(R.id.iv_photo)
        ImageView iv_photo;
        @Bind(R.id.tv_check)
        TextView tv_check;

        PhotoHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
