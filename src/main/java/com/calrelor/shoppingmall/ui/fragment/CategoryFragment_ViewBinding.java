/*
 * Connects CategoryFragment to its layout. The constructor finds the tab bar, pager and city label
 * by id and stores them in the fragment's fields. It routes clicks on the city label and the
 * search area to the fragment's onClick through debouncing listeners, which suppress rapid repeat
 * clicks. unbind undoes this once, and a second call throws.
 */
package com.calrelor.shoppingmall.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.calrelor.shoppingmall.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public CategoryFragment target;

  /**
   * Kept apart from target.tv_city so unbind can still detach the listener after the fragment's
   * fields are cleared.
   */
  public View tvCityView;

  public View searchLayView;

  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    // Fetched as a plain View first because it is both a field and a click source; castView then
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search area is only a click source, so it gets no fragment field.
    view = Utils.findRequiredView(source, R.id.search_lay, "method 'onClick'");
    searchLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tv_city = null;

    tvCityView.setOnClickListener(null);
    tvCityView = null;
    searchLayView.setOnClickListener(null);
    searchLayView = null;
  }
}
