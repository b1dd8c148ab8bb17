/*
 * Binds InputActivity's title, right-hand text, edit box and count views from a root view, and
 * sends clicks on two views to the activity's onClick. unbind nulls those fields, removes both
 * listeners and drops the activity reference, throwing on a second call.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InputActivity_ViewBinding implements Unbinder {
  public InputActivity target;

  public View view2131231423;

  public View view2131231334;

  public InputActivity_ViewBinding(final InputActivity target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredView(source, 2131230887, "field 'contentView'");
    target.tv_title = Utils.findRequiredViewAsType(source, 2131231422, "field 'tv_title'", TextView.class);
    // This view is both stored on the activity and clickable, so it is found once and then cast.
    // The quoted description covers both uses, so a missing-view error names both the field and
    // the method.
    view = Utils.findRequiredView(source, 2131231423, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, 2131231423, "field 'tv_right'", TextView.class);
    view2131231423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, 2131230945, "field 'et_content'", EditText.class);
    target.tv_input_num = Utils.findRequiredViewAsType(source, 2131231366, "field 'tv_input_num'", TextView.class);
    view = Utils.findRequiredView(source, 2131231334, "method 'onClick'");
    view2131231334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tv_title = null;
    target.tv_right = null;
    target.et_content = null;
    target.tv_input_num = null;

    // The listeners come off before the view fields are nulled, because these fields are the only
    // handle this class keeps to those views.
    view2131231423.setOnClickListener(null);
    view2131231423 = null;
    view2131231334.setOnClickListener(null);
    view2131231334 = null;
  }
}
