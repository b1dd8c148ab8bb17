/*
 * Fills SearchActivity's search box, history list, result list, refresh layout and its empty,
 * error and loading panels from source, and sends clicks on four controls to the activity's single
 * onClick with the clicked view. unbind clears the fields, detaches all four listeners and can run
 * only once.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.ui.customview.EmptyRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  /**
   * These four fields hold the click targets in the order they are wired below (clean_history,
   * search_btn_back, search_delete_iv, search_btn), so unbind can detach each listener.
   */
  public View view2131231028;

  public View view2131231412;

  public View view2131231339;

  public View view2131230962;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so the layout must contain every
    // view bound here; the typed variants also require the view to be of the given class.
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.flowView = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowView'", RecyclerView.class);
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_lay, "field 'emptyView'");
    // refresh_lay must be a SmartRefreshLayout for this lookup to succeed.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.historyLay = Utils.findRequiredView(source, R.id.history_lay, "field 'historyLay'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.loadingView = Utils.findRequiredView(source, R.id.loading, "field 'loadingView'");
    target.net_err_tv = Utils.findRequiredViewAsType(source, R.id.net_err_tv, "field 'net_err_tv'", TextView.class);
    // Each listener below forwards the clicked view to the same onClick, and the debouncing
    // wrapper ignores rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.clean_history, "method 'onClick'");
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn_back, "method 'onClick'");
    view2131231412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_delete_iv, "method 'onClick'");
    view2131231339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'");
    view2131230962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.contentView = null;
    target.et_search = null;
    target.flowView = null;
    target.rv_search = null;
    target.emptyView = null;
    target.smartRefreshLayout = null;
    target.historyLay = null;
    target.net_err_lay = null;
    target.loadingView = null;
    target.net_err_tv = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the released activity.
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131231412.setOnClickListener(null);
    view2131231412 = null;
    view2131231339.setOnClickListener(null);
    view2131231339 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
  }
}
