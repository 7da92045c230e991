/*
 * Looks up each of ChatActivity's four bound views in the given source by id and assigns it to the
 * matching field, quoting the field name if a view is missing; unbind clears the same four fields.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

/**
 * Binds ChatActivity's title bar, message list, input box and send button from activity_chat.
 */
public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, so activity_chat must hold all four
   * ids; castView then casts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
    view = finder.findRequiredView(source, R.id.rcv_chat, "field 'rcv_chat'");
    target.rcv_chat = finder.castView(view, R.id.rcv_chat, "field 'rcv_chat'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send'");
    target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
  }

  @Override public void unbind(T target) {
    target.title_bar = null;
    target.rcv_chat = null;
    target.et_content = null;
    target.tv_send = null;
  }
}
