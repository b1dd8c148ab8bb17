/*
 * Assigns the required content_view to PurchaseActivity.contentView, throwing if source lacks it,
 * and unbind clears that field once, throwing on a second call.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelor.shoppingmall.R;

public class PurchaseActivity_ViewBinding implements Unbinder {
  public PurchaseActivity target;

  public PurchaseActivity_ViewBinding(PurchaseActivity target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
  }

  @Override
  public void unbind() {
    PurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
  }
}
