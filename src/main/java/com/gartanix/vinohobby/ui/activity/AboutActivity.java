/*
 * Shows an about screen: the title bar's left side closes it, and the version label is filled from
 * the installed package's version name as soon as the content views are set up.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.utils.PackageUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;

    @Bind(R.id.tv_version)
    TextView tv_version;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    public void initializeContentViews() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fills the label once at startup by calling the click handler directly.
        onClick(tv_version);
    }


    /**
     * Puts the app's version name into the version label; initializeContentViews calls it when the
     * screen opens.
     */
    @Override
    public void onClick(View v) {
        // The empty-string prefix turns the result into text, so a null name would show as "null".
        tv_version.setText("" + PackageUtils.getAppVersionName(this));
    }
}
