/*
 * Wires PhotoPickerActivity's views through ButterKnife. bind finds the title bar, the photo grid
 * and the OK button in the source, casts each into the target's fields and routes OK clicks to
 * target.onClick; unbind clears all three fields.
 */
package com.gartanix.vinohobby.photopicker;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;

public class PhotoPickerActivity$$ViewBinder<T extends com.gartanix.vinohobby.photopicker.PhotoPickerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is absent from the layout, so a
    // renamed id fails at bind time.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (EaseTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.gv_photos, "field 'gv_photos'");
    target.gv_photos = (GridView) finder.castView(view, R.id.gv_photos, "field 'gv_photos'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = (Button) finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on OK runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.gv_photos = null;
    target.btn_ok = null;
  }
}
