/*
 * Binds WebViewActivity's content view, title, right title icon and web_view container from source
 * and sends clicks on the right icon and on tv_back to its onClick; unbind reverses this and
 * throws if called twice.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrelor.shoppingmall.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity target;

  public View view2131231046;

  public View view2131231334;

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The right icon is found once and serves both as the iv_title_right field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'iv_title_right' and method 'onClick'");
    target.iv_title_right = Utils.castView(view, R.id.iv_title_right, "field 'iv_title_right'", ImageView.class);
    view2131231046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // web_view is bound as a FrameLayout, so the layout's view with that id must be one.
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", FrameLayout.class);
    // tv_back has no field here and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131231334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tv_title = null;
    target.iv_title_right = null;
    target.web_view = null;

    // Listeners are cleared before the stored views are dropped.
    view2131231046.setOnClickListener(null);
    view2131231046 = null;
    view2131231334.setOnClickListener(null);
    view2131231334 = null;
  }
}
