/*
 * Binds LoginActivity's title bar, phone and verification-code inputs, a CountDownTextView and an
 * ImageView from a root view. Clicks on six views are routed to the activity's single onClick. Two
 * of those views are also stored as activity fields; the other four are kept only in this class so
 * their listeners can be removed. unbind nulls the six activity fields, detaches all six listeners
 * and drops the activity reference, and calling it twice throws.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrelor.shoppingmall.ui.customview.CountDownTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public View view2131231360;

  public View view2131231048;

  public View view2131231334;

  public View view2131231370;

  public View view2131231333;

  public View view2131231404;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredView(source, 2131231313, "field 'titlebar'");
    target.tv_title = Utils.findRequiredViewAsType(source, 2131231422, "field 'tv_title'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, 2131230951, "field 'et_phone'", EditText.class);
    target.et_verify = Utils.findRequiredViewAsType(source, 2131230957, "field 'et_verify'", EditText.class);
    // Found once, cast to CountDownTextView for the field, and given the listener on the same
    // instance. The cast throws if the layout holds a different view type at this id.
    view = Utils.findRequiredView(source, 2131231360, "field 'tv_getVerify' and method 'onClick'");
    target.tv_getVerify = Utils.castView(view, 2131231360, "field 'tv_getVerify'", CountDownTextView.class);
    view2131231360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The same pattern applies to an ImageView: the field and the click handler share one lookup.
    view = Utils.findRequiredView(source, 2131231048, "field 'iv_xieyi' and method 'onClick'");
    target.iv_xieyi = Utils.castView(view, 2131231048, "field 'iv_xieyi'", ImageView.class);
    view2131231048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Click-only views from here on; each one replaces the local view and is recorded in its own
    // field.
    view = Utils.findRequiredView(source, 2131231334, "method 'onClick'");
    view2131231334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231370, "method 'onClick'");
    view2131231370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231333, "method 'onClick'");
    view2131231333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231404, "method 'onClick'");
    view2131231404 = view;
    // Every listener forwards to the same onClick, so the activity must branch on the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tv_title = null;
    target.et_phone = null;
    target.et_verify = null;
    target.tv_getVerify = null;
    target.iv_xieyi = null;

    // Detaching the listeners keeps the anonymous classes, which capture target, from holding the
    // activity after unbind.
    view2131231360.setOnClickListener(null);
    view2131231360 = null;
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
    view2131231334.setOnClickListener(null);
    view2131231334 = null;
    view2131231370.setOnClickListener(null);
    view2131231370 = null;
    view2131231333.setOnClickListener(null);
    view2131231333 = null;
    view2131231404.setOnClickListener(null);
    view2131231404 = null;
  }
}
