/*
 * Wires the row views of a WineResultAdapter.WineResultViewHolder to the holder's fields and later
 * releases them. bind finds the five ids in the source view and casts each to its field's type.
 * unbind clears the same five fields.
 */
package com.gartanix.vinohobby.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

public class WineResultAdapter$WineResultViewHolder$$ViewBinder<T extends WineResultAdapter.WineResultViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: if this id is missing from the layout, binding fails and reports the quoted
    // field.
    view = finder.findRequiredView(source, R.id.iv_wine, "field 'iv_wine'");
    target.iv_wine = finder.castView(view, R.id.iv_wine, "field 'iv_wine'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'");
    target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
    view = finder.findRequiredView(source, R.id.iv_place, "field 'iv_place'");
    target.iv_place = finder.castView(view, R.id.iv_place, "field 'iv_place'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    // Clears each field set in bind, one for one.
    target.iv_wine = null;
    target.tv_name = null;
    target.tv_year = null;
    target.iv_place = null;
    target.tv_title = null;
  }
}
