/*
 * Binds PhotoRecordActivity's views from a source view by resource id: a refresh layout, an
 * EmptyRecyclerView list, an empty view, the loading and network-error views, and two clickable
 * views. Both clicks, on tv_title_right and on a view with no activity field, go to the activity's
 * single onClick through debounced listeners, so onClick tells them apart by the view it receives.
 * unbind may run once: it clears target first, nulls the nine fields, then detaches both listeners
 * through the views kept here.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrelor.shoppingmall.ui.customview.EmptyRecyclerView;

public class PhotoRecordActivity_ViewBinding implements Unbinder {
  public PhotoRecordActivity target;

  public View viewTvTitleRight;

  public View firstClickView;

  public PhotoRecordActivity_ViewBinding(final PhotoRecordActivity target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredView(source, 2131230887, "field 'contentView'");
    target.tv_title = Utils.findRequiredViewAsType(source, 2131231422, "field 'tv_title'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, 2131231239, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // This list uses a different id from the other bindings' recyclerView and must be an
    // EmptyRecyclerView, or the type check throws IllegalStateException.
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131231193, "field 'recyclerView'", EmptyRecyclerView.class);
    view = Utils.findRequiredView(source, 2131231423, "field 'tv_title_right' and method 'onClick'");
    target.tv_title_right = Utils.castView(view, 2131231423, "field 'tv_title_right'", TextView.class);
    viewTvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // emptyView is only stored here; nothing in this binding attaches it to the list.
    target.emptyView = Utils.findRequiredView(source, 2131230937, "field 'emptyView'");
    target.net_err_lay = Utils.findRequiredView(source, 2131231113, "field 'net_err_lay'");
    target.loadingView = Utils.findRequiredView(source, 2131231068, "field 'loadingView'");
    target.net_err_tv = Utils.findRequiredViewAsType(source, 2131231114, "field 'net_err_tv'", TextView.class);
    view = Utils.findRequiredView(source, 2131231334, "method 'onClick'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tv_title = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.tv_title_right = null;
    target.emptyView = null;
    target.net_err_lay = null;
    target.loadingView = null;
    target.net_err_tv = null;

    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
  }
}
