/*
 * Wires the four views SearchResultActivity shows into its fields. bind looks up each id under
 * source, casts the view to the field's type and stores it. unbind sets the same four fields back
 * to null.
 */
package com.gartanix.vinohobby.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent under source, and castView throws if the view is
    // not of the field's type. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.rl_noReult, "field 'rl_noReult'");
    target.rl_noReult = finder.castView(view, R.id.rl_noReult, "field 'rl_noReult'");
    view = finder.findRequiredView(source, R.id.rl_listReult, "field 'rl_listReult'");
    target.rl_listReult = finder.castView(view, R.id.rl_listReult, "field 'rl_listReult'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rcv_result, "field 'rcv_result'");
    target.rcv_result = finder.castView(view, R.id.rcv_result, "field 'rcv_result'");
  }

  @Override public void unbind(T target) {
    target.rl_noReult = null;
    target.rl_listReult = null;
    target.titleBar = null;
    target.rcv_result = null;
  }
}
