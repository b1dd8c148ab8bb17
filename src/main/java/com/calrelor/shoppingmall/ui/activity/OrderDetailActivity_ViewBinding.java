/*
 * Wires OrderDetailActivity's view fields and input handlers to views found under a source view by
 * resource id, and later tears that wiring down. The constructor looks up each view, checks it
 * against the field's type and stores it in the activity. Views that also take input get a
 * listener and are kept in this binding's own View fields. Every click listener forwards to the
 * activity's single onClick, and the list's touch listener forwards to onRvTouch. unbind may be
 * called only once: it nulls the activity's fields and detaches each listener the constructor set.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrelor.shoppingmall.ui.customview.CountDownTextView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  public OrderDetailActivity target;

  /**
   * The views below are kept only so unbind can remove the listeners the constructor attached.
   * Each listener captures target, so leaving them attached would keep the activity reachable from
   * its views.
   */
  public View viewRecyclerView;

  public View viewTvPay;

  public View viewTvCancel;

  public View viewGoodsLayout;

  public View viewChooseLayout;

  public View viewInvoiceLayout;

  public View viewRemakeLayout;

  /**
   * Views bound for clicks only, with no matching activity field, numbered in the order the
   * constructor binds them.
   */
  public View firstClickView;

  public View secondClickView;

  public View thirdClickView;

  public View fourthClickView;

  public View fifthClickView;

  public View sixthClickView;

  /**
   * Suppresses the lint warning about setting a touch listener without calling performClick. Each
   * lookup throws IllegalStateException, naming the field or method in the message, if the id is
   * absent under source. The typed lookups also throw if the view is not of the requested class,
   * so the layout must provide every id used here.
   */
  @SuppressLint("ClickableViewAccessibility")
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // contentView, tv_title and the first click-only view use the same ids as in the other binding
    // classes here.
    target.contentView = Utils.findRequiredView(source, 2131230887, "field 'contentView'");
    target.tv_title = Utils.findRequiredViewAsType(source, 2131231422, "field 'tv_title'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, 2131231045, "field 'iv_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, 2131231417, "field 'tv_status'", TextView.class);
    // tv_pay_time must be a CountDownTextView; a plain TextView at this id fails the type check.
    target.tv_pay_time = Utils.findRequiredViewAsType(source, 2131231399, "field 'tv_pay_time'", CountDownTextView.class);
    target.iv_address = Utils.findRequiredViewAsType(source, 2131231023, "field 'iv_address'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, 2131231330, "field 'tv_address'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, 2131231380, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, 2131231402, "field 'tv_phone'", TextView.class);
    // One lookup serves both the field and the listener. castView then checks the type, so a view
    // that exists but is not a RecyclerView fails here rather than at first use.
    view = Utils.findRequiredView(source, 2131231176, "field 'recyclerView' and method 'onRvTouch'");
    target.recyclerView = Utils.castView(view, 2131231176, "field 'recyclerView'", RecyclerView.class);
    viewRecyclerView = view;
    // Whatever onRvTouch returns goes back to the framework. Returning true consumes the event, so
    // the RecyclerView's own touch handling, scrolling included, never sees it; returning false
    // lets it through.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onRvTouch(v, event);
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, 2131231385, "field 'tv_num'", TextView.class);
    target.tv_logistics = Utils.findRequiredViewAsType(source, 2131231371, "field 'tv_logistics'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, 2131231403, "field 'tv_price'", TextView.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, 2131231357, "field 'tv_fee'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, 2131231426, "field 'tv_total_price'", TextView.class);
    target.tv_actual_price = Utils.findRequiredViewAsType(source, 2131231328, "field 'tv_actual_price'", TextView.class);
    target.pay_layout = Utils.findRequiredView(source, 2131231147, "field 'pay_layout'");
    target.iv_zhifubao_check = Utils.findRequiredViewAsType(source, 2131231049, "field 'iv_zhifubao_check'", ImageView.class);
    target.iv_wechat_check = Utils.findRequiredViewAsType(source, 2131231047, "field 'iv_wechat_check'", ImageView.class);
    target.tv_invoiceType = Utils.findRequiredViewAsType(source, 2131231369, "field 'tv_invoiceType'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, 2131230954, "field 'et_remark'", TextView.class);
    view = Utils.findRequiredView(source, 2131231396, "field 'tv_pay' and method 'onClick'");
    target.tv_pay = Utils.castView(view, 2131231396, "field 'tv_pay'", TextView.class);
    viewTvPay = view;
    // DebouncingOnClickListener drops a click that arrives, on this or any other debounced view,
    // before the main thread has run the task that re-enables clicks. A quick double tap on pay
    // therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_order_no = Utils.findRequiredViewAsType(source, 2131231392, "field 'tv_order_no'", TextView.class);
    target.tv_order_date = Utils.findRequiredViewAsType(source, 2131231391, "field 'tv_order_date'", TextView.class);
    // pay_date_layout, pay_type_layout, deliver_layout and receiving_layout are bound as plain
    // View, so any view type at those ids passes.
    target.pay_date_layout = Utils.findRequiredView(source, 2131231146, "field 'pay_date_layout'");
    target.tv_pay_date = Utils.findRequiredViewAsType(source, 2131231397, "field 'tv_pay_date'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, 2131231398, "field 'tv_pay_price'", TextView.class);
    target.pay_type_layout = Utils.findRequiredView(source, 2131231148, "field 'pay_type_layout'");
    target.tv_pay_type = Utils.findRequiredViewAsType(source, 2131231400, "field 'tv_pay_type'", TextView.class);
    // Cancel goes to the same onClick as pay, so onClick has to branch on the view it receives,
    // for example on v.getId().
    view = Utils.findRequiredView(source, 2131231337, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, 2131231337, "field 'tv_cancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.deliver_layout = Utils.findRequiredView(source, 2131230903, "field 'deliver_layout'");
    target.tv_deliver_date = Utils.findRequiredViewAsType(source, 2131231351, "field 'tv_deliver_date'", TextView.class);
    target.receiving_layout = Utils.findRequiredView(source, 2131231174, "field 'receiving_layout'");
    target.tv_receiving_date = Utils.findRequiredViewAsType(source, 2131231407, "field 'tv_receiving_date'", TextView.class);
    // Layouts bound as plain View need no castView, because findRequiredView already returns a
    // View.
    view = Utils.findRequiredView(source, 2131230983, "field 'goods_layout' and method 'onClick'");
    target.goods_layout = view;
    viewGoodsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // net_err_lay, loadingView and success_layout get no listener, so unbind only nulls their
    // fields.
    target.net_err_lay = Utils.findRequiredView(source, 2131231113, "field 'net_err_lay'");
    target.loadingView = Utils.findRequiredView(source, 2131231068, "field 'loadingView'");
    target.success_layout = Utils.findRequiredView(source, 2131231273, "field 'success_layout'");
    target.net_err_tv = Utils.findRequiredViewAsType(source, 2131231114, "field 'net_err_tv'", TextView.class);
    view = Utils.findRequiredView(source, 2131230869, "field 'choose_layout' and method 'onClick'");
    target.choose_layout = view;
    viewChooseLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231020, "field 'invoice_layout' and method 'onClick'");
    target.invoice_layout = view;
    viewInvoiceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_arrow_remake = Utils.findRequiredViewAsType(source, 2131231026, "field 'iv_arrow_remake'", ImageView.class);
    target.iv_arrow_invoice = Utils.findRequiredViewAsType(source, 2131231025, "field 'iv_arrow_invoice'", ImageView.class);
    target.to_pay_layout = Utils.findRequiredView(source, 2131231314, "field 'to_pay_layout'");
    view = Utils.findRequiredView(source, 2131231177, "field 'remake_layout' and method 'onClick'");
    target.remake_layout = view;
    viewRemakeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_free_fee = Utils.findRequiredViewAsType(source, 2131231359, "field 'tv_free_fee'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, 2131231041, "field 'iv_right'", ImageView.class);
    target.discount_layout = Utils.findRequiredView(source, 2131230918, "field 'discount_layout'");
    target.tv_discount = Utils.findRequiredViewAsType(source, 2131231354, "field 'tv_discount'", TextView.class);
    // From here on the views are bound for clicks only. No activity field receives them, so the
    // numbered fields are the only references unbind can use to detach their listeners. This id is
    // also the click-only view in each of the other three bindings.
    view = Utils.findRequiredView(source, 2131231334, "method 'onClick'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231345, "method 'onClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231472, "method 'onClick'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231463, "method 'onClick'");
    fourthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231344, "method 'onClick'");
    fifthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131230962, "method 'onClick'");
    sixthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reads target into a local and clears the field before anything else, so a repeated call throws
   * IllegalStateException instead of clearing twice. After unbind the activity's view fields are
   * null, and code that still dereferences them throws NullPointerException.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tv_title = null;
    target.iv_status = null;
    target.tv_status = null;
    target.tv_pay_time = null;
    target.iv_address = null;
    target.tv_address = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.recyclerView = null;
    target.tv_num = null;
    target.tv_logistics = null;
    target.tv_price = null;
    target.tv_fee = null;
    target.tv_total_price = null;
    target.tv_actual_price = null;
    target.pay_layout = null;
    target.iv_zhifubao_check = null;
    target.iv_wechat_check = null;
    target.tv_invoiceType = null;
    target.et_remark = null;
    target.tv_pay = null;
    target.tv_order_no = null;
    target.tv_order_date = null;
    target.pay_date_layout = null;
    target.tv_pay_date = null;
    target.tv_pay_price = null;
    target.pay_type_layout = null;
    target.tv_pay_type = null;
    target.tv_cancel = null;
    target.deliver_layout = null;
    target.tv_deliver_date = null;
    target.receiving_layout = null;
    target.tv_receiving_date = null;
    target.goods_layout = null;
    target.net_err_lay = null;
    target.loadingView = null;
    target.success_layout = null;
    target.net_err_tv = null;
    target.choose_layout = null;
    target.invoice_layout = null;
    target.iv_arrow_remake = null;
    target.iv_arrow_invoice = null;
    target.to_pay_layout = null;
    target.remake_layout = null;
    target.tv_free_fee = null;
    target.iv_right = null;
    target.discount_layout = null;
    target.tv_discount = null;

    // Listeners are removed through the views this binding kept, not through the activity fields.
    // Those fields were just set to null, and the click-only views never had one.
    viewRecyclerView.setOnTouchListener(null);
    viewRecyclerView = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewGoodsLayout.setOnClickListener(null);
    viewGoodsLayout = null;
    viewChooseLayout.setOnClickListener(null);
    viewChooseLayout = null;
    viewInvoiceLayout.setOnClickListener(null);
    viewInvoiceLayout = null;
    viewRemakeLayout.setOnClickListener(null);
    viewRemakeLayout = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
    fourthClickView.setOnClickListener(null);
    fourthClickView = null;
    fifthClickView.setOnClickListener(null);
    fifthClickView = null;
    sixthClickView.setOnClickListener(null);
    sixthClickView = null;
  }
}
