/*
 * Fills and clears the eight view fields of SwipeRecyclerViewAdapter.SimpleViewHolder. bind looks
 * up each id in the source, casts the view to the field's type and stores it, and unbind nulls the
 * same fields. Several fields are named differently from their ids, and the quoted text always
 * names the field.
 */
package com.gartanix.vinohobby.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

/**
 * Works for SimpleViewHolder and any subclass of it.
 */
public class SwipeRecyclerViewAdapter$SimpleViewHolder$$ViewBinder<T extends SwipeRecyclerViewAdapter.SimpleViewHolder> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Field and id differ here and for the next three: the ids swipe, position, text_data and
        // delete fill swipeLayout, textViewPos, textViewData and buttonDelete.
        view = finder.findRequiredView(source, R.id.swipe, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipe, "field 'swipeLayout'");

        view = finder.findRequiredView(source, R.id.position, "field 'textViewPos'");
        target.textViewPos = finder.castView(view, R.id.position, "field 'textViewPos'");

        view = finder.findRequiredView(source, R.id.text_data, "field 'textViewData'");
        target.textViewData = finder.castView(view, R.id.text_data, "field 'textViewData'");
        view = finder.findRequiredView(source, R.id.delete, "field 'buttonDelete'");
        target.buttonDelete = finder.castView(view, R.id.delete, "field 'buttonDelete'");

        view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
        target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");

        view = finder.findRequiredView(source, R.id.iv_header, "field 'iv_header'");
        // castView returns the field's own type, here RoundImageView, so the view under iv_header
        // must be one.
        target.iv_header = finder.castView(view, R.id.iv_header, "field 'iv_header'");

        view = finder.findRequiredView(source, R.id.iv_body, "field 'iv_body'");
        target.iv_body = finder.castView(view, R.id.iv_body, "field 'iv_body'");

        // rl_item is the last lookup, so a layout missing it fails only after the other seven
        // fields are set.
        view = finder.findRequiredView(source, R.id.rl_item, "field 'rl_item'");
        target.rl_item = finder.castView(view, R.id.rl_item, "field 'rl_item'");

    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind so the holder stops referencing its views.
        target.swipeLayout=null;
        target.textViewPos=null;
        target.textViewData=null;
        target.buttonDelete=null;
        target.tv_date=null;
        target.iv_header=null;
        target.iv_body=null;
        target.rl_item=null;
    }
}
