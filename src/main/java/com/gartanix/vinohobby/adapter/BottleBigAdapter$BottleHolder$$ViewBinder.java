/*
 * Connects a BottleBigAdapter.BottleHolder to its layout: bind finds iv_bottle and tv_bottom by id
 * under source, casts them into the holder's fields and throws when either id is absent; unbind
 * clears the two fields.
 */
package com.gartanix.vinohobby.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

public class BottleBigAdapter$BottleHolder$$ViewBinder<T extends BottleBigAdapter.BottleHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bottle, "field 'iv_bottle'");
    target.iv_bottle = (ImageView) finder.castView(view, R.id.iv_bottle, "field 'iv_bottle'");
    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tv_bottom'");
    target.tv_bottom = (TextView) finder.castView(view, R.id.tv_bottom, "field 'tv_bottom'");
  }

  @Override public void unbind(T target) {
    target.iv_bottle = null;
    target.tv_bottom = null;
  }
}
