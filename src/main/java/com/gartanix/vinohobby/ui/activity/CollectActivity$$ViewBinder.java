/*
 * Binds the collection screen's title bar to titleBar and the rcv_collect list to recyclerView,
 * and clears both on unbind.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.widget.xrecycleview.XRecyclerView;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rcv_collect, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rcv_collect, "field 'recyclerView'");
  }

  /**
   * Releases both views so the activity keeps no references to them after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.recyclerView = null;
  }
}
