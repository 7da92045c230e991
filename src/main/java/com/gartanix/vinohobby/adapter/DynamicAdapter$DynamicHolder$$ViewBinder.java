/*
 * Wires the nine views of a DynamicAdapter.DynamicHolder row to the holder's fields, and clears
 * them again. bind looks up each id in source through the finder. A missing required view makes
 * the lookup fail, and each found view is cast to its field's type. unbind sets every one of the
 * nine fields back to null, so the holder's views must not be touched after it runs.
 */
package com.gartanix.vinohobby.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

public class DynamicAdapter$DynamicHolder$$ViewBinder<T extends com.gartanix.vinohobby.adapter.DynamicAdapter.DynamicHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only names the field in the error raised when the id is absent from
    // source. The single view variable is reused for each lookup, and the order of the nine
    // lookups carries no meaning.
    view = finder.findRequiredView(source, R.id.iv_body, "field 'iv_body'");
    target.iv_body = finder.castView(view, R.id.iv_body, "field 'iv_body'");
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'tv_scan'");
    target.tv_scan = finder.castView(view, R.id.tv_scan, "field 'tv_scan'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'iv_header'");
    target.iv_header = finder.castView(view, R.id.iv_header, "field 'iv_header'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tv_describe'");
    target.tv_describe = finder.castView(view, R.id.tv_describe, "field 'tv_describe'");
    view = finder.findRequiredView(source, R.id.tv_zan, "field 'tv_zan'");
    target.tv_zan = finder.castView(view, R.id.tv_zan, "field 'tv_zan'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
  }

  /**
   * Nulls exactly the fields that bind assigned. A bind after this repopulates them from a fresh
   * source.
   */
  @Override
  public void unbind(T target) {
    target.iv_body = null;
    target.tv_scan = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_date = null;
    target.tv_describe = null;
    target.tv_zan = null;
    target.tv_comment = null;
    target.tv_share = null;
  }
}
