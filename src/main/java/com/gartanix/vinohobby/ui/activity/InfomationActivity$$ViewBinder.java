/*
 * Looks up the title bar and the type list in InfomationActivity's inflated layout and assigns
 * them to its fields; unbind sets both back to null.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.widget.xrecycleview.XRecyclerView;

/**
 * Binds the title bar and the type list of activity_infomation.
 */
public class InfomationActivity$$ViewBinder<T extends InfomationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // findRequiredView throws with the quoted field name if the layout has no rcv_type view, so a
    // missing id fails at bind time.
    view = finder.findRequiredView(source, R.id.rcv_type, "field 'rcv_type'");
    target.rcv_type = finder.<XRecyclerView>castView(view, R.id.rcv_type, "field 'rcv_type'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rcv_type = null;
  }
}
