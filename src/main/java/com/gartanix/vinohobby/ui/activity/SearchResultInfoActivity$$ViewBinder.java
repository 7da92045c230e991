/*
 * Connects the wine-detail screen's views to SearchResultInfoActivity. bind finds twenty-one views
 * under source by id, casts each to its field's type and assigns it. tv_update also gets a click
 * listener that forwards to the activity's onClick. unbind clears the same twenty-one fields, and
 * the listener stays on the view.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartanix.vinohobby.R;

public class SearchResultInfoActivity$$ViewBinder<T extends SearchResultInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every pair of calls follows one rule: findRequiredView throws if the id is not found under
    // source, and castView throws if the view cannot be cast to the field's type. The quoted
    // description goes into that error so it names the binding that failed.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_title_s, "field 'tv_title_s'");
    target.tv_title_s = finder.castView(view, R.id.tv_title_s, "field 'tv_title_s'");
    view = finder.findRequiredView(source, R.id.tv_time_s, "field 'tv_time_s'");
    target.tv_time_s = finder.castView(view, R.id.tv_time_s, "field 'tv_time_s'");
    view = finder.findRequiredView(source, R.id.iv_place, "field 'iv_place'");
    target.iv_place = finder.castView(view, R.id.iv_place, "field 'iv_place'");
    view = finder.findRequiredView(source, R.id.tv_place, "field 'tv_place'");
    target.tv_place = finder.castView(view, R.id.tv_place, "field 'tv_place'");
    // The description names both the field and the method, because this one lookup serves the
    // tv_update field and its click handler. A missing view here reports both bindings.
    view = finder.findRequiredView(source, R.id.tv_update, "field 'tv_update' and method 'onClick'");
    target.tv_update = finder.castView(view, R.id.tv_update, "field 'tv_update'");
    // DebouncingOnClickListener drops taps that arrive before it has re-enabled itself after a
    // click. Rapid repeated taps on tv_update are therefore less likely to start
    // WineUpdateActivity more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
  									// p0 is the clicked view, so the activity's onClick sees the
  									// tv_update id in its switch.
  									target.onClick(p0);
        							}
    });
    // From here on, each binding only sets a field and adds no listener. Click handling for these
    // views, such as the back action on rl_left, is set up by the activity itself.
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view = finder.findRequiredView(source, R.id.tv_name_all, "field 'tv_name_all'");
    target.tv_name_all = finder.castView(view, R.id.tv_name_all, "field 'tv_name_all'");
    view = finder.findRequiredView(source, R.id.tv_sober, "field 'tv_sober'");
    target.tv_sober = finder.castView(view, R.id.tv_sober, "field 'tv_sober'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.tv_grape, "field 'tv_grape'");
    target.tv_grape = finder.castView(view, R.id.tv_grape, "field 'tv_grape'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tv_describe'");
    target.tv_describe = finder.castView(view, R.id.tv_describe, "field 'tv_describe'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'");
    target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
    view = finder.findRequiredView(source, R.id.tv_color, "field 'tv_color'");
    target.tv_color = finder.castView(view, R.id.tv_color, "field 'tv_color'");
    view = finder.findRequiredView(source, R.id.tv_alcohol, "field 'tv_alcohol'");
    target.tv_alcohol = finder.castView(view, R.id.tv_alcohol, "field 'tv_alcohol'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_netContent, "field 'tv_netContent'");
    target.tv_netContent = finder.castView(view, R.id.tv_netContent, "field 'tv_netContent'");
    view = finder.findRequiredView(source, R.id.tv_food, "field 'tv_food'");
    target.tv_food = finder.castView(view, R.id.tv_food, "field 'tv_food'");
    view = finder.findRequiredView(source, R.id.tv_fit, "field 'tv_fit'");
    target.tv_fit = finder.castView(view, R.id.tv_fit, "field 'tv_fit'");
    view = finder.findRequiredView(source, R.id.iv_big, "field 'iv_big'");
    target.iv_big = finder.castView(view, R.id.iv_big, "field 'iv_big'");
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rl_left'");
    target.rl_left = finder.castView(view, R.id.rl_left, "field 'rl_left'");
  }

  /**
   * Only the fields are cleared. The views and the listener on tv_update are left as they are, so
   * a later bind call reassigns every field.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_title_s = null;
    target.tv_time_s = null;
    target.iv_place = null;
    target.tv_place = null;
    target.tv_update = null;
    target.tv_add = null;
    target.tv_name_all = null;
    target.tv_sober = null;
    target.tv_location = null;
    target.tv_grape = null;
    target.tv_describe = null;
    target.tv_year = null;
    target.tv_color = null;
    target.tv_alcohol = null;
    target.tv_content = null;
    target.tv_netContent = null;
    target.tv_food = null;
    target.tv_fit = null;
    target.iv_big = null;
    target.rl_left = null;
  }
}
