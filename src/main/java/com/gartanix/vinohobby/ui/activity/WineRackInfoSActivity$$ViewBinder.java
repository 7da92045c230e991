/*
 * Fills the view fields of a WineRackInfoSActivity from its layout and clears them again. bind
 * finds each id in the source with ButterKnife's findRequiredView, then casts the view to the
 * field's declared type before assigning it. unbind sets the same fields back to null so the
 * target holds no views after teardown. The two methods must stay in step: a field added to or
 * removed from one needs the same change in the other.
 */
package com.gartanix.vinohobby.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.widget.GroupLayout;

public class WineRackInfoSActivity$$ViewBinder<T extends WineRackInfoSActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for every lookup and holds each found view only until it is cast and
   * stored on the target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is the name the finder uses in its error when the id is not in
    // the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.vp_photos, "field 'vp_photos'");
    target.vp_photos = finder.castView(view, R.id.vp_photos, "field 'vp_photos'");
    view = finder.findRequiredView(source, R.id.gl_rot, "field 'gl_rot'");
    target.gl_rot = finder.castView(view, R.id.gl_rot, "field 'gl_rot'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_name_s, "field 'tv_name_s'");
    target.tv_name_s = finder.castView(view, R.id.tv_name_s, "field 'tv_name_s'");
    view = finder.findRequiredView(source, R.id.iv_bottle, "field 'iv_bottle'");
    target.iv_bottle = finder.castView(view, R.id.iv_bottle, "field 'iv_bottle'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'");
    target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
    view = finder.findRequiredView(source, R.id.iv_place, "field 'iv_place'");
    target.iv_place = finder.castView(view, R.id.iv_place, "field 'iv_place'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    // Bound last; the activity gives this layout its back-click listener, so it must be set before
    // that code runs.
    view = finder.findRequiredView(source, R.id.left_layout, "field 'left_layout'");
    target.left_layout = finder.castView(view, R.id.left_layout, "field 'left_layout'");
  }

  /**
   * Clears exactly the eleven fields that bind assigns, in the same order.
   */
  @Override public void unbind(T target) {
    target.vp_photos = null;
    target.gl_rot = null;
    target.tv_name = null;
    target.tv_name_s = null;
    target.iv_bottle = null;
    target.tv_year = null;
    target.iv_place = null;
    target.tv_address = null;
    target.tv_date = null;
    target.tv_content = null;
    target.left_layout = null;
  }
}
