/*
 * Butter Knife binding that assigns GoodsParameterFragment's two RecyclerViews from the root view
 * and throws if either id is missing or has another type. unbind clears both fields and the
 * target.
 */
package com.calrelor.shoppingmall.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelor.shoppingmall.R;

public class GoodsParameterFragment_ViewBinding implements Unbinder {
  public GoodsParameterFragment target;

  public GoodsParameterFragment_ViewBinding(GoodsParameterFragment target, View source) {
    this.target = target;

    target.rv_parameter1 = Utils.findRequiredViewAsType(source, R.id.rv_parameter1, "field 'rv_parameter1'", RecyclerView.class);
    target.rv_parameter2 = Utils.findRequiredViewAsType(source, R.id.rv_parameter2, "field 'rv_parameter2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsParameterFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_parameter1 = null;
    target.rv_parameter2 = null;
  }
}
