/*
 * Connects PicturesActivity's toolbar, pager, counter and loading fields to the views in source
 * and routes clicks on the save button to its onClick; unbind undoes both and may run only once.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrelor.shoppingmall.R;

public class PicturesActivity_ViewBinding implements Unbinder {
  public PicturesActivity target;

  /**
   * Holds the save button so unbind can detach its listener.
   */
  public View view2131231411;

  public PicturesActivity_ViewBinding(final PicturesActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.mPager, "field 'mPager'", ViewPager.class);
    target.photoOrderTv = Utils.findRequiredViewAsType(source, R.id.photo_order_tv, "field 'photoOrderTv'", TextView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    view = Utils.findRequiredView(source, R.id.save_iv, "method 'onClick'");
    view2131231411 = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PicturesActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mPager = null;
    target.photoOrderTv = null;
    target.loading = null;

    view2131231411.setOnClickListener(null);
    view2131231411 = null;
  }
}
