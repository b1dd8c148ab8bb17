/*
 * Binds PhotoRecordDetailActivity's detail views, several TextViews and the rv_picture
 * RecyclerView, from a source view by resource id. It also hooks two further views that have no
 * activity field to the activity's onClick. Each lookup throws IllegalStateException if the id is
 * missing or the view has the wrong type, so the layout must provide all eleven ids. unbind runs
 * once, nulling the nine fields and detaching both listeners.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhotoRecordDetailActivity_ViewBinding implements Unbinder {
  public PhotoRecordDetailActivity target;

  /**
   * Click-only views, held so unbind can remove the listeners that capture the activity. The first
   * uses the same id as the first click-only view in the other bindings, and the second uses the
   * same id as OrderDetailActivity's second.
   */
  public View firstClickView;

  public View secondClickView;

  public PhotoRecordDetailActivity_ViewBinding(final PhotoRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredView(source, 2131230887, "field 'contentView'");
    target.tv_title = Utils.findRequiredViewAsType(source, 2131231422, "field 'tv_title'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, 2131231330, "field 'tv_address'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, 2131231380, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, 2131231402, "field 'tv_phone'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, 2131231409, "field 'tv_remark'", TextView.class);
    target.rv_picture = Utils.findRequiredViewAsType(source, 2131231191, "field 'rv_picture'", RecyclerView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, 2131231390, "field 'tv_orderNo'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, 2131231347, "field 'tv_date'", TextView.class);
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
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields are nulled is what makes a second unbind throw.
    PhotoRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tv_title = null;
    target.tv_address = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_remark = null;
    target.rv_picture = null;
    target.tv_orderNo = null;
    target.tv_date = null;

    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
