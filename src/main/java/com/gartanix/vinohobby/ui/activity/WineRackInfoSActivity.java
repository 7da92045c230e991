/*
 * Shows the details of one wine entry received through the launching Intent.
 * initializeContentViews makes the back area finish the screen, reads a Serializable WineResponse
 * stored under the extra key "data", and passes it to setUI. setUI fills the text and image views,
 * adds a date line with a weekday name from getWeek, and builds one photo page per entry in the
 * photos string. A page listener keeps the GroupLayout dot indicator in step with the selected
 * photo.
 */
package com.gartanix.vinohobby.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoApplication;
import com.gartanix.vinohobby.adapter.ViewPagerAdapter;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.model.WineResponse;
import com.gartanix.vinohobby.utils.GlideTools;
import com.gartanix.vinohobby.utils.StringUtils;
import com.gartanix.vinohobby.widget.GroupLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WineRackInfoSActivity extends BaseActivity {


    @Bind(R.id.vp_photos)
    ViewPager vp_photos;
    @Bind(R.id.gl_rot)
    GroupLayout gl_rot;

    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_name_s)
    TextView tv_name_s;
    @Bind(R.id.iv_bottle)
    ImageView iv_bottle;
    @Bind(R.id.tv_year)
    TextView tv_year;
    @Bind(R.id.iv_place)
    ImageView iv_place;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.left_layout)
    RelativeLayout left_layout;

    LayoutInflater inflater;

    ViewPagerAdapter viewPagerAdapter;

    /**
     * getWeek can only parse create times that match this pattern.
     */
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one. Sunday is 1 and maps to index 0; Saturday is 7
     * and maps to index 6.
     */
    String[] dayNames = {"星期日", "星期一", "星期二", "星期三",
            "星期四", "星期五", "星期六"};

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_wine_rack_info;
    }

    @Override
    public void initializeContentViews() {

        left_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The inflater must be assigned before setUI runs, because setUI uses it to inflate each
        // photo page.
        inflater = LayoutInflater.from(this);
        WineResponse wineResponse = (WineResponse) getIntent().getExtras()
                .getSerializable("data");
        setUI(wineResponse);

    }

    /**
     * Returns a weekday name for a create-time string. If the string does not parse, the stack
     * trace is printed and the current date is used instead.
     */
    private String getWeek(String dateString) {
        Date date = new Date();
        try {
            date = sdf1.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // For example, a Wednesday gives a DAY_OF_WEEK of 4, so index is 3 and the fourth name is
        // returned.
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return dayNames[index];
    }


    private void setUI(WineResponse wineResponse) {
        tv_name.setText(wineResponse.getEnglishNameShorthand());
        tv_name_s.setText(wineResponse.getNameShorthand());
        GlideTools.setImageByAll(VinoApplication.getInstance(),
                wineResponse.getPicSmall(), iv_bottle);
        GlideTools.setImageByAll(VinoApplication.getInstance(),
                wineResponse.getCountryPictureAddress(), iv_place);
        // Concatenating with an empty string produces a String, so the CharSequence overload of
        // setText is used.
        tv_year.setText(wineResponse.getYear() + "");
        tv_address.setText(wineResponse.getBottlesAddress());
        tv_content.setText(wineResponse.getContent());
        // The date line is only written when a create time exists; otherwise the view keeps
        // whatever text the layout gave it.
        if (wineResponse.getCreateTime() != null) {
            // The part before the first space is the day portion; two spaces and the weekday name
            // follow it.
            tv_date.setText(wineResponse.getCreateTime().split(" ")[0] + "  " + getWeek(wineResponse.getCreateTime()));
        }


        List<View> vList = new ArrayList<>();
        // A null result means no photos are shown. The adapter then receives an empty list.
        String[] strs = StringUtils.str2arr(wineResponse.getPhotos());
        if (strs != null) {
            for (int i = 0; i < strs.length; i++) {
                // Pages are inflated with no parent, so the pager adapter can attach them itself.
                View item = inflater.inflate(R.layout.adapter_item_dynamic_info_pic2, null, false);
                ImageView iv_photo = (ImageView) item.findViewById(R.id.iv_photo);
                GlideTools.setImageByAll(this, StringUtils.imgPath(strs[i]), iv_photo);
                vList.add(item);
            }
            // The indicator dots are only created for two or more photos; a single photo gets no
            // indicator.
            if (strs.length > 1) {
                gl_rot.initPoint(strs.length);
            }
        }
        viewPagerAdapter = new ViewPagerAdapter(vList);

        vp_photos.setAdapter(viewPagerAdapter);
        vp_photos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page position equals the dot index, because there is one dot per photo,
                // created in the same order.
                gl_rot.setPointBackGround(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


}
