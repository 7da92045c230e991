/*
 * Both buttons pass through one onClick that first demands a phone number. Getting a code calls
 * the server and, on resultCode 0, remembers the phone and the code from the reply. Registering
 * checks the typed code against those remembered values before sending phone, password and the
 * intent's "code" to the server. showResult turns each reply into a toast and a success flag, and
 * every request callback dismisses the progress dialog its request opened.
 */
package com.gartanix.vinohobby.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.utils.T;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registration with phone, SMS code and password, under the invitation code that
 * InvitationActivity accepted and passed in "code". On success it closes back to login.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_sms_code)
    EditText et_sms_code;
    @Bind(R.id.et_password)
    EditText et_password;

    /**
     * The phone the last code was got for and the code the server's reply gave: the API's register
     * takes no code, so the app checks it.
     */
    String codePhone;
    /**
     * Stays null until a code reply succeeds, and onClick refuses to register while it is null; a
     * reply without "data" stores the empty string, which no non-empty typed code can match.
     */
    String sentCode;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    public void initializeContentViews() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.tv_get_code, R.id.tv_register})
    @Override
    public void onClick(View v) {
        // Checked before the switch, so either button with an empty phone only shows the prompt.
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            T.showShort(this, "请输入手机号");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_get_code:
                getCode(phone);
                break;
            case R.id.tv_register:
                String smsCode = et_sms_code.getText().toString().trim();
                String pwd = et_password.getText().toString().trim();
                if (TextUtils.isEmpty(smsCode)) {
                    T.showShort(this, "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    T.showShort(this, "请输入密码");
                    return;
                }
                if (sentCode == null) {
                    T.showShort(this, "请先获取验证码");
                    return;
                }
                // Both must match: the phone has to be the one the code was sent to, so editing
                // the phone after getting a code makes even the right code fail, and a code got
                // for phone A cannot register phone B.
                if (!phone.equals(codePhone) || !smsCode.equals(sentCode)) {
                    T.showShort(this, "验证码错误");
                    return;
                }
                register(phone, pwd);
                break;
        }
    }

    private void getCode(final String phone) {
        // The dialog is dismissed in the success callback and in both onFailure overloads, so a
        // JSON error and a non-JSON error body both take it down.
        showProgressDialog("正在获取验证码...");
        NetWorkApi.getCode(phone, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                dismissProgressDialog();
                // Only a reply with resultCode 0 updates the remembered phone and code; a failed
                // request keeps whatever an earlier success stored.
                if (showResult(response, "验证码已发送")) {
                    codePhone = phone;
                    sentCode = response.optString("data");
                }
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

    private void register(String phone, String pwd) {
        showProgressDialog("正在注册...");
        // The invitation code is passed on unchanged from the intent extra "code".
        NetWorkApi.register(phone, pwd, getIntent().getStringExtra("code"), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                dismissProgressDialog();
                // On an error reply the server's errmsg is shown and the form stays open for
                // another try.
                if (showResult(response, "注册成功，请登录")) {
                    finish();
                }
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

    /**
     * Shows the success text for resultCode 0 and the server's errmsg otherwise; true on success.
     */
    private boolean showResult(JSONObject response, String success) {
        // A reply without resultCode returns false and shows no toast.
        if (response.has("resultCode")) {
            try {
                if (response.getInt("resultCode") == 0) {
                    T.showShort(this, success);
                    return true;
                }
                // Reached for any nonzero resultCode; if errmsg is missing, getString throws and
                // the catch below leads to false without a message.
                T.showShort(this, response.getString("errmsg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
