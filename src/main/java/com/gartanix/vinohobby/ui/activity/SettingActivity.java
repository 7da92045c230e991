/*
 * Reads JPush's stopped flag once when the screen opens to set the switch, then turns each switch
 * change into a resume or stop call on the application context.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.widget.WiperSwitch;

/**
 * The push switch: on resumes push, off stops it. It opens showing whether push is running.
 */
public class SettingActivity extends BaseActivity implements WiperSwitch.OnChangedListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.ws_push)
    WiperSwitch ws_push;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initializeContentViews() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Checked means push is running, so the switch shows the inverse of isPushStopped.
        ws_push.setChecked(!JPushInterface.isPushStopped(getApplicationContext()));
        // Attached after setChecked, so setting the starting state cannot reach OnChanged and stop
        // or resume push by itself.
        ws_push.setOnChangedListener(this);
    }

    @Override
    public void OnChanged(WiperSwitch wiperSwitch, boolean checkState) {
        if (checkState) {
            JPushInterface.resumePush(getApplicationContext());
        } else {
            JPushInterface.stopPush(getApplicationContext());
        }
    }
}
