/*
 * Connects HeaderImgActivity's annotated fields and click handler to its inflated layout. bind
 * looks up each view, assigns it and attaches a listener, and unbind clears the two fields again.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;

/**
 * Binds the title bar and the large avatar of activity_header_img, and routes clicks on the
 * change button to target.onClick.
 */
public class HeaderImgActivity$$ViewBinder<T extends HeaderImgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'iv_header'");
    target.iv_header = finder.<ImageView>castView(view, R.id.iv_header, "field 'iv_header'");
    // The change button only gets a listener and is kept in no field, so unbind leaves it alone.
    // The debouncing listener drops a click that follows another before the main thread has run
    // again.
    view = finder.findRequiredView(source, R.id.tv_change, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.iv_header = null;
  }
}
