/*
 * Hooks SettingItemActivity to its layout. Two views are stored in fields, and six rows (setting,
 * about, bind, privacy, logout and clear) get click listeners. All six listeners call the
 * activity's onClick, which tells the rows apart by view id. unbind nulls only the two fields; the
 * six listeners remain on their views.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;

public class SettingItemActivity$$ViewBinder<T extends SettingItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tv_data'");
    target.tv_data = finder.castView(view, R.id.tv_data, "field 'tv_data'");
    // These lookups store no field, and the description names only the method. A missing row id
    // therefore produces an error about the onClick binding.
    view = finder.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
    // Each row has its own DebouncingOnClickListener, which drops taps that arrive before it has
    // re-enabled itself. A quick double tap on a row is then less likely to run its action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
  									target.onClick(p0);
        							}
    });
    view = finder.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
  									target.onClick(p0);
        							}
    });
    view = finder.findRequiredView(source, R.id.rl_bind, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
  									target.onClick(p0);
        							}
    });
    view = finder.findRequiredView(source, R.id.rl_privacy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
  									target.onClick(p0);
        							}
    });
    view = finder.findRequiredView(source, R.id.rl_logout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
  									target.onClick(p0);
        							}
    });
    view = finder.findRequiredView(source, R.id.rl_clear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
  									target.onClick(p0);
        							}
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tv_data = null;
  }
}
