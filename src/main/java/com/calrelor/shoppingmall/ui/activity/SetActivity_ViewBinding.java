/*
 * Binds SetActivity's content, title, back and version views from source and sends clicks on five
 * views to its onClick: tv_back, lay_help, tv_yjfk, tv_tk and one looked up by a literal id.
 * unbind clears the four fields and the five listeners, and only once.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrelor.shoppingmall.R;

public class SetActivity_ViewBinding implements Unbinder {
  public SetActivity target;

  public View view2131231334;

  public View view2131231372;

  public View view2131231443;

  public View view2131231333;

  public View view2131231404;

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_back is found once and serves both as a field, cast to TextView, and as a click target
    // kept in view2131231334.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClick'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    view2131231334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_help, "method 'onClick'");
    view2131231372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yjfk, "method 'onClick'");
    view2131231443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tk, "method 'onClick'");
    view2131231333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This target is found through the literal id 2131231404 rather than an R.id constant;
    // findRequiredView still throws if source has no view with that id.
    view = Utils.findRequiredView(source, 2131231404, "method 'onClick'");
    view2131231404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.contentView = null;
    target.tv_title = null;
    target.tv_back = null;
    target.tv_version = null;

    // Each stored click target loses its listener before its reference is dropped; tv_back is
    // reached through view2131231334 even though its field was cleared above.
    view2131231334.setOnClickListener(null);
    view2131231334 = null;
    view2131231372.setOnClickListener(null);
    view2131231372 = null;
    view2131231443.setOnClickListener(null);
    view2131231443 = null;
    view2131231333.setOnClickListener(null);
    view2131231333 = null;
    view2131231404.setOnClickListener(null);
    view2131231404 = null;
  }
}
