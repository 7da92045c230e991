/*
 * Each field is looked up as a required view, so a layout without one of these ids fails at bind
 * time with the quoted description. The two buttons are only wired, never kept in fields, so
 * onClick tells them apart by view id.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;

/**
 * Binds the title bar and the three fields of activity_register, and routes clicks on the
 * get-code and register buttons to target.onClick.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_sms_code, "field 'et_sms_code'");
    target.et_sms_code = finder.castView(view, R.id.et_sms_code, "field 'et_sms_code'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "method 'onClick'");
    // The debouncing listener drops further taps until the main thread has handled the first, so
    // one quick double press does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the four fields; the click listeners stay on the two buttons, so a late tap would
   * still reach target.onClick.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.et_phone = null;
    target.et_sms_code = null;
    target.et_password = null;
  }
}
