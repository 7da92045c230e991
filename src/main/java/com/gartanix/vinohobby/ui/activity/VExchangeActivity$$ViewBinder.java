/*
 * Looks up the list and title bar views by id in the given source and assigns them to the
 * activity's fields; a missing view, or one of the wrong type, makes binding fail.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.widget.xrecycleview.XRecyclerView;

public class VExchangeActivity$$ViewBinder<T extends VExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_interaction, "field 'rcv_interaction'");
    target.rcv_interaction = finder.castView(view, R.id.rcv_interaction, "field 'rcv_interaction'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  /**
   * Clearing both fields drops the activity's references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.rcv_interaction = null;
    target.titleBar = null;
  }
}
