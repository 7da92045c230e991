/*
 * Binds the integral screen's title bar, body container, eleven per-country bottle-count labels,
 * the tappable rl_p12 row and the total-count label onto an IntegralActivity. bind() looks each
 * view up by resource id and casts it into the matching field. unbind() clears the same fields, so
 * the activity stops holding views after teardown.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;

/**
 * ButterKnife finds this binder by the "$$ViewBinder" suffix on the activity's class name, so
 * renaming either class breaks the lookup.
 */
public class IntegralActivity$$ViewBinder<T extends IntegralActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and the quoted field
    // name appears in that error; every id listed here must therefore exist in activity_integral.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    // castView converts the found View to the field's declared type, so a layout element of a
    // different class fails here instead of later in the activity.
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rl_body, "field 'rl_body'");
    target.rl_body = finder.castView(view, R.id.rl_body, "field 'rl_body'");
    view = finder.findRequiredView(source, R.id.tv_ping1, "field 'tv_ping1'");
    target.tv_ping1 = finder.castView(view, R.id.tv_ping1, "field 'tv_ping1'");
    view = finder.findRequiredView(source, R.id.tv_ping2, "field 'tv_ping2'");
    target.tv_ping2 = finder.castView(view, R.id.tv_ping2, "field 'tv_ping2'");
    view = finder.findRequiredView(source, R.id.tv_ping3, "field 'tv_ping3'");
    target.tv_ping3 = finder.castView(view, R.id.tv_ping3, "field 'tv_ping3'");
    view = finder.findRequiredView(source, R.id.tv_ping4, "field 'tv_ping4'");
    target.tv_ping4 = finder.castView(view, R.id.tv_ping4, "field 'tv_ping4'");
    view = finder.findRequiredView(source, R.id.tv_ping5, "field 'tv_ping5'");
    target.tv_ping5 = finder.castView(view, R.id.tv_ping5, "field 'tv_ping5'");
    view = finder.findRequiredView(source, R.id.tv_ping6, "field 'tv_ping6'");
    target.tv_ping6 = finder.castView(view, R.id.tv_ping6, "field 'tv_ping6'");
    view = finder.findRequiredView(source, R.id.tv_ping7, "field 'tv_ping7'");
    target.tv_ping7 = finder.castView(view, R.id.tv_ping7, "field 'tv_ping7'");
    view = finder.findRequiredView(source, R.id.tv_ping8, "field 'tv_ping8'");
    target.tv_ping8 = finder.castView(view, R.id.tv_ping8, "field 'tv_ping8'");
    view = finder.findRequiredView(source, R.id.tv_ping9, "field 'tv_ping9'");
    target.tv_ping9 = finder.castView(view, R.id.tv_ping9, "field 'tv_ping9'");
    view = finder.findRequiredView(source, R.id.tv_ping10, "field 'tv_ping10'");
    target.tv_ping10 = finder.castView(view, R.id.tv_ping10, "field 'tv_ping10'");
    view = finder.findRequiredView(source, R.id.tv_ping11, "field 'tv_ping11'");
    target.tv_ping11 = finder.castView(view, R.id.tv_ping11, "field 'tv_ping11'");
    // rl_p12 is bound as a RelativeLayout, matching the field type in IntegralActivity; it is used
    // only as a click target.
    view = finder.findRequiredView(source, R.id.rl_p12, "field 'rl_p12'");
    target.rl_p12 = finder.castView(view, R.id.rl_p12, "field 'rl_p12'");
    view = finder.findRequiredView(source, R.id.tv_wine_count, "field 'tv_wine_count'");
    target.tv_wine_count = finder.castView(view, R.id.tv_wine_count, "field 'tv_wine_count'");
  }

  /**
   * Called when the binding is released; each field set in bind() is nulled here, and a field
   * added to bind() needs a matching line below.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.rl_body = null;
    target.tv_ping1 = null;
    target.tv_ping2 = null;
    target.tv_ping3 = null;
    target.tv_ping4 = null;
    target.tv_ping5 = null;
    target.tv_ping6 = null;
    target.tv_ping7 = null;
    target.tv_ping8 = null;
    target.tv_ping9 = null;
    target.tv_ping10 = null;
    target.tv_ping11 = null;
    target.rl_p12 = null;
    target.tv_wine_count = null;
  }
}
