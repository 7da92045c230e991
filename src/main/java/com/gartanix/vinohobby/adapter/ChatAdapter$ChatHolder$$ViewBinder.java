/*
 * Fills and clears ChatAdapter.ChatHolder's view fields; ChatHolder's constructor reaches this
 * through ButterKnife.bind.
 */
package com.gartanix.vinohobby.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

/**
 * Binds ChatHolder's row, sender line and text views from adapter_chat_item.
 */
public class ChatAdapter$ChatHolder$$ViewBinder<T extends ChatAdapter.ChatHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * There are no explicit casts because castView takes its type from the field assigned, so
   * ll_body must be a LinearLayout and the other two must be TextViews in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_body, "field 'll_body'");
    target.ll_body = finder.castView(view, R.id.ll_body, "field 'll_body'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  /**
   * Nulls the three fields set in bind, dropping the holder's hold on the row views.
   */
  @Override public void unbind(T target) {
    target.ll_body = null;
    target.tv_name = null;
    target.tv_content = null;
  }
}
