/*
 * Connects a WineRackActivity to its layout: the bottle list and the position, name and year
 * labels are found by id and cast to their fields. The scan label is looked up only to route its
 * clicks to the activity's onClick, so it has no field, and unbind clears the four fields.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.widget.MyRecycleView;

public class WineRackActivity$$ViewBinder<T extends WineRackActivity> implements ButterKnife.ViewBinder<T> {
    public WineRackActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.rcv_bottle, "field \'rcv_bottle\'");
        target.rcv_bottle = (MyRecycleView)finder.castView(view, R.id.rcv_bottle, "field \'rcv_bottle\'");
        view = (View)finder.findRequiredView(source, R.id.tv_position, "field \'tv_position\'");
        target.tv_position = (TextView)finder.castView(view, R.id.tv_position, "field \'tv_position\'");
        view = (View)finder.findRequiredView(source, R.id.tv_name, "field \'tv_name\'");
        target.tv_name = (TextView)finder.castView(view, R.id.tv_name, "field \'tv_name\'");
        view = (View)finder.findRequiredView(source, R.id.tv_year, "field \'tv_year\'");
        target.tv_year = (TextView)finder.castView(view, R.id.tv_year, "field \'tv_year\'");
        view = (View)finder.findRequiredView(source, R.id.tv_scan, "method \'onClick\'");
        // The listener is a DebouncingOnClickListener, so a click that arrives before the main
        // thread resets the shared flag after an earlier bound click is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    public void unbind(T target) {
        target.rcv_bottle = null;
        target.tv_position = null;
        target.tv_name = null;
        target.tv_year = null;
    }
}
