/*
 * Wires the nine views of a VEcologyAdapter row holder. bind runs one find-then-cast step per
 * field: findRequiredView looks the id up in the source view, and castView converts the result to
 * the field's type. The quoted field name goes into the error ButterKnife raises when the id is
 * missing or the view has a different type. unbind sets all nine fields to null, so the holder
 * keeps no references to the row's views afterwards.
 */
package com.gartanix.vinohobby.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.widget.RoundImageView;

public class VEcologyAdapter$VHolder$$ViewBinder<T extends VEcologyAdapter.VHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_body, "field 'iv_body'");
    target.iv_body = finder.castView(view, R.id.iv_body, "field 'iv_body'");
    // iv_head is declared as a RoundImageView in the holder, so the row layout must use that view
    // type under R.id.iv_head.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_zan, "field 'tv_zan'");
    target.tv_zan = finder.castView(view, R.id.tv_zan, "field 'tv_zan'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
  }

  @Override public void unbind(T target) {
    target.iv_body = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_zan = null;
    target.tv_comment = null;
    target.tv_share = null;
    target.tv_date = null;
  }
}
