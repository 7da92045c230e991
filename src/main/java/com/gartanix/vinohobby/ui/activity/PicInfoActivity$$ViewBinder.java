/*
 * Binds the photo pager and the point row of PicInfoActivity from its layout; if either id is
 * missing, or names a view of another class, binding fails with the quoted field name.
 */
package com.gartanix.vinohobby.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.widget.GroupLayout;

public class PicInfoActivity$$ViewBinder<T extends com.gartanix.vinohobby.ui.activity.PicInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_photos, "field 'vp_photos'");
    target.vp_photos = (ViewPager) finder.castView(view, R.id.vp_photos, "field 'vp_photos'");
    view = finder.findRequiredView(source, R.id.gl_rot, "field 'gl_rot'");
    target.gl_rot = (GroupLayout) finder.castView(view, R.id.gl_rot, "field 'gl_rot'");
  }

  @Override
  public void unbind(T target) {
    // Only the two field references are cleared; the views themselves are left as they are.
    target.vp_photos = null;
    target.gl_rot = null;
  }
}
