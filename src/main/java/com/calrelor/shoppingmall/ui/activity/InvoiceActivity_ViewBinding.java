/*
 * Binds InvoiceActivity's list, its refresh layout and its empty, loading and network-error views
 * from a root view, and routes clicks on three views to the activity's onClick. Which state view
 * is shown is left to the activity; this class only fills the fields. unbind reverses everything:
 * it clears eight fields, removes three listeners and drops the activity reference, and it throws
 * if run twice.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrelor.shoppingmall.ui.customview.EmptyRecyclerView;

public class InvoiceActivity_ViewBinding implements Unbinder {
  public InvoiceActivity target;

  public View view2131231334;

  public View view2131231329;

  public View view2131230962;

  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredView(source, 2131230887, "field 'contentView'");
    target.tv_title = Utils.findRequiredViewAsType(source, 2131231422, "field 'tv_title'", TextView.class);
    // The typed lookup fails unless the view is an EmptyRecyclerView, so the activity can rely on
    // that type.
    target.recycleView = Utils.findRequiredViewAsType(source, 2131231176, "field 'recycleView'", EmptyRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, 2131231239, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Untyped lookups: these views are only needed as plain View instances.
    target.emptyView = Utils.findRequiredView(source, 2131230937, "field 'emptyView'");
    target.net_err_lay = Utils.findRequiredView(source, 2131231113, "field 'net_err_lay'");
    target.loadingView = Utils.findRequiredView(source, 2131231068, "field 'loadingView'");
    target.net_err_tv = Utils.findRequiredViewAsType(source, 2131231114, "field 'net_err_tv'", TextView.class);
    view = Utils.findRequiredView(source, 2131231334, "method 'onClick'");
    view2131231334 = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, guarding against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231329, "method 'onClick'");
    view2131231329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131230962, "method 'onClick'");
    view2131230962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceActivity target = this.target;
    // A null target means unbind already ran. The local copy lets the clearing continue after
    // this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tv_title = null;
    target.recycleView = null;
    target.smartRefreshLayout = null;
    target.emptyView = null;
    target.net_err_lay = null;
    target.loadingView = null;
    target.net_err_tv = null;

    view2131231334.setOnClickListener(null);
    view2131231334 = null;
    view2131231329.setOnClickListener(null);
    view2131231329 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
  }
}
