/*
 * Wires the two views of an InformationTypeAdapter.InformationTypeHolder row, the background image
 * and the title, to the holder's fields. bind looks up each id in source through the finder and
 * casts it to the field's type. unbind sets both fields back to null.
 */
package com.gartanix.vinohobby.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

public class InformationTypeAdapter$InformationTypeHolder$$ViewBinder<T extends com.gartanix.vinohobby.adapter.InformationTypeAdapter.InformationTypeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text only names the field in the error raised when the id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_bg = finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override
  public void unbind(T target) {
    target.iv_bg = null;
    target.tv_title = null;
  }
}
