/*
 * Shows a captured photo for confirmation and, on commit, uploads it and runs a search with the
 * upload's result. initializeContentViews loads the image at the intent's data Uri and rotates it
 * by the angle read from the file named in the path extra. onClick either closes the screen or
 * calls Loadding(true) and then upload. A successful upload hands its data string to Search, which
 * opens the detail screen for a single match and the result list otherwise. The error branches
 * call Loadding(false) so the user can try again.
 */
package com.gartanix.vinohobby.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.model.WineResponse;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.net.ResponseUtils;
import com.gartanix.vinohobby.utils.ImageUtils;
import com.gartanix.vinohobby.utils.JsonHelper;
import com.gartanix.vinohobby.utils.L;
import com.gartanix.vinohobby.utils.T;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurePhotoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_sure)
    ImageView iv_sure;
    @Bind(R.id.camera_bg)
    View camera_bg;
    @Bind(R.id.camera_bg2)
    View camera_bg2;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.btn_commit)
    Button btn_commit;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_sure_photo;
    }

    @Override
    public void initializeContentViews() {
        ImageUtils.asyncLoadImage(this, getIntent().getData(), new ImageUtils.LoadImageCallback() {
            @Override
            public void callback(Bitmap result) {

                // The angle is read after decoding, from the path extra, while the bitmap comes
                // from the data Uri; both must name the same picture for the orientation to come
                // out right.
                int degree = ImageUtils.readPictureDegree(getIntent().getStringExtra("path"));

                Bitmap bitmap = ImageUtils.rotaingImageView(degree, result);

                iv_sure.setImageBitmap(bitmap);
            }
        });

    }

    @OnClick({R.id.back, R.id.btn_commit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                finish();
                break;

            case R.id.btn_commit:
                Loadding(true);
                upload();
                break;
        }
    }

    /**
     * true covers the image with camera_bg2, hides back and commit and shows the spinner; false
     * undoes each of these four changes.
     */
    private void Loadding(boolean b) {
        if (b) {
            camera_bg2.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
            btn_commit.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            camera_bg2.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
            btn_commit.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    private void upload() {
        NetWorkApi.upload(this, getIntent().getData(), new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                L.d(response.toString());
                // A reply without resultCode also restores the buttons, because nothing else would
                // end the loading state.
                if (response.has("resultCode")) {
                    try {
                        if (response.getInt("resultCode") == 0) {
                            // On code 0 the data field is passed on unchanged as the search path,
                            // and the loading state stays on until Search finishes.
                            Search(response.getString("data"));
                        } else {
                            T.showShort(SurePhotoActivity.this, response.getString("errmsg"));
                            Loadding(false);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Loadding(false);
                    }

                } else {
                    Loadding(false);
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                T.showShort(SurePhotoActivity.this, "连接超时");
                Loadding(false);

            }

        });
    }


    private void Search(final String path) {
        NetWorkApi.search(path, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                JSONArray jsonArray = ResponseUtils.getDataArr(SurePhotoActivity.this, response);
                // An error reply (its errmsg already shown) restores the confirm screen.
                if (jsonArray == null) {
                    Loadding(false);
                    return;
                }

                List<WineResponse> list = JsonHelper.parseLIst(jsonArray, WineResponse.class);

                Intent intent = new Intent(SurePhotoActivity.this, SearchResultActivity.class);

                Bundle b = new Bundle();
                // A null parse becomes an empty list, so it falls into the else branch and the raw
                // array goes to the result list.
                if(list==null){
                    list=new ArrayList<>();
                }

                // A single match opens its detail page directly
                if(list.size()==1) {
                    intent.setClass(SurePhotoActivity.this, SearchResultInfoActivity.class);
                    b.putSerializable("data", list.get(0));
                    intent.putExtras(b);
                }else{

                    // For zero or several matches the array is passed as JSON text rather than as
                    // parsed objects; for example, three matches send a three-element array
                    // string.
                    intent.putExtra("data", jsonArray.toString());
                }

                // Both destinations receive the uploaded data string under the path extra.
                intent.putExtra("path", path);

                startActivity(intent);
                finish();

                // After starting the next screen, this closes itself and also the camera screen
                // held in CameraActivity's static intance field, so back navigation skips both.
                CameraActivity.intance.finish();

            }

            // A failed search shows the timeout toast and restores the buttons, whatever the
            // status code.
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                T.showShort(SurePhotoActivity.this, "连接超时");
                Loadding(false);

            }

        });
    }


}
