/*
 * Fills and clears the nine view fields of ScanAdapter.ScanViewHolder. bind looks each id up in
 * the source view, casts it to the field's type and stores it, and unbind sets the same fields
 * back to null. Every lookup is required, so the row layout must contain all nine ids.
 */
package com.gartanix.vinohobby.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

/**
 * T may be ScanViewHolder or any subclass, so one binder serves both.
 */
public class ScanAdapter$ScanViewHolder$$ViewBinder<T extends ScanAdapter.ScanViewHolder> implements ButterKnife.ViewBinder<T>{
    /**
     * Fields are bound in a fixed order, and a missing id stops binding at that point with an
     * error naming the field from its quoted text.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");

        view = finder.findRequiredView(source, R.id.iv_body, "field 'iv_body'");
        target.iv_body = finder.castView(view, R.id.iv_body, "field 'iv_body'");

        view = finder.findRequiredView(source, R.id.tv_scan, "field 'tv_scan'");
        target.tv_scan = finder.castView(view, R.id.tv_scan, "field 'tv_scan'");

        view = finder.findRequiredView(source, R.id.iv_place, "field 'iv_place'");
        target.iv_place = finder.castView(view, R.id.iv_place, "field 'iv_place'");


        view = finder.findRequiredView(source, R.id.iv_header, "field 'iv_header'");
        target.iv_header = finder.castView(view, R.id.iv_header, "field 'iv_header'");



        // The field is tv_zan but the view id is tv_star, matching the @Bind on that field.
        view = finder.findRequiredView(source, R.id.tv_star, "field 'tv_zan'");
        // Because the id is tv_star, a layout with tv_zan but no tv_star fails with a message
        // naming tv_zan.
        target.tv_zan = finder.castView(view, R.id.tv_star, "field 'tv_zan'");

        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
        target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");

        view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
        target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");

        view = finder.findRequiredView(source, R.id.ll_delete, "field 'll_delete'");
        target.ll_delete = finder.castView(view, R.id.ll_delete, "field 'll_delete'");


    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind so the holder stops referencing its views.
        target.tv_time=null;
        target.iv_body=null;
        target.tv_scan=null;
        target.iv_place=null;
        target.iv_header=null;
        target.tv_zan=null;
        target.tv_comment=null;
        target.tv_share=null;
        target.ll_delete=null;
    }
}
