/*
 * Settings menu screen: each row's click opens a sub-screen, logs the user out, or asks for
 * confirmation before clearing app data. Clicks arrive through onClick, which switches on the view
 * id. The logout row and the confirmed clear action both end in logout. logout shows a progress
 * dialog and asks VinoHelper to log out. On success it closes MainActivity and this screen and
 * opens LoginActivity.
 */
package com.gartanix.vinohobby.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoApplication;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.ui.dialog.MyAlertDialog;
import com.gartanix.vinohobby.utils.DataCleanManager;
import com.hyphenate.EMCallBack;

public class SettingItemActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.tv_data)
    TextView tv_data;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_setting_item;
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

    /**
     * The six ids listed here match the six cases in the switch below. A new row needs both an id
     * here and its own case.
     */
    @OnClick({R.id.rl_about, R.id.rl_bind, R.id.rl_clear, R.id.rl_privacy,R.id.rl_setting, R.id.rl_logout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_setting:
                // startActivity(Class) is an overload inherited from BaseActivity; Android's
                // Activity has no such method.
                startActivity(SettingActivity.class);
                break;
            case R.id.rl_clear:
                MyAlertDialog dialog = new MyAlertDialog(this).builder();
                dialog.setTitle("清除缓存");
                dialog.setMsg("如果清除缓存，所有数据将会被清除并退出登录");
                // The negative button's listener has an empty body, so choosing it runs no
                // clearing and no logout.
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // Data is cleared only from the positive button. Glide's memory cache is cleared
                // too; Glide requires clearMemory on the main thread, and a click listener runs
                // there. Then the user is logged out, as the dialog says.
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DataCleanManager.cleanApplicationData(VinoApplication.getInstance());
                        Glide.get(VinoApplication.getInstance()).clearMemory();
                        logout();
                    }
                });
                dialog.show();
                break;
            case R.id.rl_privacy:
                startActivity(PrivacyActivity.class);
                break;
            case R.id.rl_bind:
                startActivity(AccountBindActivity.class);
                break;
            case R.id.rl_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.rl_logout:
                logout();
                break;
        }
    }

    void logout() {
        // pd is final so the callback's runnables can dismiss it. setCanceledOnTouchOutside(false)
        // stops a touch outside the dialog from hiding it while logout is in progress.
        final ProgressDialog pd = new ProgressDialog(this);
        String st = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(st);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // Both result methods wrap their work in runOnUiThread. The dialog, finish and
        // startActivity calls then run on the main thread, whichever thread delivers the result.
        VinoHelper.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        pd.dismiss();
                        // MainActivity, reached through its static activityInstance field, and
                        // this screen are both finished before LoginActivity starts. startActivity
                        // still works here because finish only schedules the close.
                        MainActivity.activityInstance.finish();
                        SettingItemActivity.this.finish();
                        // show login screen
                        startActivity(new Intent(SettingItemActivity.this, LoginActivity.class));

                    }
                });

            }

            // Progress reports are ignored, so the dialog keeps its fixed message until success or
            // error.
            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // On failure the dialog is dismissed and a toast is shown. The user stays on this
                // screen and no activity is finished.
                runOnUiThread(new Runnable() {
                    public void run() {
                        pd.dismiss();
                        Toast.makeText(SettingItemActivity.this, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

}
