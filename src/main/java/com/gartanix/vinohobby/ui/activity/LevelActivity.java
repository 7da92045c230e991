/*
 * Shows a user's title, integral score and a progress bar filled to a percentage from the server.
 * initializeContentViews captures the layout params of the marker and the fill and computes the
 * bar's usable width before it starts the request. The response handler then sizes the fill and
 * shifts the marker with that saved state. Because getInfo reads lp, lp2 and width, it must run
 * after they are set.
 */
package com.gartanix.vinohobby.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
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

public class LevelActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.rl_body)
    RelativeLayout rl_body;
    @Bind(R.id.tv_index)
    TextView tv_index;
    @Bind(R.id.tv_pingzi_bg)
    View tv_pingzi_bg;
    @Bind(R.id.tv_level)
    TextView tv_level;
    @Bind(R.id.tv_intgral)
    TextView tv_intgral;
    /**
     * The cast at assignment requires tv_index's parent to be a LinearLayout, and lp2 requires
     * tv_pingzi_bg's parent to be a RelativeLayout; changing either parent type in the layout
     * throws ClassCastException.
     */
    LinearLayout.LayoutParams lp;
    RelativeLayout.LayoutParams lp2;
    WindowManager wm;
    int width;
    /**
     * Set to true only after a successful response has been handled.
     */
    boolean isReturn = false;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_level;
    }

    @Override
    public void initializeContentViews() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        lp = (LinearLayout.LayoutParams) tv_index.getLayoutParams();
        lp2 = (RelativeLayout.LayoutParams) tv_pingzi_bg.getLayoutParams();
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The bar spans the screen minus a margin_16 inset on each side; for example, a 1080 px
        // display with a 32 px margin gives 1016 px.
        width = wm.getDefaultDisplay().getWidth() - getResources().getDimensionPixelOffset(R.dimen.margin_16) * 2;
        getInfo();
    }

    private void getInfo() {
        // A missing "id" extra is sent as "-1".
        NetWorkApi.getUserTitleToJson(getIntent().getIntExtra("id", -1) + "", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObject json = ResponseUtils.getData(LevelActivity.this, response);
                    IntegralResponse data = JsonHelper.parseObject(json, IntegralResponse.class);
                    tv_intgral.setText(data.getIntegral()+"");
                    tv_level.setText(data.getTitle());
                    // getStar() is treated as a percentage of the bar width, and integer division
                    // truncates; for example, width 1016 and star 50 give 508 px, and star 33
                    // gives 335 px.
                    int marginLeft = width * data.getStar() / 100;
                    lp2.width = marginLeft;
                    // Reassigning the params applies the new width to the fill.
                    tv_pingzi_bg.setLayoutParams(lp2);
                    tv_index.setText(data.getStar() + "%");
                    // Centres the marker on the end of the fill: it moves left by half of
                    // index_with and right by margin_16 to match the bar's inset.
                    lp.setMargins(marginLeft - getResources().getDimensionPixelOffset(R.dimen.index_with) / 2 + getResources().getDimensionPixelOffset(R.dimen.margin_16), 0, 0, 0);
                    tv_index.setLayoutParams(lp);
                    // The total is summed over "cellarsData" but never displayed on this screen.
                    int count = 0;
                    if (json.has("cellarsData")) {
                        JSONArray ja = json.getJSONArray("cellarsData");
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = ja.getJSONObject(i);
                            count = count + jo.getInt("collectionCount");
                        }
                    }
                } catch (JSONException e) {
                    // A parse error after the header fields leaves what was already set, and the
                    // body is still revealed below.
                    e.printStackTrace();
                }

                // Shown whether parsing succeeded or threw JSONException; on failure it is not
                // shown and isReturn stays false.
                rl_body.setVisibility(View.VISIBLE);
                isReturn = true;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

            }
        });
    }
}
