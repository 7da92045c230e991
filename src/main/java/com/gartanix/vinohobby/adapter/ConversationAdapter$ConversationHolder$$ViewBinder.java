/*
 * Fills and clears ConversationAdapter.ConversationHolder's four view fields from the row view
 * passed as source.
 */
package com.gartanix.vinohobby.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

/**
 * Binds ConversationHolder's avatar, name, last message and time views from
 * adapter_conversation_item.
 */
public class ConversationAdapter$ConversationHolder$$ViewBinder<T extends ConversationAdapter.ConversationHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * castView takes each field's type, so iv_head must be an ImageView and tv_name, tv_content and
   * tv_time must be TextViews, else binding fails with the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  /**
   * Nulls all four fields set in bind so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.iv_head = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_time = null;
  }
}
