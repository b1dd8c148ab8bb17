/*
 * Binds an EditAddressActivity to its layout using ids from the app's R class. The constructor
 * fills the activity's fields for the title, the name, phone and address inputs, the
 * iv_set_default image and the delete row, and sends clicks on five views to the activity's
 * onClick. unbind clears those fields and the five listeners, and throws if it is called a second
 * time.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrelor.shoppingmall.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditAddressActivity_ViewBinding implements Unbinder {
  public EditAddressActivity target;

  public View setDefaultView;

  public View deleteAddressView;

  public View backView;

  public View addressChoiceView;

  public View rightView;

  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    // iv_set_default is found once and cast to ImageView, and the same view is kept in
    // setDefaultView. A missing id or a view that is not an ImageView throws IllegalStateException
    // naming the field.
    view = Utils.findRequiredView(source, R.id.iv_set_default, "field 'iv_set_default' and method 'onClick'");
    target.iv_set_default = Utils.castView(view, R.id.iv_set_default, "field 'iv_set_default'", ImageView.class);
    setDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // delete_address_Layout is assigned without castView, so the activity's field receives
    // whatever view type sits at this id.
    view = Utils.findRequiredView(source, R.id.delete_address_Layout, "field 'delete_address_Layout' and method 'onClick'");
    target.delete_address_Layout = view;
    deleteAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tv_back, choose_address and tv_submit views get listeners but no activity field. The
    // handler must tell all five click targets apart by the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_address, "method 'onClick'");
    addressChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // target is read and nulled first, so a second unbind fails at once with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tv_title = null;
    target.et_name = null;
    target.et_phone = null;
    target.tv_address = null;
    target.et_address = null;
    target.iv_set_default = null;
    target.delete_address_Layout = null;

    // Each listener captures the activity. Detaching them lets the activity be released even if
    // its views are still referenced.
    setDefaultView.setOnClickListener(null);
    setDefaultView = null;
    deleteAddressView.setOnClickListener(null);
    deleteAddressView = null;
    backView.setOnClickListener(null);
    backView = null;
    addressChoiceView.setOnClickListener(null);
    addressChoiceView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
