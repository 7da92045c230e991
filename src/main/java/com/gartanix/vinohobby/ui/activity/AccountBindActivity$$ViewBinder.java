/*
 * Binds nothing and clears nothing, since the account-bind activity declares no bound views.
 */
package com.gartanix.vinohobby.ui.activity;

import butterknife.ButterKnife;

public class AccountBindActivity$$ViewBinder<T extends AccountBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override public void unbind(T target) {
  }
}
