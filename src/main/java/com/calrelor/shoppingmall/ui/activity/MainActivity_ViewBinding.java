/*
 * Looks up MainActivity's bottom navigation, main pager and content view from a root view and
 * stores them on the activity; no click listeners are bound here. unbind nulls the three fields
 * and the activity reference. A second call throws because target is already null.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calrelor.shoppingmall.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", BottomNavigationView.class);
    target.mVpMain = Utils.findRequiredViewAsType(source, R.id.mVpMain, "field 'mVpMain'", ViewPager2.class);
    target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.mVpMain = null;
    target.contentView = null;
  }
}
