/*
 * Binds a ConfirmOrderActivity to its layout. The constructor fills the activity's TextView and
 * ImageView fields, attaches a touch listener to the list that forwards to onRvTouch, and sends
 * clicks on eight views to the activity's onClick. The nine View fields here keep every view that
 * got a listener so unbind can detach them. unbind also nulls the activity's fields and can run
 * only once.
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

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  public ConfirmOrderActivity target;

  /**
   * Kept apart from the click views because unbind must clear it with setOnTouchListener rather
   * than setOnClickListener.
   */
  public View recyclerTouchView;

  public View markView;

  public View invoiceView;

  public View goodsView;

  public View backView;

  public View rightView;

  public View addressChoiceView;

  public View zhifubaoChoiceView;

  public View wechatChoiceView;

  /**
   * Silences the Android lint warning that setOnTouchListener raises for the recycler view bound
   * below.
   */
  @SuppressLint("ClickableViewAccessibility")
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredView(source, 2131230887, "field 'contentView'");
    target.tv_title = Utils.findRequiredViewAsType(source, 2131231422, "field 'tv_title'", TextView.class);
    target.tv_total_cost = Utils.findRequiredViewAsType(source, 2131231425, "field 'tv_total_cost'", TextView.class);
    target.iv_address = Utils.findRequiredViewAsType(source, 2131231023, "field 'iv_address'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, 2131231330, "field 'tv_address'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, 2131231380, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, 2131231402, "field 'tv_phone'", TextView.class);
    // The touch listener is a plain View.OnTouchListener with no debouncing. It returns whatever
    // onRvTouch returns, and true consumes the event, so the RecyclerView's own onTouchEvent, and
    // with it scrolling, never sees that event.
    view = Utils.findRequiredView(source, 2131231176, "field 'recyclerView' and method 'onRvTouch'");
    target.recyclerView = Utils.castView(view, 2131231176, "field 'recyclerView'", RecyclerView.class);
    recyclerTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onRvTouch(v, event);
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, 2131231385, "field 'tv_num'", TextView.class);
    target.tv_logistics = Utils.findRequiredViewAsType(source, 2131231371, "field 'tv_logistics'", TextView.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, 2131231357, "field 'tv_fee'", TextView.class);
    // Clicks on tv_mark and tv_invoice go through DebouncingOnClickListener. A repeat click that
    // arrives before the first has been handled is ignored, so a double tap runs onClick once.
    view = Utils.findRequiredView(source, 2131231374, "field 'tv_mark' and method 'onClick'");
    target.tv_mark = Utils.castView(view, 2131231374, "field 'tv_mark'", TextView.class);
    markView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231368, "field 'tv_invoice' and method 'onClick'");
    target.tv_invoice = Utils.castView(view, 2131231368, "field 'tv_invoice'", TextView.class);
    invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_goods_price = Utils.findRequiredViewAsType(source, 2131231362, "field 'tv_goods_price'", TextView.class);
    target.tv_fee_price = Utils.findRequiredViewAsType(source, 2131231358, "field 'tv_fee_price'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, 2131231394, "field 'tv_order_price'", TextView.class);
    target.tv_actual_price = Utils.findRequiredViewAsType(source, 2131231328, "field 'tv_actual_price'", TextView.class);
    target.iv_zhifubao_check = Utils.findRequiredViewAsType(source, 2131231049, "field 'iv_zhifubao_check'", ImageView.class);
    target.iv_wechat_check = Utils.findRequiredViewAsType(source, 2131231047, "field 'iv_wechat_check'", ImageView.class);
    // goods_layout is stored as the plain View without castView, so any view type at this id is
    // accepted.
    view = Utils.findRequiredView(source, 2131230983, "field 'goods_layout' and method 'onClick'");
    target.goods_layout = view;
    goodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last five views are bound for clicks only. After construction, this object's fields are
    // the only references to them, and unbind depends on those fields.
    view = Utils.findRequiredView(source, 2131231334, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231419, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131230869, "method 'onClick'");
    addressChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231472, "method 'onClick'");
    zhifubaoChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231463, "method 'onClick'");
    wechatChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is nulled before anything else, so a repeated unbind throws instead of clearing
    // the activity twice.
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tv_title = null;
    target.tv_total_cost = null;
    target.iv_address = null;
    target.tv_address = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.recyclerView = null;
    target.tv_num = null;
    target.tv_logistics = null;
    target.tv_fee = null;
    target.tv_mark = null;
    target.tv_invoice = null;
    target.tv_goods_price = null;
    target.tv_fee_price = null;
    target.tv_order_price = null;
    target.tv_actual_price = null;
    target.iv_zhifubao_check = null;
    target.iv_wechat_check = null;
    target.goods_layout = null;

    // Each listener captures the activity. Detaching them here stops the views from keeping it
    // reachable after unbind.
    recyclerTouchView.setOnTouchListener(null);
    recyclerTouchView = null;
    markView.setOnClickListener(null);
    markView = null;
    invoiceView.setOnClickListener(null);
    invoiceView = null;
    goodsView.setOnClickListener(null);
    goodsView = null;
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    addressChoiceView.setOnClickListener(null);
    addressChoiceView = null;
    zhifubaoChoiceView.setOnClickListener(null);
    zhifubaoChoiceView = null;
    wechatChoiceView.setOnClickListener(null);
    wechatChoiceView = null;
  }
}
