/*
 * Binds InviteCodeActivity's title, right-hand text and invite-code input from a root view, and
 * routes clicks on three views to the activity's onClick. The view fields exist only so unbind can
 * take those listeners off again. unbind also nulls the activity fields and its own reference, and
 * a second call throws.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InviteCodeActivity_ViewBinding implements Unbinder {
  public InviteCodeActivity target;

  public View view2131231423;

  public View view2131231334;

  public View view2131231419;

  public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredView(source, 2131230887, "field 'contentView'");
    target.tv_title = Utils.findRequiredViewAsType(source, 2131231422, "field 'tv_title'", TextView.class);
    // Found once, then cast to TextView for the field, so the same instance also gets the
    // listener; castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, 2131231423, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, 2131231423, "field 'tv_right'", TextView.class);
    view2131231423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_invite = Utils.findRequiredViewAsType(source, 2131230948, "field 'et_invite'", EditText.class);
    // Click-only view: it is not stored on the activity, only in the field below for later
    // unbinding.
    view = Utils.findRequiredView(source, 2131231334, "method 'onClick'");
    view2131231334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231419, "method 'onClick'");
    view2131231419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InviteCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tv_title = null;
    target.tv_right = null;
    target.et_invite = null;

    // Detaching here stops the anonymous listeners, which capture target, from keeping the
    // activity reachable after unbind.
    view2131231423.setOnClickListener(null);
    view2131231423 = null;
    view2131231334.setOnClickListener(null);
    view2131231334 = null;
    view2131231419.setOnClickListener(null);
    view2131231419 = null;
  }
}
