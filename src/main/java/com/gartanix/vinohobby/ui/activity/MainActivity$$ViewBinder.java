/*
 * Binds MainActivity's three tab labels. Each is looked up, cast to TextView, stored in its field
 * and given a listener that forwards to target.onClick, where the view id picks the tab. unbind
 * clears the three fields.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartanix.vinohobby.R;

/**
 * Binds the three bottom-bar tabs of activity_main and routes their clicks to target.onClick.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because one view serves both; if the id
    // is missing, findRequiredView throws with that text. The debouncing listener ignores a click
    // that arrives before the main thread has handled the previous one, so a double tap switches
    // tabs once.
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tv_home' and method 'onClick'");
    target.tv_home = finder.<TextView>castView(view, R.id.tv_home, "field 'tv_home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_friend, "field 'tv_friend' and method 'onClick'");
    target.tv_friend = finder.<TextView>castView(view, R.id.tv_friend, "field 'tv_friend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my, "field 'tv_my' and method 'onClick'");
    target.tv_my = finder.<TextView>castView(view, R.id.tv_my, "field 'tv_my'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_home = null;
    target.tv_friend = null;
    target.tv_my = null;
  }
}
