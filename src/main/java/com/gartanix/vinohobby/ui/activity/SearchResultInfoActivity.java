/*
 * Shows the details of one wine, passed in as a Serializable WineResponse under the "data" extra.
 * initializeContentViews reads that object and the "type" extra, copies the wine's fields into the
 * bound text views, and loads two pictures through GlideTools. A click on tv_update forwards every
 * incoming extra, plus "path", to WineUpdateActivity.
 */
package com.gartanix.vinohobby.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.model.WineResponse;
import com.gartanix.vinohobby.utils.GlideTools;

public class SearchResultInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_title_s)
    TextView tv_title_s;
    @Bind(R.id.tv_time_s)
    TextView tv_time_s;
    @Bind(R.id.iv_place)
    ImageView iv_place;
    @Bind(R.id.tv_place)
    TextView tv_place;
    @Bind(R.id.tv_update)
    TextView tv_update;
    @Bind(R.id.tv_add)
    TextView tv_add;
    @Bind(R.id.tv_name_all)
    TextView tv_name_all;
    @Bind(R.id.tv_sober)
    TextView tv_sober;
    @Bind(R.id.tv_location)
    TextView tv_location;
    @Bind(R.id.tv_grape)
    TextView tv_grape;
    @Bind(R.id.tv_describe)
    TextView tv_describe;
    @Bind(R.id.tv_year)
    TextView tv_year;
    @Bind(R.id.tv_color)
    TextView tv_color;
    @Bind(R.id.tv_alcohol)
    TextView tv_alcohol;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_netContent)
    TextView tv_netContent;
    @Bind(R.id.tv_food)
    TextView tv_food;
    @Bind(R.id.tv_fit)
    TextView tv_fit;
    @Bind(R.id.iv_big)
    ImageView iv_big;
    @Bind(R.id.rl_left)
    RelativeLayout rl_left;
    /**
     * Overwritten with the newest instance on each initializeContentViews call; nothing in this
     * class resets it.
     */
    public static SearchResultInfoActivity instance;

    WineResponse wineResponse;

    /**
     * Stays 0 unless the launching intent carries a "type" int; SearchResultActivity passes 1.
     */
    public int type = 0;


    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_search_result_info;
    }

    @Override
    public void initializeContentViews() {
        // rl_left acts as the back control. Its click only finishes this activity, returning to
        // the screen below.
        rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        instance = this;
        type = getIntent().getIntExtra("type", 0);
        // The wine is read from the same extras bundle that onClick later forwards.
        // WineUpdateActivity therefore receives this wine under the same "data" key.
        wineResponse = (WineResponse) getIntent().getExtras().getSerializable("data");
        if (wineResponse != null) {
            tv_describe.setText(wineResponse.getIntroduce());
            tv_title.setText(wineResponse.getEnglishNameShorthand());
            tv_title_s.setText(wineResponse.getNameShorthand());
            tv_name_all.setText(wineResponse.getName());
            // The year fills two views, each with the same fixed suffix appended by string
            // concatenation.
            tv_year.setText(wineResponse.getYear() + "年");
            tv_time_s.setText(wineResponse.getYear() + "年");
            // The country name and its English name are shown on two lines, joined by a newline.
            tv_place.setText(wineResponse.getCountryName() + "\n" + wineResponse.getCountryEnglishName());
            tv_location.setText(wineResponse.getPlace());

            GlideTools.setImageByAll(this, wineResponse.getPicBig(), iv_big);
            GlideTools.setImageByAll(this, wineResponse.getCountryPictureAddress(), iv_place);

            tv_sober.setText(wineResponse.getDecanteDuration() + "分钟");
            // These four fields are set only when non-null. A missing grape type, net content,
            // food pairing or occasion leaves that view with whatever text it already had.
            if (wineResponse.getGrapeType() != null) {
                tv_grape.setText(wineResponse.getGrapeType());
            }
            if (wineResponse.getNetContent() != null) {
                tv_netContent.setText(wineResponse.getNetContent());
            }
            tv_color.setText(wineResponse.getColour());
            tv_alcohol.setText(wineResponse.getAlcoholic() + "%vol");
            if (wineResponse.getFoodPairing() != null) {
                tv_food.setText(wineResponse.getFoodPairing());
            }
            if (wineResponse.getSuitableOccasion() != null) {
                tv_fit.setText(wineResponse.getSuitableOccasion());
            }
        }
    }

    @OnClick(R.id.tv_update)
    @Override
    public void onClick(View v) {
        // Only tv_update is routed here. Any other id falls through the switch and nothing
        // happens.
        switch (v.getId()) {
            case R.id.tv_update:
                // putExtras copies all incoming extras, including "data" and "type". "path" is
                // then put again explicitly, with the value read from the same intent.
                startActivity(new Intent(this, WineUpdateActivity.class).putExtras(getIntent().getExtras()).putExtra("path", getIntent().getStringExtra("path")));
                break;
        }
    }
}
