/*
 * Wires HomeFragment to its layout. The constructor looks up each required view in source, stores
 * it on the fragment's fields, and sends clicks on the city, search and refresh views to
 * HomeFragment.onClick through debounced listeners. unbind reverses this: it nulls the fragment's
 * fields and detaches the three listeners. The target field doubles as a bound flag, so unbind
 * works only once per binding.
 */
package com.calrelor.shoppingmall.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrelor.shoppingmall.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the
   * fragment's own fields are cleared.
   */
  public View viewSearch;

  public View viewRefresh;

  public View viewCity;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
    // tv_city is first found as a plain View because it is both a bound field and a click source;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.net_err_tv = Utils.findRequiredViewAsType(source, R.id.net_err_tv, "field 'net_err_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_btn, "method 'onClick'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running the
    // clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rv_goods = null;
    target.tv_city = null;
    target.net_err_lay = null;
    target.loadingView = null;
    target.net_err_tv = null;

    viewCity.setOnClickListener(null);
    viewCity = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
  }
}
