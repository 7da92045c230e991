/*
 * Fills the five views ScanCityActivity builds its screen from: the title bar, the city line, the
 * area list, the user list and the refreshable list of shown wines. Every lookup is required, so a
 * missing id fails binding with the quoted field name, and a view of the wrong class fails in
 * castView.
 */
package com.gartanix.vinohobby.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.widget.xrecycleview.XRecyclerView;

public class ScanCityActivity$$ViewBinder<T extends com.gartanix.vinohobby.ui.activity.ScanCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = (EaseTitleBar) finder.castView(view, R.id.title_bar, "field 'title_bar'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = (TextView) finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.rcv_area, "field 'rcv_area'");
    target.rcv_area = (RecyclerView) finder.castView(view, R.id.rcv_area, "field 'rcv_area'");
    view = finder.findRequiredView(source, R.id.rcv_user, "field 'rcv_user'");
    target.rcv_user = (RecyclerView) finder.castView(view, R.id.rcv_user, "field 'rcv_user'");
    view = finder.findRequiredView(source, R.id.rcv_scan, "field 'rcv_scan'");
    // Bound as XRecyclerView because the activity uses its refresh and load-more calls, which
    // plain RecyclerView lacks.
    target.rcv_scan = (XRecyclerView) finder.castView(view, R.id.rcv_scan, "field 'rcv_scan'");
  }

  /**
   * Releases the five view references; nothing else is undone.
   */
  @Override
  public void unbind(T target) {
    target.title_bar = null;
    target.tv_city = null;
    target.rcv_area = null;
    target.rcv_user = null;
    target.rcv_scan = null;
  }
}
