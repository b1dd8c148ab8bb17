/*
 * Looks up the guide activity's pager and list views from a root view and stores them on the
 * activity; unbind clears both fields and the activity reference, and throws if called again.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GuideActivity_ViewBinding implements Unbinder {
  public GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // The lookup throws if the view is missing or is not a ViewPager2.
    target.viewPager2 = Utils.findRequiredViewAsType(source, 2131231458, "field 'viewPager2'", ViewPager2.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131231176, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.recyclerView = null;
  }
}
