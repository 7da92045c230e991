/*
 * Binds ScanInfoActivity's annotated fields to its layout: bind finds each required view by id and
 * casts it to the field's type, and unbind clears the same five fields. The send button also gets
 * a click listener that forwards to the activity's onClick.
 */
package com.gartanix.vinohobby.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;

public class ScanInfoActivity$$ViewBinder<T extends ScanInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (EaseTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = (View) finder.findRequiredView(source, R.id.rcv_discuss, "field 'rcv_dicuss'");
        target.rcv_dicuss = (RecyclerView) finder.castView(view, R.id.rcv_discuss, "field 'rcv_dicuss'");
        view = (View) finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
        target.ll_comment = (RelativeLayout) finder.castView(view, R.id.ll_comment, "field 'll_comment'");
        view = (View) finder.findRequiredView(source, R.id.et_msg, "field 'et_msg'");
        target.et_msg = (EditText) finder.castView(view, R.id.et_msg, "field 'et_msg'");
        // The send button's view is looked up once and used both for the field and for the click
        // wiring below.
        view = (View) finder.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
        target.tv_send = (TextView) finder.castView(view, R.id.tv_send, "field 'tv_send'");
        // The debouncing listener drops a tap that arrives before the previous one has finished
        // being handled, and passes each accepted tap to onClick with the button as its view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views; the send button's
        // listener stays set on the view.
        target.titleBar = null;
        target.rcv_dicuss = null;
        target.ll_comment = null;
        target.et_msg = null;
        target.tv_send = null;
    }
}
