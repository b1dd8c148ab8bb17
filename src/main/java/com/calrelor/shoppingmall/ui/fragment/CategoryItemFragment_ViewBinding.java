/*
 * Connects CategoryItemFragment to its layout. The constructor finds each view by id and stores it
 * in the matching fragment field. It sends clicks on the refresh layout, the menu header and the
 * retry button to the fragment's onClick through debouncing listeners, which suppress rapid repeat
 * clicks. unbind clears the fields and listeners exactly once, and a second call throws
 * IllegalStateException. A missing view or a wrong view type makes the constructor throw, naming
 * the field in the message.
 */
package com.calrelor.shoppingmall.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.ui.customview.EmptyRecyclerView;

public class CategoryItemFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public CategoryItemFragment target;

  /**
   * The three click sources are kept here, apart from the fragment's fields, so unbind can still
   * detach their listeners after those fields are nulled.
   */
  public View smartRefreshLayoutView;

  public View menuLayoutView;

  public View retryView;

  public CategoryItemFragment_ViewBinding(final CategoryItemFragment target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View because it is both a field and a click source; castView then checks
    // that it is a SmartRefreshLayout.
    view = Utils.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout' and method 'onClick'");
    target.smartRefreshLayout = Utils.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    smartRefreshLayoutView = view;
    // Clicks on the goods area go to onClick, which closes the dropdown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv_menu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rv_menu'", RecyclerView.class);
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", EmptyRecyclerView.class);
    target.tv_menuName = Utils.findRequiredViewAsType(source, R.id.tv_menuName, "field 'tv_menuName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_layout, "field 'menu_layout' and method 'onClick'");
    // The menu header is stored as a plain View, so no cast is needed.
    target.menu_layout = view;
    menuLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.loadingView = Utils.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    // The dropdown grid and dark overlay are fields only; the fragment shows and hides them
    // itself.
    target.rv_pop_menu = Utils.findRequiredViewAsType(source, R.id.rv_pop_menu, "field 'rv_pop_menu'", RecyclerView.class);
    target.dark_layout = Utils.findRequiredView(source, R.id.dark_layout, "field 'dark_layout'");
    target.net_err_tv = Utils.findRequiredViewAsType(source, R.id.net_err_tv, "field 'net_err_tv'", TextView.class);
    // Retry is only a click source, so it gets no fragment field.
    view = Utils.findRequiredView(source, R.id.retry, "method 'onClick'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call fails the check above instead of touching
    // nulled fields.
    this.target = null;

    target.smartRefreshLayout = null;
    target.rv_menu = null;
    target.rv_goods = null;
    target.tv_menuName = null;
    target.menu_layout = null;
    target.iv_arrow = null;
    target.emptyView = null;
    target.net_err_lay = null;
    target.loadingView = null;
    target.rv_pop_menu = null;
    target.dark_layout = null;
    target.net_err_tv = null;

    // Detaching the listeners keeps the views from calling onClick on a fragment whose fields are
    // now null.
    smartRefreshLayoutView.setOnClickListener(null);
    smartRefreshLayoutView = null;
    menuLayoutView.setOnClickListener(null);
    menuLayoutView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
