/*
 * Wires the four views of a MyDynamicAdapter.DynamicHolder row to the holder's fields: the photo,
 * the text, the date and the delete area. bind finds each id in source through the finder and
 * casts it to the field's type, here including a RelativeLayout. unbind sets all four fields back
 * to null.
 */
package com.gartanix.vinohobby.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

public class MyDynamicAdapter$DynamicHolder$$ViewBinder<T extends com.gartanix.vinohobby.adapter.MyDynamicAdapter.DynamicHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_body, "field 'iv_body'");
    target.iv_body = finder.castView(view, R.id.iv_body, "field 'iv_body'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    // The cast target is the field's declared type, RelativeLayout, so the view with this id must
    // be one.
    view = finder.findRequiredView(source, R.id.rl_delete, "field 'rl_delete'");
    target.rl_delete = finder.castView(view, R.id.rl_delete, "field 'rl_delete'");
  }

  @Override
  public void unbind(T target) {
    target.iv_body = null;
    target.tv_title = null;
    target.tv_date = null;
    target.rl_delete = null;
  }
}
