/*
 * Binds ContactListFragment's views. bind finds title_bar and rcv_contact in the source view,
 * requires both to exist, and casts them into the fragment's fields; unbind nulls the same two
 * fields.
 */
package com.gartanix.vinohobby.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

/**
 * Binds ContactListFragment's title bar and list from fragment_contact_list.
 */
public class ContactListFragment$$ViewBinder<T extends ContactListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
    view = finder.findRequiredView(source, R.id.rcv_contact, "field 'rcv_contact'");
    target.rcv_contact = finder.castView(view, R.id.rcv_contact, "field 'rcv_contact'");
  }

  @Override public void unbind(T target) {
    target.title_bar = null;
    target.rcv_contact = null;
  }
}
