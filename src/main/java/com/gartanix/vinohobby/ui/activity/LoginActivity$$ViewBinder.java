/*
 * Assigns LoginActivity's phone and password fields from the inflated layout. Clicks on the login
 * button and the invitation link both go to the same onClick, which tells them apart by view id.
 * unbind clears the two fields.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartanix.vinohobby.R;

/**
 * Binds the two input fields of activity_login and routes clicks on the login button and the
 * invitation link to target.onClick.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each button gets its own debouncing listener while the view variable is reused. Neither
    // button is stored in a field, so unbind leaves their listeners in place.
    view = finder.findRequiredView(source, R.id.tv_invitation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_phone = null;
    target.et_password = null;
  }
}
