/*
 * Connects the profile-edit activity's fields to their views by id and releases them again. bind
 * looks up each of six required views in source through the Finder and casts it to the field's
 * declared type. unbind sets those same fields back to null so the activity stops referencing its
 * views.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;

public class UpdateInfoActivity$$ViewBinder<T extends com.gartanix.vinohobby.ui.activity.UpdateInfoActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when the id is not
    // found in source or the view is not of the field's type.
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (EaseTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.ll_sex, "field 'll_sex'");
    target.ll_sex = (LinearLayout) finder.castView(view, R.id.ll_sex, "field 'll_sex'");
    view = (View) finder.findRequiredView(source, R.id.rl_man, "field 'rl_man'");
    target.rl_man = (RelativeLayout) finder.castView(view, R.id.rl_man, "field 'rl_man'");
    view = (View) finder.findRequiredView(source, R.id.rl_woman, "field 'rl_woman'");
    target.rl_woman = (RelativeLayout) finder.castView(view, R.id.rl_woman, "field 'rl_woman'");
    view = (View) finder.findRequiredView(source, R.id.et_username, "field 'et_username'");
    target.et_username = (EditText) finder.castView(view, R.id.et_username, "field 'et_username'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
  }

  /**
   * Clears exactly the fields assigned in bind, so a field added to one method has to be added to
   * the other.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.ll_sex = null;
    target.rl_man = null;
    target.rl_woman = null;
    target.et_username = null;
    target.tv_address = null;
  }
}
