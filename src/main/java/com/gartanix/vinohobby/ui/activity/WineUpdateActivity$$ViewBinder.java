/*
 * Binds eight views of WineUpdateActivity: the title bar, the wine image, the two name text views,
 * three edit fields and the commit button. Every lookup is required, so a layout missing one of
 * these ids stops binding with the quoted description. The commit button is the only view that is
 * both kept in a field and wired to target.onClick; unbind clears the eight fields but leaves that
 * listener on the button.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;

public class WineUpdateActivity$$ViewBinder<T extends WineUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (EaseTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.iv_wine, "field 'iv_wine'");
    target.iv_wine = (ImageView) finder.castView(view, R.id.iv_wine, "field 'iv_wine'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_name_e, "field 'tv_name_e'");
    target.tv_name_e = (TextView) finder.castView(view, R.id.tv_name_e, "field 'tv_name_e'");
    view = (View) finder.findRequiredView(source, R.id.et_number, "field 'et_number'");
    target.et_number = (EditText) finder.castView(view, R.id.et_number, "field 'et_number'");
    view = (View) finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = (EditText) finder.castView(view, R.id.et_address, "field 'et_address'");
    view = (View) finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = (EditText) finder.castView(view, R.id.et_content, "field 'et_content'");
    // The description names both the field and the method, so a missing btn_commit reports both of
    // its uses.
    view = (View) finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = (Button) finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    // Taps go through a debouncing listener, so a quick second tap on commit is dropped before it
    // reaches target.onClick.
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

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.iv_wine = null;
    target.tv_name = null;
    target.tv_name_e = null;
    target.et_number = null;
    target.et_address = null;
    target.et_content = null;
    target.btn_commit = null;
  }
}
