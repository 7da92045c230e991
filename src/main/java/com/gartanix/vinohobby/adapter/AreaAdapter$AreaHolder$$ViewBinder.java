/*
 * Connects an AreaAdapter.AreaHolder to the row views it draws. bind fills the holder's five view
 * fields from the source, and unbind sets them back to null, so the fields hold views only between
 * the two calls.
 */
package com.gartanix.vinohobby.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

/**
 * Looks up each holder field by view id. findRequiredView fails if the layout lacks any of these
 * views.
 */
public class AreaAdapter$AreaHolder$$ViewBinder<T extends AreaAdapter.AreaHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found first, then cast to its declared type. The quoted text is what
   * ButterKnife's error names when an id is missing or holds a view of another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = (TextView) finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.tv_area_p, "field 'tv_area_p'");
    target.tv_area_p = (TextView) finder.castView(view, R.id.tv_area_p, "field 'tv_area_p'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = (TextView) finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.area_head_tv, "field 'area_head_tv'");
    target.area_head_tv = (TextView) finder.castView(view, R.id.area_head_tv, "field 'area_head_tv'");
    // body_rl is the one field that is not a TextView, so a layout with another view type under
    // body_rl fails here.
    view = finder.findRequiredView(source, R.id.body_rl, "field 'body_rl'");
    target.body_rl = (RelativeLayout) finder.castView(view, R.id.body_rl, "field 'body_rl'");
  }

  /**
   * Drops every view reference so the holder no longer keeps the views.
   */
  @Override public void unbind(T target) {
    target.tv_area = null;
    target.tv_area_p = null;
    target.tv_count = null;
    target.area_head_tv = null;
    target.body_rl = null;
  }
}
