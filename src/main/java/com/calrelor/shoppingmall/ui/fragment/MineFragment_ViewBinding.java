/*
 * Connects MineFragment to its layout. The constructor finds eight required views and stores them
 * on the fragment's fields, then attaches debounced click listeners to seven order and service
 * views, all of which call MineFragment.onClick. Each clickable view is also kept in a field here,
 * because the fragment holds no reference to it. unbind clears the fragment's fields, detaches and
 * forgets each listener view, and nulls target so that a second call throws IllegalStateException.
 */
package com.calrelor.shoppingmall.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrelor.shoppingmall.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and serves as the flag that the bindings are live.
   */
  public MineFragment target;

  public View viewAllOrders;

  public View viewUnPay;

  public View viewUnConfirm;

  public View viewSuccess;

  public View viewUnDelivered;

  public View viewUnReceiving;

  public View viewOtherServices;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if a view is missing or of another type, so a layout
    // change shows up at bind time rather than on first use.
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.rv_mine_menu = Utils.findRequiredViewAsType(source, R.id.rv_mine_menu, "field 'rv_mine_menu'", RecyclerView.class);
    target.tv_unPay = Utils.findRequiredViewAsType(source, R.id.tv_unPay, "field 'tv_unPay'", TextView.class);
    target.tv_unDelivered = Utils.findRequiredViewAsType(source, R.id.tv_unDelivered, "field 'tv_unDelivered'", TextView.class);
    target.tv_unReceiving = Utils.findRequiredViewAsType(source, R.id.tv_unReceiving, "field 'tv_unReceiving'", TextView.class);
    target.tv_successs = Utils.findRequiredViewAsType(source, R.id.tv_successs, "field 'tv_successs'", TextView.class);
    target.tv_unConfirm = Utils.findRequiredViewAsType(source, R.id.tv_unConfirm, "field 'tv_unConfirm'", TextView.class);
    // These views are only click sources, so they are found as plain Views and are not stored on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.tv_all_orders, "method 'onClick'");
    viewAllOrders = view;
    // The debouncing listener drops a click that comes too soon after another, so a quick double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unPay_layout, "method 'onClick'");
    viewUnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unConfirm_layout, "method 'onClick'");
    viewUnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.success_layout, "method 'onClick'");
    viewSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unDelivered_layout, "method 'onClick'");
    viewUnDelivered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unReceiving_layout, "method 'onClick'");
    viewUnReceiving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_services, "method 'onClick'");
    viewOtherServices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to a view tree that is being torn down.
    target.tv_nick = null;
    target.iv_avatar = null;
    target.rv_mine_menu = null;
    target.tv_unPay = null;
    target.tv_unDelivered = null;
    target.tv_unReceiving = null;
    target.tv_successs = null;
    target.tv_unConfirm = null;

    // Each listener is detached before its field is cleared, because every listener captures the
    // fragment as its target.
    viewAllOrders.setOnClickListener(null);
    viewAllOrders = null;
    viewUnPay.setOnClickListener(null);
    viewUnPay = null;
    viewUnConfirm.setOnClickListener(null);
    viewUnConfirm = null;
    viewSuccess.setOnClickListener(null);
    viewSuccess = null;
    viewUnDelivered.setOnClickListener(null);
    viewUnDelivered = null;
    viewUnReceiving.setOnClickListener(null);
    viewUnReceiving = null;
    viewOtherServices.setOnClickListener(null);
    viewOtherServices = null;
  }
}
