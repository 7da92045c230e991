/*
 * Fills and clears PicAdapter.PicHolder's picture and add-label fields; PicHolder's constructor
 * calls this through ButterKnife.bind.
 */
package com.gartanix.vinohobby.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

/**
 * Binds the picture and the add-slot label of one grid cell; both ids must be in item_pic.
 */
public class PicAdapter$PicHolder$$ViewBinder<T extends com.gartanix.vinohobby.adapter.PicAdapter.PicHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * iv_pic must be an ImageView and tv_add a TextView under their ids, or the casts fail naming
   * the quoted field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = (TextView) finder.castView(view, R.id.tv_add, "field 'tv_add'");
  }

  /**
   * Nulls both fields set in bind.
   */
  @Override
  public void unbind(T target) {
    target.iv_pic = null;
    target.tv_add = null;
  }
}
