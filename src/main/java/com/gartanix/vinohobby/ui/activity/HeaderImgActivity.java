/*
 * Shows the current avatar and lets the user replace it. A click on the change button opens the
 * photo picker, whose answer returns to onActivityResult. That method hands the chosen paths to
 * upload, and a non-empty server path from the upload goes on to update. One progress dialog spans
 * both requests: upload opens it and every way out of upload or update closes it, which is why
 * upload's success branch leaves it open only when it calls update.
 */
package com.gartanix.vinohobby.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.model.EventType;
import com.gartanix.vinohobby.model.UserInfoRequest;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.net.ResponseUtils;
import com.gartanix.vinohobby.photopicker.PhotoPickerActivity;
import com.gartanix.vinohobby.utils.GlideTools;
import com.gartanix.vinohobby.utils.T;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * My avatar shown large. A picture picked here is uploaded, saved on the server as my
 * headPortrait, stored in VinoHelper and announced with an UpdateHeader event.
 */
public class HeaderImgActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.iv_header)
    ImageView iv_header;

    /**
     * Request code for the picker, checked in onActivityResult so that answers to other requests
     * are ignored.
     */
    protected static final int PICK_PHOTO = 0x01;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_header_img;
    }

    @Override
    public void initializeContentViews() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With no stored avatar the image view is left as the layout set it.
        if (VinoHelper.getInstance().getCurrentUserAvatar() != null) {
            GlideTools.setImageByAll(this, VinoHelper.getInstance().getCurrentUserAvatar(), iv_header);
        }
    }

    @OnClick(R.id.tv_change)
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, PhotoPickerActivity.class);
        intent.putExtra("is_show_camera", false);
        intent.putExtra("select_mode", 1);
        intent.putExtra("max_num", 1);
        startActivityForResult(intent, PICK_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (resultCode not RESULT_OK) or another request code does nothing.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK) {
            ArrayList<String> result = data.getStringArrayListExtra("picker_result");
            // An absent or empty picker_result list starts no upload, so no progress dialog
            // appears.
            if (result != null && result.size() > 0) {
                upload(result);
            }
        }
    }

    /**
     * The upload answers with the stored picture's path in data, which is then saved as my
     * headPortrait.
     */
    private void upload(ArrayList<String> list) {
        // Closed by upload's failure or empty-path branch, or by update once the save request
        // finishes.
        showProgressDialog("正在上传...");
        NetWorkApi.upload(list, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // A null or empty path means nothing usable came back, so the chain stops here and
                // only the dialog is closed.
                String path = ResponseUtils.getDataStr(HeaderImgActivity.this, response);
                if (!TextUtils.isEmpty(path)) {
                    update(path);
                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                dismissProgressDialog();
            }
        });
    }

    private void update(final String path) {
        UserInfoRequest userInfoRequest = new UserInfoRequest();
        // The id is sent as its decimal string; for example, current id 42 becomes "42".
        userInfoRequest.setId("" + VinoHelper.getInstance().getCurrentId());
        userInfoRequest.setHeadPortrait(path);
        NetWorkApi.update(userInfoRequest, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // A response without resultCode shows nothing and only reaches the dialog close
                // below.
                if (response.has("resultCode")) {
                    try {
                        if (response.getInt("resultCode") == 0) {
                            T.showShort(HeaderImgActivity.this, "修改成功");
                            // Stored as FriendFragment stores the avatar it loads: the image
                            // server's address before the path.
                            VinoHelper.getInstance().setCurrentUserAvatar(NetWorkApi.imageUrl + path);
                            // The image is reloaded from the stored value, so this screen shows
                            // exactly what VinoHelper now holds.
                            GlideTools.setImageByAll(HeaderImgActivity.this, VinoHelper.getInstance().getCurrentUserAvatar(), iv_header);
                            // Posted after the store, so a subscriber that reads VinoHelper on
                            // UpdateHeader gets the new avatar.
                            EventBus.getDefault().post(new EventType(EventType.Type.UpdateHeader));
                        } else {
                            T.showShort(HeaderImgActivity.this, response.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached on every success outcome, a JSONException included, so the dialog from
                // upload never stays open after a server answer.
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                dismissProgressDialog();
            }
        });
    }
}
