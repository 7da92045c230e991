/*
 * Binds the level screen's title bar, body, percentage marker, progress fill and the level and
 * integral labels onto a LevelActivity. unbind() nulls the same six fields.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;

public class LevelActivity$$ViewBinder<T extends LevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rl_body, "field 'rl_body'");
    target.rl_body = finder.castView(view, R.id.rl_body, "field 'rl_body'");
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tv_index'");
    target.tv_index = finder.castView(view, R.id.tv_index, "field 'tv_index'");
    view = finder.findRequiredView(source, R.id.tv_pingzi_bg, "field 'tv_pingzi_bg'");
    // The progress-fill field is declared as a plain View, so the found view is assigned directly
    // and no cast is needed.
    target.tv_pingzi_bg = view;
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.tv_intgral, "field 'tv_intgral'");
    target.tv_intgral = finder.castView(view, R.id.tv_intgral, "field 'tv_intgral'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind() is cleared here, so the activity releases its views.
    target.titleBar = null;
    target.rl_body = null;
    target.tv_index = null;
    target.tv_pingzi_bg = null;
    target.tv_level = null;
    target.tv_intgral = null;
  }
}
