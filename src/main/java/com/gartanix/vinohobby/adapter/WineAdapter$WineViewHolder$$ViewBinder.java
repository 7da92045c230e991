/*
 * Wires the row views of a WineAdapter.WineViewHolder to the holder's fields and later releases
 * them. bind finds each of the seven ids in the source view, casts it to the field's type and
 * stores it on the target. unbind clears the same seven fields.
 */
package com.gartanix.vinohobby.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

public class WineAdapter$WineViewHolder$$ViewBinder<T extends WineAdapter.WineViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout lacking this id makes binding fail and report the quoted
    // field.
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view = finder.findRequiredView(source, R.id.rl_body, "field 'rl_body'");
    target.rl_body = finder.castView(view, R.id.rl_body, "field 'rl_body'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'");
    target.tv_position = finder.castView(view, R.id.tv_position, "field 'tv_position'");
    view = finder.findRequiredView(source, R.id.iv_wine, "field 'iv_wine'");
    target.iv_wine = finder.castView(view, R.id.iv_wine, "field 'iv_wine'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'");
    target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
  }

  @Override public void unbind(T target) {
    // Nulls exactly the fields filled in bind; a new field needs a line in both methods.
    target.tv_delete = null;
    target.tv_add = null;
    target.rl_body = null;
    target.tv_position = null;
    target.iv_wine = null;
    target.tv_year = null;
    target.tv_date = null;
  }
}
