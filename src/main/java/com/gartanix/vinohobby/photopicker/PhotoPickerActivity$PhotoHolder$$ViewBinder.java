/*
 * Fills a PhotoHolder's image and check views from one grid cell through ButterKnife, and unbind
 * clears both fields. No click listener is set here, because the grid handles item clicks.
 */
package com.gartanix.vinohobby.photopicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

public class PhotoPickerActivity$PhotoHolder$$ViewBinder<T extends com.gartanix.vinohobby.photopicker.PhotoPickerActivity.PhotoHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so a cell layout missing either id fails at bind time.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = (ImageView) finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tv_check'");
    target.tv_check = (TextView) finder.castView(view, R.id.tv_check, "field 'tv_check'");
  }

  @Override
  public void unbind(T target) {
    target.iv_photo = null;
    target.tv_check = null;
  }
}
