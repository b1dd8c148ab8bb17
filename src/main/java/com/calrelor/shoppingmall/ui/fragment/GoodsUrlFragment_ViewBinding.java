/*
 * Butter Knife binding that assigns GoodsUrlFragment's webView container from the root view and
 * throws if it is absent or not a FrameLayout. unbind clears it and throws if called twice.
 */
package com.calrelor.shoppingmall.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelor.shoppingmall.R;

public class GoodsUrlFragment_ViewBinding implements Unbinder {
  public GoodsUrlFragment target;

  public GoodsUrlFragment_ViewBinding(GoodsUrlFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GoodsUrlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
