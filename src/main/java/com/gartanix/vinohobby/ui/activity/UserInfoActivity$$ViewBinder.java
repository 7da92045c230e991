/*
 * Binds the five view fields of a UserInfoActivity to the views with matching ids in source, and
 * clears them again on unbind. Each field is found with findRequiredView and cast with castView to
 * its declared type; the quoted text names the field in the error raised when a view is missing or
 * of another type. Id ll_bottom fills field ll_botton.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
        target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
        view = finder.findRequiredView(source, R.id.rcv_dynamic, "field 'rcv_dynamic'");
        target.rcv_dynamic = finder.castView(view, R.id.rcv_dynamic, "field 'rcv_dynamic'");
        view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
        target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
        view = finder.findRequiredView(source, R.id.ll_chat, "field 'll_chat'");
        target.ll_chat = finder.castView(view, R.id.ll_chat, "field 'll_chat'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_botton'");
        target.ll_botton = finder.castView(view, R.id.ll_bottom, "field 'll_botton'");
    }

    /**
     * Drops every reference set by bind, so the views can be freed with their layout.
     */
    @Override public void unbind(T target) {
        target.title_bar = null;
        target.rcv_dynamic = null;
        target.tv_add = null;
        target.ll_chat = null;
        target.ll_botton = null;
    }
}
