/*
 * Shows an event's title, address and time taken from the launching intent, and submits a sign-up
 * with the name and phone the user types. The submit listener checks both inputs, opens a progress
 * dialog and calls NetWorkApi.signup. Each overridden callback of its handler dismisses that
 * dialog, and the screen closes only when the server reports resultCode 0. The launching intent is
 * expected to carry the extras title, address, date and id.
 */
package com.gartanix.vinohobby.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.utils.StringUtils;
import com.gartanix.vinohobby.utils.T;
import com.hyphenate.util.DateUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends BaseActivity{
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.tv_signup)
    TextView tv_signup;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_signup;
    }

    @Override
    public void initializeContentViews() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignUpActivity.this.finish();
            }
        });
        tv_title.setText(getIntent().getStringExtra("title"));
        tv_address.setText(getIntent().getStringExtra("address"));
        // The date extra arrives as a string, so StringUtils.str2date parses it before DateUtils
        // formats it for display.
        tv_time.setText(DateUtils.getTimestampString(StringUtils.str2date(getIntent().getStringExtra("date"))));

        tv_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               String username=et_name.getText().toString().trim();
                String phone=et_phone.getText().toString().trim();
                // The phone is checked before the name, so with both fields blank only the phone
                // prompt appears; either blank field returns before the dialog opens.
                if(TextUtils.isEmpty(phone)){
                    T.showShort(SignUpActivity.this,"请填写手机号码");
                    return;
                }
                if(TextUtils.isEmpty(username)){
                    T.showShort(SignUpActivity.this,"请填写");
                    return;
                }

                showProgressDialog("报名中...");

                // A missing id extra falls back to -1, so the request then sends the text "-1" as
                // the event id.
                NetWorkApi.signup(getIntent().getIntExtra("id",-1)+"", username, phone, new JsonHttpResponseHandler(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        dismissProgressDialog();
                        // A reply without resultCode does nothing beyond the dismissed dialog,
                        // which leaves the form open for another try.
                        if(response.has("resultCode")){
                            try {
                                // Only code 0 counts as success; any other code shows the server's
                                // errmsg and keeps the form.
                                if (response.getInt("resultCode") == 0){
                                    T.showShort(SignUpActivity.this,"报名成功");
                                    finish();
                                }else{
                                    T.showShort(SignUpActivity.this, response.getString("errmsg"));
                                }

                            } catch (JSONException e) {
                                // A reply whose resultCode or errmsg cannot be read is only
                                // logged, and the user sees no message.
                                e.printStackTrace();
                            }
                        }

                    }

                    // Both failure overloads dismiss the dialog: this one runs when the error body
                    // parsed as JSON, the next when it did not. Leaving either out would keep the
                    // dialog showing after that kind of failure.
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
        });

    }
}
