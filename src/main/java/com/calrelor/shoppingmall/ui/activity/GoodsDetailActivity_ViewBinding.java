/*
 * Binds a GoodsDetailActivity's views from a root view into the activity's fields, and wires six
 * clickable views to the activity's single onClick handler. Each clicked view is kept in its own
 * field so unbind can detach it later. The constructor runs first. unbind then clears the activity
 * fields and the listeners and drops the reference to the activity, after which a second unbind
 * call throws.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrelor.shoppingmall.R;
import com.google.android.material.tabs.TabLayout;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  public GoodsDetailActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the other view fields serve the same
   * purpose.
   */
  public View view2131231028;

  public View view2131231406;

  public View view2131231345;

  public View view2131230962;

  public View view2131231329;

  public View view2131231389;

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source and names the quoted field in
    // the message. A layout missing any of these views therefore fails at binding time rather than
    // later through a null field.
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.net_err_lay = Utils.findRequiredView(source, R.id.net_err_lay, "field 'net_err_lay'");
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager2.class);
    target.net_err_tv = Utils.findRequiredViewAsType(source, R.id.net_err_tv, "field 'net_err_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131231028 = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click view here forwards to the same method, so onClick must tell them apart by
        // the passed view.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase, "method 'onClick'");
    view2131231406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "method 'onClick'");
    view2131231345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fail_btn, "method 'onClick'");
    view2131230962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    view2131231329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onClick'");
    view2131231389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // target is read into a local and then nulled before clearing, so a second call sees null here
    // and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tabLayout = null;
    target.net_err_lay = null;
    target.loadingView = null;
    target.viewPager2 = null;
    target.net_err_tv = null;

    // Each anonymous listener captures target, so a listener left on a view that outlives the
    // activity would keep the activity reachable.
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131231406.setOnClickListener(null);
    view2131231406 = null;
    view2131231345.setOnClickListener(null);
    view2131231345 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131231329.setOnClickListener(null);
    view2131231329 = null;
    view2131231389.setOnClickListener(null);
    view2131231389 = null;
  }
}
