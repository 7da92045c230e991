/*
 * Connects MyDynamicActivity's title bar and dynamic-list fields to the views found in its
 * inflated layout.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.widget.xrecycleview.XRecyclerView;

/**
 * bind and unbind take the activity as T and write its title_bar and rcv_dynamic fields directly;
 * a missing view id makes findRequiredView throw, naming the field.
 */
public class MyDynamicActivity$$ViewBinder<T extends com.gartanix.vinohobby.ui.activity.MyDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = (EaseTitleBar) finder.castView(view, R.id.title_bar, "field 'title_bar'");
    view = finder.findRequiredView(source, R.id.rcv_dynamic, "field 'rcv_dynamic'");
    // Explicit casts narrow castView's result. unbind nulls both fields so that the binder no
    // longer leaves the activity pointing at the old views.
    target.rcv_dynamic = (XRecyclerView) finder.castView(view, R.id.rcv_dynamic, "field 'rcv_dynamic'");
  }

  @Override
  public void unbind(T target) {
    target.title_bar = null;
    target.rcv_dynamic = null;
  }
}
