/*
 * Signs a user in to the app server and then to the chat service, in that order. onClick checks
 * that neither trimmed input is empty before login sends them. login's success handler parses the
 * returned user and hands it, with the password, to loginChat, whose callback stores the user and
 * opens MainActivity. The progress dialog opened in login is closed on every path that ends the
 * attempt: an empty or unparsable answer, either HTTP failure, or the chat result.
 */
package com.gartanix.vinohobby.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.model.UserInfoResponse;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.net.ResponseUtils;
import com.gartanix.vinohobby.utils.JsonHelper;
import com.gartanix.vinohobby.utils.T;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login with phone and password. The user the server answers with is logged in to chat under
 * its id, stored in VinoHelper, and the tabs open.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_password)
    EditText et_password;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initializeContentViews() {
    }

    @OnClick({R.id.tv_login, R.id.tv_invitation})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                // Both inputs are trimmed, so a password made only of spaces counts as empty and
                // spaces around a password are not sent.
                String phone = et_phone.getText().toString().trim();
                String pwd = et_password.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    T.showShort(this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    T.showShort(this, "请输入密码");
                    return;
                }
                // Reached only when both checks pass; each failed check shows its own message and
                // returns before any request.
                login(phone, pwd);
                break;
            case R.id.tv_invitation:
                startActivity(InvitationActivity.class);
                break;
        }
    }

    private void login(String phone, final String pwd) {
        showProgressDialog("正在登录...");
        NetWorkApi.Login(phone, pwd, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // A non-zero resultCode has its errmsg shown by ResponseUtils and gives null.
                JSONObject obj = ResponseUtils.getData(LoginActivity.this, response);
                if (obj != null) {
                    try {
                        loginChat(JsonHelper.parseObject(obj, UserInfoResponse.class), pwd);
                        // Returning keeps the dialog open; loginChat's callbacks close it once
                        // chat answers.
                        return;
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

            // The loopj handler calls this overload when the body is not JSON, so both kinds of
            // failure close the dialog.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Chat user names are the user ids. The user is stored only once chat has accepted it, so a
     * failed chat login leaves no half-logged-in user behind.
     */
    private void loginChat(final UserInfoResponse user, String pwd) {
        // Both callbacks switch to the UI thread before touching the dialog or starting screens,
        // since the chat client may call them on another thread.
        EMClient.getInstance().login(user.getId() + "", pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        VinoHelper.getInstance().setCurrentId(user.getId());
                        VinoHelper.getInstance().setCurrentUserNick(user.getNickName());
                        VinoHelper.getInstance().setCurrentSex(user.getSex());
                        VinoHelper.getInstance().setCurrentUserAddress(user.getLocation());
                        // The avatar is stored as a full address, the image server prefix plus the
                        // returned headPortrait path, the same form HeaderImgActivity stores.
                        VinoHelper.getInstance().setCurrentUserAvatar(NetWorkApi.imageUrl + user.getHeadPortrait());
                        VinoHelper.getInstance().setVinoNumber(user.getVinoNumber());
                        dismissProgressDialog();
                        startActivity(MainActivity.class);
                        // Finishing removes the login screen, so Back from the tabs does not
                        // return to it.
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        dismissProgressDialog();
                        // On failure nothing has been stored, so the user stays logged out and can
                        // try again.
                        T.showShort(LoginActivity.this, "登录失败：" + message);
                    }
                });
            }
        });
    }
}
