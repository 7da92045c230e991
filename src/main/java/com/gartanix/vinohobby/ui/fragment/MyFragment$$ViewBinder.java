/*
 * Connects MyFragment's profile layout to its six view fields and to its single click handler.
 * bind finds each view by id in the source, casts it to the field's type and assigns it, failing
 * with the quoted description if an id is absent. Eight rows get a debouncing listener that
 * forwards to target.onClick, which then branches on the view id. unbind nulls the six fields but
 * leaves the listeners attached to the views.
 */
package com.gartanix.vinohobby.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.widget.RoundImageView;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rl_setting is the only view that is both stored and clickable; the other clickable rows are
    // looked up just to attach a listener.
    view = finder.findRequiredView(source, R.id.rl_setting, "field 'rl_setting' and method 'onClick'");
    target.rl_setting = finder.<RelativeLayout>castView(view, R.id.rl_setting, "field 'rl_setting'");
    // The debounce drops quick repeat taps, so a double tap opens the destination once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_header, "field 'iv_header'");
    // The avatar is bound twice, into a round view here and a plain ImageView next, and
    // initUserInfo loads the same image into both.
    target.iv_header = finder.<RoundImageView>castView(view, R.id.iv_header, "field 'iv_header'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.<ImageView>castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.<TextView>castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.<TextView>castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.<TextView>castView(view, R.id.tv_sex, "field 'tv_sex'");
    // rl_info, like rl_header, rl_collect, rl_dynamic, rl_wine, rl_address and rl_sex below, has
    // no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_header, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_collect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_dynamic, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wine, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.rl_setting = null;
    target.iv_header = null;
    target.iv_head = null;
    target.tv_address = null;
    target.tv_name = null;
    target.tv_sex = null;
  }
}
