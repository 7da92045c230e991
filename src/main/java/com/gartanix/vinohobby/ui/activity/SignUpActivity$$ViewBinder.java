/*
 * Fills the view fields of a SignUpActivity from its inflated layout and clears them again. bind
 * looks up each of the seven views by id and casts it to the field's type. unbind sets the same
 * seven fields back to null, so a field added to one method must also be added to the other.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;

public class SignUpActivity$$ViewBinder<T extends SignUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, and castView fails the same way when the view has another type, so a layout mismatch
    // shows up at bind time rather than as a later null.
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (EaseTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = (View) finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = (EditText) finder.castView(view, R.id.et_name, "field 'et_name'");
    view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = (EditText) finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = (View) finder.findRequiredView(source, R.id.tv_signup, "field 'tv_signup'");
    target.tv_signup = (TextView) finder.castView(view, R.id.tv_signup, "field 'tv_signup'");
  }

  @Override public void unbind(T target) {
    // Nulling each field drops the activity's hold on its views once unbinding happens.
    target.titleBar = null;
    target.tv_title = null;
    target.tv_address = null;
    target.tv_time = null;
    target.et_name = null;
    target.et_phone = null;
    target.tv_signup = null;
  }
}
