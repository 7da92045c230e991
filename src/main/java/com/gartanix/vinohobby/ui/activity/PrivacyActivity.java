/*
 * Gives BaseActivity the activity_privacy layout and, once titleBar is bound, makes its left area
 * finish the screen; nothing else is kept or loaded.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;

/**
 * Shows the privacy text; the left title-bar area closes the screen.
 */
public class PrivacyActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_privacy;
    }

    @Override
    public void initializeContentViews() {
        // Finishing pops this screen without setting any result for the caller.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
