/*
 * Wires the views of IndexFragment's layout to its fields and to its click handler. bind looks up
 * each view by id in the source, casts it to the field's declared type and stores it on the
 * target. ll_all, ll_scan and ll_add also get a listener that forwards to target.onClick, so all
 * three share one switch on the view id. unbind clears only the six stored fields, so it has to
 * follow bind to release those references.
 */
package com.gartanix.vinohobby.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.widget.MyRecycleView;
import com.gartanix.vinohobby.widget.xrecycleview.XRecyclerView;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so every id
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rcv_bottle, "field 'rcv_bottle'");
    target.rcv_bottle = finder.<MyRecycleView>castView(view, R.id.rcv_bottle, "field 'rcv_bottle'");
    view = finder.findRequiredView(source, R.id.left_layout, "field 'left_layout'");
    target.left_layout = finder.<RelativeLayout>castView(view, R.id.left_layout, "field 'left_layout'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'll_all' and method 'onClick'");
    target.ll_all = finder.<LinearLayout>castView(view, R.id.ll_all, "field 'll_all'");
    // The debouncing listener drops quick repeat taps, so a fast double tap starts the target
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rcv_type, "field 'rcv_type'");
    target.rcv_type = finder.<XRecyclerView>castView(view, R.id.rcv_type, "field 'rcv_type'");
    view = finder.findRequiredView(source, R.id.tv_null, "field 'tv_null'");
    target.tv_null = finder.<TextView>castView(view, R.id.tv_null, "field 'tv_null'");
    view = finder.findRequiredView(source, R.id.ll_scan, "field 'll_scan' and method 'onClick'");
    target.ll_scan = finder.<LinearLayout>castView(view, R.id.ll_scan, "field 'll_scan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_add has a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rcv_bottle = null;
    target.left_layout = null;
    target.ll_all = null;
    target.rcv_type = null;
    target.tv_null = null;
    target.ll_scan = null;
  }
}
