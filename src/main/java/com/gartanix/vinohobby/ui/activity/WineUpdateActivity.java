/*
 * Collects a bottle count, a storage place and a note for the wine that the earlier search screens
 * passed in, and sends them with the photo path as a WineRequest to the add-wine API.
 * initializeContentViews reads the three intent extras into fields and fills the header, and the
 * commit click needs those fields set before it builds the request. addWine shows a progress
 * dialog, and both of its callbacks close it. On success it posts an AddBottle event on EventBus
 * and finishes this screen together with the search screens still on the stack.
 */
package com.gartanix.vinohobby.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.model.EventType;
import com.gartanix.vinohobby.model.WineRequest;
import com.gartanix.vinohobby.model.WineResponse;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.utils.GlideTools;
import com.gartanix.vinohobby.utils.T;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the wine found from a photo to my cellar. Gets SearchResultInfoActivity's extras: the wine
 * in "data", "type" (1 when the search result list was shown, absent for a single match) and the
 * uploaded photo's path in "path".
 */
public class WineUpdateActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.iv_wine)
    ImageView iv_wine;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_name_e)
    TextView tv_name_e;
    @Bind(R.id.et_number)
    EditText et_number;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.btn_commit)
    Button btn_commit;

    /**
     * Must be in the extras. Its name, short English name and big picture fill the header, and its
     * cellarsId goes into the request on commit.
     */
    WineResponse wineResponse;
    /**
     * 0 when the extra is absent, which is the single-match case. Only 1 makes a successful add
     * also finish SearchResultActivity.
     */
    int type;
    /**
     * Sent unchanged as the request's photos.
     */
    String path;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_wine_update;
    }

    @Override
    public void initializeContentViews() {
        titleBar.setTitle("加入酒窖");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wineResponse = (WineResponse) getIntent().getSerializableExtra("data");
        type = getIntent().getIntExtra("type", 0);
        path = getIntent().getStringExtra("path");
        tv_name.setText(wineResponse.getName());
        tv_name_e.setText(wineResponse.getEnglishNameShorthand());
        GlideTools.setImageByAll(this, wineResponse.getPicBig(), iv_wine);
    }

    @OnClick(R.id.btn_commit)
    @Override
    public void onClick(View v) {
        // The switch handles only btn_commit; a click from any other id does nothing.
        switch (v.getId()) {
            case R.id.btn_commit:
                String number = et_number.getText().toString().trim();
                // The count is trimmed first, so an all-spaces field also stops here with a toast
                // and sends nothing. Address and note may be empty.
                if (TextUtils.isEmpty(number)) {
                    T.showShort(this, "请填写瓶数");
                    return;
                }
                WineRequest request = new WineRequest();
                // The owner is the currently logged-in user as VinoHelper reports it.
                request.setUserId(VinoHelper.getInstance().getCurrentId());
                request.setCellarsId(wineResponse.getCellarsId());
                request.setPhotos(path);
                // Uses the trimmed text, so " 6 " becomes 6.
                request.setBottlesNumber(Integer.parseInt(number));
                request.setBottlesAddress(et_address.getText().toString().trim());
                request.setContent(et_content.getText().toString().trim());
                addWine(request);
                break;
        }
    }

    /**
     * On resultCode 0 the home strip and the friends page reload through AddBottle, and this
     * screen closes with the search screens before it; otherwise the server's errmsg shows.
     */
    private void addWine(WineRequest request) {
        // Shown before the call; each callback below dismisses it as its first step after super.
        showProgressDialog("正在提交...");
        NetWorkApi.addWine(request, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Dismissing before reading the JSON means a JSONException still leaves the dialog
                // closed.
                dismissProgressDialog();
                try {
                    // A reply without resultCode throws here and is only printed, so the user sees
                    // no message.
                    if (response.getInt("resultCode") == 0) {
                        T.showShort(WineUpdateActivity.this, "已加入酒窖");
                        // Posted before any screen closes, so listeners reload while this screen
                        // is still finishing.
                        EventBus.getDefault().post(new EventType(EventType.Type.AddBottle));
                        finish();
                        // The result list was shown only when it passed type 1.
                        if (type == 1) {
                            SearchResultActivity.instance.finish();
                        }
                        // Always finished on success, because this screen is only reached from the
                        // single-result screen.
                        SearchResultInfoActivity.instance.finish();
                    } else {
                        T.showShort(WineUpdateActivity.this, response.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                dismissProgressDialog();
                // Every failure, whatever its status or cause, shows the same timeout toast.
                T.showShort(WineUpdateActivity.this, "连接超时");
            }
        });
    }
}
