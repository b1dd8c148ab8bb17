/*
 * Binds OrderGoodsListActivity's content view, title text and RecyclerView from a source view by
 * resource id. Clicks on one further view, which has no activity field, are routed to the
 * activity's onClick through a debounced listener. unbind works once: it nulls target first, so a
 * second call throws, then clears the three fields and removes the click listener through
 * firstClickView.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderGoodsListActivity_ViewBinding implements Unbinder {
  public OrderGoodsListActivity target;

  /**
   * Kept only so unbind can remove its listener, which captures the activity.
   */
  public View firstClickView;

  public OrderGoodsListActivity_ViewBinding(final OrderGoodsListActivity target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredView(source, 2131230887, "field 'contentView'");
    target.tv_title = Utils.findRequiredViewAsType(source, 2131231422, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131231176, "field 'recyclerView'", RecyclerView.class);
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
    OrderGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tv_title = null;
    target.recyclerView = null;

    firstClickView.setOnClickListener(null);
    firstClickView = null;
  }
}
