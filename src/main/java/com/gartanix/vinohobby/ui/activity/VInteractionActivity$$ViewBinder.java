/*
 * Moves the screen's title bar and list views out of the inflated layout into the matching fields
 * of the activity, and clears them again on unbind.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.widget.xrecycleview.XRecyclerView;

public class VInteractionActivity$$ViewBinder<T extends com.gartanix.vinohobby.ui.activity.VInteractionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message if the layout has no view
    // with this id.
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (EaseTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.rcv_interaction, "field 'rcv_interaction'");
    target.rcv_interaction = (XRecyclerView) finder.castView(view, R.id.rcv_interaction, "field 'rcv_interaction'");
  }

  /**
   * Nulls both fields so the activity no longer holds its views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.rcv_interaction = null;
  }
}
