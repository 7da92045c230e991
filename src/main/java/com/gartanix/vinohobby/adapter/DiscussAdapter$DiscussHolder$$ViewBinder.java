/*
 * Binds a DiscussHolder's single tv_msg field to the view with that id under source, casting it to
 * TextViewFixTouchConsume and throwing if it is absent; unbind sets it back to null.
 */
package com.gartanix.vinohobby.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.widget.TextViewFixTouchConsume;

public class DiscussAdapter$DiscussHolder$$ViewBinder<T extends DiscussAdapter.DiscussHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tv_msg'");
    target.tv_msg = (TextViewFixTouchConsume) finder.castView(view, R.id.tv_msg, "field 'tv_msg'");
  }

  @Override public void unbind(T target) {
    target.tv_msg = null;
  }
}
