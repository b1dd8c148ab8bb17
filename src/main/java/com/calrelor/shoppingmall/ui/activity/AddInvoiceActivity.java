/*
 * Form screen that creates a new invoice header or edits an existing one passed in as the
 * "invoice" intent extra. Two pairs of selectable text views choose the invoice kind (common or
 * special) and the applicant (personal or company). Their selected states decide which input
 * sections are visible and which fields submit validates. When editing, initViewAndData replays
 * clicks through onClick so the layout matches the saved record, then fills in the stored text.
 * Submit builds a new InvoiceBean and asks the view model to add it or update it. Any result the
 * view model then emits shows a toast and closes the screen.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.enity.InvoiceBean;

import com.calrelor.shoppingmall.databinding.ActivityAddInvoiceBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ViewClickKt;

import util.MoneyFormatter;
import utils.ToastUtils;

import viewmodel.InvoiceViewModel;

public final class AddInvoiceActivity extends BaseVMActivity<InvoiceViewModel, ActivityAddInvoiceBinding> implements View.OnClickListener {
    /**
     * Reads the extra once, on first access. The value is null when the screen was opened for a
     * new invoice.
     */
    public final Lazy invoiceLazy;
    /**
     * Set to 1 by resetSelection and to 2 when the special kind is chosen.
     */
    public int invoiceType;
    /**
     * Set to 3 by resetSelection and to 4 whenever company becomes the applicant.
     */
    public int applicantMode;
    public static final Companion Companion = new Companion(null);

    public AddInvoiceActivity() {
        super(AddInvoiceBindingInflater.INSTANCE);
        this.invoiceLazy = LazyKt.lazy(new Function0<InvoiceBean>() {
            @Override
            public final InvoiceBean invoke() {
                return (InvoiceBean) AddInvoiceActivity.this.getIntent().getSerializableExtra("invoice");
            }
        });
        this.invoiceType = 1;
        this.applicantMode = 3;
    }

    public final InvoiceBean getInvoice() {
        return (InvoiceBean) this.invoiceLazy.getValue();
    }

    @Override
    public void initViewAndData() {
        // Default state is common with personal and the email row shown. This matches a click on
        // the common option, except that its tips are not forced visible.
        this.resetSelection();
        getV().tvCommonInvoice.setSelected(true);
        getV().tvPersonal.setSelected(true);
        ViewClickKt.show(getV().llEmail);
        ActivityAddInvoiceBinding binding;
        if (this.getInvoice() != null) {
            InvoiceBean invoice = this.getInvoice();
            Intrinsics.checkNotNull(invoice);
            // Type 0 is the common kind. performClick goes through the click listener, so the same
            // show and hide logic as a user tap is applied before the fields are filled.
            if (invoice.getType() == 0) {
                getV().tvCommonInvoice.performClick();
                binding = (ActivityAddInvoiceBinding) this.getV();
                InvoiceBean current = this.getInvoice();
                Intrinsics.checkNotNull(current);
                binding.etInvoiceTitle.setText(current.getInvoiceTitle());
                binding = (ActivityAddInvoiceBinding) this.getV();
                current = this.getInvoice();
                Intrinsics.checkNotNull(current);
                binding.etEmail.setText(current.getConsigneeMail());
                current = this.getInvoice();
                Intrinsics.checkNotNull(current);
                // Applicant type 0 keeps personal. Any other value selects company and fills the
                // tax code, which only the company layout shows.
                if (current.getApplicantType() == 0) {
                    getV().tvPersonal.performClick();
                } else {
                    getV().tvCompany.performClick();
                    binding = (ActivityAddInvoiceBinding) this.getV();
                    current = this.getInvoice();
                    Intrinsics.checkNotNull(current);
                    binding.etTaxCode.setText(current.getTaxpayerCode());
                }
            } else {
                // Any type other than 0 is treated as special. Selecting it forces company and
                // shows the company block, so every company field is filled here.
                getV().tvSpecialInvoice.performClick();
                binding = (ActivityAddInvoiceBinding) this.getV();
                InvoiceBean current = this.getInvoice();
                Intrinsics.checkNotNull(current);
                binding.etInvoiceTitle.setText(current.getInvoiceTitle());
                binding = (ActivityAddInvoiceBinding) this.getV();
                current = this.getInvoice();
                Intrinsics.checkNotNull(current);
                binding.etTaxCode.setText(current.getTaxpayerCode());
                binding = (ActivityAddInvoiceBinding) this.getV();
                current = this.getInvoice();
                Intrinsics.checkNotNull(current);
                binding.etCompanyAddress.setText(current.getCompanyRegisteredAddress());
                binding = (ActivityAddInvoiceBinding) this.getV();
                current = this.getInvoice();
                Intrinsics.checkNotNull(current);
                binding.etCompanyPhone.setText(current.getRegistrationTelephone());
                binding = (ActivityAddInvoiceBinding) this.getV();
                current = this.getInvoice();
                Intrinsics.checkNotNull(current);
                binding.etBank.setText(current.getDepositBank());
                binding = (ActivityAddInvoiceBinding) this.getV();
                current = this.getInvoice();
                Intrinsics.checkNotNull(current);
                binding.etBankAccount.setText(current.getBankAccount());
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Arrow cases do not fall through, so each click runs exactly one branch.
        switch (view.getId()) {
            case R.id.tv_common_invoice -> {
                ViewClickKt.show(getV().tvCommonTip);
                ViewClickKt.show(getV().tvPersonalTip);
                this.resetSelection();
                getV().tvCommonInvoice.setSelected(true);
                getV().tvPersonal.setSelected(true);
                ViewClickKt.show(getV().llEmail);
            }
            // Company can be picked only while common is selected. Under special, company is
            // already forced on, so this branch changes nothing.
            case R.id.tv_company -> {
                if (getV().tvCommonInvoice.isSelected()) {
                    ViewClickKt.show(getV().layoutTaxCode);
                    getV().tvCompany.setSelected(true);
                    getV().tvPersonal.setSelected(false);
                    this.applicantMode = 4;
                }
            }
            // Special invoices are company-only. The reset hides the email row, and company info
            // plus the tax code are shown instead.
            case R.id.tv_special_invoice -> {
                ViewClickKt.hide(getV().tvCommonTip);
                ViewClickKt.hide(getV().tvPersonalTip);
                this.resetSelection();
                this.invoiceType = 2;
                this.applicantMode = 4;
                getV().tvSpecialInvoice.setSelected(true);
                getV().tvCompany.setSelected(true);
                ViewClickKt.show(getV().llCompanyInfo);
                ViewClickKt.show(getV().layoutTaxCode);
            }
            // Under special this is refused with a toast. Otherwise re-clicking common resets the
            // whole form to common with personal, which also hides the tax code.
            case R.id.tv_personal -> {
                if (getV().tvSpecialInvoice.isSelected()) {
                    ToastUtils.instance.show("专票只支持企业开具");
                    return;
                }

                getV().tvCommonInvoice.performClick();
                getV().tvCompany.setSelected(false);
                getV().tvPersonal.setSelected(true);
                ViewClickKt.hide(getV().layoutTaxCode);
            }
            // Fields are checked in a fixed order. The first empty or invalid one shows its toast
            // and ends the handler, so nothing is sent until every required field passes.
            case R.id.tvSubmit -> {
                InvoiceBean bean = new InvoiceBean(0, null, null, null, null, 0, null, null, null, null, null, null, 0, 0, null, 0, false);
                if (TextUtils.isEmpty(getV().etInvoiceTitle.getText().toString())) {
                    ToastUtils.instance.show("请输入发票抬头");
                    return;
                }

                bean.setInvoiceTitle(getV().etInvoiceTitle.getText().toString());
                // Common invoices get type 0 and need a valid email. With company selected they
                // also get applicant type 1 and need a tax code.
                if (getV().tvCommonInvoice.isSelected()) {
                    bean.setType(0);
                    if (!MoneyFormatter.isValidEmail(getV().etEmail.getText().toString())) {
                        ToastUtils.instance.show("请输入正确的邮箱");
                        return;
                    }

                    bean.setConsigneeMail(getV().etEmail.getText().toString());
                    if (getV().tvCompany.isSelected()) {
                        bean.setApplicantType(1);
                        if (TextUtils.isEmpty(getV().etTaxCode.getText().toString())) {
                            ToastUtils.instance.show("请输入纳税识别码");
                            return;
                        }

                        bean.setTaxpayerCode(getV().etTaxCode.getText().toString());
                    } else {
                        bean.setApplicantType(0);
                    }
                } else {
                    // The special path stores type 1. It requires the tax code, then address,
                    // phone, bank and account, in that order.
                    bean.setType(1);
                    if (getV().tvSpecialInvoice.isSelected() || getV().tvCompany.isSelected()) {
                        if (TextUtils.isEmpty(getV().etTaxCode.getText().toString())) {
                            ToastUtils.instance.show("请输入纳税识别码");
                            return;
                        }

                        bean.setTaxpayerCode(getV().etTaxCode.getText().toString());
                    }

                    if (TextUtils.isEmpty(getV().etCompanyAddress.getText().toString())) {
                        ToastUtils.instance.show("请输入企业注册地址");
                        return;
                    }

                    bean.setCompanyRegisteredAddress(getV().etCompanyAddress.getText().toString());
                    if (TextUtils.isEmpty(getV().etCompanyPhone.getText().toString())) {
                        ToastUtils.instance.show("请输入企业注册电话");
                        return;
                    }

                    bean.setRegistrationTelephone(getV().etCompanyPhone.getText().toString());
                    if (TextUtils.isEmpty(getV().etBank.getText().toString())) {
                        ToastUtils.instance.show("请输入开户银行");
                        return;
                    }

                    bean.setDepositBank(getV().etBank.getText().toString());
                    if (TextUtils.isEmpty(getV().etBankAccount.getText().toString())) {
                        ToastUtils.instance.show("请输入开户银行账户");
                        return;
                    }

                    bean.setBankAccount(getV().etBankAccount.getText().toString());
                }

                // Without an incoming invoice the bean is added as new. Otherwise it takes the
                // original id so the view model updates that record.
                if (this.getInvoice() == null) {
                    getVm().addInvoice(bean);
                } else {
                    InvoiceBean current = this.getInvoice();
                    Intrinsics.checkNotNull(current);
                    bean.setId(current.getId());
                    getVm().updateInvoice(bean);
                }
            }
        }

    }

    /**
     * Clears all four selections and hides every optional section, including the email row. Each
     * caller must select a kind and an applicant afterwards or the form has no active choice.
     */
    public final void resetSelection() {
        getV().tvCommonInvoice.setSelected(false);
        getV().tvSpecialInvoice.setSelected(false);
        getV().tvPersonal.setSelected(false);
        getV().tvCompany.setSelected(false);
        this.invoiceType = 1;
        this.applicantMode = 3;
        ViewClickKt.hide(getV().layoutTaxCode);
        ViewClickKt.hide(getV().llCompanyInfo);
        ViewClickKt.hide(getV().llEmail);
        ViewClickKt.hide(getV().tvSpecialTip);
        ViewClickKt.hide(getV().tvEmailTip);
    }

    @Override
    public void initVM() {
        AddInvoiceActivity activity = this;
        // Bound to this activity's lifecycle. Every emitted value is treated as success, whether
        // it came from an add or an update.
        getVm().getResult().observe(this, result -> {
            AddInvoiceActivity.onInvoiceSaved(activity, result);
        });
    }

    /**
     * Shared success handler: shows a confirmation toast and closes the form.
     */
    public static final void onInvoiceSaved(AddInvoiceActivity activity, Object it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ToastUtils.instance.show("操作成功");
        activity.finish();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen. Passing a null
         * invoice opens it in add mode.
         */
        public final void start(Context context, InvoiceBean invoice) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, AddInvoiceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("invoice", invoice);
            context.startActivity(intent);
        }
    }
}
