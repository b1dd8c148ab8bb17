/*
 * Connects an AddInvoiceActivity to the views of its layout. The constructor finds each view by
 * resource id under source, stores it in the activity's fields, and sends clicks on six views to
 * the activity's single onClick. unbind reverses this once: it nulls the activity's fields and
 * detaches the listeners through this object's own View fields. The constructor needs the layout
 * to exist under source, and unbind must follow it exactly once.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.android.agoo.huawei.R;

public class AddInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; null here marks the bindings as
   * cleared.
   */
  public AddInvoiceActivity target;

  /**
   * Each View field below keeps a clickable view so that unbind can remove its listener. The
   * activity's own typed fields are nulled separately.
   */
  public View backView;

  public View commonTypeView;

  public View incrementTypeView;

  public View personalTitleView;

  public View companyTitleView;

  public View rightView;

  /**
   * Every lookup is required. If an id is missing under source, Utils throws IllegalStateException
   * with the quoted description in its message. A layout that drops a view therefore fails here
   * instead of failing later with a NullPointerException.
   */
  public AddInvoiceActivity_ViewBinding(final AddInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredView(source, 2131230887, "field 'contentView'");
    // A view that is both a field and a click target is found once as a plain View, then cast with
    // castView, which throws if it is not a TextView. The uncast reference is the one backView
    // keeps.
    view = Utils.findRequiredView(source, 2131231334, "field 'tv_back' and method 'onClick'");
    target.tv_back = Utils.castView(view, 2131231334, "field 'tv_back'", TextView.class);
    backView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onClick once. All six targets share one onClick, which
    // must tell them apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, 2131231422, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, 2131231341, "field 'tv_commonType' and method 'onClick'");
    target.tv_commonType = Utils.castView(view, 2131231341, "field 'tv_commonType'", TextView.class);
    commonTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231364, "field 'tv_incrementType' and method 'onClick'");
    target.tv_incrementType = Utils.castView(view, 2131231364, "field 'tv_incrementType'", TextView.class);
    incrementTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231401, "field 'tv_personal_title' and method 'onClick'");
    target.tv_personal_title = Utils.castView(view, 2131231401, "field 'tv_personal_title'", TextView.class);
    personalTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231342, "field 'tv_company_title' and method 'onClick'");
    target.tv_company_title = Utils.castView(view, 2131231342, "field 'tv_company_title'", TextView.class);
    companyTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here the lookups only fill fields. None of these views gets a listener, so any
    // behaviour for them is wired by the activity.
    target.et_title = Utils.findRequiredViewAsType(source, 2131230956, "field 'et_title'", EditText.class);
    target.code_layout = Utils.findRequiredView(source, 2131230877, "field 'code_layout'");
    target.et_code = Utils.findRequiredViewAsType(source, 2131230944, "field 'et_code'", EditText.class);
    target.invoice_company_layout = Utils.findRequiredView(source, 2131231019, "field 'invoice_company_layout'");
    target.et_register_address = Utils.findRequiredViewAsType(source, 2131230952, "field 'et_register_address'", EditText.class);
    target.et_register_phone = Utils.findRequiredViewAsType(source, 2131230953, "field 'et_register_phone'", EditText.class);
    target.et_create_bank = Utils.findRequiredViewAsType(source, 2131230946, "field 'et_create_bank'", EditText.class);
    target.et_bankAccount = Utils.findRequiredViewAsType(source, 2131230943, "field 'et_bankAccount'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, 2131230949, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, 2131230951, "field 'et_phone'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, 2131230947, "field 'et_email'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, 2131230942, "field 'et_address'", EditText.class);
    target.name_layout = Utils.findRequiredView(source, R.id.name_layout, "field 'name_layout'");
    target.email_layout = Utils.findRequiredView(source, 2131230936, "field 'email_layout'");
    target.address_layout = Utils.findRequiredView(source, 2131230812, "field 'address_layout'");
    target.tv_content = Utils.findRequiredViewAsType(source, 2131231343, "field 'tv_content'", TextView.class);
    target.title_layout = Utils.findRequiredView(source, 2131231309, "field 'title_layout'");
    target.tv_tips = Utils.findRequiredViewAsType(source, 2131231421, "field 'tv_tips'", TextView.class);
    target.info_layout = Utils.findRequiredViewAsType(source, 2131231016, "field 'info_layout'", TextView.class);
    // The description names only the method, so this view is never stored on the activity.
    // rightView is the only reference to it, and unbind needs it.
    view = Utils.findRequiredView(source, 2131231419, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * target is copied to a local and the field is nulled first, so a second call throws
   * IllegalStateException instead of touching a half-cleared activity.
   */
  @Override
  public void unbind() {
    AddInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tv_back = null;
    target.tv_title = null;
    target.tv_commonType = null;
    target.tv_incrementType = null;
    target.tv_personal_title = null;
    target.tv_company_title = null;
    target.et_title = null;
    target.code_layout = null;
    target.et_code = null;
    target.invoice_company_layout = null;
    target.et_register_address = null;
    target.et_register_phone = null;
    target.et_create_bank = null;
    target.et_bankAccount = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_email = null;
    target.et_address = null;
    target.name_layout = null;
    target.email_layout = null;
    target.address_layout = null;
    target.tv_content = null;
    target.title_layout = null;
    target.tv_tips = null;
    target.info_layout = null;

    // Each anonymous listener captures the activity. Clearing the listeners stops views that
    // outlive the activity from keeping it reachable.
    backView.setOnClickListener(null);
    backView = null;
    commonTypeView.setOnClickListener(null);
    commonTypeView = null;
    incrementTypeView.setOnClickListener(null);
    incrementTypeView = null;
    personalTitleView.setOnClickListener(null);
    personalTitleView = null;
    companyTitleView.setOnClickListener(null);
    companyTitleView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
