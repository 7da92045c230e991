/*
 * Binds the two view fields of a VEcologyActivity, rcv_interaction and titleBar, to the views with
 * ids rcv_interaction and title_bar in source, and sets both back to null on unbind; a missing
 * view or one of the wrong type fails with the quoted field name.
 */
package com.gartanix.vinohobby.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

public class VEcologyActivity$$ViewBinder<T extends VEcologyActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rcv_interaction, "field 'rcv_interaction'");
        target.rcv_interaction = finder.castView(view, R.id.rcv_interaction, "field 'rcv_interaction'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    }

    @Override public void unbind(T target) {
        target.rcv_interaction = null;
        target.titleBar = null;
    }
}
