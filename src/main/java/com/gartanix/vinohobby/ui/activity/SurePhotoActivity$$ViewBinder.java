/*
 * Binds SurePhotoActivity's six views by id and sends clicks on its back and commit buttons to the
 * activity's onClick. bind looks up each view and casts it; camera_bg and camera_bg2 are plain
 * View fields and need no cast. unbind nulls the same six fields but leaves the click listeners
 * attached to the views.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartanix.vinohobby.R;

public class SurePhotoActivity$$ViewBinder<T extends SurePhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_sure, "field 'iv_sure'");
    target.iv_sure = (ImageView) finder.castView(view, R.id.iv_sure, "field 'iv_sure'");
    view = (View) finder.findRequiredView(source, R.id.camera_bg, "field 'camera_bg'");
    target.camera_bg = view;
    view = (View) finder.findRequiredView(source, R.id.camera_bg2, "field 'camera_bg2'");
    target.camera_bg2 = view;
    // The description names both the field and the method, so a missing back view reports that
    // neither could be bound.
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled. It then passes the view to onClick, which tells the two buttons apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = (Button) finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.iv_sure = null;
    target.camera_bg = null;
    target.camera_bg2 = null;
    target.back = null;
    target.btn_commit = null;
    target.progressBar = null;
  }
}
