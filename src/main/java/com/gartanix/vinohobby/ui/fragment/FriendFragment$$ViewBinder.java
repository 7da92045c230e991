package com.gartanix.vinohobby.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;

public class FriendFragment$$ViewBinder<T extends com.gartanix.vinohobby.ui.fragment.FriendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.iv_head_s, "field 'iv_head_s' and method 'onClick'");
    target.iv_head_s = finder.castView(view, R.id.iv_head_s, "field 'iv_head_s'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_level_star, "field 'tv_level_star'");
    target.tv_level_star = finder.castView(view, R.id.tv_level_star, "field 'tv_level_star'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.tv_medal_level, "field 'tv_medal_level'");
    target.tv_medal_level = finder.castView(view, R.id.tv_medal_level, "field 'tv_medal_level'");
    view = finder.findRequiredView(source, R.id.tv_medal, "field 'tv_medal'");
    target.tv_medal = finder.castView(view, R.id.tv_medal, "field 'tv_medal'");
    view = finder.findRequiredView(source, R.id.tv_friend_count, "field 'tv_friend_count'");
    target.tv_friend_count = finder.castView(view, R.id.tv_friend_count, "field 'tv_friend_count'");
    view = finder.findRequiredView(source, R.id.tv_wine_count, "field 'tv_wine_count'");
    target.tv_wine_count = finder.castView(view, R.id.tv_wine_count, "field 'tv_wine_count'");
    view = finder.findRequiredView(source, R.id.iv_huxi, "field 'iv_huxi'");
    target.iv_huxi = finder.castView(view, R.id.iv_huxi, "field 'iv_huxi'");
    view = finder.findRequiredView(source, R.id.tv_msg_time, "field 'tv_msg_time'");
    target.tv_msg_time = finder.castView(view, R.id.tv_msg_time, "field 'tv_msg_time'");
    view = finder.findRequiredView(source, R.id.unread_msg_number1, "field 'unread_msg_number1'");
    target.unread_msg_number1 = finder.castView(view, R.id.unread_msg_number1, "field 'unread_msg_number1'");
    view = finder.findRequiredView(source, R.id.unread_msg_number2, "field 'unread_msg_number2'");
    target.unread_msg_number2 = finder.castView(view, R.id.unread_msg_number2, "field 'unread_msg_number2'");
    view = finder.findRequiredView(source, R.id.unread_msg_number3, "field 'unread_msg_number3'");
    target.unread_msg_number3 = finder.castView(view, R.id.unread_msg_number3, "field 'unread_msg_number3'");
    view = finder.findRequiredView(source, R.id.wiperswich, "field 'wiperSwitch'");
    target.wiperSwitch = finder.castView(view, R.id.wiperswich, "field 'wiperSwitch'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rl_bg'");
    target.rl_bg = finder.castView(view, R.id.rl_bg, "field 'rl_bg'");
    view = finder.findRequiredView(source, R.id.tv_dong_time, "field 'tv_dong_time'");
    target.tv_dong_time = finder.castView(view, R.id.tv_dong_time, "field 'tv_dong_time'");
    view = finder.findRequiredView(source, R.id.tv_scan_time, "field 'tv_scan_time'");
    target.tv_scan_time = finder.castView(view, R.id.tv_scan_time, "field 'tv_scan_time'");
    view = finder.findRequiredView(source, R.id.rl_message, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_dynamic, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_scan, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_head_bg, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right_layout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.friend_ll, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.integral_ll, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wine_ll, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_level, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.iv_head = null;
    target.iv_head_s = null;
    target.tv_address = null;
    target.tv_username = null;
    target.tv_level_star = null;
    target.tv_level = null;
    target.tv_medal_level = null;
    target.tv_medal = null;
    target.tv_friend_count = null;
    target.tv_wine_count = null;
    target.iv_huxi = null;
    target.tv_msg_time = null;
    target.unread_msg_number1 = null;
    target.unread_msg_number2 = null;
    target.unread_msg_number3 = null;
    target.wiperSwitch = null;
    target.rl_bg = null;
    target.tv_dong_time = null;
    target.tv_scan_time = null;
  }
}
