/*
 * Lets the user write a text post with pictures and send it in two requests. Pictures come back
 * from a photo picker as paths, are kept in one list shared with the grid's adapter, and can be
 * removed again through an action sheet. Sending first uploads every path, then posts the text
 * together with the string the upload returns. On success an AddDynamic event goes out on the
 * default EventBus and the screen closes, and a progress dialog covers the exchange.
 */
package com.gartanix.vinohobby.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.adapter.PicAdapter;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.model.EventType;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.net.ResponseUtils;
import com.gartanix.vinohobby.photopicker.PhotoPickerActivity;
import com.gartanix.vinohobby.ui.dialog.ActionSheetDialog;
import com.gartanix.vinohobby.utils.T;
import com.gartanix.vinohobby.widget.NoScroolGridView;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDynamicActivity extends BaseActivity {

    @Bind(R.id.gridview)
    NoScroolGridView gridview;

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;

    @Bind(R.id.et_content)
    EditText et_content;

    @Bind(R.id.iv1)
    ImageView iv1;
    @Bind(R.id.iv2)
    ImageView iv2;
    @Bind(R.id.iv3)
    ImageView iv3;
    @Bind(R.id.iv4)
    ImageView iv4;

    PicAdapter adapter;
    /**
     * Paths of picked pictures in pick order; the adapter is given this list again after every
     * change.
     */
    ArrayList<String> list;
    boolean isRequest = true;

    /**
     * How many more pictures the picker may return; recomputed before each picker launch.
     */
    int maxNum = PicAdapter.MAX;
    /**
     * Picker options sent as intent extras; the camera entry is turned off.
     */
    boolean showCamera = false;
    int selectedMode = 1;

    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    protected static final int PICK_PHOTO = 0x01;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_add_dynamic;
    }

    @Override
    public void initializeContentViews() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightText("发送");
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so a body of only spaces counts as empty and blocks
                // sending.
                final String content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    T.showShort(AddDynamicActivity.this, "说点什么么吧!");
                    return;
                }
                // At least one picture is required; with an empty list nothing is uploaded.
                if (list.size() < 1){
                    T.showShort(AddDynamicActivity.this, "请添加图片!");
                    return;
                }
                showProgressDialog("正在提交...");
                isRequest = false;
                // All paths go up in one request, and only its success leads on to the post
                // request, so the progress dialog stays open until that second request ends.
                NetWorkApi.upload(list,new JsonHttpResponseHandler(){
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        dismissProgressDialog();
                        isRequest = true;
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        // ResponseUtils reads the upload's data string; an empty result ends the
                        // send here and closes the dialog.
                        String str = ResponseUtils.getDataStr(AddDynamicActivity.this, response);
                        if (!TextUtils.isEmpty(str)){
                            addDynamic(content, str);
                        } else {
                            dismissProgressDialog();
                            isRequest = true;
                        }
                    }
                });
            }
        });
        list = new ArrayList<String>();
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A null entry in the adapter's list is treated as the add-picture cell; any other
                // entry is a picture that can be deleted.
                if (adapter.getList().get(position) == null) {
                    // Caps the picker at the free slots: with a limit of 9 and 3 paths held, the
                    // picker may return 6.
                    maxNum = PicAdapter.MAX - list.size();
                    Intent intent = new Intent(AddDynamicActivity.this, PhotoPickerActivity.class);
                    intent.putExtra("is_show_camera", showCamera);
                    intent.putExtra("select_mode", selectedMode);
                    intent.putExtra("max_num", maxNum);
                    startActivityForResult(intent, PICK_PHOTO);
                }
                else {
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(AddDynamicActivity.this).builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true);
                    actionSheetDialog.addSheetItem("删除", R.color.gray_normal,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Removes by the clicked grid position, so the list and the
                                    // adapter must keep the same order.
                                    list.remove(position);
                                    adapter.setList(list);
                                }
                            });
                    actionSheetDialog.show();
                }
            }
        });

        adapter = new PicAdapter(this);
        gridview.setAdapter(adapter);

        adapter.setList(list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker return is handled; a cancelled picker leaves the list
        // unchanged.
        if(requestCode == PICK_PHOTO  &&   resultCode==RESULT_OK) {
            //获取从图片选择界面返回的图片地址
            ArrayList<String> result = data.getStringArrayListExtra("picker_result");
            // New paths are appended after the existing ones, keeping earlier picks in place.
            list.addAll(result);
            adapter.setList(list);
        }
    }

    /**
     * Posts the text and the uploaded path string for the current user, whose id is sent as text.
     */
    private void addDynamic(String content, String path){
        NetWorkApi.addDynamic(VinoHelper.getInstance().getCurrentId()+"",content,path,new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                isRequest = true;
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                isRequest = true;
                // A resultCode of 0 means success: the event tells listeners a post was added,
                // then the screen closes. Any other code shows the server's errmsg and keeps the
                // screen open for another try.
                if (response.has("resultCode")) {
                    try {
                        if (0 == response.getInt("resultCode")){
                            EventBus.getDefault().post(new EventType(EventType.Type.AddDynamic));
                            finish();
                        }else{
                            T.showShort(AddDynamicActivity.this, response.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        // A missing or malformed field is only logged, and the dialog is still
                        // dismissed below.
                        e.printStackTrace();
                    }
                    dismissProgressDialog();
                }
            }
        });
    }
}
