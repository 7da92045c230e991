/*
 * Wires the four views of a UserHolder row. bind finds the avatar image, the name and sex texts
 * and the body layout by id in the source view, and stores each one, cast to its field's type, in
 * the holder. unbind nulls the same four fields. A view that is missing or of the wrong type makes
 * ButterKnife fail with an error naming the field.
 */
package com.gartanix.vinohobby.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

public class UserHolder$$ViewBinder<T extends UserHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_s, "field 'iv_head_s'");
    target.iv_head_s = finder.castView(view, R.id.iv_head_s, "field 'iv_head_s'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.body_rl, "field 'body_rl'");
    target.body_rl = finder.castView(view, R.id.body_rl, "field 'body_rl'");
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'sex_tv'");
    target.sex_tv = finder.castView(view, R.id.sex_tv, "field 'sex_tv'");
  }

  @Override public void unbind(T target) {
    target.iv_head_s = null;
    target.name_tv = null;
    target.body_rl = null;
    target.sex_tv = null;
  }
}
