/*
 * Binds the two views SettingActivity uses; each is required, so a layout missing either id fails
 * binding with the quoted field name, and unbind drops both references.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.widget.WiperSwitch;

/**
 * Binds the title bar and the push switch of activity_setting.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.ws_push, "field 'ws_push'");
    // The explicit type argument makes castView return WiperSwitch, the type of ws_push.
    target.ws_push = finder.<WiperSwitch>castView(view, R.id.ws_push, "field 'ws_push'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.ws_push = null;
  }
}
