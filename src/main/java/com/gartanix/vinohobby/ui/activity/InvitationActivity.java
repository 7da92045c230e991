/*
 * Collects an invitation code and checks it with the server before registration. The confirm
 * button trims the input and rejects empty text locally. Otherwise sure() shows a progress dialog
 * and posts the code. When the server returns resultCode 0, the screen opens RegisterActivity with
 * the code and closes itself; any other code shows the server's errmsg. Each completion path
 * dismisses the dialog.
 */
package com.gartanix.vinohobby.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.utils.T;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationActivity extends BaseActivity {

    @Bind(R.id.ll_back)
    LinearLayout ll_back;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_sure)
    TextView tv_sure;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_invitation;
    }

    @Override
    public void initializeContentViews() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of spaces counts as empty and never reaches the
                // server.
                String code = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    T.showShort(InvitationActivity.this, "请输入邀请码");
                } else {
                    sure(code);
                }
            }
        });

        // Swaps the field's background on focus change to mark it as active.
        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onFocusChange(View v, boolean hasFocus) {
                // setBackground exists only from API 16, which is why the method is annotated with
                // the JELLY_BEAN target.
                if (hasFocus)
                    et_code.setBackground(getResources().getDrawable(R.drawable.input_bg_s));
                else
                    et_code.setBackground(getResources().getDrawable(R.drawable.input_bg));
            }
        });
    }

    /**
     * The progress dialog opened here is closed in onSuccess and in both onFailure overloads,
     * which cover JSON and plain-string error bodies.
     */
    private void sure(String code) {
        showProgressDialog("正在提交...");
        NetWorkApi.verificationInvitation(code, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // A response without "resultCode" shows no message and only closes the dialog.
                if (response.has("resultCode")) {
                    try {
                        if (response.getInt("resultCode") == 0) {
                            Intent intent = new Intent(InvitationActivity.this, RegisterActivity.class);
                            // The code is read again from the field, not taken from the method's
                            // parameter, and both are trimmed.
                            intent.putExtra("code", et_code.getText().toString().trim());
                            startActivity(intent);
                            // Finishing removes this screen from the back stack, so Back from
                            // registration does not return here.
                            finish();
                        } else {
                            // getString throws if "errmsg" is missing; the catch below only logs
                            // it, and the dialog is still dismissed after the try.
                            T.showShort(InvitationActivity.this, response.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                dismissProgressDialog();
            }
        });
    }
}
