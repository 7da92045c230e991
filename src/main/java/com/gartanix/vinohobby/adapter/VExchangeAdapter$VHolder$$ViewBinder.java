/*
 * Wires the three views of a VExchangeAdapter row holder. bind finds the title text, background
 * image and header image by id in the source view and casts each into the holder's field, with the
 * header cast to a RoundImageView. unbind nulls all three fields. A missing view, or one of the
 * wrong type, makes ButterKnife fail with an error naming the field.
 */
package com.gartanix.vinohobby.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.widget.RoundImageView;

public class VExchangeAdapter$VHolder$$ViewBinder<T extends VExchangeAdapter.VHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_bg = finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'iv_header'");
    target.iv_header = finder.castView(view, R.id.iv_header, "field 'iv_header'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.iv_bg = null;
    target.iv_header = null;
  }
}
