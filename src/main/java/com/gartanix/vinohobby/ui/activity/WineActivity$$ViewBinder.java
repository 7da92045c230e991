/*
 * Wires a WineActivity to its layout: the title bar, wine grid, cancel and confirm labels and
 * bottom bar are assigned to their fields by id. Clicks on the cancel and confirm labels are
 * routed to the activity's onClick, and unbind clears the five fields.
 */
package com.gartanix.vinohobby.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;

public class WineActivity$$ViewBinder<T extends WineActivity> implements ButterKnife.ViewBinder<T> {
    public WineActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.title_bar, "field \'titleBar\'");
        target.titleBar = (EaseTitleBar)finder.castView(view, R.id.title_bar, "field \'titleBar\'");
        view = (View)finder.findRequiredView(source, R.id.rcv_wine, "field \'rcv_wine\'");
        target.rcv_wine = (RecyclerView)finder.castView(view, R.id.rcv_wine, "field \'rcv_wine\'");
        view = (View)finder.findRequiredView(source, R.id.tv_cancel, "field \'tv_cancel\' and method \'onClick\'");
        target.tv_cancel = (TextView)finder.castView(view, R.id.tv_cancel, "field \'tv_cancel\'");
        // Each click goes through a DebouncingOnClickListener. It ignores further clicks on any
        // bound view until the main thread has run a pending reset, then passes the clicked view
        // to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_sure, "field \'tv_sure\' and method \'onClick\'");
        target.tv_sure = (TextView)finder.castView(view, R.id.tv_sure, "field \'tv_sure\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.ll_bottom, "field \'ll_bottom\'");
        target.ll_bottom = (LinearLayout)finder.castView(view, R.id.ll_bottom, "field \'ll_bottom\'");
    }

    /**
     * Only the fields are cleared here; the click listeners set in bind stay on the views.
     */
    public void unbind(T target) {
        target.titleBar = null;
        target.rcv_wine = null;
        target.tv_cancel = null;
        target.tv_sure = null;
        target.ll_bottom = null;
    }
}
