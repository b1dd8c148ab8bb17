/*
 * Butter Knife binding for GoodsDetailFragment. The constructor finds each view id in the inflated
 * root and assigns it to the matching public field. unbind clears those fields and the stored
 * target so the fragment no longer holds destroyed views.
 */
package com.calrelor.shoppingmall.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.calrelor.shoppingmall.R;
import com.youth.banner.Banner;

public class GoodsDetailFragment_ViewBinding implements Unbinder {
  public GoodsDetailFragment target;

  public GoodsDetailFragment_ViewBinding(GoodsDetailFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the id is missing or the
    // view has another type.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", Banner.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.size_tabLayout = Utils.findRequiredViewAsType(source, R.id.size_tabLayout, "field 'size_tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_desc = null;
    target.size_tabLayout = null;
    target.recyclerView = null;
  }
}
