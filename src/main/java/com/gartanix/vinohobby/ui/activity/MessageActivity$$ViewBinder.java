/*
 * Assigns the title bar and conversation list found in the inflated layout to MessageActivity's
 * fields; unbind sets them back to null.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

/**
 * Binds MessageActivity's title bar and conversation list from activity_message_list.
 */
public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
    view = finder.findRequiredView(source, R.id.rcv_message, "field 'rcv_message'");
    // castView takes its target type from the field, so a view of another class makes bind fail
    // with the quoted field name.
    target.rcv_message = finder.castView(view, R.id.rcv_message, "field 'rcv_message'");
  }

  @Override public void unbind(T target) {
    target.title_bar = null;
    target.rcv_message = null;
  }
}
