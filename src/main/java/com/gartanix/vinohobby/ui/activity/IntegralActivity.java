/*
 * Shows how many bottles a user holds per country, plus the overall total. After the layout is
 * bound, initializeContentViews wires the back and camera clicks and starts one request through
 * getInfo. The success callback walks the returned "cellarsData" array, writes each recognised
 * country's count into its label and sums every entry into the total. Only then is the body made
 * visible and isReturn set.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.model.IntegralResponse;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.net.ResponseUtils;
import com.gartanix.vinohobby.utils.JsonHelper;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.rl_body)
    RelativeLayout rl_body;
    @Bind(R.id.tv_ping1)
    TextView tv_ping1;
    @Bind(R.id.tv_ping2)
    TextView tv_ping2;
    @Bind(R.id.tv_ping3)
    TextView tv_ping3;
    @Bind(R.id.tv_ping4)
    TextView tv_ping4;
    @Bind(R.id.tv_ping5)
    TextView tv_ping5;
    @Bind(R.id.tv_ping6)
    TextView tv_ping6;
    @Bind(R.id.tv_ping7)
    TextView tv_ping7;
    @Bind(R.id.tv_ping8)
    TextView tv_ping8;
    @Bind(R.id.tv_ping9)
    TextView tv_ping9;
    @Bind(R.id.tv_ping10)
    TextView tv_ping10;
    @Bind(R.id.tv_ping11)
    TextView tv_ping11;
    @Bind(R.id.rl_p12)
    RelativeLayout rl_p12;
    @Bind(R.id.tv_wine_count)
    TextView tv_wine_count;

    /**
     * Not assigned anywhere in this class.
     */
    int width;
    /**
     * Becomes true only after a successful response has been processed; a failed request leaves it
     * false.
     */
    boolean isReturn = false;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_integral;
    }

    @Override
    public void initializeContentViews() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The request starts before the camera click is wired; the response arrives
        // asynchronously, so this order does not affect the listener.
        getInfo();
        rl_p12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the base class's startActivity(Class) helper to open the camera screen.
                startActivity(CameraActivity.class);

            }
        });
    }

    private void getInfo() {
        // The "id" extra is sent as a string, and a missing extra becomes "-1" rather than an
        // empty value.
        NetWorkApi.getUserTitleToJson(getIntent().getIntExtra("id", -1) + "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject json = ResponseUtils.getData(IntegralActivity.this, response);
                    IntegralResponse data = JsonHelper.parseObject(json, IntegralResponse.class);
                    int count = 0;
                    // When "cellarsData" is absent, the total shows 0 and the country labels keep
                    // their layout text.
                    if (json.has("cellarsData")) {
                        JSONArray ja = json.getJSONArray("cellarsData");
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = ja.getJSONObject(i);
                            // Every entry adds to the total, whether or not its country matches a
                            // label; for example, entries of 3 and 5 bottles give a total of 8.
                            count = count + jo.getInt("collectionCount");
                            // Each country string selects one of the eleven labels and sets it to
                            // the count followed by a bottle suffix; names that match no label
                            // still count toward the total but update no label.
                            if (jo.getString("countryName").equals("法国"))
                                tv_ping1.setText(jo.getInt("collectionCount") + "瓶");
                            if (jo.getString("countryName").equals("德国"))
                                tv_ping2.setText(jo.getInt("collectionCount") + "瓶");
                            if (jo.getString("countryName").equals("美国"))
                                tv_ping3.setText(jo.getInt("collectionCount") + "瓶");
                            if (jo.getString("countryName").equals("澳大利亚"))
                                tv_ping4.setText(jo.getInt("collectionCount") + "瓶");
                            if (jo.getString("countryName").equals("葡萄牙"))
                                tv_ping5.setText(jo.getInt("collectionCount") + "瓶");
                            if (jo.getString("countryName").equals("意大利"))
                                tv_ping6.setText(jo.getInt("collectionCount") + "瓶");
                            if (jo.getString("countryName").equals("西班牙"))
                                tv_ping7.setText(jo.getInt("collectionCount") + "瓶");
                            if (jo.getString("countryName").equals("阿根廷"))
                                tv_ping8.setText(jo.getInt("collectionCount") + "瓶");
                            if (jo.getString("countryName").equals("智利"))
                                tv_ping9.setText(jo.getInt("collectionCount") + "瓶");
                            if (jo.getString("countryName").equals("南非"))
                                tv_ping10.setText(jo.getInt("collectionCount") + "瓶");
                            if (jo.getString("countryName").equals("其他"))
                                tv_ping11.setText(jo.getInt("collectionCount") + "瓶");
                        }
                    }
                    // Written after the loop, so it shows the sum of all entries.
                    tv_wine_count.setText(count + "");

                } catch (JSONException e) {
                    // A missing key or a wrong type stops the loop where it is, so later labels
                    // and the total are skipped, but the body below is still shown.
                    e.printStackTrace();
                }

                // Revealed after both a normal parse and a JSONException, so the screen can show
                // partly filled labels.
                rl_body.setVisibility(View.VISIBLE);
                isReturn = true;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // No visibility change happens here, and isReturn stays false.
                super.onFailure(statusCode, headers, throwable, errorResponse);

            }
        });
    }
}
