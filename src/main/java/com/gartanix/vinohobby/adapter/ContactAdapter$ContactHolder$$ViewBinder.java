/*
 * Fills and clears ContactAdapter.ContactHolder's iv_head and tv_name, looked up in the row view
 * passed as source.
 */
package com.gartanix.vinohobby.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

/**
 * Binds ContactHolder's avatar and name views from adapter_contact_item.
 */
public class ContactAdapter$ContactHolder$$ViewBinder<T extends ContactAdapter.ContactHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * castView takes each field's type, so iv_head must be an ImageView and tv_name a TextView in
   * the row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  /**
   * Nulls both fields set in bind.
   */
  @Override public void unbind(T target) {
    target.iv_head = null;
    target.tv_name = null;
  }
}
