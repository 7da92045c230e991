package com.gartanix.vinohobby.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.adapter.ViewPagerAdapter;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.utils.GlideTools;
import com.gartanix.vinohobby.utils.StringUtils;
import com.gartanix.vinohobby.widget.GroupLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photos of an item full size. "photos" is the comma-joined string the lists carry and
 * "position" the photo tapped, where the pager starts.
 */
public class PicInfoActivity extends BaseActivity {

    @Bind(R.id.vp_photos)
    ViewPager vp_photos;
    @Bind(R.id.gl_rot)
    GroupLayout gl_rot;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_pic_info;
    }

    @Override
    public void initializeContentViews() {
        int position = getIntent().getIntExtra("position", 0);
        LayoutInflater inflater = LayoutInflater.from(this);
        List<View> vList = new ArrayList<View>();
        String[] photos = StringUtils.str2arr(getIntent().getStringExtra("photos"));
        if (photos != null) {
            for (int i = 0; i < photos.length; i++) {
                View v = inflater.inflate(R.layout.item_pic_info, null, false);
                ImageView imageView = (ImageView) v.findViewById(R.id.iv_photo);
                GlideTools.setImageByAll(this, StringUtils.imgPath(photos[i]), imageView);
                vList.add(v);
            }
            // As on the detail screens, points only for two or more photos; the pager can only
            // change page then, so onPageSelected never reaches an empty GroupLayout.
            if (photos.length > 1) {
                gl_rot.initPoint(photos.length);
            }
        }
        vp_photos.setAdapter(new ViewPagerAdapter(vList));
        vp_photos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                gl_rot.setPointBackGround(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Set after the listener, so starting past the first photo also moves the point there.
        vp_photos.setCurrentItem(position);
    }
}
