/*
 * Wires the row views of a VInterationAdapter.VHolder to the holder's fields and later releases
 * them. bind looks up each of the eight ids in the source view, casts the found view to the
 * field's type and stores it on the target. unbind clears the same eight fields so the holder
 * stops holding the views.
 */
package com.gartanix.vinohobby.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.widget.RoundImageView;

public class VInterationAdapter$VHolder$$ViewBinder<T extends VInterationAdapter.VHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, so a layout without one of these ids makes binding fail; the
    // quoted field text names which field could not be filled.
    view = finder.findRequiredView(source, R.id.iv_body, "field 'iv_body'");
    target.iv_body = finder.castView(view, R.id.iv_body, "field 'iv_body'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_zan, "field 'tv_zan'");
    target.tv_zan = finder.castView(view, R.id.tv_zan, "field 'tv_zan'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'");
    target.iv_logo = finder.castView(view, R.id.iv_logo, "field 'iv_logo'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the fields set in bind, one for one, so adding a field means adding it in
    // both methods.
    target.iv_body = null;
    target.tv_name = null;
    target.tv_zan = null;
    target.tv_comment = null;
    target.tv_location = null;
    target.tv_count = null;
    target.tv_share = null;
    target.iv_logo = null;
  }
}
