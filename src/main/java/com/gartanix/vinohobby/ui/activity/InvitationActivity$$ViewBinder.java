/*
 * Binds the invitation screen's code field, confirm button and back row onto an
 * InvitationActivity. bind() resolves and casts the views, and unbind() nulls them.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

public class InvitationActivity$$ViewBinder<T extends InvitationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the inflated layout, or findRequiredView fails and names the quoted
    // field.
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure'");
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the three fields that bind() set.
    target.et_code = null;
    target.tv_sure = null;
    target.ll_back = null;
  }
}
