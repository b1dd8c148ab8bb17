package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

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
    public final Lazy invoiceLazy;
    public int invoiceType;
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
        this.resetSelection();
        ((ActivityAddInvoiceBinding) this.getV()).t.setSelected(true);
        ((ActivityAddInvoiceBinding) this.getV()).x.setSelected(true);
        ViewClickKt.show(((ActivityAddInvoiceBinding) this.getV()).e);
        ActivityAddInvoiceBinding binding;
        if (this.getInvoice() != null) {
            InvoiceBean invoice = this.getInvoice();
            Intrinsics.checkNotNull(invoice);
            if (invoice.getType() == 0) {
                ((ActivityAddInvoiceBinding) this.getV()).t.performClick();
                binding = (ActivityAddInvoiceBinding) this.getV();
                InvoiceBean current = this.getInvoice();
                Intrinsics.checkNotNull(current);
                binding.o.setText(current.getInvoiceTitle());
                binding = (ActivityAddInvoiceBinding) this.getV();
                current = this.getInvoice();
                Intrinsics.checkNotNull(current);
                binding.j.setText(current.getConsigneeMail());
                current = this.getInvoice();
                Intrinsics.checkNotNull(current);
                if (current.getApplicantType() == 0) {
                    ((ActivityAddInvoiceBinding) this.getV()).x.performClick();
                } else {
                    ((ActivityAddInvoiceBinding) this.getV()).u.performClick();
                    binding = (ActivityAddInvoiceBinding) this.getV();
                    current = this.getInvoice();
                    Intrinsics.checkNotNull(current);
                    binding.h.setText(current.getTaxpayerCode());
                }
            } else {
                ((ActivityAddInvoiceBinding) this.getV()).w.performClick();
                binding = (ActivityAddInvoiceBinding) this.getV();
                InvoiceBean current = this.getInvoice();
                Intrinsics.checkNotNull(current);
                binding.o.setText(current.getInvoiceTitle());
                binding = (ActivityAddInvoiceBinding) this.getV();
                current = this.getInvoice();
                Intrinsics.checkNotNull(current);
                binding.h.setText(current.getTaxpayerCode());
                binding = (ActivityAddInvoiceBinding) this.getV();
                current = this.getInvoice();
                Intrinsics.checkNotNull(current);
                binding.m.setText(current.getCompanyRegisteredAddress());
                binding = (ActivityAddInvoiceBinding) this.getV();
                current = this.getInvoice();
                Intrinsics.checkNotNull(current);
                binding.n.setText(current.getRegistrationTelephone());
                binding = (ActivityAddInvoiceBinding) this.getV();
                current = this.getInvoice();
                Intrinsics.checkNotNull(current);
                binding.i.setText(current.getDepositBank());
                binding = (ActivityAddInvoiceBinding) this.getV();
                current = this.getInvoice();
                Intrinsics.checkNotNull(current);
                binding.g.setText(current.getBankAccount());
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        switch (view.getId()) {
            case 2131297304 -> {
                ViewClickKt.show(((ActivityAddInvoiceBinding) this.getV()).z);
                ViewClickKt.show(((ActivityAddInvoiceBinding) this.getV()).s);
                this.resetSelection();
                ((ActivityAddInvoiceBinding) this.getV()).t.setSelected(true);
                ((ActivityAddInvoiceBinding) this.getV()).x.setSelected(true);
                ViewClickKt.show(((ActivityAddInvoiceBinding) this.getV()).e);
            }
            case 2131297306 -> {
                if (((ActivityAddInvoiceBinding) this.getV()).t.isSelected()) {
                    ViewClickKt.show(((ActivityAddInvoiceBinding) this.getV()).c);
                    ((ActivityAddInvoiceBinding) this.getV()).u.setSelected(true);
                    ((ActivityAddInvoiceBinding) this.getV()).x.setSelected(false);
                    this.applicantMode = 4;
                }
            }
            case 2131297357 -> {
                ViewClickKt.hide(((ActivityAddInvoiceBinding) this.getV()).z);
                ViewClickKt.hide(((ActivityAddInvoiceBinding) this.getV()).s);
                this.resetSelection();
                this.invoiceType = 2;
                this.applicantMode = 4;
                ((ActivityAddInvoiceBinding) this.getV()).w.setSelected(true);
                ((ActivityAddInvoiceBinding) this.getV()).u.setSelected(true);
                ViewClickKt.show(((ActivityAddInvoiceBinding) this.getV()).p);
                ViewClickKt.show(((ActivityAddInvoiceBinding) this.getV()).c);
            }
            case 2131297406 -> {
                if (((ActivityAddInvoiceBinding) this.getV()).w.isSelected()) {
                    ToastUtils.instance.show("专票只支持企业开具");
                    return;
                }

                ((ActivityAddInvoiceBinding) this.getV()).t.performClick();
                ((ActivityAddInvoiceBinding) this.getV()).u.setSelected(false);
                ((ActivityAddInvoiceBinding) this.getV()).x.setSelected(true);
                ViewClickKt.hide(((ActivityAddInvoiceBinding) this.getV()).c);
            }
            case 2131297438 -> {
                InvoiceBean bean = new InvoiceBean(0, null, null, null, null, 0, null, null, null, null, null, null, 0, 0, null, 0, false);
                if (TextUtils.isEmpty(((ActivityAddInvoiceBinding) this.getV()).o.getText().toString())) {
                    ToastUtils.instance.show("请输入发票抬头");
                    return;
                }

                bean.setInvoiceTitle(((ActivityAddInvoiceBinding) this.getV()).o.getText().toString());
                if (((ActivityAddInvoiceBinding) this.getV()).t.isSelected()) {
                    bean.setType(0);
                    if (!MoneyFormatter.isValidEmail(((ActivityAddInvoiceBinding) this.getV()).j.getText().toString())) {
                        ToastUtils.instance.show("请输入正确的邮箱");
                        return;
                    }

                    bean.setConsigneeMail(((ActivityAddInvoiceBinding) this.getV()).j.getText().toString());
                    if (((ActivityAddInvoiceBinding) this.getV()).u.isSelected()) {
                        bean.setApplicantType(1);
                        if (TextUtils.isEmpty(((ActivityAddInvoiceBinding) this.getV()).h.getText().toString())) {
                            ToastUtils.instance.show("请输入纳税识别码");
                            return;
                        }

                        bean.setTaxpayerCode(((ActivityAddInvoiceBinding) this.getV()).h.getText().toString());
                    } else {
                        bean.setApplicantType(0);
                    }
                } else {
                    bean.setType(1);
                    if (((ActivityAddInvoiceBinding) this.getV()).w.isSelected() || ((ActivityAddInvoiceBinding) this.getV()).u.isSelected()) {
                        if (TextUtils.isEmpty(((ActivityAddInvoiceBinding) this.getV()).h.getText().toString())) {
                            ToastUtils.instance.show("请输入纳税识别码");
                            return;
                        }

                        bean.setTaxpayerCode(((ActivityAddInvoiceBinding) this.getV()).h.getText().toString());
                    }

                    if (TextUtils.isEmpty(((ActivityAddInvoiceBinding) this.getV()).m.getText().toString())) {
                        ToastUtils.instance.show("请输入企业注册地址");
                        return;
                    }

                    bean.setCompanyRegisteredAddress(((ActivityAddInvoiceBinding) this.getV()).m.getText().toString());
                    if (TextUtils.isEmpty(((ActivityAddInvoiceBinding) this.getV()).n.getText().toString())) {
                        ToastUtils.instance.show("请输入企业注册电话");
                        return;
                    }

                    bean.setRegistrationTelephone(((ActivityAddInvoiceBinding) this.getV()).n.getText().toString());
                    if (TextUtils.isEmpty(((ActivityAddInvoiceBinding) this.getV()).i.getText().toString())) {
                        ToastUtils.instance.show("请输入开户银行");
                        return;
                    }

                    bean.setDepositBank(((ActivityAddInvoiceBinding) this.getV()).i.getText().toString());
                    if (TextUtils.isEmpty(((ActivityAddInvoiceBinding) this.getV()).g.getText().toString())) {
                        ToastUtils.instance.show("请输入开户银行账户");
                        return;
                    }

                    bean.setBankAccount(((ActivityAddInvoiceBinding) this.getV()).g.getText().toString());
                }

                if (this.getInvoice() == null) {
                    ((InvoiceViewModel) this.getVm()).addInvoice(bean);
                } else {
                    InvoiceBean current = this.getInvoice();
                    Intrinsics.checkNotNull(current);
                    bean.setId(current.getId());
                    ((InvoiceViewModel) this.getVm()).updateInvoice(bean);
                }
            }
        }

    }

    public final void resetSelection() {
        ((ActivityAddInvoiceBinding) this.getV()).t.setSelected(false);
        ((ActivityAddInvoiceBinding) this.getV()).w.setSelected(false);
        ((ActivityAddInvoiceBinding) this.getV()).x.setSelected(false);
        ((ActivityAddInvoiceBinding) this.getV()).u.setSelected(false);
        this.invoiceType = 1;
        this.applicantMode = 3;
        ViewClickKt.hide(((ActivityAddInvoiceBinding) this.getV()).c);
        ViewClickKt.hide(((ActivityAddInvoiceBinding) this.getV()).p);
        ViewClickKt.hide(((ActivityAddInvoiceBinding) this.getV()).e);
        ViewClickKt.hide(((ActivityAddInvoiceBinding) this.getV()).q);
        ViewClickKt.hide(((ActivityAddInvoiceBinding) this.getV()).b);
    }

    @Override
    public void initVM() {
        AddInvoiceActivity activity = this;
        ((InvoiceViewModel) this.getVm()).getResult().observe(this, result -> {
            AddInvoiceActivity.onInvoiceSaved(activity, result);
        });
    }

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

        public final void start(Context context, InvoiceBean invoice) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, AddInvoiceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("invoice", invoice);
            context.startActivity(intent);
        }
    }
}
