/*
 * Wires the three views of a UserDynamicAdapter row holder. bind finds each id in the source view
 * and casts the view into the holder's matching field, and unbind sets the same fields back to
 * null. A missing view, or one of the wrong type, makes ButterKnife fail with an error naming that
 * field.
 */
package com.gartanix.vinohobby.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

public class UserDynamicAdapter$DynamicHolder$$ViewBinder<T extends UserDynamicAdapter.DynamicHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_body, "field 'iv_body'");
    target.iv_body = finder.castView(view, R.id.iv_body, "field 'iv_body'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
  }

  @Override public void unbind(T target) {
    target.iv_body = null;
    target.tv_title = null;
    target.tv_date = null;
  }
}
