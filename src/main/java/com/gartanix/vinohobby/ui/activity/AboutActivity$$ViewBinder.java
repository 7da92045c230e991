/*
 * Binds the about screen's title bar and version label to the activity's fields when the layout is
 * attached. Each view is looked up as required, so a layout missing either id fails at bind time
 * with the quoted field name.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
  }

  /**
   * Clears both fields so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tv_version = null;
  }
}
