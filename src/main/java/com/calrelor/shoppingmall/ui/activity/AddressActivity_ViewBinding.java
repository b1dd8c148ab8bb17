/*
 * Binds an AddressActivity to its layout. The constructor fills the activity's fields for the
 * title, the list and its SmartRefreshLayout, and the empty, loading and network-error views, and
 * sends clicks on three more views to the activity's onClick. unbind runs once after the
 * constructor, nulls those fields and removes the three listeners.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrelor.shoppingmall.ui.customview.EmptyRecyclerView;

public class AddressActivity_ViewBinding implements Unbinder {
  public AddressActivity target;

  public View backView;

  public View manageView;

  public View addView;

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredView(source, 2131230887, "field 'contentView'");
    target.tv_title = Utils.findRequiredViewAsType(source, 2131231422, "field 'tv_title'", TextView.class);
    // The view at this id must be an EmptyRecyclerView, not just any RecyclerView.
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the type
    // differs.
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131231176, "field 'recyclerView'", EmptyRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, 2131231239, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, 2131230937, "field 'emptyView'");
    target.net_err_lay = Utils.findRequiredView(source, 2131231113, "field 'net_err_lay'");
    target.loadingView = Utils.findRequiredView(source, 2131231068, "field 'loadingView'");
    target.net_err_tv = Utils.findRequiredViewAsType(source, 2131231114, "field 'net_err_tv'", TextView.class);
    // These three views are looked up only for their clicks and are never stored on the activity.
    // backView, manageView and addView are therefore the only references unbind can use to detach
    // them.
    view = Utils.findRequiredView(source, 2131231334, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231329, "method 'onClick'");
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131230962, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tv_title = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.emptyView = null;
    target.net_err_lay = null;
    target.loadingView = null;
    target.net_err_tv = null;

    backView.setOnClickListener(null);
    backView = null;
    manageView.setOnClickListener(null);
    manageView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
